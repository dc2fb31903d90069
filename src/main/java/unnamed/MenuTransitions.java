/*
 * Static helpers that show, hide, fade and slide menu widgets. The immediate calls set each
 * widget's scale to 1 or 0 with no animation. The animated calls build one Animation, either an
 * alphaTween or a sizeTween x/y position change, and clone it onto every widget of a LinkedList
 * through Transaction.addCloned. They then make the playback menu presentation the transaction's
 * listener and start it. The class keeps no state of its own; fadeListExcept is the only method
 * that writes shared state, the MenuUtility.audioDefault flag.
 */
package unnamed;

import java.util.LinkedList;

public class MenuTransitions {
	
	/**
	 * Shared length for every slide and fade below; slideXNoOffset and slideYNoOffset pass 0
	 * instead.
	 */
	private static final float SLIDE_DURATION = .15f;
	private static final float FADE_DURATION = .15f;
	
	public static void hideAll(LinkedList list) {
		hideAllQuietly(list);
	}
	
	public static void hideItem(Widget item) {
		hideButton(item);
	}
	
	private static void hideButton(Widget item) {
		setAlpha(item, false);
	}
	
	private static void hideAllQuietly(LinkedList list) {
		setAlphaAll(list, false);
	}
	
	public static void showAll(LinkedList list) {
		setAlphaAll(list, true);
	}
	
	/**
	 * Puts all of the item in the list to be visible or invisible 
	 * immediately.
	 * @param list
	 * @param visible
	 */
	public static void setAlphaAll(LinkedList list, boolean visible) {
		// A visible item gets scale 1 and a hidden one gets 0, applied to each list entry directly
		// rather than animated.
		int alpha = visible ? 1 : 0;
		
		int len = list.size();
		for (int i = 0; i < len; i++) {
			((Widget) list.get(i)).setScale(alpha);
		}	
	}
	
	public static void setAlpha(Widget item, boolean visible) {
		item.setScale((visible) ? 1 : 0);
	}
	
