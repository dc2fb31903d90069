/*
 * Base control that holds the shared MoviePlayer and the presentation given by setPresentation;
 * navigateToControl returns null for every area and direction.
 */
package unnamed;

public class PresentationControl implements Configurable {

	protected MoviePlayer playbackController = MoviePlayer.getInstance();
	protected Presentation presentation;
	
	public void setPresentation(Presentation p) {
		presentation = p;
	}
	
	public Widget navigateToControl(Widget area, int direction) {
		return null;
	}

}
