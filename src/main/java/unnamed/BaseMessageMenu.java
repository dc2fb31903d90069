/*
 * Picks one image control from the messages container to show a message given by an id and a type,
 * and hides every other child. onInit reads both numbers from the event payload and calls
 * getMessageToShow. For MMP messages it appends the code to the text, then passes the control to
 * the createMessage hook and runs the base init. container must be set by onInit before
 * getMessageToShow runs.
 */
package unnamed;

import java.util.StringTokenizer;

public class BaseMessageMenu extends BaseMenuControl {

    protected Container2 container; // reference to our container
    protected String messagesContainerID = "messagesContainer";
    protected String generalMsgID = "generalMsg";
    protected String mmpSubString = "mmp";
    protected String bdliveSubString = "bdlive";

    protected void onInit(Object source, Object eventData) {

        container = (Container2)presentation.getControl(messagesContainerID);

        String data = (String)((Attribute)eventData).payload;
        int msgId = MenuUtility.parseFirstInt(data);
        int msgType = MenuUtility.parseSecondInt(data);

        // The lookup uses the id as received, so an MMP id of 0 is matched as 0 even though the
        // text later shows -1.
        ImageControl messageToShow = getMessageToShow(msgType, msgId);

        // mmp messages show a negative code after the text
        if (msgType == 0) {
            // For type 0, an id of 0 is shown as -1 and any negative id is appended: text "Error"
            // with id -3 becomes "Error -3". Positive ids add nothing.
            if (msgId == 0)
            {
                msgId = -1;
            }

            if (msgId < 0)
            {
                messageToShow.setText(messageToShow.getText() + " " + msgId);
            }
        }

        createMessage(messageToShow);

        super.onInit(source, eventData);
    }

    protected void createMessage(ImageControl messageToShow){

    }

    protected int getMsgType(String type) {
        if (type.toLowerCase().equals(mmpSubString.toLowerCase())) {
            return 0;
        } else {
            return 1;
        }
    }

    protected Container2 getMainContainer(){
        return container;
    }


    public void onOK(Object sender, Object eventData) {
        PresentationManager.getInstance().closePresentation(presentation, presentation, null, false);
    }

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

                    // Child ids split on underscores into prefix, type and id. For msgType 1 and
                    // msgId 4, "msg_bdlive_4" is chosen. A third part that is not numeric makes
                    // parseInt throw.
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
            // When no id matched, the general control whose type matched, such as generalMsg_mmp,
            // is fetched from the presentation instead.
            messageControl = (ImageControl)presentation.getControl(generalCurMsgID);
        }

        return messageControl;
    }
}
