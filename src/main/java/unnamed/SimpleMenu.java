/*
 * Reuses GenericMessageMenu's main container and makes GenerateControlsInfo do nothing.
 */
package unnamed;

public class SimpleMenu extends GenericMessageMenu {
  protected Container2 getMainContainer() {
    return super.getMainContainer();
  }

  protected void GenerateControlsInfo() {
  }

}
