/*
 * Builds the subtitle selection list. init() adds a 13 by 355 vertical line image as subMenu_bg
 * straight to the presentation. It then fills a 279 by 296 container named subtitle_List with five
 * buttons, none, eng_PGStream1, fra_PGStream2, spa_PGStream3 and back, in that order, and adds the
 * container last. Each of the first four buttons takes three groups of its own size, each holding
 * a label sprite at x 25 and an indicator sprite at x 0 stored under the key indicator; the groups
 * of back hold only their label. getId() returns MenuBuilder.subtitleMenuId.
 */
package unnamed;

public class SubtitleMenu2 extends Presentation {
	public void init () {
		try{
			ImageSprite sprite;
			int indicY;
			
			// indicY is the y of every indicator sprite: 2 in most rows, and indicY+4 = 6 in the
			// spa row.
			indicY = 2;
			// setScale applies this one value, 0, to all twelve indicator sprites (four rows times
			// three groups), so changing it here changes them all.
			float scale = 0.f;
			
			sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_vertical_line_BT2020_HDR");
			addControl(new ImageControl("subMenu_bg", 13,355,sprite));

			// The width 279 equals the widest child, eng_PGStream1; the five button heights
			// 26+56+31+30+26 add up to 169.
			Container2 subtitleList = new Container2("subtitle_List",279,296);
	        Group imagegTmp;
	        // These locals are reused for each row, but every row assigns new Group and Button
	        // objects, so no Group is shared between rows.
	        Button imageTmp;
	        
	        //********************************************************Menu1
	        imagegTmp = new Group(153, 26);
	        
	        sprite = (ImageSprite) SpriteFinder.getSprite("ls_su_subs_none_n_bt2020_hdr");
	        // The label is set 25 to the right of the indicator, which sits at x 0.
	        sprite.setLocation(25, 0);
	        imagegTmp.add2("layer_115", sprite);
	        
	        // Each group makes its own getSprite call for the indicator and stores it under the
	        // same key, indicator, so every group in rows one to four carries that key.
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp.add2("indicator", sprite);
	                
	        // The first group uses the _n_ label, and the second and third use the same _s_ label;
	        // only their layer names differ.
	        Group imagegTmp1 = new Group(153, 26);
	        sprite = (ImageSprite) SpriteFinder.getSprite("ls_su_subs_none_s_bt2020_hdr");
	        sprite.setLocation(25, 0);
	        imagegTmp1.add2("layer_116", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp1.add2("indicator", sprite);
	        
	        Group imagegTmp2 = new Group(153, 26);
	        sprite = (ImageSprite) SpriteFinder.getSprite("ls_su_subs_none_s_bt2020_hdr");
	        sprite.setLocation(25, 0);
	        imagegTmp2.add2("layer_150", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp2.add2("indicator", sprite);
	        
	        // The button size, 153 by 26, repeats the size of its three groups, as in every row
	        // below.
	        imageTmp = new Button("none",153, 26,imagegTmp,imagegTmp1,imagegTmp2);
	        
	        subtitleList.addChild(imageTmp);
	        
	        //********************************************************Menu2
	        imagegTmp = new Group(279, 56);
	        
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_engSDH_n_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp.add2("layer_151", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp.add2("indicator", sprite);
	        
	        imagegTmp1 = new Group(279, 56);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_engSDH_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp1.add2("layer_152", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp1.add2("indicator", sprite);
	        
	        imagegTmp2 = new Group(279, 56);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_engSDH_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp2.add2("layer_153", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp2.add2("indicator", sprite);
	        
	        imageTmp = new Button("eng_PGStream1",279, 56,imagegTmp,imagegTmp1,imagegTmp2);
	        subtitleList.addChild(imageTmp);
	        
	        //********************************************************Menu3
	        imagegTmp = new Group(169, 31);
	        
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_fre_n_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp.add2("layer_154", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp.add2("indicator", sprite);
	        
	        imagegTmp1 = new Group(169, 31);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_fre_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp1.add2("layer_155", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp1.add2("indicator", sprite);
	        
	        imagegTmp2 = new Group(169, 31);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_fre_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp2.add2("layer_156", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY);
	        sprite.setScale(scale);
	        imagegTmp2.add2("indicator", sprite);
	        
	        imageTmp = new Button("fra_PGStream2",169, 31,imagegTmp,imagegTmp1,imagegTmp2);
	        subtitleList.addChild(imageTmp);
	        
	        //********************************************************Menu4
	        imagegTmp = new Group(160, 30);
	        
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_spa_n_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp.add2("layer_157", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        // This row's indicator sits at y 6 (indicY 2 plus 4) in all three groups; no other row
	        // adds an offset.
	        sprite.setLocation(0, indicY+4);
	        sprite.setScale(scale);
	        imagegTmp.add2("indicator", sprite);
	        
	        imagegTmp1 = new Group(160, 30);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_spa_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp1.add2("layer_158", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY+4);
	        sprite.setScale(scale);
	        imagegTmp1.add2("indicator", sprite);

	        imagegTmp2 = new Group(160, 30);
	        sprite = (ImageSprite) SpriteFinder.getSprite("su_subs_spa_s_BT2020_HDR");
	        sprite.setLocation(25, 0);
	        imagegTmp2.add2("layer_159", sprite);
	        
	        sprite = (ImageSprite)SpriteFinder.getSprite("_indicators_BT2020_HDR");
	        sprite.setLocation(0, indicY+4);
	        sprite.setScale(scale);
	        imagegTmp2.add2("indicator", sprite);
	        
	        imageTmp = new Button("spa_PGStream3",160, 30,imagegTmp,imagegTmp1,imagegTmp2);
	        subtitleList.addChild(imageTmp);
	        
	        //********************************************************Menu5
	        imagegTmp = new Group(181, 26);
	        // The groups of back get no indicator and give the label sprite no location, and the
	        // label uses the ls_ prefix.
	        imagegTmp.add2("layer_160", SpriteFinder.getSprite("ls_back_n_bt2020_hdr"));
	        
	        imagegTmp1 = new Group(181, 26);
	        imagegTmp1.add2("layer_161", SpriteFinder.getSprite("ls_back_s_bt2020_hdr"));
	        
	        imagegTmp2 = new Group(181, 26);
	        imagegTmp2.add2("layer_162", SpriteFinder.getSprite("ls_back_s_bt2020_hdr"));
	        
	        imageTmp = new Button("back",181, 26,imagegTmp,imagegTmp1,imagegTmp2);
	        subtitleList.addChild(imageTmp);
	        
	        // Added last, so any exception above skips this call: the exception is printed, and
	        // init() returns with only subMenu_bg added.
	        this.addControl(subtitleList);
	        	        
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
    @Override
    public String getId()
    {
        // The id comes from MenuBuilder, not from this class.
        return MenuBuilder.subtitleMenuId;
    }
}
