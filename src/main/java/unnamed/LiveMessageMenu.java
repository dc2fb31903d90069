package unnamed;

import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

/**
 * The LiveMessageMenu shows MMP and BD-Live messages picked from the
 * image controls of the "livemessage" container.
 *
 * A control ID may carry the message type after its prefix, in case
 * of conflicting messages (ie: mmp msg number 4 needs to be different
 * from live msg number 4!)
 */
public class LiveMessageMenu extends BaseMenuControl {
    /**
     * Stays null until bdliveMessages_onInit runs.
     */
    Container2 container; // reference to our container
    protected String containerID = "livemessage";
    protected String generalMsgID = "generalMsg";
    protected String mmpSubString = "mmp";
    protected String bdliveSubString = "bdlive";

    public void bdliveMessages_onLoad(Object source, Object eventData) {
        this.onLoad(source, eventData);
    }
    
    /**
     * Only the mmp suffix, ignoring case, gives type 0. Every other suffix gives 1.
     */
    protected int getMsgType(String type) {
        if (type.toLowerCase().equals(mmpSubString.toLowerCase())) {
            return 0;
        } else {
            return 1;
        }
    }
    
    public void bdliveMessages_onInit(Object source, Object eventData) {

        container = (Container2)presentation.getControl(containerID);

        // The payload holds the message ID first and the type second.
        String data = (String)((Attribute)eventData).payload;
        int msgId = MenuUtility.parseFirstInt(data);
        int msgType = MenuUtility.parseSecondInt(data);

        ImageControl message = getMessageToShow(msgType, msgId);

        // The text is laid out again before centring so the new size is used. E.g. container width
        // 400 and message width 100 give x = 150.
        addErrorCodeToMsg(message, msgId);

        message.setX((container.getWidth() - message.getWidth())/2);
        message.setY((container.getHeight() - message.getHeight())/2);
        // start message
        message.setScale(1f);

        this.onInit(source, eventData);
    }

    /**
     * Re-lays out the message text followed by the error code text (which is
     * left empty).  Takes into account the maximum text width and height,
     * and will truncate the message if this needs to be done
     * @param message the messages image control
     */
    protected void addErrorCodeToMsg(ImageControl message, int errorCode) {
        String errorCodeStr = "";

        // The first pass lays the text out in the full container size. The second pass lays it out
        // again within the bounds the first one drew.
        RichText al = new RichText((message.getText() + " " + errorCodeStr),
                ((RichText)message.getChild()).currentFont(),
                container.getWidth(), container.getHeight()
        );
        //now reparse, in case it is too large for the maximum regions, so we need to do this to truncate the error message
        RichText al2 = new RichText((message.getText() + " " + errorCodeStr),
                al.currentFont(),
                al.getDrawBounds().width, al.getDrawBounds().height
        );
        al2.setAlignments(RichText.ALIGN_CENTER, RichText.VALIGN_MIDDLE);
        // The control takes the drawn size so the centring in bdliveMessages_onInit uses it.
        message.setWidth(al2.getDrawBounds().width);
        message.setHeight(al2.getDrawBounds().height);
        message.setChild(al2);
    }

    /**
     * Child IDs split on "_" into prefix, type and number, e.g. "msg_mmp_4" matches type 0, ID 4.
     * IDs with one token are always hidden. A non-numeric third token throws
     * NumberFormatException.
     */
    protected ImageControl getMessageToShow(int msgType, int msgId){
        ImageControl messageControl = null;
        String generalCurMsgID = generalMsgID;
        // find correct control to display message
        for (int i = 0; i < container.getChildren().size(); i++) {
            Widget child = container.getChild(i);

            // There could be the type of message appended to the name
            StringTokenizer st = new StringTokenizer(child.getId(), "_", false);

            String currentPrefix = st.nextToken();
            if(st.hasMoreTokens()) {
                String currType = st.nextToken();
                if (getMsgType(currType) == msgType ) {
                    if (currentPrefix.equals(generalMsgID)) {
                        generalCurMsgID += "_" + currType;
                    }

                    if(st.hasMoreTokens() && Integer.parseInt(st.nextToken()) == msgId) {
                        messageControl = (ImageControl) child;
                    }
                }
            }

            // hide all controls other than the message found
            if(child != messageControl) {
                child.setScale(0f);
            }
        }

        // set current msg to general message (for unknown codes)
        if(messageControl == null){
            // The fallback may have been scaled to 0 by the loop. bdliveMessages_onInit scales the
            // result back to 1.
            messageControl = (ImageControl)presentation.getControl(generalCurMsgID);
        }

        return messageControl;
    }


    protected Container2 getMainContainer(){
        return container;
    }

    public void bdliveMessages_onOK(Object sender, Object eventData) {
        PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
    }

    /**
     * Arrow keys and Enter close the message, and other keys are ignored. key must be a KeyEvent.
     */
    public void bdliveMessages_onKeyPressed(Object sender, Object key) {
        int keyCode = ((KeyEvent)key).getKeyCode();
        if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_ENTER) {
            PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
        }
    }
}
