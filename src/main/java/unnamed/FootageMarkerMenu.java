/*
 * Shows or hides one drawable over playback by polling on a repeating timer. Each tick compares
 * the playlist media time with the "start:end" ranges in ProjectConfig.footageMarkTimes and shows
 * the drawable, at scale 1, only inside a range while the dub-track flag is set. The timer is
 * created and scheduled on load and stopped on unload.
 */
package unnamed;

public class FootageMarkerMenu extends BaseMenuControl {

  private SlowTimerTask extendedMarkTimer;
  protected String footageDrawableID = "footageDrawable";
  protected Widget footageDrawable;
  protected SpriteRenderer drawer;

  public void footageMarkerMenu_onLoad(Object target, Object eventPacket) {
    drawer = SpriteRenderer.getInstance();
    footageDrawable = (Widget) presentation.getControl(footageDrawableID);
    // The timer's name matches the handler extendedMarkTimer_onTimerTick below.
    extendedMarkTimer = new SlowTimerTask("extendedMarkTimer", 1000000000L, -1, true);
    extendedMarkTimer.schedule(presentation);
  }

  /**
   * Requires onLoad to have run, as the timer is created there.
   */
  public void footageMarkerMenu_onUnload(Object target, Object eventPacket) {
    extendedMarkTimer.stop();
  }

  /**
   * Visibility is set through scale: 1.0 inside a marked range with the dub-track flag, 0.0
   * otherwise; a redraw follows either way.
   */
  public void extendedMarkTimer_onTimerTick(Object taget, Object eventPacket) {
    if (checkTime() == true && MenuUtility.hasDubTrackFlag()) {
      footageDrawable.setScale(1.0f);

    } else {
      footageDrawable.setScale(0.0f);

    }
    drawer.redraw();
  }

  /**
   * Each entry is split at its first colon into start and end numbers; a time counts when start <=
   * time < end. With entries "100:200" and "300:400", a time of 350 returns true, while 250
   * returns false at the second entry because it lies before 300.
   */
  private boolean checkTime() {
    long startTime, finishTime;
    boolean result = false;
    long currentTime = PlaybackStateMachine.getInstance().getCurrentState().getPlaylistMediaTime();
    for (int i = 0; i < ProjectConfig.footageMarkTimes.length; i++) {
      String startStr = ProjectConfig.footageMarkTimes[i].substring(0, ProjectConfig.footageMarkTimes[i].indexOf(":"));
      startTime = new Long(startStr).longValue();
      String endStr = ProjectConfig.footageMarkTimes[i].substring(ProjectConfig.footageMarkTimes[i].indexOf(":") + 1, ProjectConfig.footageMarkTimes[i].length());
      finishTime = new Long(endStr).longValue();
      // The scan stops at the first entry whose start is later than the current time, so entries
      // after it are not looked at.
      if (currentTime < startTime) {
        return false;
      } else if (currentTime >= startTime && currentTime < finishTime) {
        return true;
      }
    }
    return result;
  }

  protected Container2 getMainContainer() {
    return null;
  }

}
