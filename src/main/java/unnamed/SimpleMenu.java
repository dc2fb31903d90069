package unnamed;

public class SimpleMenu extends GenericMessageMenu {
  protected WidgetGroup getMainContainer() {
    return super.getMainContainer();
  }

  protected void GenerateControlsInfo() {
  }

}
