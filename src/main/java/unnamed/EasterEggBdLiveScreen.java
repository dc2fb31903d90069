/*
 * Screen that, on init, finds its message container and label, sets the label text, draws it as a
 * label box, and then runs the base menu init. Any arrow key or Enter closes the presentation.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class EasterEggBdLiveScreen extends BaseMenuControl
{
  protected Container2 container;
  protected String messagesContainerID = "messagesContainer";
  protected String MessageID = "msg";

  protected String mmpSubString = "mmp";
  protected String bdliveSubString = "bdlive";

  public void genericEasterEggBDLiveMessages_onInit(java.lang.Object sender, java.lang.Object e)
  {
    // The container must be looked up before createMessage, which draws into it. getMainContainer
    // also returns this field, so it stays null until init has run.
    container = (Container2) presentation.getControl(messagesContainerID);
    ImageControl message = (ImageControl) presentation.getControl(MessageID);
    message.setText("version ");
    createMessage(message);

    super.onInit(sender, e);
  }

  protected void createMessage(ImageControl message)
  {
    MenuUtility.drawLabelBox(container, 30, 30, message, "HeiseiS0213", Color.white, 0, 28, 400);
  }

  protected Container2 getMainContainer()
  {
    return container;
  }

  /**
   * Closes the presentation when an arrow key or OK is pressed.
   */
  public void genericEasterEggBDLiveMessages_onKeyPressed(java.lang.Object sender, java.lang.Object e)
  {
    // The event must be a KeyEvent, or this cast throws.
    int keyCode = ((KeyEvent) e).getKeyCode();

    if (keyCode == KeyEvent.VK_UP ||
            keyCode == KeyEvent.VK_DOWN ||
            keyCode == KeyEvent.VK_RIGHT ||
            keyCode == KeyEvent.VK_LEFT ||
            keyCode == KeyEvent.VK_ENTER)
    {
      PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
    }
  }
}
