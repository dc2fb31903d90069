/*
 * Reuses BaseMessageMenu's init and OK handling for the BD-Live stream message and draws the
 * chosen message as a label box in the messages container.
 */
package unnamed;

import java.awt.Color;

public class GenericMessageMenu extends BaseMessageMenu {
    public void genericBDLiveMessages_Stream_onInit(Object source, Object eventData) {
        super.onInit(source, eventData);
    }

    public void genericBDLiveMessages_Stream_onOk(Object sender, Object eventData) {
        super.onOK(sender, eventData);
    }

    protected void createMessage(ImageControl message){
        MenuUtility.drawLabelBox(container, 30, 30, message, "HeiseiS0213", Color.white, 0, 18, 400);
    }
}
