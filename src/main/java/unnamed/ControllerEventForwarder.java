/*
 * Passes each JMF controller event it receives straight to its MoviePlayer's onControllerUpdate,
 * within the same call.
 */
package unnamed;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;

/**
 * Hands the player's controller events to MoviePlayer.
 */
class ControllerEventForwarder implements ControllerListener
{
    private final MoviePlayer owner;

    ControllerEventForwarder(MoviePlayer owner, Object unused)
    {
        this.owner = owner;
    }

    public void controllerUpdate(ControllerEvent event)
    {
        owner.onControllerUpdate(event);
    }
}
