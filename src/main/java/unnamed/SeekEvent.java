package unnamed;

/**
 * SeekEvent
 *
 */
public class SeekEvent implements Marker {

  /**
   * Default Contstructor
   */
  public SeekEvent() {
  }
}
