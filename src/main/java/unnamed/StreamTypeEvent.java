/*
 * Marker carrying a stream type string given at construction and read through getStreamType.
 */
package unnamed;

public class StreamTypeEvent implements Marker {
  protected String streamType;

  public StreamTypeEvent(String streamType) {
    this.streamType = streamType;
  }

  public String getStreamType() {
    return streamType;
  }
}
