package unnamed;

/**
 * ClickEvent
 *
 */
public class ClickEvent implements Marker {

  /**
   * Default Contstructor
   */
  public ClickEvent() {
  }
}
