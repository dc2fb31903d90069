package unnamed;

public class AudioSubtitleMenuB extends Screen2 {

	public void arrange() {
		WidgetGroup containerCtrl = (WidgetGroup)presentation.getControl("container");
		if (containerCtrl != null) {
			                SkinnedWidget audioButtonControl = (SkinnedWidget)presentation.getControl("audio_Button");
		                 if (audioButtonControl != null)
		              	  audioButtonControl.setZOrder(12);
				                SkinnedWidget subtitleButtonControl = (SkinnedWidget)presentation.getControl("subtitle_Button");
		                 if (subtitleButtonControl != null)
		                 {
		              	  subtitleButtonControl.setZOrder(12);
		              	  subtitleButtonControl.setLocation(0, 60);
		                 }
				                SkinnedWidget discLang_ButtonControl = (SkinnedWidget)presentation.getControl("discLang_Button");
		                 if (discLang_ButtonControl != null)
		                 {
		              	  discLang_ButtonControl.setZOrder(12);
		              	  discLang_ButtonControl.setLocation(0, 120);
		                 }
			containerCtrl.setWrapping(true);
			containerCtrl.setLocation(1101, 408);
	             }
		           LabelElement subMenu_bgControl = (LabelElement)presentation.getControl("subMenu_bg");
		    if (subMenu_bgControl != null)
		    {
		     subMenu_bgControl.setZOrder(-10);
		     subMenu_bgControl.setLocation(933, 0);
		    }
	}
}
