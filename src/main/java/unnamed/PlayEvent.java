package unnamed;

/**
 * PlayEvent
 *
 */
public class PlayEvent implements Marker {

  /**
   * Default Contstructor
   */
  public PlayEvent() {
  }
}
