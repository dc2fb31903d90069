/*
 * Baseline platform object with no-op playback and display hooks. Its readiness and availability
 * checks report true, while its feature checks report false. A subclass can override any hook.
 */
package unnamed;

public class DefaultPlatform {
    protected static DefaultPlatform instance;

    /**
     * Creates the object lazily on the first call and returns that same object afterwards; because
     * instance is protected, a subclass can place its own object there.
     */
    public static DefaultPlatform getInstance(){
        if (instance == null) {
            instance = new DefaultPlatform();
        }
        return instance;
    }

    public void onPlaybackStart(){
    }

    public void onPlaybackStop(){
    }

    public void onPlaybackPause(){
    }

    protected boolean supportsOverlay(){
        return false;
    }

    protected boolean supportsScaling(){
        return false;
    }

    public void configureBackGround(){
    }

    public void setVisible(boolean visible){
    }

    public boolean isReady(){
        return true;
    }

    public boolean isAvailable(int index){
        return true;
    }

    /**
     * -1 means no default index is offered.
     */
    public int getDefaultIndex(){
        return -1;
    }

    public void reset(){
    }

    public boolean isEnabled(){
        return false;
    }
}
