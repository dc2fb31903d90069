/*
 * Field-less Marker type; an instance conveys meaning only by its class.
 */
package unnamed;

public class ZoomEvent implements Marker {

  /**
   * Default Contstructor
   */
  public ZoomEvent() {
  }
}
