/*
 * Arranges the message images on the messages screen once its container 'messagesContainer'
 * exists. Each message control is named by a source prefix ('mmp' or 'bdlive') and a numeric or
 * profile suffix. Each one found is scaled to 0 and placed on the row y 518, at an x chosen for
 * that message; any absent control is skipped. For example, most mmp codes take x 573, most bdlive
 * codes x 621, and code -4 of either source x 267.
 */
package unnamed;

/**
 * THis class implements layout for messages screen
 * This screen can show different messages to the user depending on what has happened.
 */
public class MessageLayout extends Screen2 {

    /**
     * Lays out the controls in this screen
     */
    public void arrange() {
        // v is typed as Widget and reused for every lookup, so each cast only checks the type. A
        // control of the wrong type under a listed name throws ClassCastException.
        Widget v;

        // Only the container's presence is checked. The messages themselves are looked up on the
        // presentation directly, not through the container.
        v = (Container2)presentation.getControl("messagesContainer");

        if (v != null) {
            // main container is ready
            v = (ImageControl)presentation.getControl("message_mmp_-1");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(573, 518);
            }

            v = (ImageControl)presentation.getControl("message_mmp_-2");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(573, 518);
            }

            v = (ImageControl)presentation.getControl("message_mmp_-10");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(573, 518);
            }

            v = (ImageControl)presentation.getControl("message_mmp_-4");

            // Code -4 uses x 267 for both sources, far left of the other messages.
            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(267, 518);

            }
            v = (ImageControl)presentation.getControl("message_mmp_-14");

            // Code -14 uses x 605 for both sources.
            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(605, 518);

            }
            // The general message uses x 609 for mmp but 605 for bdlive.
            v = (ImageControl)presentation.getControl("generalMsg_mmp");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(609, 518);

            }

            // The profile message 303 uses x 658 for both sources.
            v = (ImageControl)presentation.getControl("profile1Msg_mmp_303");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(658, 518);

            }

            // bdlive codes -1, -2, -10 and 0 all share x 621.
            v = (ImageControl)presentation.getControl("message_bdlive_-1");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(621, 518);

            }
            v = (ImageControl)presentation.getControl("message_bdlive_-2");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(621, 518);

            }

            v = (ImageControl)presentation.getControl("message_bdlive_-10");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(621, 518);

            }

            v = (ImageControl)presentation.getControl("message_bdlive_-4");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(267, 518);

            }

            v = (ImageControl)presentation.getControl("message_bdlive_-14");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(605, 518);

            }

            v = (ImageControl)presentation.getControl("generalMsg_bdlive");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(605, 518);

            }

            v = (ImageControl)presentation.getControl("message_bdlive_0");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(621, 518);

            }

            v = (ImageControl)presentation.getControl("profile1Msg_bdlive_303");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(658, 518);

            }

            // mmp code 0 is handled after the bdlive group, but it takes the mmp x of 573.
            v = (ImageControl)presentation.getControl("message_mmp_0");

            if (v != null) {
                v.setScale(0.0f);
                v.setLocation(573, 518);

            }
        }
    }
}
