package unnamed;

public class EnglishResumePrompt extends Presentation {
   
   public void init() {
      try {
            
            WidgetGroup discTrackerContainer = new WidgetGroup("discTrackerContainer", 823, 207);
            
            ImageSprite sprite = SpriteFinder.getSprite("en_resume_bt2020_hdr");
            
            discTrackerContainer.addChild(new LabelElement("drawablecontrol", 823, 137, sprite));
            
            ImageSprite spriteN = SpriteFinder.getSprite("en_resume_yes_n_bt2020_hdr");
            ImageSprite spriteS = SpriteFinder.getSprite("en_resume_yes_s_bt2020_hdr");
            ImageSprite spriteA = SpriteFinder.getSprite("en_resume_yes_s_bt2020_hdr");
            
            SkinnedWidget yesButton = new SkinnedWidget("yesButton", 96, 37, spriteN, spriteS, spriteA);

            discTrackerContainer.addChild(yesButton);
            
            spriteN = SpriteFinder.getSprite("en_resume_no_n_bt2020_hdr");
            spriteS = SpriteFinder.getSprite("en_resume_no_s_bt2020_hdr");
            spriteA = SpriteFinder.getSprite("en_resume_no_s_bt2020_hdr");
            
            SkinnedWidget noButton = new SkinnedWidget("noButton", 69, 37, spriteN, spriteS, spriteA);
            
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
