/*
 * Keeps the video rectangle in static fields and passes each change to MoviePlayer against a
 * 1920x1080 source frame. zoomLevel records the zoom: a positive n means n times the screen
 * container, and a negative -n means 1/n of it. zoomIn and zoomOut step between these levels and
 * then center the result. Other methods restore a fixed default box, reset to full screen, and
 * release or resume the display, with enabled marking a pending reset.
 */
package unnamed;

import java.awt.Rectangle;

public class VideoPlaneScaler {
    public static float scale = 0.5f;

    protected static int offsetX, offsetY, height, width;
    protected static Rectangle videoRect;
    private static int zoomLevel = 1;
    /**
     * Fixed at 960x540, because setScale can only run after class initialization has already
     * computed them.
     */
    public static final int scaledWidth = (int) (1920.0F * scale);
    public static final int scaledHeight = (int) (1080.0F * scale);

    private static int defaultX = 749;
    private static int defaultY = 162;

    private static final int ALIGN_TOP_LEFT = 0;
    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_BOTTOM_RIGHT = 2;

    protected static boolean pauseBetweenSteps = true;

    private static VideoPlaneScaler instance = null;

    public static byte[] data = null;

    public static VideoPlaneScaler getInstance() {
        if (instance == null) {
            instance = new VideoPlaneScaler();
        }
        return instance;
    }

    private VideoPlaneScaler() {
        resetRect();
    }

    public void resetRect() {
        offsetX = 0;
        offsetY = 0;
        width = 1920;
        height = 1080;
        zoomLevel = 1;

        videoRect = new Rectangle(offsetX, offsetY, width, height);
    }

    /**
     * Refuses when the rectangle is already at the scaled default size, and otherwise shrinks the
     * picture. Level 2 drops to 1 (full container), and level 1 or any negative -n goes to
     * 1/(n+1); e.g. level 1 becomes -2, at half width and height.
     */
    public boolean zoomIn() {
        if (videoRect.width == scaledWidth && videoRect.height == scaledHeight)
            return false;

        if (zoomLevel > 1) {
            zoom(zoomLevel - 1, false);
        } else {
            zoom(Math.abs(zoomLevel) + 1, true);
        }
        return true;
    }

    public boolean zoomOut() {
        // Level -1 and any positive n go to n+1 times the container. A level -n below -1 goes to
        // -(n-1), e.g. -3 becomes -2.
        if (zoomLevel >= 1 || zoomLevel == -1) {
            zoom(Math.abs(zoomLevel) + 1, false);
        } else {
            zoom(Math.abs(zoomLevel) - 1, true);
        }
        return true;
    }

    /**
     * Uses the defaultX/defaultY box at the fixed scaled size and leaves zoomLevel unchanged.
     */
    public void restoreDefaultSize() {
        setVideoBounds(defaultX, defaultY, scaledWidth, scaledHeight);
    }

    public void resetVideoPlane() {
        resetRect();
        // Calls resizeVideoPlane rather than resizeVideo, with the full 1920x1080 rectangle just
        // set by resetRect.
        MoviePlayer.getInstance().resizeVideoPlane(new Rectangle(0,0,1920, 1080), videoRect);
    }

    public void stepZoomUp() {
        // Shrinks through 1/2, 1/3, 1/4 and 1/5 of the container, centering each step and pausing
        // 500 ms while pauseBetweenSteps is set. stepZoomDown walks back to 1/1, leaving zoomLevel
        // at -1.
        for (int i = 2; i <= 5; i++) {
            zoom(i, true);
            if (pauseBetweenSteps) { Utils.sleep(500L); }
        }
    }

    public void stepZoomDown() {
        for (int i = 4; i > 0; i--) {
            zoom(i, true);
            if (pauseBetweenSteps) { Utils.sleep(500L); }
        }
    }

    protected void setVideoBounds(int x, int y, int width, int height) {
        videoRect.width = width;
        videoRect.height = height;
        videoRect.x = x;
        videoRect.y = y;

        MoviePlayer.getInstance().resizeVideo(new Rectangle(0,0,1920, 1080), videoRect);
    }

    protected void zoom(int i, boolean zoomOut) {
        if (zoomOut) {
            zoomOutBy(i);
        } else {
            setZoomScale(i);
        }
        alignVideo(ALIGN_CENTER);
    }

    protected void resizeAndCenter(int widthAdj, int heightAdj) {
        adjustSize(widthAdj, heightAdj);
        alignVideo(ALIGN_CENTER);
    }

    public void zoomOutBy(int i) {
        zoomLevel = 0 - i;
        videoRect.width = Screen.getContainer().getWidth() / i;
        videoRect.height = Screen.getContainer().getHeight() / i;
    }

    public void setZoomScale(int scale) {
        zoomLevel = scale;
        videoRect.width = Screen.getContainer().getWidth() * scale;
        videoRect.height = Screen.getContainer().getHeight() * scale;
    }

    public void adjustSize(int widthAdj, int heightAdj) {
        videoRect.width += widthAdj;
        videoRect.height += heightAdj;
    }

    protected void alignVideo(int align) {
        switch(align) {
            case ALIGN_TOP_LEFT:
                offsetX = 0;
                offsetY = 0;
                break;
            case ALIGN_CENTER :
                // Example: a 1920x1080 container and a 960x540 rectangle give offsets 480 and 270;
                // a rectangle larger than the container gets negative offsets.
                offsetX = (Screen.getContainer().getWidth() - videoRect.width) / 2;
                offsetY = (Screen.getContainer().getHeight() - videoRect.height) / 2;
                break;
            case ALIGN_BOTTOM_RIGHT:
                offsetX = Screen.getContainer().getWidth() - videoRect.width;
                offsetY = Screen.getContainer().getHeight() - videoRect.height;
                break;
        }
        videoRect.x = offsetX;
        videoRect.y = offsetY;

        MoviePlayer.getInstance().resizeVideo(new Rectangle(0,0,1920, 1080), videoRect);

    }

    public Rectangle getVideoRect() {
        return videoRect;
    }

    public void requestZoomIn() {
        zoomIn();
    }

    public void requestZoomOut() {
        zoomOut();
    }

    public void restoreLayout() {
        releaseDisplay();
        restoreDefaultSize();
    }

    public void applyPendingReset() {
        // Runs only after setEnabled(true): it resumes the display, returns the plane to full
        // screen and clears the flag.
        if (!isEnabled()) return;

        resumeDisplay();
        resetVideoPlane();
        setEnabled(false);
    }

    public static void setScale(float scale) {
        VideoPlaneScaler.scale = scale;
    }

    public static void setDefaultX(int x) {
        VideoPlaneScaler.defaultX = x;
    }

    public static void setDefaultY(int y) {
        VideoPlaneScaler.defaultY = y;
    }

    public static void releaseDisplay() {
        DisplayController.getInstance().release();
    }

    public static void resumeDisplay() {
        try {
            // Any Exception from resume is discarded, so applyPendingReset still resets the plane.
            DisplayController.getInstance().resume();
        } catch (Exception e) {
        }
    }

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
