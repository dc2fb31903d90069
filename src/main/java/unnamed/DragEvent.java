/*
 * Marker type with no fields; an instance signals only through its class.
 */
package unnamed;

public class DragEvent implements Marker {

  /**
   * Default Contstructor
   */
  public DragEvent() {
  }
}
