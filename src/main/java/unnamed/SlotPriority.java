/*
 * Marker with public slotIndex and rate fields, which default to -1 and 0.
 */
package unnamed;

/**
 * SlotPriority
 *
 */
public class SlotPriority implements Marker {
  public int slotIndex = -1;
  public float rate = 0.0F;

  /**
   * Constructor Method
   */
  public SlotPriority() {
  }
}
