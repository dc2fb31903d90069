package unnamed;

public class PresentationControl implements Configurable {

	protected MoviePlayer playbackController = MoviePlayer.getInstance();
	protected Presentation presentation;
	
	public void setPresentation(Presentation p) {
		presentation = p;
	}
	
	public ViewElement navigateToControl(ViewElement area, int direction) {
		return null;
	}

}
