package unnamed;

/**
 * HoverEvent
 *
 */
public class HoverEvent implements Marker {

  /**
   * Default Contstructor
   */
  public HoverEvent() {
  }
}
