/*
 * Runs menu screen transitions for widgets: it shows or hides them at once by setting scale, and
 * fades or slides lists of them by building Animation objects with alpha or position tweens,
 * grouping those in a Transaction and starting it. Most animated helpers make the playback menu's
 * presentation the transaction's listener before starting. The shared duration field sets the
 * length of most fades, while slides use fixed lengths or defaultDuration. transitionFocus reads
 * the shared MenuUtility.audioDefault flag and then sets it back to true, so a false value lasts
 * for one call. List elements are cast to Widget, so any other element type throws
 * ClassCastException.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ScreenTransitions {

    /**
     * Length used by the two-argument slide helpers moveListX, slideListY and slideComponentY.
     */
    private static final float defaultDuration = 0.25F;
    /**
     * Length of most fades, swaps and cross-fades; setDuration changes it for every later call.
     */
    private static float duration = 0.3f;

    /**
     * The value is stored as given and is read when each Animation is built, so animations already
     * created keep their old length.
     */
    public static final void setDuration(float durationVal) {
        duration = durationVal;
    }

    /**
     * Sets scale to 0 on every widget at once, with no animation; hideAllInstant does the same.
     */
    public static void hideAll(LinkedList list) {
        resetAll(list);
    }

    public static void hideComponent(Widget element) {
        resetComponent(element);
    }

    private static void resetComponent(Widget element) {
        setComponentShown(element, false);
    }

    private static void resetAll(LinkedList list) {
        setAllShown(list, false);
    }

    public static void showAll(LinkedList list) {
        setAllShown(list, true);
    }

    /**
     * Maps visible to an int scale of 1 or 0; an empty list leaves everything unchanged.
     */
    public static void setAllShown(LinkedList list, boolean visible) {
        int scale = visible ? 1 : 0;
        int n = list.size();
        for (int i = 0; i < n; i++) {
            Widget bn = (Widget) list.get(i);
            bn.setScale(scale);
        }
    }

    /**
     * Fires the select or activate event first, for any key. For the four arrow codes it places
     * buttonsToShow at 0 on one axis, shows lastAnimatedNodes offset by plus or minus 1920 or
     * 1080, appends buttonsToShow to lastAnimatedNodes and tweens that combined list by the
     * opposite amount. Other keys only fire the event.
     */
    public static void transitionByKey(LinkedList buttonsToShow, LinkedList lastAnimatedNodes, int key, boolean isSelection) {
        if (isSelection) {
            ActionEvents.fireSelect();
        } else {
            ActionEvents.fireActivate();
        }
        // A local 0.8 s length for the slides below; it hides the shared duration field, so
        // setDuration has no effect here.
        float duration = 0.8f;

        // arrow key codes: 37 left, 38 up, 39 right, 40 down
        switch (key) {
            case 37:
                // setListY writes each widget's X, and moveListY tweens xPosition, so codes 37 and
                // 39 move along X while 38 and 40 use setListX and moveListXAlt on Y.
                setListY(buttonsToShow, 0);
                setAllShown(lastAnimatedNodes, true);
                setListY(lastAnimatedNodes, -1920);
                for (int i = 0; i < buttonsToShow.size(); i++) {
                    // Appends to the caller's list, so it grows by buttonsToShow on every call;
                    // LinkedList keeps duplicates.
                    lastAnimatedNodes.add(buttonsToShow.get(i));
                }
                moveListY(lastAnimatedNodes, 1920, duration);
                break;
            case 38:
                setListX(buttonsToShow, 0);
                setAllShown(lastAnimatedNodes, true);
                setListX(lastAnimatedNodes, -1080);
                for (int i = 0; i < buttonsToShow.size(); i++) {
                    lastAnimatedNodes.add(buttonsToShow.get(i));
                }
                moveListXAlt(lastAnimatedNodes, 1080, duration);
                break;
            case 39:
                setListY(buttonsToShow, 0);
                setAllShown(lastAnimatedNodes, true);
                setListY(lastAnimatedNodes, 1920);
                for (int i = 0; i < buttonsToShow.size(); i++) {
                    lastAnimatedNodes.add(buttonsToShow.get(i));
                }
                moveListY(lastAnimatedNodes, -1920, duration);
                break;
            case 40:
                setListX(buttonsToShow, 0);
                setAllShown(lastAnimatedNodes, true);
                setListX(lastAnimatedNodes, 1080);
                for (int i = 0; i < buttonsToShow.size(); i++) {
                    lastAnimatedNodes.add(buttonsToShow.get(i));
                }
                moveListXAlt(lastAnimatedNodes, -1080, duration);
                break;
            default:
                break;
        }
    }

    /**
     * Scale 1 when visible, else 0; a null element throws NullPointerException.
     */
    public static void setComponentShown(Widget element, boolean visible) {
        int scale = visible ? 1 : 0;
        element.setScale(scale);
    }

    /**
     * Fades currentNode with one tween and gives icp its own separate tween in the same
     * transaction.
     */
    public static void swapComponent(LinkedList currentNode, boolean inwards, boolean currentFront, Widget icp) {
        if (icp != null) {
            icp.setVisible(currentFront);
            // icp starts at scale 0 and visible only when currentFront is true.
            icp.setScale(0.0F);
        }
        // Taking icp out of currentNode keeps the list-wide tween a1 off it, so only a2 drives its
        // alpha.
        currentNode.remove(icp);
        Transaction t1 = new Transaction();
        Animation a1 = new Animation(duration);
        if (inwards) {
            a1.alphaTween.set(1.0F, 1.0F);
        }
        else {
            a1.alphaTween.set(1.0F, 0.0F);
        }
        t1.addCloned(a1, currentNode);
        if (icp != null) {
            Animation a2 = new Animation(duration, icp);
            if (inwards) {
                // Inwards, icp gets two alpha keys, 0.0 at 0.5 and 1.0 at 1.0, rather than the
                // single key the list gets.
                a2.alphaTween.add(0.5F, 0.0F);
                a2.alphaTween.add(1.0F, 1.0F);
            }
            else {
                a2.alphaTween.set(1.0F, 0.0F);
            }
            t1.add(a2);
        }
        t1.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t1.start(true);
        if (icp != null) {
            // icp is put back after the transaction starts, at the tail of currentNode, so its
            // place in the list may change.
            currentNode.add(icp);
        }
    }

    /**
     * Same as fadeAll but with a duration given by the caller; fadeIn picks a target alpha of 1 or
     * 0.
     */
    public static void fadeList(LinkedList nodes, boolean fadeIn, float duration) {
        Transaction t = new Transaction();
        Animation a = new Animation(duration);
        if (fadeIn) {
            a.alphaTween.set(1.0F, 1.0F);
        }
        else {
            a.alphaTween.set(1.0F, 0.0F);
        }
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.addCloned(a, nodes);
        t.start(true);
    }

    /**
     * Tweens every node to any target alpha over the shared duration, for example 0.4 for a
     * partial dim.
     */
    public static void fadeListTo(LinkedList nodes, float targetAlpha) {
        Transaction t = new Transaction();
        Animation e1 = new Animation(duration);
        e1.alphaTween.set(1.0F, targetAlpha);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.addCloned(e1, nodes);
        t.start(true);
    }

    public static void fadeAll(LinkedList nodes, boolean fadeIn) {
        fadeList(nodes, fadeIn, duration);
    }

    /**
     * fadeInAll sets one target for both the list and fadeInComp: both go to 1, or both to 0.
     */
    public static void crossFade(LinkedList fadeOut, Widget fadeInComp, boolean fadeInAll) {
        Transaction t = new Transaction();
        Animation a1 = new Animation(duration);
        if (fadeInAll) {
            a1.alphaTween.set(1.0F, 1.0F);
        }
        else {
            a1.alphaTween.set(1.0F, 0.0F);
        }
        Animation a2 = new Animation(duration, fadeInComp);
        if (fadeInAll) {
            a2.alphaTween.set(1.0F, 1.0F);
        }
        else {
            a2.alphaTween.set(1.0F, 0.0F);
        }
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.addCloned(a1, fadeOut);
        t.add(a2);
        t.start(true);
    }

    /**
     * Passes a null spinner, so only the partition and fade steps of transitionFocus apply.
     */
    public static void fadeListFor(LinkedList list, boolean fadeIn, float target) {
        transitionFocus(list, fadeIn, null, target);
    }

    /**
     * Forward: splits modList, fades one part to 1 and the other to newAlpha. Backward: fades the
     * whole list to 0.
     */
    public static void transitionFocus(LinkedList modList, boolean forwardTransition, Widget spinnerComponent, float newAlpha) {
        if (forwardTransition) {
            List fadeOut = new LinkedList();
            List fadeIn = new LinkedList();
            boolean closeNext = false;
            int size = modList.size();
            for (int i = 0; i < size; i++) {
                Widget node = (Widget) modList.get(i);
                // On the first node only, the spinner is shrunk to scale 0 and the node's parent
                // is made visible.
                if (i == 0) {
                    if (spinnerComponent != null) {
                        spinnerComponent.setScale(0.0F);
                    }
                    if (node.getParent() != null) {
                        node.getParent().setVisible(true);
                    }
                }
                // Unselected Buttons whose id, lowercased, neither ends in "close" nor starts with
                // "sd_" go to newAlpha; everything else goes to 1. Example: selected "Play",
                // unselected "Stop" and "Menu_Close" give fadeOut [Stop] and fadeIn [Play,
                // Menu_Close].
                if (node instanceof Button && !((Button) node).isSelected() && !((Button) node).getId().toLowerCase().endsWith("close") && !((Button) node)
                    .getId().toLowerCase().startsWith("sd_")) {
                    fadeOut.add(node);
                }
                else {
                    fadeIn.add(node);
                }
                // closeNext turns true when a selected Button's id ends in "close".
                if (node instanceof Button && ((Button) node).getId().toLowerCase().endsWith("close") && ((Button) node)
                    .isSelected()) {
                    closeNext = true;
                }
            }
            // Evaluates as (closeNext and the spinner is in fadeOut) or audioDefault is false, so
            // a false flag always drops and hides the spinner.
            if (closeNext && fadeOut.contains(spinnerComponent) || !MenuUtility.audioDefault) {
                fadeOut.remove(spinnerComponent);
                if (spinnerComponent != null) {
                    spinnerComponent.setVisible(false);
                }
            }
            if (closeNext && fadeIn.contains(spinnerComponent) || !MenuUtility.audioDefault) {
                fadeIn.remove(spinnerComponent);
                if (spinnerComponent != null) {
                    spinnerComponent.setVisible(false);
                }
            }
            // Scale goes back to 1 even when the spinner was just hidden with setVisible(false).
            if (spinnerComponent != null) {
                spinnerComponent.setScale(1.0F);
            }
            Transaction t1 = new Transaction();
            Animation e1 = new Animation(duration);
            e1.alphaTween.set(1.0F, 1.0F);
            t1.addCloned(e1, fadeIn);
            Animation es = new Animation(duration);
            es.alphaTween.set(1.0F, newAlpha);
            t1.addCloned(es, fadeOut);
            t1.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
            t1.start(true);
        }
        else {
            Transaction t1 = new Transaction();
            Animation e1 = new Animation(duration);
            e1.alphaTween.set(1.0F, 0.0F);
            t1.addCloned(e1, modList);
            t1.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
            t1.start(true);
        }
        // Runs after either branch, so a false audioDefault is used by at most one forward call.
        MenuUtility.audioDefault = true;
    }

    /**
     * Shows the selected state for one redraw, then clears it; the calling thread waits in
     * MenuUtility.sleep(60L) between the two redraws.
     */
    public static void flashComponent(Widget element) {
        if (null == element) {
            return;
        }
        element.setSelected(true);
        SpriteRenderer.getInstance().redraw();
        MenuUtility.sleep(60L);
        element.setSelected(false);
        SpriteRenderer.getInstance().redraw();
    }

    /**
     * Tweens yPosition by amount over defaultDuration (0.25 s).
     */
    public static void moveListX(LinkedList list, int amount) {
        moveListX(list, amount, defaultDuration);
    }

    /**
     * A zero duration makes the move immediate.
     */
    public static void snapListX(LinkedList list, int amount) {
        moveListX(list, amount, 0.0F);
    }

    /**
     * Writes x into each widget's Y coordinate, matching moveListX, which tweens yPosition.
     */
    public static void setListX(LinkedList list, int x) {
        int nodeCount = list.size();
        for (int i = 0; i < nodeCount; i++) {
            Widget bn = (Widget) list.get(i);
            bn.setY(x);
        }
    }

    /**
     * Writes y into each widget's X coordinate, matching moveListY, which tweens xPosition.
     */
    public static void setListY(LinkedList list, int y) {
        int nodeCount = list.size();
        for (int i = 0; i < nodeCount; i++) {
            Widget bn = (Widget) list.get(i);
            bn.setX(y);
        }
    }

    private static void moveListX(LinkedList list, int amount, float duration) {
        Transaction t = new Transaction();
        Animation a = new Animation(duration);
        a.sizeTween.yPosition.add(1.0F, amount);
        t.addCloned(a, list);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.start(true);
    }

    /**
     * Same steps as the private moveListX; transitionByKey calls this one with its 0.8 s length.
     */
    private static void moveListXAlt(LinkedList list, int amount, float duration) {
        Transaction t = new Transaction();
        Animation a = new Animation(duration);
        a.sizeTween.yPosition.add(1.0F, amount);
        t.addCloned(a, list);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.start(true);
    }

    public static void slideListY(LinkedList list, int amount) {
        moveListY(list, amount, defaultDuration);
    }

    public static void snapListY(LinkedList list, int amount) {
        moveListY(list, amount, 0.0F);
    }

    /**
     * Tweens xPosition by amount; slideListY uses 0.25 s and snapListY uses 0.
     */
    private static void moveListY(LinkedList list, int amount, float duration) {
        Transaction t = new Transaction();
        Animation a = new Animation(duration);
        a.sizeTween.xPosition.add(1.0F, amount);
        t.addCloned(a, list);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.start(true);
    }

    /**
     * A positive width is passed unchanged; showListSlide negates it, so 1080 becomes -1080.
     */
    public static void hideListSlide(LinkedList list, int screenWidth) {
        slideAndFadeList(list, false, screenWidth);
    }

    public static void showListSlide(LinkedList list, int screenWidth) {
        slideAndFadeList(list, true, screenWidth * -1);
    }

    /**
     * The slide always takes 0.5 s but the fade uses the shared duration, so with the default of
     * 0.3 s the fade ends first. Both tweens apply to the same list in one transaction.
     */
    public static void slideAndFadeList(LinkedList list, boolean toVisible, int slideDelta) {
        Animation a1 = new Animation(0.5F);
        a1.sizeTween.yPosition.add(1.0F, slideDelta);
        Animation a2 = new Animation(duration);
        if (toVisible) {
            a2.alphaTween.set(1.0F, 1.0F);
        }
        else {
            a2.alphaTween.set(1.0F, 0.0F);
        }
        Transaction t = new Transaction();
        t.addCloned(a1, list);
        t.addCloned(a2, list);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.start(true);
    }

    /**
     * Slides all of listA by -slideDelta on yPosition over 0.25 s (200 gives -200) while splitting
     * its alpha by the rule in transitionFocus, except that compTo is excluded from fading out
     * instead of selected Buttons.
     */
    public static void transitionBetween(LinkedList listA, Widget compFrom, Widget compTo, int slideDelta, float targetAlpha) {
        List fadeOut = new LinkedList();
        List fadeIn = new LinkedList();
        int sd_left_ = slideDelta * -1;
        int loop_end = listA.size();
        for (int i = 0; i < loop_end; i++) {
            if (listA.get(i) instanceof Button && listA.get(i) != compTo && !((Widget) listA
                .get(i)).getId().toLowerCase().endsWith("close") && !((Button) listA.get(i)).getId().toLowerCase().startsWith("sd_")) {
                fadeOut.add((Widget) listA.get(i));
            }
            else {
                fadeIn.add((Widget) listA.get(i));
            }
        }
        Animation a1 = new Animation(0.25F);
        a1.sizeTween.yPosition.add(1.0F, sd_left_);
        Animation a2 = new Animation(duration);
        a2.alphaTween.set(1.0F, 1.0F);
        Animation a3 = new Animation(duration);
        a3.alphaTween.set(1.0F, targetAlpha);
        Transaction t = new Transaction();
        t.addCloned(a1, listA);
        t.addCloned(a2, fadeIn);
        t.addCloned(a3, fadeOut);
        // Selection moves to compTo before the transaction starts; a null compTo or compFrom
        // throws NullPointerException here.
        compTo.setSelected(true);
        compFrom.setSelected(false);
        t.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
        t.start(true);
    }

    public static void hideAllInstant(LinkedList list) {
        resetAll(list);
    }

    public static void slideComponentY(Widget comp, int slideDelta) {
        moveComponentY(comp, slideDelta, defaultDuration);
    }

    /**
     * The Animation is bound to comp and started directly, with no Transaction and no listener.
     */
    public static void moveComponentY(Widget comp, int slideDelta, float duration) {
        Animation a = new Animation(duration, comp);
        a.sizeTween.xPosition.add(1.0F, slideDelta);
        a.start(true);
    }

    /**
     * moveRight picks the xPosition tween, otherwise yPosition; the caller must add and start the
     * animation.
     */
    public static Animation createSlideAnimation(int slideDelta, float duration, boolean moveRight) {
        Animation a = new Animation(duration);
        if (moveRight) {
            a.sizeTween.xPosition.add(1.0F, slideDelta);
        }
        else {
            a.sizeTween.yPosition.add(1.0F, slideDelta);
        }
        return a;
    }

    public static Animation createFadeAnimation(float duration, boolean fadeIn) {
        Animation a = new Animation(duration);
        a.alphaTween.set(1.0F, fadeIn ? 1.0F : 0.0F);
        return a;
    }

    /**
     * Unlike hideAll, this fades out over the shared duration instead of setting scale to 0.
     */
    public static void hideAllReset(LinkedList list) {
        fadeAll(list, false);
    }

    /**
     * Slides listToHide by -width on yPosition over 0.5 s and, only when listToShow is not null,
     * fades it in over the same 0.5 s; no listener is set.
     */
    public static void slideOutAndFadeIn(LinkedList listToHide, int width, LinkedList listToShow) {
        Transaction t = new Transaction();
        Animation slideOut = createSlideAnimation(-width, 0.5F, false);
        t.addCloned(slideOut, listToHide);
        if (listToShow != null) {
            Animation fadeIn = createFadeAnimation(0.5F, true);
            t.addCloned(fadeIn, listToShow);
        }
        t.start(true);
    }

    /**
     * The int target 1 or 0 is widened to float. The transaction is started with runNow and
     * returned to the caller.
     */
    public static Transaction buildFadeSet(LinkedList components, boolean fadeIn, float duration, boolean runNow) {
        Transaction t = new Transaction();
        Animation a = new Animation(duration);
        a.alphaTween.set(1.0F, fadeIn ? 1 : 0);
        t.addCloned(a, components);
        t.start(runNow);
        return t;
    }
}
