/*
 * Lets the user step through the chapter marks of the current playback state with the left and
 * right keys, flashing previous and next arrow widgets, and leave with Enter or Up through a back
 * widget. onInit reads the marks, looks up the widgets, mutes action-event sounds and creates the
 * repeating timer. onLoad sets arrow visibility and starts the timer, and onUnload stops it and
 * restores the sounds. Key handlers and the timer callback share the stored chapter under a lock
 * on this. On PC that stored value is the only chapter source; on a player the chapter register is
 * read.
 */
package unnamed;

import java.awt.event.KeyEvent;

public class ChapterNavigationScreen extends PresentationControl {

    /**
     * Marks of the current playback state; the array length is the chapter count, and an index
     * into it is a chapter number for jumpToMark.
     */
    protected TimedMark[] marks;
    protected int numChapters;

    protected Widget next;

    protected Widget previous;

    protected Widget back;

    protected PlaybackState2 currentState;

    protected int currentStoredChapter;

    /**
     * True when there are exactly two marks; the three widgets are then hidden on load and the
     * animations never reveal the opposite arrow.
     */
    protected boolean oneslide = false;

    protected SlowTimerTask chapterChecker;

    /**
     * Sound setting seen at init; onUnload turns sounds back on only if this is true.
     */
    private boolean soundsOriginallyEnabled;

    /**
     * When false, both arrow animations return at once, so the arrows neither flash nor change
     * visibility.
     */
    protected boolean showArrows = true;

    public void onInit(Object source, Object chapterNumber)
    {
        this.currentState = PlaybackStateMachine.getInstance().getCurrentState();
        this.marks = currentState.getMarkInfo();
        numChapters = marks.length;
        oneslide = numChapters == 2;

        this.next = presentation.getControl("nextslide");
        this.previous = presentation.getControl("prevslide");
        previous.setVisible(false);

        this.back = presentation.getControl("back");

        // On PC getCurrentChapter returns the stored field itself, so here the field keeps its
        // default of 0.
        currentStoredChapter = getCurrentChapter();

        // Calls chapterSkipChecker_onTimerTick every 500 ms
        chapterChecker = new SlowTimerTask("chapterSkipChecker", 500L, -1, true);
        // Sounds stay muted while the screen is up; playActivationSound unmutes them briefly for
        // each deliberate action.
        soundsOriginallyEnabled = ActionEvents.isEnabled();
        if(soundsOriginallyEnabled)
        {
          ActionEvents.setEnabled(false);
        }
    }

    /**
     * Picks up chapter changes that this screen did not make, for example playback crossing a
     * mark: stored 2 and now 3 runs doNextAnimation(3). Saving the value afterwards stops the same
     * change from animating twice.
     */
    public void chapterSkipChecker_onTimerTick(Object source, Object data)
    {
        int currentChapter = getCurrentChapter();
        if(currentChapter != getCurrentStoredChapter())
        {
            if(currentChapter > getCurrentStoredChapter())
            {
              doNextAnimation(currentChapter);
            }
            else
            {
              doPreviousAnimation(currentChapter);
            }
        }
        setCurrentStoredChapter(currentChapter);
    }

    public void onLoad(Object source, Object data)
    {
        // A chapter at or past the mark count is treated as chapter 0 before visibility is chosen.
        setInitialControlsVisibility(initCurrentChapter(getCurrentChapter()));

        back.setSelected(false);
        chapterChecker.schedule(presentation);
    }
    /**
     * With 5 marks, 5 or 200 become 0; values below 5 pass unchanged.
     */
    protected int initCurrentChapter(int currentChapter)
    {
        if(currentChapter >= numChapters)
          currentChapter = 0;
        return currentChapter;
    }

    /**
     * Previous is hidden on the first chapter and next on the last. With oneslide the back widget
     * is hidden too.
     */
    protected void setInitialControlsVisibility(int currentChapter)
    {
        if(oneslide)
        {
            next.setVisible(false);
            back.setVisible(false);
            previous.setVisible(false);
        }
        else if(currentChapter == 0)
        {
            previous.setVisible(false);
            next.setVisible(true);
        } else
        if(currentChapter == numChapters - 1)
        {
            previous.setVisible(true);
            next.setVisible(false);
        } else
        {
            previous.setVisible(true);
            next.setVisible(true);
        }
    }

