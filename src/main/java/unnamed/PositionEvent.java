/*
 * Marker with a mutable int position, which is zero until setPosition is called.
 */
package unnamed;

/**
 * PositionEvent
 *
 */
public class PositionEvent implements Marker {
  private int position;

  public void setPosition(int position) {
    this.position = position;
  }

  public int getPosition() {
    return position;
  }
}
