/*
 * Slides a horizontal strip of widgets so a newly selected target comes into view, a page at a
 * time. applyTransition returns at once if the target already lies fully inside the view;
 * otherwise it waits for the previous Transaction, picks a direction from the source and target
 * indices, parks the target just off that edge, counts how many items fit and picks the page to
 * show. Widgets are then sorted by scale into ones to hide and to show, and arrangeItems builds a
 * new Transaction of per-widget x tweens, or sets x directly at speed 0, which is then started.
 * The cached control list, spacing, itemsPerPage and latest transaction carry over between calls.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ItemSlideTransition implements Navigator {

    /**
     * Speed handed to every slide Animation built here; setTransitionSpeed changes it for later
     * transitions.
     */
    float flipSpeed;

    /**
     * Latest Transaction built by arrangeItems or by the fade-out step; endTransition waits only
     * on this one.
     */
    private Transaction transaction;

    private boolean fadeInOutItems;

    private final static int RIGHT = 0, LEFT = 1;


    /**
     * Taken from the first ItemLayout seen and kept, so later calls with another layout still work
     * on that first list.
     */
    private List controls;

    /**
     * -1000000 marks the spacing as not yet read; initItemSpacing replaces it once, on the first
     * applyTransition or animateRows call.
     */
    private int itemSpacing = -1000000;
    private boolean isAnimationEnabled;
    /**
     * Recomputed by each applyTransition; animateRows and collectVisibleControls use whatever
     * value the last count left here.
     */
    protected int itemsPerPage = 2;


    public ItemSlideTransition(float flipSpeed, boolean fadeInOutItems) {
        this.flipSpeed = flipSpeed;
        this.fadeInOutItems = fadeInOutItems;
        this.isAnimationEnabled = true;
    }

    public boolean isAnimationEnabled() {
        return isAnimationEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        isAnimationEnabled = animationEnabled;
    }

    public void applyTransition(Rectangle boundsOfViewWindow,
                                Widget sourceControl,
                                Widget targetControl,
                                ItemLayout itemLayout) {


        System.out.println("sourceControl = " + sourceControl.getId());
        System.out.println("targetControl = " + targetControl.getId());

        Rectangle targetBounds = targetControl.getDrawBounds();

        // Do nothing if target is fully visible.
        if (boundsOfViewWindow.contains(targetBounds))
            return;


        // Get the controls from the layout
        if (controls == null)
            controls = itemLayout.getItems();

        // Get the direction of transition
        int iSource = controls.indexOf(sourceControl);
        int iTarget = controls.indexOf(targetControl);
        int iLast = controls.size() - 1;

        // Blocks until the previous transaction finishes before any widget is moved below.
        cleanupPreviousTransactions();

        int direction = setTransactionDirection(iSource, iTarget, iLast);

        // Spacing must be known before positionControls and countFittingItems read it.
        if (itemSpacing == -1000000)
            initItemSpacing(itemLayout);

        // Parks the target just off the edge it will slide in from and chains its neighbours
        // beyond it.
        positionControls(boundsOfViewWindow, targetControl, direction);

        // The count reaches collectVisibleControls through the itemsPerPage field, so this
        // assignment must come first.
        itemsPerPage = countFittingItems(targetControl, direction, itemSpacing, boundsOfViewWindow);

        ArrayList visibleControls = collectVisibleControls(targetControl,
                direction,
                itemSpacing,
                boundsOfViewWindow);

        // Calculate the total width of all visible controls
        totalWidth(visibleControls, itemSpacing);

        int remainder = 0;


        // Filled by scale: full-scale widgets leaving the page go to hidden, zero-scale widgets
        // entering it go to shown.
        LinkedList hiddenControls = new LinkedList();
        LinkedList shownControls = new LinkedList();
        LinkedList animatedControls = new LinkedList();

        assignControlsToAnimations(hiddenControls, shownControls, animatedControls, visibleControls);

        // arrangeItems swaps in a new transaction holding the slide tweens, so the start below
        // runs those.
        arrangeItems(shownControls, hiddenControls, visibleControls, remainder, direction, boundsOfViewWindow);

        // Start the transaction
        transaction.start(true);

        // Determine fade speed. If fadeInOutItems is false, items are hidden without animation
        float fadeSpeed = fadeInOutItems ? flipSpeed : 0.0f;

        // Hidden widgets get their own fade transaction, started after the slide; it then replaces
        // the field, so the next endTransition waits on the fade. Without fadeInOutItems they
        // vanish at once. This step uses flipSpeed and does not consult isAnimationEnabled.
        if (hiddenControls.size() > 0) {
            if (fadeSpeed == 0) {
                ScreenTransitions.setAllShown(hiddenControls, false);
            }
            else {
                transaction = new Transaction();
                Animation fadeOut = ScreenTransitions.createFadeAnimation(fadeSpeed, false);
                transaction.addCloned(fadeOut, hiddenControls);
                transaction.start(true);
            }
        }

        // Tells a CenteredRowLayout2 which widgets now occupy the view.
        if (itemLayout instanceof CenteredRowLayout2) {
            ((CenteredRowLayout2) itemLayout).setOnScreenItems(visibleControls);
        }

    }

    /**
     * Counts how many of the controls fit in the view window starting with target control.
     */
    private int countFittingItems(Widget target, int direction, int spacing, Rectangle boundsOfViewWindow) {

        // Adds each width and stops as soon as the running total passes the view width, adding
        // spacing only after counting an item. View 300, widths 100, spacing 20: totals 100 and
        // 220 count, 340 breaks, giving 2. A target wider than the view gives 0; the target must
        // be in controls.
        int iTarget = controls.indexOf(target);
        int combinedWidth = 0;
        int count = 0;
        if (direction == RIGHT) {

            for (int i = iTarget; i < controls.size(); i++) {
                Widget control = (Widget) controls.get(i);
                combinedWidth += control.getWidth();
                if (combinedWidth > boundsOfViewWindow.width)
                    break;
                count++;
                combinedWidth += spacing;
            }
        } else {
            for (int i = iTarget; i >= 0; i--) {
                Widget control = (Widget) controls.get(i);
                combinedWidth += control.getWidth();
                if (combinedWidth > boundsOfViewWindow.width)
                    break;
                count++;
                combinedWidth += spacing;
            }
        }
        return count;
    }

    /**
     * Runs only the arrange and start steps of applyTransition for callers that built the shown,
     * hidden and visible lists themselves; it skips positioning and counting and uses the current
     * itemsPerPage.
     */
    public void animateRows(LinkedList shownControls, LinkedList hiddenControls, ArrayList visibleControls, int remainder, int direction, Rectangle boundsOfViewWindow, ItemLayout itemLayout) {
        if (itemSpacing == -1000000)
            initItemSpacing(itemLayout);

        arrangeItems(shownControls, hiddenControls, visibleControls, remainder, direction, boundsOfViewWindow);
        transaction.start(true);

        if (itemLayout instanceof CenteredRowLayout2) {
            ((CenteredRowLayout2) itemLayout).setOnScreenItems(visibleControls);
        }

    }

    /**
     * Reads the spacing from a CenteredRowLayout2, otherwise falls back to 100.
     */
    private void initItemSpacing(ItemLayout itemLayout) {
        if (itemLayout instanceof CenteredRowLayout2) {
            itemSpacing = ((CenteredRowLayout2) itemLayout).getItemSpacing();
        } else {
            itemSpacing = 100;
        }
    }

    private ArrayList collectVisibleControls(Widget targetControl, int direction, int spacing, Rectangle boundsOfViewWindow) {
        ArrayList visibleControls = new ArrayList();

        int iTarget = controls.indexOf(targetControl);


        if (direction == RIGHT) {

            // The list runs from the farthest right item down to the target, which is always last;
            // indices past the end are skipped. Target index 3 with itemsPerPage 3 gives indices
            // 5, 4, 3; itemsPerPage 0 or 1 gives only the target.
            for (int i = iTarget + (itemsPerPage - 1); i >= iTarget + 1; i--) {
                if (i >= controls.size() || i < 0)
                    continue;
                visibleControls.add(controls.get(i));
            }
            visibleControls.add(targetControl);

            return visibleControls;
        }

        else if (direction == LEFT) {

            // With a nonzero remainder, only indices within the last remainderLeft positions of
            // controls are kept, plus the target. Seven controls, itemsPerPage 3, target 6:
            // remainder 7 % 3 = 1, indices 4 and 5 are below 6 and skipped, leaving only the
            // target. Target 5 gives remainder 0 and indices 3, 4, 5.
            int remainderLeft = itemsPerPage > 0 ? (iTarget + 1) % itemsPerPage : 0;

            for (int i = iTarget - (itemsPerPage - 1); i <= iTarget - 1; i++) {

                // When the remainder is 0, iTarget + 1 is a multiple of itemsPerPage, so the first
                // index iTarget - (itemsPerPage - 1) is at least 0 and no range check is needed.
                if (remainderLeft != 0) {
                    if (i >= controls.size() || i < 0)
                        continue;

                    if (i < (controls.size() - remainderLeft))
                        continue;

                }

                visibleControls.add(controls.get(i));
            }
            visibleControls.add(targetControl);

            return visibleControls;
        }

        return visibleControls;
    }


    /**
     * Calculates the total width of a collection of Widgets.
     *
     * @param controls ArrayList of controls for which we want to calculate width
     * @param spacing  Space between controls
     * @return Total combined width
     */
    private int totalWidth(ArrayList controls, int spacing) {
        // Sums the widths plus one gap between each pair: widths 100 and 80 with spacing 20 give
        // 200. An empty list gives -spacing.
        int total = 0;
        int count = controls.size();
        for (int i = 0; i < count; i++) {
            Widget ce = (Widget) controls.get(i);
            total += ce.getWidth();
        }
        total += ((count - 1) * spacing);

        return total;
    }

    /**
     * Positions all controls, so that target control is in right location as the anchor control.
     *
     * @param boundsOfViewWindow boundsOfViewWindow of view window
     * @param targetControl       Widget which needs to be placed on appropriate side of view
     * @param direction          direction of animation
     */
    private void positionControls(Rectangle boundsOfViewWindow, Widget targetControl, int direction) {

        Widget current;
        Widget previous;

        if (direction == RIGHT) {
            // Target starts just beyond the right edge; each later control is chained to its right
            // using the previous control's read-back x, its width and itemSpacing.
            targetControl.setX(boundsOfViewWindow.width);
            previous = targetControl;
            int i = controls.indexOf(targetControl);
            for (i += 1; i < controls.size(); i++) {
                current = (Widget) controls.get(i);
                current.setX(previous.getRelativeX() + itemSpacing + previous.getWidth());
                previous = current;
            }
        }

        else if (direction == LEFT) {
            // Target starts with its right edge on the view's left edge; each earlier control goes
            // at the previous control's x minus spacing and minus that previous control's width.
            targetControl.setX(-targetControl.getWidth());
            previous = targetControl;
            int i = controls.indexOf(targetControl);
            for (i -= 1; i >= 0; i--) {
                current = (Widget) controls.get(i);
                current.setX(previous.getRelativeX() - itemSpacing - previous.getWidth());
                previous = current;
            }

        }
    }

    /**
     * Assign controls to their respective animations
     *
     * @param hiddenControls   Receives controls that need to be hidden
     * @param shownControls    Receives controls that need to be shown
     * @param animatedControls Receives visible and hidden controls
     */
    private void assignControlsToAnimations(List hiddenControls, List shownControls, List animatedControls, ArrayList visibleControls) {


        for (int i = 0; i < controls.size(); i++) {
            // Scale is compared exactly to 1 and 0, so a widget caught mid-fade at any other scale
            // lands in neither list and is left as it is.
            Widget control = (Widget) controls.get(i);

            // If item needs to be hidden
            if ((control.getEffectiveScale() == 1.0f) && !visibleControls.contains(control)) {
                hiddenControls.add(control);
            }

            // If item needs to be shown
            else if ((control.getEffectiveScale() == 0) && visibleControls.contains(control)) {
                shownControls.add(control);
            }

            // Visible and hidden controls are both animated
            if (visibleControls.contains(control) || hiddenControls.contains(control))
                animatedControls.add(control);

        }


    }

    private void arrangeItems(LinkedList shownControls, LinkedList hiddenControls,
                              ArrayList visibleControls,
                              int remainder, int direction,
                              Rectangle boundsOfViewWindow) {

        // A fresh transaction on each call; the caller is the one that starts it.
        transaction = new Transaction();
        float speed = flipSpeed;

        // With animation off, speed 0 makes every branch below set x directly instead of adding
        // tweens.
        if (!isAnimationEnabled)
            speed = 0.0f;

        if (direction == RIGHT) {
            int currentX = boundsOfViewWindow.width - remainder;

            // Visible items start just past the right edge of the view
            currentX = boundsOfViewWindow.width + itemSpacing;

            // Loop through each visibleControls from right to left and position it to right of previous item
            for (int i = visibleControls.size() - 1; i >= 0; i--) {

                // The target, last in the list, is staged first at width + spacing, and each
                // earlier item follows to its right.
                Widget control = (Widget) visibleControls.get(i);
                control.setX(currentX);
                currentX += itemSpacing + control.getWidth();
            }

            // Now loop through each visibleControls and move it to its target position
            currentX = 0;
            for (int i = visibleControls.size() - 1; i >= 0; i--) {

                Widget control = (Widget) visibleControls.get(i);

                // The target goes to x 0, and each further item is placed after the previously
                // placed one's width plus spacing. View 300, spacing 20, two widths of 100: staged
                // at 320 and 440, slid to 0 and 120.
                if (i != (visibleControls.size() - 1))
                    currentX += itemSpacing + ((Widget) visibleControls.get(i + 1)).getWidth();

                // If animation speed is 0 just set
                if (speed == 0f) {
                    control.setX(currentX);
                }
                // else animate to the target position
                else {
                    // One Animation per widget, since each has its own destination; addCloned gets
                    // a one-item list.
                    Animation anim = new Animation(speed);
                    anim.sizeTween.xPosition.set(1.0f, currentX);
                    ArrayList a1 = new ArrayList();
                    a1.add(control);
                    transaction.addCloned(anim, a1);
                }

            }

            // Hidden items are first laid out from 0 in list order, as a row starting at the left
            // edge.
            currentX = 0;
            for (int i = 0; i < hiddenControls.size(); i++) {
                Widget ce = (Widget) hiddenControls.get(i);
                ce.setX(currentX);
                currentX = currentX + ce.getWidth() + itemSpacing;
            }


            currentX = 0;

            if (hiddenControls.size() != 0) {
                // When fewer items leave than fit a page, the exit point is pushed further left by
                // the missing count times the first hidden item's width.
                if (hiddenControls.size() < itemsPerPage) {
                    int diff = itemsPerPage - hiddenControls.size();
                    Widget ce = (Widget) hiddenControls.get(0);
                    int width = ce.getWidth();
                    for (int j = 0; j < diff; j++) {
                        currentX = currentX - (width);
                    }
                }
            }

            // Hidden items then slide left past 0, last one first. itemsPerPage 2, one hidden item
            // of width 100, spacing 20: start -100, destination -220.
            for (int i = hiddenControls.size() - 1; i >= 0; i--) {
                Widget control = (Widget) hiddenControls.get(i);
                currentX = currentX - control.getWidth() - itemSpacing;
                if (speed == 0f) {
                    control.setX(currentX);
                }
                else {
                    Animation anim = new Animation(speed);
                    anim.sizeTween.xPosition.set(1.0f, currentX);
                    ArrayList a1 = new ArrayList();
                    a1.add(control);
                    transaction.addCloned(anim, a1);
                }
            }

        }
        else if (direction == LEFT) {
            // Visible items are staged a full view width plus spacing to the left, in list order
            // ending with the target.
            int currentX = -boundsOfViewWindow.width - itemSpacing;

            // Move each item to left of target item
            for (int i = 0; i < visibleControls.size(); i++) {

                Widget control = (Widget) visibleControls.get(i);
                control.setX(currentX);
                currentX += control.getWidth() + itemSpacing;
            }

            // Animate controls
            currentX = 0;
            // They then pack from 0 rightward with one gap between each: widths 100, 100 and
            // spacing 20 give 0 and 120, after staging at -320 and -200 in a 300-wide view.
            for (int i = 0; i < visibleControls.size(); i++) {

                Widget control = (Widget) visibleControls.get(i);
                if (i != 0)
                    currentX += itemSpacing;

                if (speed == 0f) {
                    control.setX(currentX);
                }
                else {

                    Animation anim = new Animation(speed);
                    anim.sizeTween.xPosition.set(1.0f, currentX);
                    ArrayList a1 = new ArrayList();
                    a1.add(control);
                    transaction.addCloned(anim, a1);
                }
                currentX += control.getWidth();
            }

            currentX = 0;
            for (int i = 0; i < hiddenControls.size(); i++) {
                Widget ce = (Widget) hiddenControls.get(i);
                ce.setX(currentX);
                currentX = currentX + ce.getWidth() + itemSpacing;
            }

            // Hidden items exit to the right; visibleControls is never empty here, since it always
            // holds the target. View 300, widths 100, spacing 20: start 190, so the first hidden
            // item goes to 310 and the next to 430.
            currentX = boundsOfViewWindow.width - ((Widget) visibleControls.get(0)).getWidth() - itemSpacing + 10;

            for (int i = 0; i < hiddenControls.size(); i++) {
                Widget control = (Widget) hiddenControls.get(i);
                currentX = currentX + control.getWidth() + itemSpacing;
                if (speed == 0f) {
                    control.setX(currentX);
                }
                else {
                    Animation anim = new Animation(speed);
                    anim.sizeTween.xPosition.set(1.0f, currentX);
                    ArrayList a1 = new ArrayList();
                    a1.add(control);
                    transaction.addCloned(anim, a1);
                }
            }
        }

        // Fade-in uses the slide speed only when fadeInOutItems is set; at speed 0 the shown
        // widgets appear at once.
        float fadeSpeed = fadeInOutItems ? speed : 0.0f;

        if (shownControls.size() > 0) {
            if (speed == 0)
                ScreenTransitions.setAllShown(shownControls, true);
            else {
                Animation fadeIn = ScreenTransitions.createFadeAnimation(fadeSpeed, true);
                transaction.addCloned(fadeIn, shownControls);
            }
        }
    }


    private void cleanupPreviousTransactions() {
        endTransition();
    }

    /**
     * Determine which direction to move the controls.
     *
     * @param iSource Index of previous control
     * @param iTarget Index of selected control
     * @param iLast   Index of last control
     * @return RIGHT or LEFT
     */
    private int setTransactionDirection(int iSource, int iTarget, int iLast) {
        // Target 0 is LEFT unless the source is the last item, which makes it RIGHT; target last
        // from source 0 is LEFT; otherwise a lower target index is LEFT and a higher or equal one
        // RIGHT. With 5 items: 4 to 0 is RIGHT, 0 to 4 LEFT, 2 to 3 RIGHT, 3 to 1 LEFT.
        if (iTarget == 0) {
            if (iSource == iLast)
                return RIGHT;

            return LEFT;
        } else if (iTarget == iLast && iSource == 0) {
            if (iSource == 0)
                return LEFT;
            else
                return RIGHT;
        } else {
            if (iSource > iTarget)
                return LEFT;
            else {
                return RIGHT;
            }
        }
    }

    public void endTransition() {
        // Blocks on the current transaction; does nothing before the first one exists.
        if (transaction != null)
            transaction.waitUntilFinished();
    }

    /**
     * Sets transition speed.
     */
    public void setTransitionSpeed(float speed) {
        // Applies to slides and fades built after this call.
        flipSpeed = speed;
    }

    public float getTransitionSpeed() {
        return flipSpeed;
    }
}
