package unnamed;

/**
 * StopEvent2
 *
 */
public class StopEvent2 implements Marker {

  /**
   * Default Contstructor
   */
  public StopEvent2() {
  }
}
