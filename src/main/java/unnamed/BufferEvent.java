package unnamed;

/**
 * BufferEvent
 *
 */
public class BufferEvent implements Marker {

  /**
   * Default Contstructor
   */
  public BufferEvent() {
  }
}
