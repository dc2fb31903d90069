package unnamed;

/**
 * PauseEvent
 *
 */
public class PauseEvent implements Marker {

  /**
   * Default Contstructor
   */
  public PauseEvent() {
  }
}
