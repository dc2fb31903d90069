/*
 * Screen with no controls, registered under the playback menu identifier.
 */
package unnamed;

public class BlankScreen extends Presentation {
	

	public void init()
	{
	}

	public String getId() {
		return MenuNames.PLAYBACK_MENU;
			
	}


}
