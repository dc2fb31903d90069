/*
 * Marker holding a mutable long timestamp that stays zero until it is set through setTimestamp.
 */
package unnamed;

/**
 * TimestampInfo
 *
 */
public class TimestampInfo implements Marker {
  long timestamp;

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
}
