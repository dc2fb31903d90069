/*
 * Lays out an audio and subtitle menu by fetching named controls from the presentation and setting
 * their z-order and location, skipping any control the presentation does not have.
 */
package unnamed;

public class AudioSubtitleMenuB extends Screen2 {

	public void arrange() {
		Container2 containerCtrl = (Container2)presentation.getControl("container");
		if (containerCtrl != null) {
			                // Buttons are arranged only when "container" exists: each gets z-order
			                // 12, the subtitle button goes to y 60 and the disc-language button to
			                // y 120, while the audio button keeps its own location.
			                Button audioButtonControl = (Button)presentation.getControl("audio_Button");
		                 if (audioButtonControl != null)
		              	  audioButtonControl.setZOrder(12);
				                Button subtitleButtonControl = (Button)presentation.getControl("subtitle_Button");
		                 if (subtitleButtonControl != null)
		                 {
		              	  subtitleButtonControl.setZOrder(12);
		              	  subtitleButtonControl.setLocation(0, 60);
		                 }
				                Button discLang_ButtonControl = (Button)presentation.getControl("discLang_Button");
		                 if (discLang_ButtonControl != null)
		                 {
		              	  discLang_ButtonControl.setZOrder(12);
		              	  discLang_ButtonControl.setLocation(0, 120);
		                 }
			containerCtrl.setWrapping(true);
			containerCtrl.setLocation(1101, 408);
	             }
		           // Runs whether or not the container was found; -10 is the lowest z-order set
		           // anywhere in this layout.
		           ImageControl subMenu_bgControl = (ImageControl)presentation.getControl("subMenu_bg");
		    if (subMenu_bgControl != null)
		    {
		     subMenu_bgControl.setZOrder(-10);
		     subMenu_bgControl.setLocation(933, 0);
		    }
	}
}
