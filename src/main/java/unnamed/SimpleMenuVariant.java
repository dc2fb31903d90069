package unnamed;

public class SimpleMenuVariant extends BdLiveMessagesScreen {
  protected WidgetGroup getMainContainer() {
    return super.getMainContainer();
  }

  protected void GenerateControlsInfo() {
  }

}
