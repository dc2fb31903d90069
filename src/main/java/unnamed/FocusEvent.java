package unnamed;

/**
 * FocusEvent
 *
 */
public class FocusEvent implements Marker {

  /**
   * Default Contstructor
   */
  public FocusEvent() {
  }
}
