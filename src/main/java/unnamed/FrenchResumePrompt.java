/*
 * Builds a 673 by 214 prompt container holding a 673 by 144 image, then a 78 by 37 yes button and
 * a 99 by 37 no button. Each button takes its _n sprite and then the _s sprite twice, each loaded
 * separately. The single addControl call comes last, so a failure in any lookup leaves this
 * presentation with nothing added. getId shares MenuBuilder.discTrackerMenuId with the other two
 * prompts.
 */
package unnamed;

public class FrenchResumePrompt extends Presentation {
   
   public void init() {
      try {
            
            Container2 discTrackerContainer = new Container2("discTrackerContainer", 673, 214);
            
            ImageSprite sprite = SpriteFinder.getSprite("fc_resume_bt2020_hdr");
            
            discTrackerContainer.addChild(new ImageControl("drawablecontrol", 673, 144, sprite));
            
            ImageSprite spriteN = SpriteFinder.getSprite("fc_resume_yes_n_bt2020_hdr");
            ImageSprite spriteS = SpriteFinder.getSprite("fc_resume_yes_s_bt2020_hdr");
            ImageSprite spriteA = SpriteFinder.getSprite("fc_resume_yes_s_bt2020_hdr");
            
            Button yesButton = new Button("yesButton", 78, 37, spriteN, spriteS, spriteA);

            discTrackerContainer.addChild(yesButton);
            
            // Reusing the variables does not affect yesButton, which already holds the sprites
            // loaded above.
            spriteN = SpriteFinder.getSprite("fc_resume_no_n_bt2020_hdr");
            spriteS = SpriteFinder.getSprite("fc_resume_no_s_bt2020_hdr");
            spriteA = SpriteFinder.getSprite("fc_resume_no_s_bt2020_hdr");
            
            Button noButton = new Button("noButton", 99, 37, spriteN, spriteS, spriteA);
            
            discTrackerContainer.addChild(noButton);
            
            addControl(discTrackerContainer);

        } catch (Exception e) {
            e.printStackTrace();
        }
   }

   public String getId() {
       return MenuBuilder.discTrackerMenuId;
   }

}