	/********************* ANIMATIONS *********************/
  public static void replaceWithTransition(LinkedList all, boolean forward, boolean skinned, Widget btn) {
    // The button starts at scale 0 so its fade-in begins from nothing; its visible flag follows
    // skinned.
    if (btn != null) {
      btn.setVisible(skinned);
      btn.setScale(0.0f);
    }
    // Taking btn out first keeps the cloned list fade off it, so it runs only its own fadeIn
    // animation.
    all.remove(btn);
    Transaction trans = new Transaction();
    Animation fadeOut = new Animation(FADE_DURATION);
    if (forward)
      fadeOut.alphaTween.set(1, 1);
    else
      fadeOut.alphaTween.set(1, 0);
    trans.addCloned(fadeOut, all);
    // Going forward, btn holds alpha 0 at the 0.5 key and reaches 1 at the end, so it appears only
    // in the second half of the fade. Going back, it simply fades to 0.
    Animation fadeIn = new Animation(FADE_DURATION, btn);
    if (forward) {
      fadeIn.alphaTween.add(.5f, 0);
      fadeIn.alphaTween.add(1, 1);
    }
    else
      fadeIn.alphaTween.set(1, 0);
    trans.add(fadeIn);
    trans.setListener(PresentationManager.getInstance()
        .getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
    // Re-added at the tail, so the list order changes: [a, btn, c] comes back as [a, c, btn].
    all.add(btn);
  }
  
  /**
   * Fades the list on/off. This is a shortcut for when we're not worried about skipping any
   * items.
   * @param all
   * @param on
   */
  public static void fadeList(LinkedList all, boolean on) {
    Transaction trans = new Transaction();
    Animation fadeOut = new Animation(FADE_DURATION);
    if (on)
      fadeOut.alphaTween.set(1, 1);
    else
      fadeOut.alphaTween.set(1, 0);
    trans.addCloned(fadeOut, all);
    trans.setListener(PresentationManager.getInstance()
        .getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
  
  /**
   * The list and btn are tweened to the same end alpha, but btn gets its own animation instead of
   * a clone.
   */
  public static void fadeInWithButton(LinkedList all, Widget btn, boolean on) {
    Transaction trans = new Transaction();
    Animation fadeOut = new Animation(FADE_DURATION);
    if (on)
      fadeOut.alphaTween.set(1, 1);
    else
      fadeOut.alphaTween.set(1, 0);

    Animation fadeIn = new Animation(FADE_DURATION, btn);
    if (on)
      fadeIn.alphaTween.set(1, 1);
    else
      fadeIn.alphaTween.set(1, 0);
    trans.addCloned(fadeOut, all);
    trans.add(fadeIn);
    trans.setListener(PresentationManager.getInstance()
        .getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
  
  public static void fadeListWithDefault(LinkedList all, boolean on) {
    fadeListExcept(all, on, null);
  }
  
  public static void fadeListExcept(LinkedList all, boolean on, Widget except) {
    if (on) {
      // For fade-in, l is a working copy, so removing the excluded widget leaves the caller's list
      // untouched.
      LinkedList l = new LinkedList();
      boolean closeBtn = false;
      int len = all.size();
      for (int i = 0; i < len; i++) {
        Widget vel = (Widget) all.get(i);
        // The first entry's parent is taken to be the shared container and is made visible before
        // anything fades in; an empty list skips this.
        if (i == 0)
          vel.getParent().setVisible(true);
        l.add(vel);
        // A close button counts only when it is a Button whose id ends in "close" (any case) and
        // that is currently selected.
        if (vel instanceof Button
            && ((Button) vel).getId().toLowerCase().endsWith("close")
            && ((Button) vel).isSelected()) {
          closeBtn = true;
        }
      }
      /*
       * Leave the excluded widget hidden when a close button is selected or the audio
       * defaults have not been applied yet.
       */
      if ((closeBtn && l.contains(except)) || !MenuUtility.audioDefault) {
        l.remove(except);
        if (except != null)
          except.setVisible(false);
      }
      Transaction trans = new Transaction();
      Animation fadeOut = new Animation(FADE_DURATION);
      fadeOut.alphaTween.set(1, 1);
      trans.addCloned(fadeOut, l);
      trans.setListener(PresentationManager.getInstance()
          .getPresentation(MenuNames.PLAYBACK_MENU));
      trans.start(true);
    }
    else {
      Transaction trans = new Transaction();
      Animation fadeOut = new Animation(FADE_DURATION);
      fadeOut.alphaTween.set(1, 0);
      trans.addCloned(fadeOut, all);
      trans.setListener(PresentationManager.getInstance()
          .getPresentation(MenuNames.PLAYBACK_MENU));
      trans.start(true);
    }
    // Set after each call of either direction. The !audioDefault exclusion therefore only applies
    // to calls made while other code has left the flag false.
    MenuUtility.audioDefault = true;
  }
  
  public static void slideOutExcept(LinkedList all, Widget activated, int offset,
      float slideOpacity) {
    LinkedList l = new LinkedList();
    LinkedList l2 = new LinkedList();

    // The offset is negated, so slideOutExcept(all, a, 40, 0.5f) moves every widget 40 toward
    // negative x.
    offset = offset * -1;

    // Other Buttons, apart from the activated one (compared by reference), close buttons and ids
    // starting with "sd_", go to l and dim to slideOpacity. Everything else goes to l2 and is
    // brought to full alpha.
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i) instanceof Button && all.get(i) != activated
          && !((Widget) all.get(i)).getId().toLowerCase().endsWith("close")
          && !((Button) all.get(i)).getId().toLowerCase().startsWith("sd_")) {
        l.add((Widget) all.get(i));
      }
      else
        l2.add((Widget) all.get(i));
    }

    Animation slideOut = new Animation(SLIDE_DURATION);

    // Assign property scope that this animation will work on.
    slideOut.sizeTween.xPosition.add(1, offset);

    Animation fadeOut = new Animation(FADE_DURATION);
    fadeOut.alphaTween.set(1, 1);

    Animation fadeIn = new Animation(FADE_DURATION);
    fadeIn.alphaTween.set(1, slideOpacity);

    Transaction trans = new Transaction();
    // The slide applies to the whole list, the activated widget included; only the fade differs
    // between l and l2.
    trans.addCloned(slideOut, all);
    trans.addCloned(fadeOut, l2);
    trans.addCloned(fadeIn, l);
    trans.setListener(PresentationManager.getInstance()
        .getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
  
  /**
   * Uses the offset as given; showAndSlide negates it before calling.
   */
  public static void moveAndFade(LinkedList all, boolean on, int offset) {
		Animation slideOut = new Animation(SLIDE_DURATION);

		slideOut.sizeTween.xPosition.add(1, offset);

		Animation fadeOut = new Animation(FADE_DURATION);
    if (on)
      fadeOut.alphaTween.set(1, 1);
    else
      fadeOut.alphaTween.set(1, 0);

		Transaction trans = new Transaction();
		trans.addCloned(slideOut, all);
		trans.addCloned(fadeOut, all);
		trans.setListener(PresentationManager.getInstance()
				.getPresentation(MenuNames.PLAYBACK_MENU));
		trans.start(true);
  }
	
  public static void moveExcept(LinkedList all, Widget activated, int offset) {
    LinkedList l = new LinkedList();
    // Negated like slideOutExcept, so a positive offset moves toward negative x while every widget
    // fades to full alpha.
    offset = offset * -1;

    for (int i = 0; i < all.size(); i++) {
      l.add((Widget) all.get(i));
    }

    Animation slideOut = new Animation(SLIDE_DURATION);

    slideOut.sizeTween.xPosition.add(1, offset);

    Animation fadeOut = new Animation(FADE_DURATION);
    fadeOut.alphaTween.set(1, 1);

    Transaction trans = new Transaction();
    trans.addCloned(slideOut, all);
    trans.addCloned(fadeOut, l);
    trans.setListener(PresentationManager.getInstance()
        .getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
 
  public static void hideListAgain(LinkedList list) {
    hideAllQuietly(list);
  }
  
  public static void slideX(LinkedList all, int offset) {
    slideXWith(all, offset, SLIDE_DURATION);
  }
  
  public static void slideXNoOffset(LinkedList all, int offset) {
    slideXWith(all, offset, 0.0f);
  }
  
  private static void slideXWith(LinkedList all, int offset, float length) {
    Transaction trans = new Transaction();
    Animation slide = new Animation(length);
    
    // Assign property scope that this animation will work on.
    slide.sizeTween.xPosition.add(1, offset);
    trans.addCloned(slide, all);
    trans.setListener(PresentationManager.getInstance().
        getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
  
  /**
   * The offset is negated, so slideLeft(all, 20) moves the same way as slideX(all, -20).
   */
  public static void slideLeft(LinkedList all, int offset) {
    Transaction trans = new Transaction();
    Animation slide = new Animation(SLIDE_DURATION);
    
    // Assign property scope that this animation will work on.
    slide.sizeTween.xPosition.add(1, -offset);
    trans.addCloned(slide, all);
    trans.setListener(PresentationManager.getInstance().
        getPresentation(MenuNames.PLAYBACK_MENU));
    trans.start(true);
  }
  
  public static void slideY(LinkedList all, int offset) {
    slideYWith(all, offset, SLIDE_DURATION);
  }
  
  public static void slideYNoOffset(LinkedList all, int offset) {
    slideYWith(all, offset, 0.0f);
  }
  
  private static void slideYWith(LinkedList all, int offset, float length) {
		Transaction trans = new Transaction();
		Animation slide = new Animation(length);

		// Assign property scope that this animation will work on.
		slide.sizeTween.yPosition.add(1, offset);
		trans.addCloned(slide, all);
		trans.setListener(PresentationManager.getInstance()
				.getPresentation(MenuNames.PLAYBACK_MENU));
		trans.start(true);
	}
	
  /**
   * hideAndSlide(all, 30) moves +30 while fading out; showAndSlide(all, 30) moves -30 while fading
   * in, so the two undo each other.
   */
  public static void hideAndSlide(LinkedList all, int offset) {
    moveAndFade(all, false, offset);
  }
  
  public static void showAndSlide(LinkedList all, int offset) {
    moveAndFade(all, true, offset * -1);
  }
  
  /**
   * Blocks the calling thread for the sleep between the two redraws, so the selected look is
   * visible briefly before it is cleared.
   */
  public static void flashButton(Widget htmlButton) {
    if (htmlButton == null)
      return;
    htmlButton.setSelected(true);
    SpriteRenderer.getInstance().redraw();
    MenuUtility.sleep(120);

    htmlButton.setSelected(false);
    SpriteRenderer.getInstance().redraw();
  }
  
  // Slides the element from its current location by the specified amount.
  public static void slideItem(Widget item, int offset) {
    slideItemWith(item, offset, SLIDE_DURATION);
  }
  
  public static void slideItemWith(Widget item, int offset, float length) {
    // Unlike the list slides, this moves on the y axis and starts the animation by itself, without
    // a transaction or a listener.
    Animation slideButton = new Animation(length, item);
    // Assign property scope that this animation will work on.
    slideButton.sizeTween.yPosition.add(1, offset);
    // Put the animation in motion
    slideButton.start(true);
  }
  
  /**
   * Creates a slide animation with the given parameters.
   * @param offset
   * @param duration
   * @param down - Whether the slide is up or down
   * @return the slide animation
   */
  public static Animation createSlide(int offset, float duration, boolean down) {
    // Only builds the animation; the caller must attach it to widgets and start it. The down flag
    // picks the y axis, otherwise x.
    Animation slide = new Animation(duration);
    if (down)
      slide.sizeTween.yPosition.add(1, offset);
    else
      slide.sizeTween.xPosition.add(1, offset);
    return slide;
  }
  
  /**
   * Creates a fade animation with the given parameters.
   * @param duration
   * @param visible
   * @return the fade animation
   */
  public static Animation createFade(float duration, boolean visible) {
    Animation fade = new Animation(duration);
    fade.alphaTween.set(1, (visible) ? 1 : 0);
    return fade;
  }
  
  public static void hideList(LinkedList list) {
    fadeList(list, false);
  }
}
