/*
 * Marker type without fields, so an instance conveys meaning only by its class.
 */
package unnamed;

public class ScrollEvent implements Marker {

  public ScrollEvent() {
  }
}
