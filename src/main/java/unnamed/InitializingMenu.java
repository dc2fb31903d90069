/*
 * Abstract tiered menu whose init hook only delegates to its superclass.
 */
package unnamed;

public abstract class InitializingMenu extends TieredMenu {
  protected void onInit(Object target, Object event) {
    super.onInit(target, event);
  }



}
