/*
 * Reuses BdLiveMessagesScreen's main container and makes GenerateControlsInfo do nothing.
 */
package unnamed;

public class SimpleMenuVariant extends BdLiveMessagesScreen {
  protected Container2 getMainContainer() {
    return super.getMainContainer();
  }

  protected void GenerateControlsInfo() {
  }

}
