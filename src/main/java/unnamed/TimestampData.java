/*
 * Marker holding a mutable long timestamp, which is zero until setTimestamp is called.
 */
package unnamed;

/**
 * TimestampData
 *
 */
public class TimestampData implements Marker {
  long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
