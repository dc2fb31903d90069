/*
 * Marker wrapping one AWT KeyEvent given at construction and returned by getKeyEvent.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class KeyEventHolder implements Marker {
  private KeyEvent keyEvent;

  public KeyEventHolder(KeyEvent keyEvent) {
    this.keyEvent = keyEvent;
  }

  public KeyEvent getKeyEvent() {
    return keyEvent;
  }
}