    public void onKeyPressed(Object source, Object o)
    {
        if(o == null || !(o instanceof java.awt.event.KeyEvent))
            return;
        int keyCode = ((java.awt.event.KeyEvent)o).getKeyCode();
        switch(keyCode)
        {
        case 10: // VK_ENTER
        case 38: // VK_UP
            exitSlideShow();
            break;
        case 39: // VK_RIGHT
            moveToNextSlide();
            break;
        case 37: // VK_LEFT
            moveToPreviousSlide();
            break;
        }
    }

    /**
     * Chapter 0 has no earlier mark, so the left key leaves the screen instead.
     */
    private void moveToPreviousSlide()
    {
        int currentChapter = getCurrentChapter();
        if(currentChapter > 0)
        {
          playActivationSound();
          jumpToMark(currentChapter - 1);
          doPreviousAnimation(currentChapter - 1);
        } else
        {
          exitSlideShow();
        }
    }

    /**
     * The global flag is turned on only around the fire, so one sound plays while the screen
     * otherwise stays muted.
     */
    protected void playActivationSound()
    {
        ActionEvents.setEnabled(true);
        ActionEvents.fireActivate();
        ActionEvents.setEnabled(false);
    }

    public Widget navigateToControl(Widget button, int buttonActionRef)
    {
        return button;
    }

    /**
     * The argument is the chapter just reached. The method flashes the previous arrow, shows next
     * again unless oneslide, and hides previous on reaching chapter 0.
     */
    protected void doPreviousAnimation(int currentChapter)
    {
        if(!showArrows) {
           return;
        }

        animateControl(previous);
        if(!next.isVisible())
            next.setVisible(!oneslide);
        if(currentChapter == 0)
            previous.setVisible(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * On the last chapter the right key leaves the screen.
     */
    private void moveToNextSlide()
    {
        int currentChapter = getCurrentChapter();

        if(currentChapter < numChapters - 1)
        {
            playActivationSound();
            jumpToMark(currentChapter + 1);
            doNextAnimation(currentChapter + 1);
        } else
        {
            exitSlideShow();
        }
    }

    /**
     * Mirror of doPreviousAnimation: it flashes next, shows previous again unless oneslide, and
     * hides next on the last chapter.
     */
    protected void doNextAnimation(int currentChapter)
    {
        if(!showArrows) {
           return;
        }
        animateControl(next);
        if(!previous.isVisible())
            previous.setVisible(!oneslide);
        if(currentChapter == numChapters - 1)
            next.setVisible(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * The highlight lasts 100 ms between two redraws, and the sleep blocks the calling thread for
     * that time.
     */
    protected void animateControl(Widget control)
    {
        SpriteRenderer renderer = SpriteRenderer.getInstance();
        control.setSelected(true);
        renderer.redraw();
        Utils.sleep(100L);
        control.setSelected(false);
        renderer.redraw();
    }

    /**
     * Storing the new chapter right after the skip lets the next timer tick see no difference, so
     * the jump is not animated a second time.
     */
    private void jumpToMark(int i)
    {
        playbackController.skipToMark(i);
        setCurrentStoredChapter(i);
    }

    /**
     * Only a "previousState" setting equal to "MAIN_FEATURE" returns to the feature; any other
     * value, null included, goes to the main menu.
     */
    protected void exitSlideShow()
    {
        playActivationSound();
        animateControl(back);
        PlaybackStateMachine stateMachine = PlaybackStateMachine.getInstance();
        Object previousState = stateMachine.getSetting("previousState");
        if("MAIN_FEATURE".equals(previousState))
          stateMachine.switchToState("MAIN_FEATURE");
        else
          stateMachine.switchToState("MAIN_MENU");
    }

    /**
     * On a player, register values above 255 count as chapter 0; for example 0x100 reads as 0.
     */
    private int getCurrentChapter()
    {
      int current = 0;
      if(AppConfig.isOnPC)
      {
        current = getCurrentStoredChapter();
      }
      else
      {
        current = PlayerRegisters.getInstance().getChapter(true);
        if(current > 0xff)
            current = 0;
      }
	  return current;
    }


    /**
     * Locked because the timer thread and the key handlers both read and write this field.
     */
    protected int getCurrentStoredChapter()
    {
      synchronized(this)
      {
        return currentStoredChapter;
      }
    }

    protected void setCurrentStoredChapter(int chapter)
    {
      synchronized(this)
      {
        currentStoredChapter = chapter;
      }
    }

    /**
     * Nulling the task makes a second unload skip stop().
     */
    public void onUnload(Object source, Object data)
    {
        if(chapterChecker != null)
            chapterChecker.stop();
        chapterChecker = null;
        if(soundsOriginallyEnabled)
          ActionEvents.setEnabled(true);
    }

    protected void GenerateControlsInfo()
    {

    }

}
