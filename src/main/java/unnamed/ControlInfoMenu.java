/*
 * Keeps the inherited main container and gives GenerateControlsInfo an empty body.
 */
package unnamed;

public class ControlInfoMenu extends LiveMessageMenu {
	protected Container2 getMainContainer() {
		return super.getMainContainer();
	}
	protected void GenerateControlsInfo() {	
	} 
}
