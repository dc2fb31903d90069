/*
 * Marker carrying one public float amount, set at construction.
 */
package unnamed;

public class FloatValueEvent implements Marker {
  public float amount = 0.0F;
  public FloatValueEvent(float amount) {
    this.amount = amount;
  }
}
