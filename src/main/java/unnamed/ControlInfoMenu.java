package unnamed;

public class ControlInfoMenu extends LiveMessageMenu {
	protected WidgetGroup getMainContainer() {
		return super.getMainContainer();
	}
	protected void GenerateControlsInfo() {	
	} 
}
