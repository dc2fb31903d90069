/*
 * Stores the control with id MainMenuContainer_selector in the inherited field of that name.
 */
package unnamed;

public class SelectorMenu2 extends FirstTierMenuController {

  protected void initSelector() {
  	MainMenuContainer_selector = (Widget) presentation.getControl("MainMenuContainer_selector");
  }
}
