/*
 * Builds this screen's control tree in init() as six named Container2 layers, each handed to
 * addControl in a fixed order. They are a 1920x185 row with a background and five buttons, an
 * empty 960x85 layer, and a second 1920x185 row with a background and three buttons. Next come a
 * 535x82 block with a timecode text, a bar background and a 28-button indicator strip, then two
 * empty 1920x169 layers. Every button takes three ImageSprite states fetched by name from
 * SpriteFinder, and each background is a Group of sprites wrapped in an ImageControl. The local
 * selectedLayer is reused for every layer, so each layer reaches addControl before the variable is
 * pointed at the next one.
 */
package unnamed;

/**
 * Holds no fields of its own; everything init builds reaches the screen only through the inherited
 * addControl.
 */
public class MainMenuScreen extends Presentation{

	/**
	 * Nothing is built here, so the screen has no controls until init() has run.
	 */
	public MainMenuScreen(){
	}
	
	/**
	 * Returns the shared constant MenuBuilder.firstTierMenuId rather than a literal, so code
	 * comparing ids against that same constant matches this screen, and a change to the constant
	 * carries over without editing this class.
	 */
	@Override
	public String getId() {
		return MenuBuilder.firstTierMenuId;
	}

	/**
	 * Runs the whole build in one pass with no parameters and no return value; its only outputs
	 * are the six addControl calls and the children attached to those layers.
	 */
	@Override
	public void init() {
		// One try wraps the entire build, so an exception from any lookup or constructor skips
		// every later step, while layers already passed to addControl stay on the screen.
		try{
			// Scratch holder for background Groups: it is filled, wrapped in an ImageControl, then
			// set back to null, and the same variable is reused for the second row's background.
			Group group293 = null;
			
			//Alignment 
			Container2 selectedLayer = new Container2("PopupContainer", 1920, 185);
			{
				// The Group is 1920x185, the same size as PopupContainer and as the ImageControl
				// that wraps it.
				group293 = new Group(1920, 185);
				{
				// The gradient is added without a location, while the panel below is moved
				// explicitly; the gradient keeps whatever location getSprite returned it with.
				group293.add2("layer_125",SpriteFinder.getSprite("mm_grad_BT2020_HDR"));
				
				ImageSprite node = SpriteFinder.getSprite("mm_im_panel_BT2020_HDR");
				// Offsetting the panel to (0, 85) inside the 185-high group leaves 185 - 85 = 100
				// pixels from its top edge to the bottom of the group.
				node.setLocation(0, 85);
				group293.add2("layer_166",node);
				}
				// The background becomes the first child of PopupContainer, added ahead of the
				// five buttons that follow.
				selectedLayer.addChild(new ImageControl("bg_pu", 1920, 185, group293));
				// Cleared after the hand-off so the second row's background starts from a new
				// Group instead of the one now held by bg_pu.
				group293 = null;
			}
			{
				//Button
				Button skinnedWidget1372 = null;
				{
					//States
					ImageSprite state1373 = null;
					// In every button of both rows, the second and third states load the same
					// "_s_" sprite name, so only the first state's image differs; changing the
					// highlight image means editing both lookups.
					ImageSprite state1374 = null;
					ImageSprite state1375 = null;
					
					state1373 = SpriteFinder.getSprite("fc_mm_pause_n_bt2020_hdr");

					state1374 = SpriteFinder.getSprite("fc_mm_pause_s_bt2020_hdr");

					// The third state repeats the second lookup as its own getSprite call instead
					// of reusing state1374.
					state1375 = SpriteFinder.getSprite("fc_mm_pause_s_bt2020_hdr");

					// The Button arguments are name, width, height and the three states. The
					// widths in this row are 198, 252, 349, 213 and 313, which add up to 198 + 252
					// + 349 + 213 + 313 = 1325 of the layer's 1920 pixels. The heights of 171 or
					// 175 stay under the row's 185.
					skinnedWidget1372 = new Button("fpu_Pause", 198, 171, state1373, state1374, state1375);
					
				}//Button End
				// Buttons are appended to PopupContainer in this order: pause, resume, scenes,
				// setup, top menu; no location is set on any of them here.
				selectedLayer.addChild(skinnedWidget1372);
			}
			{
				//Button
				Button skinnedWidget998 = null;
				{
					//States
					ImageSprite state999 = null;
					// The names state1000 and state1001 appear again in the indicator strip; each
					// lives in its own block scope, so they do not clash.
					ImageSprite state1000 = null;
					ImageSprite state1001 = null;
					
					state999 = SpriteFinder.getSprite("fc_mm_resume_n_bt2020_hdr");

					state1000 = SpriteFinder.getSprite("fc_mm_resume_s_bt2020_hdr");

					state1001 = SpriteFinder.getSprite("fc_mm_resume_s_bt2020_hdr");

					skinnedWidget998 = new Button("fpu_Resume", 252, 171, state999, state1000, state1001);
					
				}//Button End
				selectedLayer.addChild(skinnedWidget998);
			}
			{
				//Button
				Button skinnedWidget1040 = null;
				{
					//States
					ImageSprite state1041 = null;
					ImageSprite state1042 = null;
					ImageSprite state1043 = null;
					
					state1041 = SpriteFinder.getSprite("fc_mm_ss_n_bt2020_hdr");

					state1042 = SpriteFinder.getSprite("fc_mm_ss_s_bt2020_hdr");

					state1043 = SpriteFinder.getSprite("fc_mm_ss_s_bt2020_hdr");

					// fpu_Scenes uses the same sprite names and the same 349x175 size as tm_scenes
					// in the second row, so the two copies have to be edited together to stay
					// alike.
					skinnedWidget1040 = new Button("fpu_Scenes", 349, 175, state1041, state1042, state1043);
					
				}//Button End
				selectedLayer.addChild(skinnedWidget1040);
			}
			{
				//Button
				Button skinnedWidget1020 = null;
				{
					//States
					ImageSprite state1021 = null;
					ImageSprite state1022 = null;
					ImageSprite state1023 = null;
					
					state1021 = SpriteFinder.getSprite("fc_mm_settings_n_bt2020_hdr");

					state1022 = SpriteFinder.getSprite("fc_mm_settings_s_bt2020_hdr");

					state1023 = SpriteFinder.getSprite("fc_mm_settings_s_bt2020_hdr");

					// Likewise fpu_SetupButton and tm_SetupButton share sprite names and the
					// 213x175 size.
					skinnedWidget1020 = new Button("fpu_SetupButton", 213, 175, state1021, state1022, state1023);
					
				}//Button End
				selectedLayer.addChild(skinnedWidget1020);
			}
			{
				//Button
				Button skinnedWidget1477 = null;
				{
					//States
					ImageSprite state1478 = null;
					ImageSprite state1479 = null;
					ImageSprite state1480 = null;
					
					state1478 = SpriteFinder.getSprite("fc_mm_main_n_bt2020_hdr");

					state1479 = SpriteFinder.getSprite("fc_mm_main_s_bt2020_hdr");

					state1480 = SpriteFinder.getSprite("fc_mm_main_s_bt2020_hdr");

					skinnedWidget1477 = new Button("fpu_TopMenuButton", 313, 171, state1478, state1479, state1480);
					
				}//Button End
				// PopupContainer is handed to addControl only after this last addChild, and only
				// then is selectedLayer reassigned; reassigning earlier would drop the layer. The
				// SDContainer layer that follows, 960x85, is added with no children.
				selectedLayer.addChild(skinnedWidget1477);
			}
			//Alignment End
			addControl(selectedLayer);
			
			//Alignment 
			selectedLayer = new Container2("SDContainer", 960, 85);
			//Alignment End
			addControl(selectedLayer);
			
			//Alignment 
			selectedLayer = new Container2("MainMenuContainer", 1920, 185);
			{
				// The second background is again 1920x185, matching MainMenuContainer, and is
				// built through the same group293 variable cleared above.
				group293 = new Group(1920, 185);
				{
				group293.add2("layer_237",SpriteFinder.getSprite("mm_grad_BT2020_HDR"));
				
				ImageSprite node = SpriteFinder.getSprite("mm_om_panel_bt2020_hdr");
				// This panel sits at (162, 115), leaving 185 - 115 = 70 pixels below its top edge,
				// against 100 in the first row.
				node.setLocation(162, 115);
				group293.add2("layer_238",node);
				}
				// Named bg_pu_1, distinct from the first row's bg_pu, and again added before this
				// row's buttons.
				selectedLayer.addChild(new ImageControl("bg_pu_1", 1920, 185, group293));
				// Cleared again; group293 is not used after this point.
				group293 = null;
			}
			{
				//Button
				Button skinnedWidget1485 = null;
				{
					//States
					ImageSprite state1486 = null;
					ImageSprite state1487 = null;
					ImageSprite state1488 = null;
					
					state1486 = SpriteFinder.getSprite("fc_mm_play_n_bt2020_hdr");

					state1487 = SpriteFinder.getSprite("fc_mm_play_s_bt2020_hdr");

					state1488 = SpriteFinder.getSprite("fc_mm_play_s_bt2020_hdr");

					// This row holds three buttons, play first, 222 + 349 + 213 = 784 pixels wide
					// in total; its names use the tm_ prefix where the first row uses fpu_.
					skinnedWidget1485 = new Button("tm_PlayButton", 222, 176, state1486, state1487, state1488);
					
				}//Button End
				selectedLayer.addChild(skinnedWidget1485);
			}
			{
				//Button
				Button skinnedWidget1481 = null;
				{
					//States
					ImageSprite state1482 = null;
					ImageSprite state1483 = null;
					ImageSprite state1484 = null;
					
					state1482 = SpriteFinder.getSprite("fc_mm_ss_n_bt2020_hdr");

					state1483 = SpriteFinder.getSprite("fc_mm_ss_s_bt2020_hdr");

					state1484 = SpriteFinder.getSprite("fc_mm_ss_s_bt2020_hdr");

					skinnedWidget1481 = new Button("tm_scenes", 349, 175, state1482, state1483, state1484);
					
				}//Button End
				selectedLayer.addChild(skinnedWidget1481);
			}
			{
				//Button
				Button skinnedWidget1473 = null;
				{
					//States
					ImageSprite state1474 = null;
					ImageSprite state1475 = null;
					ImageSprite state1476 = null;
					
					state1474 = SpriteFinder.getSprite("fc_mm_settings_n_bt2020_hdr");

					state1475 = SpriteFinder.getSprite("fc_mm_settings_s_bt2020_hdr");

					state1476 = SpriteFinder.getSprite("fc_mm_settings_s_bt2020_hdr");

					skinnedWidget1473 = new Button("tm_SetupButton", 213, 175, state1474, state1475, state1476);
					
				}//Button End
				// The row is complete after the settings button; MainMenuContainer is added next,
				// and the timecode block starts in a fresh Container2.
				selectedLayer.addChild(skinnedWidget1473);
			}
			//Alignment End
			addControl(selectedLayer);
			
			//Alignment 
			selectedLayer = new Container2("featureResumeInformation", 535, 82);
			{
				//State
				ImageControl alignment764 = null;
				{
					//Part 1
					RichText richText284 = null;
					// The timecode starts as the text "00:00:00", paired with a font strip
					// resource from ResourceLoader3 at 99x48, and the ImageControl featureTimecode
					// that wraps it uses the same 99x48 size.
					richText284 = new RichText("00:00:00",ResourceLoader3.getResource("timecode_fontstrip_BT2020_HDR_1"),  99, 48);
					//Part 1 End
					alignment764 = new ImageControl("featureTimecode", 99, 48, richText284);
				}
				//State End
				selectedLayer.addChild(alignment764);
			}
			{
				//State
				ImageControl alignment859 = null;
				{
					//Part 1
					ImageSprite drawable860 = null;
					// The bar background is 368x17, wrapped in drawablecontrol_6 of the same size;
					// that is 368 - 358 = 10 pixels wider and 17 - 7 = 10 pixels taller than the
					// indicatorsContainer added after it.
					drawable860 = SpriteFinder.getSprite("ss_ind_bg_BT2020_HDR");
					//Part 1 End
					alignment859 = new ImageControl("drawablecontrol_6", 368, 17, drawable860);
				}
				//State End
				selectedLayer.addChild(alignment859);
			}
			{
				//Between
				Container2 group957 = new Container2("indicatorsContainer", 358, 7);
				{
					//Button
					Button skinnedWidget958 = null;
					{
						//States
						ImageSprite state959 = null;
						ImageSprite state960 = null;
						ImageSprite state961 = null;
						
						// Every indicator, chap_1 through chap_28, loads this one sprite name for
						// all three of its states.
						state959 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						// Only the first state's sprite gets scale 0f; the other two keep the
						// scale getSprite returned them with, so the first state differs from the
						// other two only in this setting.
						state959.setScale(0f);
						state960 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state961 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						// Indicator buttons are 7x7, matching the 7-pixel height of
						// indicatorsContainer; 28 of them in a row would take 28 * 7 = 196 of its
						// 358 pixels, but no location is set on them here.
						skinnedWidget958 = new Button("chap_1", 7, 7, state959, state960, state961);
						
					}//Button End
					group957.addChild(skinnedWidget958);
				}
				{
					//Button
					Button skinnedWidget977 = null;
					{
						//States
						ImageSprite state978 = null;
						ImageSprite state979 = null;
						ImageSprite state980 = null;
						
						state978 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state978.setScale(0f);
						state979 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state980 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget977 = new Button("chap_2", 7, 7, state978, state979, state980);
						
					}//Button End
					group957.addChild(skinnedWidget977);
				}
				{
					//Button
					Button skinnedWidget988 = null;
					{
						//States
						ImageSprite state989 = null;
						ImageSprite state990 = null;
						ImageSprite state991 = null;
						
						state989 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state989.setScale(0f);
						state990 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state991 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget988 = new Button("chap_3", 7, 7, state989, state990, state991);
						
					}//Button End
					group957.addChild(skinnedWidget988);
				}
				{
					//Button
					Button skinnedWidget999 = null;
					{
						//States
						ImageSprite state1000 = null;
						ImageSprite state1001 = null;
						ImageSprite state1002 = null;
						
						state1000 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1000.setScale(0f);
						state1001 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1002 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget999 = new Button("chap_4", 7, 7, state1000, state1001, state1002);
						
					}//Button End
					group957.addChild(skinnedWidget999);
				}
				{
					//Button
					Button skinnedWidget1010 = null;
					{
						//States
						ImageSprite state1011 = null;
						ImageSprite state1012 = null;
						ImageSprite state1013 = null;
						
						state1011 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1011.setScale(0f);
						state1012 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1013 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1010 = new Button("chap_5", 7, 7, state1011, state1012, state1013);
						
					}//Button End
					group957.addChild(skinnedWidget1010);
				}
				{
					//Button
					Button skinnedWidget1021 = null;
					{
						//States
						ImageSprite state1022 = null;
						ImageSprite state1023 = null;
						ImageSprite state1024 = null;
						
						state1022 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1022.setScale(0f);
						state1023 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1024 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1021 = new Button("chap_6", 7, 7, state1022, state1023, state1024);
						
					}//Button End
					group957.addChild(skinnedWidget1021);
				}
				{
					//Button
					Button skinnedWidget1032 = null;
					{
						//States
						ImageSprite state1033 = null;
						ImageSprite state1034 = null;
						ImageSprite state1035 = null;
						
						state1033 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1033.setScale(0f);
						state1034 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1035 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1032 = new Button("chap_7", 7, 7, state1033, state1034, state1035);
						
					}//Button End
					group957.addChild(skinnedWidget1032);
				}
				{
					//Button
					Button skinnedWidget1043 = null;
					{
						//States
						ImageSprite state1044 = null;
						ImageSprite state1045 = null;
						ImageSprite state1046 = null;
						
						state1044 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1044.setScale(0f);
						state1045 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1046 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1043 = new Button("chap_8", 7, 7, state1044, state1045, state1046);
						
					}//Button End
					group957.addChild(skinnedWidget1043);
				}
				{
					//Button
					Button skinnedWidget1054 = null;
					{
						//States
						ImageSprite state1055 = null;
						ImageSprite state1056 = null;
						ImageSprite state1057 = null;
						
						state1055 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1055.setScale(0f);
						state1056 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1057 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						// The names run chap_1 to chap_28 with no gaps, in the same order the
						// buttons are added to group957.
						skinnedWidget1054 = new Button("chap_9", 7, 7, state1055, state1056, state1057);
						
					}//Button End
					group957.addChild(skinnedWidget1054);
				}
				{
					//Button
					Button skinnedWidget1065 = null;
					{
						//States
						ImageSprite state1066 = null;
						ImageSprite state1067 = null;
						ImageSprite state1068 = null;
						
						state1066 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1066.setScale(0f);
						state1067 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1068 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1065 = new Button("chap_10", 7, 7, state1066, state1067, state1068);
						
					}//Button End
					group957.addChild(skinnedWidget1065);
				}
				{
					//Button
					Button skinnedWidget1076 = null;
					{
						//States
						ImageSprite state1077 = null;
						ImageSprite state1078 = null;
						ImageSprite state1079 = null;
						
						state1077 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1077.setScale(0f);
						state1078 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1079 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1076 = new Button("chap_11", 7, 7, state1077, state1078, state1079);
						
					}//Button End
					group957.addChild(skinnedWidget1076);
				}
				{
					//Button
					Button skinnedWidget1087 = null;
					{
						//States
						ImageSprite state1088 = null;
						ImageSprite state1089 = null;
						ImageSprite state1090 = null;
						
						state1088 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1088.setScale(0f);
						state1089 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1090 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1087 = new Button("chap_12", 7, 7, state1088, state1089, state1090);
						
					}//Button End
					group957.addChild(skinnedWidget1087);
				}
				{
					//Button
					Button skinnedWidget1098 = null;
					{
						//States
						ImageSprite state1099 = null;
						ImageSprite state1100 = null;
						ImageSprite state1101 = null;
						
						state1099 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1099.setScale(0f);
						state1100 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1101 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1098 = new Button("chap_13", 7, 7, state1099, state1100, state1101);
						
					}//Button End
					group957.addChild(skinnedWidget1098);
				}
				{
					//Button
					Button skinnedWidget1109 = null;
					{
						//States
						ImageSprite state1110 = null;
						ImageSprite state1111 = null;
						ImageSprite state1112 = null;
						
						state1110 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1110.setScale(0f);
						state1111 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1112 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1109 = new Button("chap_14", 7, 7, state1110, state1111, state1112);
						
					}//Button End
					group957.addChild(skinnedWidget1109);
				}
				{
					//Button
					Button skinnedWidget1120 = null;
					{
						//States
						ImageSprite state1121 = null;
						ImageSprite state1122 = null;
						ImageSprite state1123 = null;
						
						state1121 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1121.setScale(0f);
						state1122 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1123 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1120 = new Button("chap_15", 7, 7, state1121, state1122, state1123);
						
					}//Button End
					group957.addChild(skinnedWidget1120);
				}
				{
					//Button
					Button skinnedWidget1131 = null;
					{
						//States
						ImageSprite state1132 = null;
						ImageSprite state1133 = null;
						ImageSprite state1134 = null;
						
						state1132 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1132.setScale(0f);
						state1133 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1134 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1131 = new Button("chap_16", 7, 7, state1132, state1133, state1134);
						
					}//Button End
					group957.addChild(skinnedWidget1131);
				}
				{
					//Button
					Button skinnedWidget1142 = null;
					{
						//States
						ImageSprite state1143 = null;
						ImageSprite state1144 = null;
						ImageSprite state1145 = null;
						
						state1143 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1143.setScale(0f);
						state1144 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1145 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1142 = new Button("chap_17", 7, 7, state1143, state1144, state1145);
						
					}//Button End
					group957.addChild(skinnedWidget1142);
				}
				{
					//Button
					Button skinnedWidget1153 = null;
					{
						//States
						ImageSprite state1154 = null;
						ImageSprite state1155 = null;
						ImageSprite state1156 = null;
						
						state1154 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1154.setScale(0f);
						state1155 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1156 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						// Each indicator block repeats the same steps: load and zero-scale the
						// first state, load the other two, construct, and append. Adding one more
						// means copying a block with the next name and appending it before
						// group957 is added to the layer.
						skinnedWidget1153 = new Button("chap_18", 7, 7, state1154, state1155, state1156);
						
					}//Button End
					group957.addChild(skinnedWidget1153);
				}
				{
					//Button
					Button skinnedWidget1164 = null;
					{
						//States
						ImageSprite state1165 = null;
						ImageSprite state1166 = null;
						ImageSprite state1167 = null;
						
						state1165 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1165.setScale(0f);
						state1166 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1167 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1164 = new Button("chap_19", 7, 7, state1165, state1166, state1167);
						
					}//Button End
					group957.addChild(skinnedWidget1164);
				}
				{
					//Button
					Button skinnedWidget1175 = null;
					{
						//States
						ImageSprite state1176 = null;
						ImageSprite state1177 = null;
						ImageSprite state1178 = null;
						
						state1176 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1176.setScale(0f);
						state1177 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1178 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1175 = new Button("chap_20", 7, 7, state1176, state1177, state1178);
						
					}//Button End
					group957.addChild(skinnedWidget1175);
				}
				{
					//Button
					Button skinnedWidget1186 = null;
					{
						//States
						ImageSprite state1187 = null;
						ImageSprite state1188 = null;
						ImageSprite state1189 = null;
						
						state1187 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1187.setScale(0f);
						state1188 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1189 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1186 = new Button("chap_21", 7, 7, state1187, state1188, state1189);
						
					}//Button End
					group957.addChild(skinnedWidget1186);
				}
				{
					//Button
					Button skinnedWidget1197 = null;
					{
						//States
						ImageSprite state1198 = null;
						ImageSprite state1199 = null;
						ImageSprite state1200 = null;
						
						state1198 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1198.setScale(0f);
						state1199 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1200 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1197 = new Button("chap_22", 7, 7, state1198, state1199, state1200);
						
					}//Button End
					group957.addChild(skinnedWidget1197);
				}
				{
					//Button
					Button skinnedWidget1208 = null;
					{
						//States
						ImageSprite state1209 = null;
						ImageSprite state1210 = null;
						ImageSprite state1211 = null;
						
						state1209 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1209.setScale(0f);
						state1210 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1211 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1208 = new Button("chap_23", 7, 7, state1209, state1210, state1211);
						
					}//Button End
					group957.addChild(skinnedWidget1208);
				}
				{
					//Button
					Button skinnedWidget1219 = null;
					{
						//States
						ImageSprite state1220 = null;
						ImageSprite state1221 = null;
						ImageSprite state1222 = null;
						
						state1220 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1220.setScale(0f);
						state1221 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1222 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1219 = new Button("chap_24", 7, 7, state1220, state1221, state1222);
						
					}//Button End
					group957.addChild(skinnedWidget1219);
				}
				{
					//Button
					Button skinnedWidget1230 = null;
					{
						//States
						ImageSprite state1231 = null;
						ImageSprite state1232 = null;
						ImageSprite state1233 = null;
						
						state1231 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1231.setScale(0f);
						state1232 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1233 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1230 = new Button("chap_25", 7, 7, state1231, state1232, state1233);
						
					}//Button End
					group957.addChild(skinnedWidget1230);
				}
				{
					//Button
					Button skinnedWidget1241 = null;
					{
						//States
						ImageSprite state1242 = null;
						ImageSprite state1243 = null;
						ImageSprite state1244 = null;
						
						state1242 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1242.setScale(0f);
						state1243 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1244 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1241 = new Button("chap_26", 7, 7, state1242, state1243, state1244);
						
					}//Button End
					group957.addChild(skinnedWidget1241);
				}
				{
					//Button
					Button skinnedWidget1252 = null;
					{
						//States
						ImageSprite state1253 = null;
						ImageSprite state1254 = null;
						ImageSprite state1255 = null;
						
						state1253 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1253.setScale(0f);
						state1254 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1255 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1252 = new Button("chap_27", 7, 7, state1253, state1254, state1255);
						
					}//Button End
					group957.addChild(skinnedWidget1252);
				}
				{
					//Button
					Button skinnedWidget1263 = null;
					{
						//States
						ImageSprite state1264 = null;
						ImageSprite state1265 = null;
						ImageSprite state1266 = null;
						
						state1264 = SpriteFinder.getSprite("_ind_BT2020_HDR");
						state1264.setScale(0f);
						state1265 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						state1266 = SpriteFinder.getSprite("_ind_BT2020_HDR");

						skinnedWidget1263 = new Button("chap_28", 7, 7, state1264, state1265, state1266);
						
					}//Button End
					// chap_28 is the last indicator; the strip is written out as exactly 28
					// blocks, with no loop or count to extend.
					group957.addChild(skinnedWidget1263);
				}
				
				// indicatorsContainer joins featureResumeInformation only after all 28 buttons are
				// in it, as the third child after the timecode and the bar background.
				selectedLayer.addChild(group957);
			}
			//Alignment End
			addControl(selectedLayer);
			
			//Alignment 
			selectedLayer = new Container2("AddedValueContainerWithResume", 1920, 169);
			//Alignment End
			addControl(selectedLayer);
			
			//Alignment 
			selectedLayer = new Container2("AddedValueContainer", 1920, 169);
			//Alignment End
			addControl(selectedLayer);
		}
		catch(Exception ex){
			// Only prints the trace; init then returns normally and the caller gets no signal. For
			// example, a failure inside the indicator strip leaves featureResumeInformation,
			// AddedValueContainerWithResume and AddedValueContainer never added, while the three
			// earlier layers stay.
			ex.printStackTrace();
		}
		
	}

}
