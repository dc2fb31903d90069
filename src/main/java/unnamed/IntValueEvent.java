/*
 * Marker holding one int fixed at construction and read back through getValue.
 */
package unnamed;

/**
 * IntValueEvent
 *
 */
public class IntValueEvent implements Marker {
  private int value;

  public IntValueEvent(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
