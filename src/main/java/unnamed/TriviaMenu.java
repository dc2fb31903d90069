/*
 * Shows trivia events in sync with feature playback. On load it resets its state, reads the
 * current feature playlist and the events in TriviaEvents, hides every child and starts a timer
 * whose ticks find the event whose range covers the media time. The abstract showEvent and
 * hideEvent overloads do the drawing, and the boolean overloads guard them with isEventShown and
 * currentEventIndex so each event is shown or hidden once per change. fillTriviaEvents loads
 * events from a row file into TriviaEvents, and readMoreColumns stores extra columns on each
 * event.
 */
package unnamed;

import java.io.File;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class TriviaMenu extends BaseMenuControl {
  protected SlowTimerTask timer;
  float playerRate = 1.0f;
  protected boolean enableTrivia = true;

  protected static final long MEDIA_SECOND = 1000000000L;

  protected SpriteRenderer drawer = SpriteRenderer.getInstance();

  protected PlaylistInfo featurePL;

  protected ArrayList events;

  protected boolean isEventShown = false;
  public boolean triviaInitalized = false;
  /**
   * Index into events of the event on screen, or -1 when none is.
   */
  protected int currentEventIndex = -1;
  MediaEventHandler listener;

  protected Container2 gipContainer;

  protected abstract void showEvent(RangeWindow rw, boolean fade);

  protected abstract void hideEvent(RangeWindow rw, boolean fade);


  /**
   * initialize casts the current playback state to FeaturePlaybackState, so loading needs a
   * feature state. The timer is created only when null; unload sets it to null, so each load after
   * an unload gets a new one.
   */
  public void gipMenu_onLoad(Object target, Object eventPacket) {
    initialize();
    initControls();
    listener = new MediaEventHandler("playbackListener");
    listener.attach(presentation);
    presentation.setConsumesKeys(false);

    // The name "timer1" matches the handler timer1_onTimerTick.
    if (timer == null)
      timer = new SlowTimerTask("timer1", 100L, -1, false);

    for (int i = 0; i < presentation.children.size(); i++)
      ((Widget) presentation.children.get(i)).setVisible(false);

    startTimer();
  }

  public void enableTrivia() {
    enableTrivia = true;
  }

  public void disableTrivia() {
    enableTrivia = false;
  }

  private void initialize() {
    currentEventIndex = -1;
    playerRate = 1.0f;
    featurePL = ((FeaturePlaybackState) PlaybackStateMachine.getInstance().getCurrentState()).getCurrentPlaylist();
    events = TriviaEvents.getAll();
    isEventShown = false;
    triviaInitalized = true;
    enableTrivia();
  }




  protected void initControls() {
    gipContainer = (Container2) presentation.getControl("gipContainer");
  }

  public void gipMenu_onKeyPressed(Object target, Object eventPacket) {
  }

  public void playbackListener_onRateChangeEvent(Object target, Object eventPacket) {
  }

  protected void startTimer() {
    if (timer != null) {
      Logger.log("Start Trivia Timer");
      timer.schedule(presentation);
    }

  }

  protected void stopTimer() {
    if (timer != null) {
      Logger.log("Stop Trivia Timer");
      timer.stop();
    }
  }

  /**
   * Returns the first event whose range contains the time at the playlist's frame rate, or -1 if
   * none does.
   */
  protected int FindEvent(int currentTime) {
    for (int i = 0; i < events.size(); i++) {
      RangeWindow rw = (RangeWindow) events.get(i);
      if (rw.isInRange(currentTime, featurePL.getFrameRate()))
        return i;
    }
    return -1;
  }

  /**
   * Events are tracked only at rate 1.0 or 1.5, or at rate 0 in QC test mode; at other rates, or
   * with trivia disabled, the current event is hidden without a fade.
   */
  public void timer1_onTimerTick(Object target, Object eventPacket) {
    synchronized (this) {
      if (enableTrivia) {
        playerRate = playbackController.getRate();

        boolean play = (playerRate == 1.0f || playerRate == 1.5f ||
          (ProjectConfig.QC_TEST_MODE && playerRate == 0f));

        if (play) {
          long playerTime = playbackController.getMediaTime();
          // Dividing by 1,000,000 and truncating: a media time of 5,250,000,000 gives 5250.
          int currentTime = (int) (playerTime / 1000000);
          int found = FindEvent(currentTime);
          if (found != -1) {
            // On a change of event the old one is hidden first; hideEvent sets currentEventIndex
            // to -1, so the new index must be assigned afterwards. For the same event, showEvent
            // does nothing because isEventShown is still true.
            if (found != currentEventIndex)
              hideEvent(true);
            currentEventIndex = found;
            showEvent(true);
          } else {
            hideEvent(true);
          }
        } else {
          hideEvent(false);
        }
      } else {
        hideEvent(false);
      }
    }
  }

  /**
   * Only acts while an event is shown; it clears the index so the next showEvent needs a new index
   * set first.
   */
  protected void hideEvent(boolean isFade) {
    synchronized (this) {
      if (isEventShown) {
        isEventShown = false;
        if (currentEventIndex != -1) {
          RangeWindow rw = (RangeWindow) events.get(currentEventIndex);
          hideEvent(rw, isFade);
          currentEventIndex = -1;
          if (AppConfig.isOnPC) {
            String timeCode = Utils.formatTime(playbackController.getMediaTime(), false);
            System.err.println("hideEvent() number> " + rw.getLevel() + " player currentTime> " + timeCode);
          }
        }
      }
    }
  }

  /**
   * isEventShown becomes true even when the index is -1, and in that case nothing is drawn.
   */
  protected void showEvent(boolean isFade) {
    synchronized (this) {
      if (!isEventShown) {
        isEventShown = true;
        if (currentEventIndex != -1) {
          RangeWindow rw = (RangeWindow) events.get(currentEventIndex);
          showEvent(rw, isFade);
          if (AppConfig.isOnPC) {
            String timeCode = Utils.formatTime(playbackController.getMediaTime(), false);
            System.err.println("showEvent() number> " + rw.getLevel() + " player currentTime> " + timeCode);
          }
        }
      }
    }
  }

  /**
   * Detaches the listener and stops the timer, nulling both so a later load creates them again.
   */
  public void gipMenu_onUnload(Object target, Object eventPacket) {
    triviaInitalized = false;
    if (listener != null) {
      listener.detach();
      listener = null;
    }
    if (timer != null) {
      timer.stop();
      timer = null;
    }
  }

  protected Container2 getMainContainer() {
    return null;
  }

  public void gipMenu_onUserEvent(Object target, Object eventPacket) {
  }

  /**
   * A missing file returns with nothing added. Any exception is printed, and events added before
   * it stay in TriviaEvents.
   */
  public void fillTriviaEvents(String filename, int limit) {
    String eventPath = filename;

    RowList rowList = new RowList();
    File f = null;

    f = new File(eventPath);
    try {
      if (!f.exists())
        return;

      rowList.load(f);
      int startingRow = 0;
      int count = rowList.size();
      int startCol = 0;
      int endCol = 1;
      int duration = -1;
      String exCol = "01:00:00:00";
      int framerate = 1000;
      int events = 0, labeled = 0;

      for (int i = startingRow; i < count; i++) {
        TextLines row = rowList.getRow(i);
        RangeWindow rw = new RangeWindow();
        String startTime = row.getLine(startCol);

        String endTime = row.getLine(endCol);

        // A row with a blank start is removed, and i and count both drop by one so the row that
        // shifts into slot i is read next: with row 2 blank, the old row 3 is read as row 2.
        if (startTime.trim().equals("")) {
          rowList.removeRow(i);
          i--;
          count--;
          labeled++;
          continue;
        }

        // An exclusion column takes precedence over a fixed duration, which takes precedence over
        // plain start and end. The local events count, starting at 0, is passed as the event's
        // number.
        if (!exCol.equals("")) {
          rw.configureWithExclude(startTime, endTime, exCol, framerate, events);
        } else if (duration != -1) {
          rw.configureWithFixed(startTime, endTime, duration, framerate, events);
        } else {
          rw.configure(startTime, endTime, framerate, events);
        }

        //now read in additional columns and add them to RangeWindow
        readMoreColumns(row, rw, limit);

        TriviaEvents.add(rw);

        events++;
      }

    } catch (Throwable e) {
      e.printStackTrace();
    }

    // On PC every loaded event is printed with its in and out times and all stored values.
    if (AppConfig.isOnPC) {
      ArrayList events = TriviaEvents.getAll();
      for (int i = 0; i < events.size(); i++) {
        RangeWindow event = (RangeWindow) events.get(i);
        System.err.println("event #" + event.getLevel());
        System.err.println("\tIn-Time> " + event.getStartText());
        System.err.println("\tOut-Time> " + event.getEndText());

        Set keys = event.getValues().keySet();
        Iterator itr = keys.iterator();
        while (itr.hasNext()) {
          String header = (String) itr.next();
          String text = (String) event.get(header);
          System.err.println("\t" + header + "> " + text + " ");
        }
      }
      return;
    }
  }

  // Stores every non-empty column from index 2 up to limit (exclusive) as "col_<index>".
  protected void readMoreColumns(TextLines row, RangeWindow rw, int limit) {
    String text = "";
    // For a limit of 5, columns 2, 3 and 4 are checked; a limit of 2 or less stores nothing.
    for (int i = 2; i < limit; i++) {
      String val = row.getLine(i);
      if (val == null || val.trim().equals(""))
        continue;
      rw.put("col_" + i, val);
    }
  }


  /**
   * Only the four colored keys are dispatched, each to a hook that is empty here; other keys are
   * ignored.
   */
  public void gipContainer_onKeyPressed(Object target, Object eventPacket) {
    int keyCode = ((KeyEvent) eventPacket).getKeyCode();
    if (keyCode == KeyCodes.GREEN_KEY)
      onGreenKeyPressed(target, eventPacket);
    else if (keyCode == KeyCodes.RED_KEY)
      onRedKeyPressed(target, eventPacket);
    else if (keyCode == KeyCodes.YELLOW_KEY)
      onYellowKeyPressed(target, eventPacket);
    else if (keyCode == KeyCodes.BLUE_KEY)
      onBlueKeyPressed(target, eventPacket);
  }

  protected void onBlueKeyPressed(Object target, Object eventPacket) {
  }

  protected void onYellowKeyPressed(Object target, Object eventPacket) {
  }

  protected void onRedKeyPressed(Object target, Object eventPacket) {
  }

  protected void onGreenKeyPressed(Object target, Object eventPacket) {
  }

  public void gipContainer_onOK(Object target, Object eventPacket) {
  }

  public boolean getTriviaInitalized() {
    return triviaInitalized;
  }

  /**
   * Hides the menu and redraws, turns off auto advance, then jumps to the title at index
   * TITLES_OFFSET.
   */
  private void onReturn() {
    presentation.setVisible(false);
    SpriteRenderer.getInstance().redraw();

    MenuUtility.setAutoAdvance(false);
    TitleJumper.getInstance().startTitleJump(0 + ProjectConfig.TITLES_OFFSET, true);
  }

}
