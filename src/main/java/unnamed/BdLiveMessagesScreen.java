/*
 * Message screen that passes its init and OK events to the BaseMessageMenu handlers. Any arrow key
 * or Enter closes its own presentation. Each message is drawn as a label box inside the inherited
 * container.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

public class BdLiveMessagesScreen extends BaseMessageMenu
{

  public void genericBDLiveMessages_TM_onInit(java.lang.Object sender, java.lang.Object e)
  {
    super.onInit(sender, e);
  }

  public void genericBDLiveMessages_TM_onOk(java.lang.Object sender, java.lang.Object e)
  {
    super.onOK(sender, e);
  }

  public void genericBDLiveMessages_TM_onKeyPressed(java.lang.Object sender, java.lang.Object e)
  {
    // The event must be a KeyEvent; any other object makes this cast throw.
    int keyCode = ((KeyEvent) e).getKeyCode();

    if (keyCode == KeyEvent.VK_UP ||
            keyCode == KeyEvent.VK_DOWN ||
            keyCode == KeyEvent.VK_RIGHT ||
            keyCode == KeyEvent.VK_LEFT ||
            keyCode == KeyEvent.VK_ENTER)
    {
      // Other keys are ignored and leave the screen open.
      PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
    }
  }

  protected void createMessage(ImageControl message)
  {
    MenuUtility.drawLabelBox(container, 30, 30, message, "HeiseiS0213", Color.white, 0, 28, 400);
  }
}
