/*
 * Builds an 823 by 207 prompt container holding an 823 by 137 image, then a 96 by 37 yes button
 * and a 69 by 37 no button. Each button takes an _n sprite followed by the _s sprite twice, each
 * loaded by a separate call. The container is added to the presentation only after both buttons
 * exist, so an exception leaves no control from this method attached. getId returns
 * MenuBuilder.discTrackerMenuId, the same id both other prompts return.
 */
package unnamed;

public class EnglishResumePrompt extends Presentation {
   
   public void init() {
      try {
            
            Container2 discTrackerContainer = new Container2("discTrackerContainer", 823, 207);
            
            ImageSprite sprite = SpriteFinder.getSprite("en_resume_bt2020_hdr");
            
            discTrackerContainer.addChild(new ImageControl("drawablecontrol", 823, 137, sprite));
            
            ImageSprite spriteN = SpriteFinder.getSprite("en_resume_yes_n_bt2020_hdr");
            ImageSprite spriteS = SpriteFinder.getSprite("en_resume_yes_s_bt2020_hdr");
            ImageSprite spriteA = SpriteFinder.getSprite("en_resume_yes_s_bt2020_hdr");
            
            Button yesButton = new Button("yesButton", 96, 37, spriteN, spriteS, spriteA);

            discTrackerContainer.addChild(yesButton);
            
            // The three sprite variables are reassigned here. yesButton was already constructed
            // with the earlier sprites.
            spriteN = SpriteFinder.getSprite("en_resume_no_n_bt2020_hdr");
            spriteS = SpriteFinder.getSprite("en_resume_no_s_bt2020_hdr");
            spriteA = SpriteFinder.getSprite("en_resume_no_s_bt2020_hdr");
            
            Button noButton = new Button("noButton", 69, 37, spriteN, spriteS, spriteA);
            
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
