/*
 * Marker carrying two public boolean flags. The one-argument constructor sets only the primary
 * flag and forces the secondary to false.
 */
package unnamed;

public class FlagEvent implements Marker {
  public boolean primaryFlag = false;
  public boolean secondaryFlag = false;

  public FlagEvent(boolean value) {
    primaryFlag = value;
    secondaryFlag = false;
  }

  public FlagEvent(boolean primary, boolean secondary) {
    primaryFlag = primary;
    secondaryFlag = secondary;
  }
}
