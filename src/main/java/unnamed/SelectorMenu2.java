package unnamed;

public class SelectorMenu2 extends FirstTierMenuController {

  protected void initSelector() {
  	MainMenuContainer_selector = (ViewElement) presentation.getControl("MainMenuContainer_selector");
  }
}
