/*
 * Builds the play menu strip from the en sprite set. init() makes a 1920 by 185 container whose
 * first child is a background image built from a gradient sprite and a splash panel sprite. It
 * then adds a 234 by 171 play button and a 153 by 171 top menu button, and finally attaches the
 * container with addControl. getId() reports MenuBuilder.ultraPlayMenuId.
 */
package unnamed;

public class PlayMovieMenuEn extends Presentation {
    
    public void init()
    {
        try
        {
            Container2 playMovieContainer = new Container2("playMovieContainer",1920, 185);
            Group playMovieContainerTmp = new Group(1920, 185);
            playMovieContainerTmp.add2("layer_235", SpriteFinder.getSprite("mm_grad_BT2020_HDR"));
        
            // Only the panel sprite gets a location, 399, 114, before it is added; the gradient is
            // added without one.
            Sprite sprite = SpriteFinder.getSprite("mm_splash_panel_BT2020_HDR");
            sprite.setLocation(399,114);
            playMovieContainerTmp.add2("layer_236", sprite);
            ImageControl playMovieContainment = new ImageControl("ultraPlayMenu_bg", 1920, 185, playMovieContainerTmp);
            playMovieContainer.addChild(playMovieContainment);
            
            // The pressed and highlight states load the same _s_ sprite name, and only the normal
            // state uses _n_.
            ImageSprite sprite1_normal = (ImageSprite) SpriteFinder.getSprite("en_play_Mov_n_bt2020_hdr");
            ImageSprite sprite1_pressed = (ImageSprite) SpriteFinder.getSprite("en_play_Mov_s_bt2020_hdr");
            ImageSprite sprite1_highlight = (ImageSprite) SpriteFinder.getSprite("en_play_Mov_s_bt2020_hdr");
            playMovieContainer.addChild(new Button("playMovieButton",234, 171,sprite1_normal,sprite1_pressed, sprite1_highlight));
            
            ImageSprite sprite2_normal = (ImageSprite) SpriteFinder.getSprite("en_menus_n_bt2020_hdr");
            ImageSprite sprite2_pressed = (ImageSprite) SpriteFinder.getSprite("en_menus_s_bt2020_hdr");
            ImageSprite sprite2_highlight = (ImageSprite) SpriteFinder.getSprite("en_menus_s_bt2020_hdr");
            playMovieContainer.addChild(new Button("topMenuButton",153, 171,sprite2_normal,sprite2_pressed, sprite2_highlight));
            
            // addControl is the last step, so any exception above, such as a failed ImageSprite
            // cast, is printed and leaves the presentation without this container.
            this.addControl(playMovieContainer);
            
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public String getId()
    {
        return MenuBuilder.ultraPlayMenuId;
    }

}
