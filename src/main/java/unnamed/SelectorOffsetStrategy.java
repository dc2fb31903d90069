/*
 * Uses the parent fade transition but aims the selector ProjectConfig.SELECTOR_DISPLACEMENT
 * further along x than the parent's computed target.
 */
package unnamed;

public class SelectorOffsetStrategy extends SelectorFadeTransition {
  public SelectorOffsetStrategy(float speed) {
    super(speed);
  }

  protected int calculateSelectorTargetX(Widget toItem) {
    return super.calculateSelectorTargetX(toItem) + ProjectConfig.SELECTOR_DISPLACEMENT;
  }
}
