/*
 * Keeps a z-ordered list of widgets, composes them into Screen.offscreenImage and copies the
 * changed areas to Screen.screenGraphics. AppConfig.USE_NEW_DRAWER picks one of two frame paths:
 * one repaints a single accumulated pendingRegion by clearing it and rendering every sprite
 * clipped to it; the other uses per-widget DirtyRegions to clear areas whose layout changed, find
 * unchanged widgets overlapped by repainted ones, render those clipped, then copy the merged dirty
 * rectangles. Removal is deferred: widgets wait in removedSprites until the end of a frame.
 * suspend/resume counters hold frames back, and an override mode renders a caller-supplied list
 * into fixed bounds.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Shared lists are guarded by locking the renderer itself; render, addSprite, removeSprite, the
 * suspend counters, addDirtyRegion and sortSprites all synchronize on this.
 */
public class SpriteRenderer{

	/**
	 * Registered widgets, kept in ascending z-order on insert; spriteCount mirrors its size and is
	 * the loop bound in the legacy frame.
	 */
	protected ArrayList sprites  =  new ArrayList();

	/**
	 * Maps each widget added through addSprite to its own DirtyRegions; the entry is dropped when
	 * the widget is purged, so lookups for unregistered widgets or parents return null and are
	 * skipped.
	 */
	protected HashMap dirtyStates  =  new HashMap();

	/**
	 * drawSprites and drawClips are parallel lists filled in a legacy frame: entry i pairs a
	 * widget with a clip rectangle, and a null clip means a full render using the widget's
	 * DirtyRegions.
	 */
	protected LinkedList drawSprites  =  new LinkedList();

	protected LinkedList drawClips  =  new LinkedList();

	/**
	 * Rectangles already copied to the screen in this frame, used to skip contained duplicates;
	 * cleared after a flush only when autoFlush is set, so renderSkipRecord leaves them for
	 * getDrawnRegions callers.
	 */
	protected LinkedList drawnRegions  =  new LinkedList();

	/**
	 * Rectangles already cleared in the current clearing pass, so a rectangle inside one of them
	 * is not cleared twice; reset before the draw-list phase.
	 */
	protected LinkedList clearedRegions  =  new LinkedList();

	/**
	 * Widgets queued for removal; they stay in sprites and keep being iterated until a frame
	 * purges them, and addSprite can take them back out.
	 */
	protected LinkedList removedSprites  =  new LinkedList();

	protected int spriteCount;

	/**
	 * Nesting count of suspend calls; any nonzero value makes a frame request only set
	 * redrawPending.
	 */
	protected int suspendCount;

	protected boolean redrawPending;

	/**
	 * Orders sprites, and the override list, whenever they need to be resorted.
	 */
	protected ZOrderComparator depthComparator  =  new ZOrderComparator( this );

	/**
	 * Fully transparent colour (alpha 0) used when clearing the offscreen image.
	 */
	public static final Color CLEAR_COLOR  =  new Color( 0 , 0 , 0 , 0 );

	/**
	 * Lazily created shared renderer, returned by getInstance and tested by hasInstance.
	 */
	protected static SpriteRenderer drawer  =  null;

	/**
	 * While true, the legacy frame path hands the whole frame to renderOverride.
	 */
	protected boolean overrideMode  =  false;

 	protected Rectangle overrideBounds  =  null;

	protected ArrayList overrideSprites  =  null;

	protected int overrideCount;

	/**
	 * Union of all dirty rectangles queued for the next new-drawer frame; each frame consumes it
	 * and resets it to empty.
	 */
	Rectangle pendingRegion  =  new Rectangle ();

	/**
	 * When not empty, the part of it inside a new-drawer frame's dirty area is cleared again on
	 * the offscreen image and, with autoFlush, on the screen.
	 */
	protected Rectangle extraRegion  =  new Rectangle ();

	public static LinkedList sharedList  =  null;

	/**
	 * Picks the outline colour for debug rectangles; cycles through 0..4.
	 */
	int debugColorIndex;

  /**
   * Creates the renderer on the first call and returns the same object on every later call.
   */
  public static SpriteRenderer getInstance(){
    if ( drawer  ==  null ) {drawer  =  new SpriteRenderer ( );}
    return drawer;
  }

  public void addSprite(  Widget widget  ){
    synchronized( this ){
      // removeAll with a singleton drops every queued copy of the widget and reports whether any
      // was queued.
      boolean pendingRemoval  =  removedSprites.removeAll( Collections.singleton( widget ) );
      // A widget still in the list but queued for removal is revived: marked for paint and
      // announced to AnimationManager again, since removeSprite had reported it removed.
      if ( sprites.contains( widget ) && pendingRemoval ) {
          widget.setNeedsPaint( true );
          if ( widget instanceof Playable  )
          AnimationManager.getInstance(  ).onAdded( (Playable)widget );
      }
      // A widget already present and not queued is left untouched, so adding twice keeps one entry
      // and its existing DirtyRegions.
      if ( !sprites.contains( widget ) ) {
          widget.setNeedsPaint( true );

          // keep the list ordered by z-order
          int index  =  0;
          // Scans past every sprite with a z-order less than or equal to the new one, so it lands
          // after equals; for z-orders [1,3,3,5], adding 3 stops at index 3, before the 5.
          while ( index < spriteCount && ((Widget)sprites.get( index )).getZOrder(  ) <=  widget.getZOrder(  ) ) {++index;}

          sprites.add( index , widget );
          // spriteCount must grow with the list because the frame loops use it instead of
          // sprites.size().
          spriteCount++;
          DirtyRegions dirty  =  new DirtyRegions ();
          dirtyStates.put( widget,  dirty );
          if ( widget instanceof Playable  )
          AnimationManager.getInstance(  ).onAdded( (Playable)widget );
      }
    }
  }

  /**
   * Notifies AnimationManager at once but only queues the list removal; setLayoutDirty makes the
   * next legacy frame clear the widget's area. Repeated calls queue duplicates, which the purge
   * loop handles because a second sprites.remove returns false and leaves spriteCount alone.
   */
  public void removeSprite(  Widget widget  ){
    synchronized ( this ){
      if ( widget instanceof Playable  ) {AnimationManager.getInstance(  ).onRemoved( (Playable)widget );}
      widget.setLayoutDirty( true  );
      removedSprites.add( widget );
    }
  }

  protected void clearSpriteArea(  Sprite sprite , Rectangle dirty ){

    // Returns without drawing when the sprite's draw bounds miss the dirty area, the sprite is
    // unregistered, or the overlap is empty.
    if ( !sprite.getDrawBounds(  ).intersects( dirty ) ) {return;}

    DirtyRegions region  =  (DirtyRegions)dirtyStates.get( sprite );
    if ( region  ==  null ) {return;}

    Rectangle clip  =  sprite.getDrawBounds(  ).intersection( dirty );
    if ( clip.width <=  0 || clip.height <=  0 ) {return;}

    // Clears the overlap to transparency on the offscreen image and queues it as a pending region
    // so a later flush copies it to the screen; the Clear composite is left set.
    Screen.imageGraphics.setComposite( AlphaComposite.Clear );
    Screen.imageGraphics.fillRect        ( clip.x , clip.y , clip.width , clip.height );
 	 
    region.pendingRegions.add( clip );
  }

  /**
   * Full frame that also copies the changed areas to the screen.
   */
  public void redraw (){
    render( true  );
  }

    /**
     * autoFlush decides whether finished areas are copied to Screen.screenGraphics and
     * drawnRegions is emptied; without it the offscreen image is updated and drawnRegions is kept.
     */
    private void render( boolean autoFlush ){
        RenderTimer renderTimer  =  null;

        if ( AppConfig.DEBUG_LOG_RENDER ) {renderTimer  =  new RenderTimer ( ); renderTimer.start(  );}

        synchronized( this ){
          // The labelled block lets a suspended frame break out while still reaching the timing
          // log after the lock is released.
          frame: {
            if ( AppConfig.USE_NEW_DRAWER ){

                // Suspended or screen not ready: remember the request so resumeUpdate can replay
                // it.
                if ( suspendCount  !=  0 || !Screen.initialized ) {redrawPending  =  true; break frame;}
                Rectangle dirty  =  null;

              	synchronized( this ) {
                    // Without screen bounds the frame returns at once, leaving pendingRegion to
                    // accumulate.
                    if ( Screen.screenBounds  ==  null ) {return;}

                    // The dirty area is clipped to the screen, and pendingRegion is reset so
                    // regions added from now on go to the next frame; an empty pendingRegion
                    // yields an empty dirty area and nothing is painted.
                    dirty  =  Screen.screenBounds.intersection( pendingRegion );

                    if ( !pendingRegion.isEmpty(  ) ) {pendingRegion.setBounds( 0 , 0 , 0 , 0 );}
              	}
              	if ( !dirty.isEmpty(  ) ) {

					// Clears the whole dirty area to transparency, then disposes and reacquires
					// the graphics so rendering starts from a fresh context instead of the Clear
					// composite.
					Screen.imageGraphics  =  (Graphics2D) Screen.offscreenImage.getGraphics();

					Screen.imageGraphics.setComposite( AlphaComposite.Clear );
					Screen.imageGraphics.setColor     ( CLEAR_COLOR         );

					Screen.imageGraphics.fillRect     ( dirty.x , dirty.y , dirty.width , dirty.height );

					Screen.imageGraphics.dispose(  );
					Screen.imageGraphics  =  (Graphics2D) Screen.offscreenImage.getGraphics();

	                int size  =  sprites.size(  );
	                for(  int index  =  0; index < size; ++index  ){
	                    // The clip is reset on every pass because each widget's render may change
	                    // it.
	                    Screen.imageGraphics.setClip( dirty.x , dirty.y, dirty.width , dirty.height );

	                    Widget widget  =  (Widget)sprites.get( index );
	                    Rectangle clip  =  dirty;
	                    // Children of any parent other than a ProgressBarControl are clipped to
	                    // the parent's clip bounds; other widgets use their own clip bounds when
	                    // they have any.
	                    if ( widget.getParent(  ) != null && !( widget.getParent(  ) instanceof ProgressBarControl ) )
	                    clip  =  dirty.intersection( widget.getParent(  ).getClipBounds(  ) );
	                    else if ( widget.getClipBounds(  ) != null )
	                    clip  =  clip.intersection( widget.getClipBounds(  ) );
	                    // Only visible, attached widgets with a positive effective scale that are
	                    // not queued for removal get drawn.
	                    if ( widget.isVisible(  ) && widget.isAttached(  ) && (
	                        ( widget.getEffectiveScale(  ) > 0.0f ) && !removedSprites.contains( widget ) )  )
	                    widget.render( Screen.imageGraphics , null , clip );
	                }
					
					Screen.screenGraphics.setComposite( AlphaComposite.Src );

					// Re-clears the overlap of extraRegion with the dirty area after all widgets
					// have rendered.
					if ( !extraRegion.isEmpty(  ) ){
						Rectangle region  =  dirty.intersection( extraRegion );
						if ( !region.isEmpty(  ) ) {
							clearFrameRect                 ( region );
							if ( autoFlush ) {clearBufferRect( region );}
						}
					}
					
					// Copies the dirty area unscaled to the screen and outlines it when debug
					// rendering is on.
					if ( autoFlush ) {
						copyRegion(  dirty.x , dirty.y , dirty.x + dirty.width , dirty.y + dirty.height  );
						debugDrawRegion(  dirty.x , dirty.y , dirty.width , dirty.height , false  );
						drawnRegions.clear(  );
					}
              	}

              	// Logger receives the screen graphics on every new-drawer frame that gets past the
              	// suspension check, whether or not anything was dirty.
              	Logger.redraw( Screen.screenGraphics );

              	// Purges queued widgets from both the map and the list; a garbage collection is
              	// requested once if any were purged.
              	boolean spritesRemoved  =  false;
              	Object removedSprite  =  null;
              	Iterator iterator  =  removedSprites.iterator(  );
              	while ( iterator.hasNext(  ) ) {
                  spritesRemoved  =  true;

                  removedSprite  =  iterator.next(  );

                  dirtyStates.remove( removedSprite );

                  if ( sprites.remove( removedSprite ) ) {--spriteCount;}

                  iterator.remove(  );
              	}
              	if ( spritesRemoved ){
                  try {System.gc(  );}catch ( Exception e ){}
              	}

              	// Flushes pending toolkit drawing so the frame shows at once.
              	Toolkit.getDefaultToolkit(  ).sync(  );

            }else{
        		if ( overrideMode ){renderOverride( autoFlush ); return;}
        		if ( suspendCount !=  0 || !Screen.initialized ) {redrawPending  =  true; break frame;}
        
				// First pass: clear the areas of widgets whose layout changed or that a lower
				// repainting widget overlaps.
				int index  =  0;
				boolean spriteSort  =  false;

				for (;index < spriteCount; ++index){

				  Widget currentWidget  =  (Widget)sprites.get( index );

				  // A dirty flag means the z-order may have changed, so the list is resorted after
				  // this pass.
				  if ( currentWidget.isDirty(  ) ){spriteSort  =  true; currentWidget.setDirty( false );}

				  boolean closeToAnotherWidget  =  false;

				  // a shadowed widget is redrawn when a lower widget that needs painting overlaps it
				  if ( !currentWidget.shadowCheckDisabled && AppConfig.drawWithShadows ){
					if ( (  currentWidget.tagged && currentWidget.getSavedClip(  ) != null ) && currentWidget.isShown(  ) ) {
					  if ( !currentWidget.painted ){

						// Scans up to and including the next sprite, but the z-order test means
						// only lower widgets that need painting and overlap the current clip
						// bounds can trigger the redraw.
						for(  int countIndex  =  0; countIndex <=  index + 1 && countIndex < spriteCount; ++countIndex  ) {
						  Widget previousWidget  =  (Widget)sprites.get( countIndex );

						  if ( previousWidget.needsPaint && previousWidget.visible && previousWidget.getEffectiveScale(  ) > 0.0F &&
							   !( previousWidget instanceof Container2 ) && (
							   ( previousWidget.getClipBounds(  ) != null && previousWidget.getClipBounds(  ).intersects( currentWidget.getClipBounds(  ) ) ) &&
							   previousWidget.zOrder <  currentWidget.zOrder )  ){
							closeToAnotherWidget  =  true; break;
						  }
						}
					  }
					}
				  }
				  if ( !( currentWidget.isLayoutDirty(  ) || closeToAnotherWidget ) ) {continue;}
				  // Hidden widgets and those already painted this frame are not cleared again.
				  if ( !currentWidget.isShown(  ) || currentWidget.painted ) {continue;}

				  currentWidget.setLayoutDirty( false );

				  DirtyRegions regions  =  (DirtyRegions)dirtyStates.get( currentWidget );
				  if ( regions != null ){
					// An unpaintable widget drops its added regions and queues its whole saved
					// clip; a paintable one swaps lists, so the rectangles in addedRegions become
					// the ones cleared now and the old pending list is reused as addedRegions.
					if ( !currentWidget.isPaintable(  ) ){

					  regions.addedRegions.clear(  );
					  regions.pendingRegions.add( new Rectangle ( currentWidget.getSavedClip(  ) ) );
					}else{
					  LinkedList swap  =  regions.pendingRegions;
					  regions.pendingRegions  =  regions.addedRegions;
					  regions.addedRegions    =  swap;
					}

					Iterator pendingIterator = regions.pendingRegions.iterator(  );
					Screen.imageGraphics.setComposite( AlphaComposite.Clear );

					// Each non-empty rectangle is cleared unless one already cleared in this pass
					// contains it.
					while ( pendingIterator.hasNext(  ) ){
                  
					  Rectangle clip    =  (Rectangle)pendingIterator.next(  );

					  if ( clip.width > 0 && clip.height > 0 ){

						boolean isAlreadyDrawn  =  false;
						Iterator clearedIterator  =  clearedRegions.iterator(  );
                  
						while ( clearedIterator.hasNext(  ) ){

						  Rectangle clearClip  =  (Rectangle)clearedIterator.next(  );

						  if ( clearClip.contains( clip ) ){ isAlreadyDrawn  =  true; break; }
						}

						if ( !isAlreadyDrawn ){
						  clearedRegions.add( clip );
						  Screen.imageGraphics.fillRect        ( clip.x , clip.y , clip.width , clip.height );
						}
					  }
					}
				  }else{
					// Unregistered widgets clear their saved clip directly; the rectangle is then
					// queued on the nearest registered ancestor, since the flush only copies the
					// regions of registered sprites.
					Rectangle clip  =  currentWidget.getSavedClip(  );
					if ( clip != null && clip.width > 0 && clip.height > 0 ){
                  
					  Screen.imageGraphics.setComposite( AlphaComposite.Clear );
                  
					  boolean isAlreadyDrawn  =  false;
					  Iterator clearedIterator  =  clearedRegions.iterator(  );
					  while ( clearedIterator.hasNext(  ) ){
						Rectangle clearClip  =  (Rectangle)clearedIterator.next(  );
						if ( clearClip.contains( clip ) ) {isAlreadyDrawn  =  true; break;}
					  }

					  if ( !isAlreadyDrawn ){
						clearedRegions.add( clip );
						Screen.imageGraphics.fillRect ( clip.x , clip.y , clip.width , clip.height );
					  }

					  // hand the cleared area to the nearest ancestor that tracks dirty regions
					  Sprite parent  =  currentWidget.getParent(  );
					  while ( parent  !=  null ){

						DirtyRegions parentRegions  =  (DirtyRegions)dirtyStates.get( parent );
						if ( parentRegions  ==  null ){
						  parent  =  parent.getParent(  ); continue;
						}
						parentRegions.pendingRegions.add( new Rectangle ( clip ) );
						break;
					  }
					}
				  }
				  // needsPaint sends the widget to a full render in the next pass, and painted
				  // keeps it from being cleared again.
				  currentWidget.setNeedsPaint( true );
				  currentWidget.painted  =  true;
				}

				if ( spriteSort )
				Collections.sort( sprites , depthComparator  );
				// clearedRegions only dedupes within one clearing pass.
				clearedRegions.clear(  );

				// Second pass: build the draw list of full renders and clipped partial renders.
				int countIndex  =  0;

				while ( countIndex < spriteCount ){
				  Widget currentWidget  =  (Widget)sprites.get( countIndex );

				  // countIndex is advanced first, so the test on ++findingIndex below marks the
				  // current widget and every later one as not lower than it.
				  ++countIndex;
				  // Hidden widgets only refresh their bounds and are not drawn.
				  if ( !currentWidget.isShown(  ) ) {currentWidget.refreshBounds(  ); continue;}

				  if ( currentWidget.needsPaint(  )  ) {
					currentWidget.refreshBounds(  );
					drawSprites.add( currentWidget );
					drawClips.add( null );
					continue;
				  }

				  // A widget that needs no painting and is not hovered is redrawn only where
				  // repainting widgets overlap it.
				  if ( !currentWidget.hovered ){

					LinkedList visibleRegions  =  null;
					LinkedList tempRegions    =  null;
					boolean isVisible    =  true;

					int findingIndex  =  0;
					while ( findingIndex < spriteCount ){
					  Widget widget  =  (Widget)sprites.get( findingIndex );

					  if ( ++findingIndex >=  countIndex ) {isVisible  =  false;}

					  if ( widget.needsPaint && widget.isShown(  ) ){
						// Overlaps with the repainting widget's pending regions count from any
						// position; overlaps with its whole area count only from widgets lower in
						// the list that are neither hovered nor tagged.
						visibleRegions  =  addOccludedRegions( currentWidget , visibleRegions , tempRegions , widget );
						if ( isVisible && ( !widget.isHovered(  ) && !widget.tagged ) )
						visibleRegions  =  addShadowRegions  ( currentWidget , visibleRegions , tempRegions , widget );
					  }
					}
					// Each collected region becomes its own draw entry, clipped to that rectangle.
					if ( visibleRegions != null && visibleRegions.size(  ) > 0 ){
					  Iterator findingIterator  =  visibleRegions.iterator(  );

					  while ( findingIterator.hasNext(  ) ){
						drawSprites.add( currentWidget );
						drawClips.add( findingIterator.next(  ) );
					  }
					}
				  }
				}

				// Third pass: render the draw list; indexed get on a LinkedList walks the list
				// each time.
				int size  =  drawSprites.size(  );

				for(  countIndex  =  0; countIndex < size; ++countIndex  ){
				  Widget currentWidget  =  (Widget)drawSprites.get( countIndex );
				  DirtyRegions regions  =  (DirtyRegions)dirtyStates.get( currentWidget );

				  Rectangle clip  =  (Rectangle)drawClips.get( countIndex );
				  // A clipped entry renders only that rectangle; an invisible or detached widget
				  // instead loses its forced visibility and needsPaint flag.
				  if ( clip != null ){
					if ( !currentWidget.visible || !currentWidget.attached ) {
					  currentWidget.setForcedVisible( false );
					  currentWidget.setNeedsPaint( false );
					}else
					currentWidget.render( Screen.imageGraphics , null , clip );
				  }else{
					// A full render first clears the widget's added regions and then renders with
					// its DirtyRegions.
					if ( regions != null ) {regions.addedRegions.clear(  );}
					if ( !currentWidget.visible || !currentWidget.attached ) {
					  currentWidget.setForcedVisible( false );
					  currentWidget.setNeedsPaint( false );
					}else{
					  currentWidget.render( Screen.imageGraphics , regions , null );
					}
				  }
				}
				drawSprites.clear(  );
				drawClips.clear(  );

				size  =  0;
				Iterator iterator  =  null;

				// Fourth pass: merge each sprite's pending regions and copy every new rectangle to
				// the screen.
				int i  =  0;
				for (;i < spriteCount; ++i){
				  DirtyRegions regions  =  (DirtyRegions)dirtyStates.get( sprites.get( i ) );

				  if ( regions  ==  null ) {continue;}

				  regions.mergedRegions.addAll( regions.pendingRegions );
				  regions.pendingRegions.clear(  );

				  iterator  =  regions.mergedRegions.iterator(  );
				  while ( iterator.hasNext(  ) ){
					Rectangle clip  =  (Rectangle)iterator.next(  );

					int minX  =  clip.x;
					int minY  =  clip.y;
					int maxX  =  clip.x + clip.width;
					int maxY  =  clip.y + clip.height;

					boolean isAlreadyDrawn  =  false;
					Iterator drawnIter  =  drawnRegions.iterator(  );
					while ( drawnIter.hasNext(  ) ) {
					  Rectangle drawnRect    =  (Rectangle)drawnIter.next(  );
					  // While checking against earlier rectangles, an empty one also counts as
					  // already drawn, and any rectangle inside one copied this frame is skipped.
					  if ( clip.width <= 0 || clip.height <= 0 || drawnRect.contains( clip ) ){
						isAlreadyDrawn  =  true; break;
					  }
					}

					if ( !isAlreadyDrawn ){
					  size++;
					  drawnRegions.add( clip );
					  if ( autoFlush ){
						copyRegion ( minX , minY , maxX , maxY );
						debugDrawRegion( minX , minY ,
										 maxX - minX , maxY - minY , false );
					  }
					}
				  }
				  regions.mergedRegions.clear(  );
				}

				// Without autoFlush the drawn rectangles stay listed so callers can copy them
				// later through getDrawnRegions and blitRegion.
				if ( autoFlush ) drawnRegions.clear(  );

				// Queued widgets are purged only after drawing so nothing is removed from sprites
				// while its loops run.
				Object removedSprite  =  null;
				iterator  =  removedSprites.iterator(  );
				while ( iterator.hasNext(  ) ) {
				  removedSprite  =  iterator.next(  );

				  dirtyStates.remove( removedSprite );

				  if ( sprites.remove( removedSprite ) ) {--spriteCount;}

				  iterator.remove(  );
				}

				Toolkit.getDefaultToolkit(  ).sync(  );
        	}
          }
        }
        if ( AppConfig.DEBUG_LOG_RENDER ){renderTimer.stop(  ); Logger.logToConsole(  "Render frame " + renderTimer.getElapsed(  ) , 99  );}
    }

  protected void redrawOverride(  ){
    renderOverride( true );
  }

  /**
   * Repaints the override area from scratch: clears overrideBounds, sorts the override list and
   * fully renders its first overrideCount entries, then optionally copies the whole area.
   * overrideBounds and overrideSprites must have been set by setOverride.
   */
  protected void renderOverride( boolean autoFlush ){
  if ( suspendCount !=  0 || !Screen.initialized ) {redrawPending  =  true; return;}

    Screen.imageGraphics.setComposite( AlphaComposite.Clear );
    Screen.imageGraphics.fillRect        ( overrideBounds.x , overrideBounds.y ,
                               overrideBounds.width , overrideBounds.height );


    Collections.sort( overrideSprites , depthComparator );
    clearedRegions.clear(  );


    // The count stored by setOverride bounds the loop, not the list's size.
    int size  =  overrideCount;

    for(  int index  =  0; index < size; ++index  ){
      Widget widget  =  (Widget)overrideSprites.get( index );

      widget.setLayoutDirty( true );
      widget.setNeedsPaint( true );

      // Hidden, zero-scale or detached widgets lose their forced visibility and paint flag instead
      // of rendering.
      if ( !( widget.visible && widget.getEffectiveScale(  ) > 0.0F ) || !widget.attached ){
          widget.setForcedVisible( false );
          widget.setNeedsPaint( false    );
      }
      else widget.render( Screen.imageGraphics , null , null );
    }


    drawSprites.clear(  );
    drawClips.clear(  );


    if ( autoFlush ){
      copyRegion
        ( overrideBounds.x , overrideBounds.y ,
          overrideBounds.x        + overrideBounds.width ,
          overrideBounds.y        + overrideBounds.height   );

      drawnRegions.clear(  );
    }


    Object removedSprite    =  null;
    Iterator iterator        =  removedSprites.iterator(  );

    while ( iterator.hasNext(  ) ){

      removedSprite    =  iterator.next(  );

      dirtyStates.remove( removedSprite );

      // Queued widgets are purged from the override list and the main list, each with its own
      // count.
      if ( overrideSprites.remove( removedSprite ) )
        {--overrideCount;}
      if ( sprites.remove( removedSprite ) ) {--spriteCount;}

      iterator.remove(  );
    }


    Toolkit.getDefaultToolkit(  ).sync(  );
  }

  public void setOverride( boolean on , ArrayList sprites , int spriteCount , Rectangle clip ){
    // Turning override on with a null or empty list is ignored and leaves the mode unchanged.
    if ( on && ( sprites ==  null || sprites.size(  ) ==  0 ) ){ return; }

    overrideMode  =  on;
    if ( on ){
      // Replacing a different list clears the previous list object in place; turning override off
      // keeps the last list and bounds.
      if ( overrideSprites != null && overrideSprites != sprites ) {overrideSprites.clear(  );}

      overrideSprites  =  sprites;
      overrideCount    =  spriteCount;
      overrideBounds    =  clip;
    }
  }

  /**
   * Returns the live list, so later frames and clearDrawnRegions change what the caller holds.
   */
  public LinkedList getDrawnRegions(  ){
      return ( drawnRegions );
  }

  public void clearDrawnRegions(  ){
      drawnRegions.clear(  );
  }

  /**
   * Collects the parts of widget's clip bounds that widget2's pending regions cover, merged
   * without overlap into regions; tempRegions is scratch, and a list created here is not returned
   * to the caller.
   */
  protected LinkedList addOccludedRegions( Widget widget , LinkedList regions , LinkedList tempRegions , Widget widget2 ){
    Rectangle quad    =  widget2.getSavedClip(  );
    if ( quad  ==  null || !( quad.intersects( widget.getClipBounds(  ) ) ) ) {return ( regions );}

    DirtyRegions occlusionRegions  =  (DirtyRegions)dirtyStates.get( widget2 );
    if ( occlusionRegions  ==  null ) {return ( regions );}

    Iterator iterator    =  occlusionRegions.pendingRegions.iterator(  );

    while ( iterator.hasNext(  ) ){
    Rectangle cutterQuad  =  (Rectangle)iterator.next(  );
    if ( !cutterQuad.intersects( widget.getClipBounds(  ) ) ) {continue;}

    Rectangle intersection  =  cutterQuad.intersection( widget.getClipBounds(  ) );

    if ( regions  ==  null ) {regions  =  new LinkedList(  );}
    if ( tempRegions  ==  null ) {tempRegions  =  new LinkedList(  );}

    // On false subtractRegion has moved every rectangle to tempRegions and dropped those the
    // intersection contains, so the intersection is added and the rest restored.
    if ( !subtractRegion( intersection , regions , tempRegions ) ) {regions.add( intersection );}

    regions.addAll( tempRegions );
    tempRegions.clear(  );
    }
    return ( regions );
  }

  /**
   * Like addOccludedRegions but uses widget2's whole area: its saved clip when shadows and
   * transparent images are both enabled, else its clip bounds.
   */
  protected LinkedList addShadowRegions( Widget widget , LinkedList regions , LinkedList tempRegions , Widget widget2 ){
  Rectangle cutterQuad    =  null;

  if ( AppConfig.drawWithShadows && AppConfig.isAllImagesTransperant )
  cutterQuad            =  widget2.getSavedClip(  );
  else cutterQuad            =  widget2.getClipBounds(  );

  if( cutterQuad ==  null || !( cutterQuad.intersects( widget.getClipBounds(  ) ) ) ) return ( regions );

  Rectangle intersection  =  cutterQuad.intersection( widget.getClipBounds(  ) );

  if(  regions      ==  null  ) regions      =  new LinkedList(  );
  if(  tempRegions  ==  null  ) tempRegions  =  new LinkedList(  );

  if (  !subtractRegion( intersection , regions , tempRegions )  )
  regions.add( intersection );

  regions.addAll( tempRegions ); tempRegions.clear(  );


  return ( regions );
  }

  // Merges cutter into onList without overlaps; rects not touching cutter are moved to offList.
  // Returns true when cutter is already covered or its uncovered parts were added.
  protected boolean subtractRegion( Rectangle cutter , LinkedList onList , LinkedList offList ){
    // Rectangles that cutter contains are dropped. On false, onList has been emptied into offList,
    // so the caller must add cutter and then re-add offList. When a rectangle only partly overlaps
    // cutter, each piece of cutter outside it is merged in recursively and the method returns
    // before the outer iterator is used again.
    ListIterator iterator  =  onList.listIterator(  );


    while ( iterator.hasNext(  ) ){

      Rectangle rect  =  (Rectangle)iterator.next(  );
      if ( cutter.intersects( rect ) ){

        if ( rect.contains( cutter ) ) {return ( true );}

        if ( cutter.contains( rect ) ) {iterator.remove(  ); continue;}


        ArrayList result    =  splitRegion( cutter , rect );
        LinkedList tempRegions  =  new LinkedList(  );


        for(  int index  =  result.size(  ) - 1; index >=  0; --index  ){
          Rectangle cutterRegion  =  (Rectangle)result.get( index );
          if ( !subtractRegion( cutterRegion , onList , tempRegions ) )
          onList.add( cutterRegion );

          onList.addAll( tempRegions );

          tempRegions.clear(  );
        }
        return ( true );
      }else offList.add( rect );


      iterator.remove(  );
    }
    return ( false );
  }

  // Returns the parts of cutter that lie outside rect.
  public ArrayList splitRegion( Rectangle cutter , Rectangle rect ){

    // Example: cutter (0,0,10,10) and rect (5,5,10,10) take the top-edge branch with the left edge
    // inside, giving (0,0,5,10) and (5,0,5,5), 75 of the 100 units. No pieces come back when rect
    // covers cutter.
    ArrayList returnRegions    =  new ArrayList(  );


    int minX    =  cutter.x;
    int maxX    =  cutter.x + cutter.width;
    int minY    =  cutter.y;
    int maxY    =  cutter.y + cutter.height;

    int minX2  =  rect.x;
    int maxX2  =  rect.x + rect.width;
    int minY2  =  rect.y;
    int maxY2  =  rect.y + rect.height;

    // Rect's bottom edge lies strictly inside cutter's vertical span.
    if ( minY < maxY2 && maxY2 < maxY ){

      // Rect's left edge is also inside: keep the full-height strip left of it, the part below it,
      // and the parts above and to the right when present.
      if ( minX < minX2 && minX2 < maxX ){

        Rectangle leftQuad        =  rectFromBounds( minX, minY, minX2, maxY );
        Rectangle bottomRightQuad  =  rectFromBounds( minX2, maxY2, maxX, maxY );

        if ( minY < minY2 )
          returnRegions.add( rectFromBounds ( minX2, minY, maxX, minY2 ) );
        if ( maxX > maxX2 )
          returnRegions.add( rectFromBounds ( maxX2, minY, maxX, maxY2 ) );

        returnRegions.add( leftQuad ); returnRegions.add( bottomRightQuad );
        return ( returnRegions );

      }else{
      // Only rect's right edge is inside: keep the strip right of it, the part below it, and the
      // part above when present.
      if ( minX < maxX2 && maxX2 < maxX ){

        Rectangle rightQuad        =  rectFromBounds ( maxX2, minY, maxX, maxY );
        Rectangle bottomLeftQuad  =  rectFromBounds ( minX, maxY2, maxX2, maxY );

        if ( minY < minY2 )
          returnRegions.add( rectFromBounds ( minX, minY, maxX2, minY2 ) );

        returnRegions.add( rightQuad ); returnRegions.add( bottomLeftQuad ); return ( returnRegions );
      }else{
        // Rect spans cutter's full width: keep the part below it and, if present, the part above.
        returnRegions.add( rectFromBounds ( minX, maxY2, maxX, maxY ) );

        if ( minY < minY2 )
          returnRegions.add( rectFromBounds ( minX, minY, maxX, minY2 ) );
      }
     }
    }else{
    // Rect's top edge, but not its bottom edge, lies inside cutter's vertical span.
    if ( ( minY < minY2 && minY2 < maxY ) ){
      if ( minX < minX2 && minX2 < maxX ){

        Rectangle leftQuad      =  rectFromBounds ( minX, minY, minX2, maxY );
        Rectangle topRightQuad  =  rectFromBounds ( minX2, minY, maxX, minY2 );

        if ( maxX > maxX2 )
          returnRegions.add( rectFromBounds ( maxX2, minY2, maxX, maxY ) );

        returnRegions.add( leftQuad ); returnRegions.add( topRightQuad );
        return ( returnRegions );
      }else{

      if ( ( minX < maxX2 && maxX2 < maxX ) ){

        Rectangle rightQuad      =  rectFromBounds ( maxX2, minY, maxX, maxY );
        Rectangle bottomLeftQuad  =  rectFromBounds ( minX, minY, maxX2, minY2 );

        returnRegions.add( rightQuad ); returnRegions.add( bottomLeftQuad ); return ( returnRegions );
      }else{
        returnRegions.add( rectFromBounds ( minX, minY, maxX, minY2 ) );
      }
      }
    }else{
      // Rect covers cutter's full height, so only strips left and right of it remain.
      if ( minX < minX2 && minX2 < maxX ){
          returnRegions.add( rectFromBounds( minX , minY, minX2 , maxY ) );
          if ( maxX > maxX2 )
            returnRegions.add( rectFromBounds ( maxX2, minY, maxX, maxY ) );
      }
      else if ( ( minX < maxX2 && maxX2 < maxX ) )
          returnRegions.add( rectFromBounds ( maxX2, minY, maxX, maxY ) );
    }
    }
    return ( returnRegions );
  }

  /**
   * Turns corner coordinates into a Rectangle; a max smaller than its min gives a negative size.
   */
  public Rectangle rectFromBounds(  int minX , int minY , int maxX , int maxY  ){
    return ( new Rectangle ( minX , minY , maxX - minX , maxY - minY ) );
  }

  /**
   * Runs a frame that updates only the offscreen image, leaving the changed rectangles in
   * drawnRegions.
   */
  public void renderSkipRecord(  ){
    render( false );
  }

  /**
   * Copies the offscreen area between corners (x1,y1) and (x2,y2) to the screen. On PC the
   * destination is scaled from the 1920x1080 layout to the container and scale is ignored: a
   * 960x540 container maps (100,100)-(300,200) to (50,50)-(150,100), and an empty Rectangle is
   * returned.
   */
  public Rectangle drawScaledImage(  int x1 , int y1 , int x2 , int y2 , float scale  ){

    if(  AppConfig.isOnPC  ){
      float xScaler    =  1.0f;
      float yScaler    =  1.0f;
      float xRatio    =  1.0f;
      float yRatio    =  1.0f;

      Rectangle bounds  =  Screen.getContainer(  ).getBounds(  );

      // scale from the 1920x1080 design resolution to the container
      xRatio  =  bounds.width / 1920.0f;
      yRatio  =  bounds.height / 1080.0f;
      // A zero-sized container returns without drawing.
      if(  xRatio <= 0.0f || yRatio <= 0.0f  ) return ( new Rectangle (  ) );

      Screen.screenGraphics.drawImage(
        Screen.offscreenImage ,
        (int)( x1 * xRatio * xScaler ) , (int)( y1 * yRatio * yScaler ) ,
        (int)( x2 * xRatio * xScaler ) , (int)( y2 * yRatio * yScaler ) ,
        x1 , y1 , x2 , y2 ,
        null  );

      return ( new Rectangle (  ) );
    }else{
      // Off PC the corners are scaled by scale and passed as destination corners: with scale 2,
      // (10,20)-(50,60) lands at (20,40)-(100,120). The returned Rectangle's width and height
      // fields hold the scaled far corner, not a size.
      Rectangle scaledRect  =  new Rectangle ( x1 , y1 , x2 , y2 );


      if( scale != 1.0f  ){
        scaledRect.x           =  (int)( ( scaledRect.x      ) * scale );
        scaledRect.y           =  (int)( ( scaledRect.y      ) * scale );
        scaledRect.width   =  (int)( ( scaledRect.width  ) * scale );
        scaledRect.height =  (int)( ( scaledRect.height) * scale );
      }

        Screen.screenGraphics.drawImage
          ( Screen.offscreenImage ,
            scaledRect.x , scaledRect.y, scaledRect.width , scaledRect.height ,
            x1 , y1 , x2 , y2 ,
            null  );

      return ( scaledRect );
    }
  }

  /**
   * Unscaled copy of one offscreen rectangle, given by corners, to the screen.
   */
  protected void copyRegion(  int minX , int minY , int maxX , int maxY  ){
    drawScaledImage(  minX , minY , maxX , maxY , 1.0f  );
  }

  public void blitRegion(  int minX , int minY , int maxX , int maxY  ){
      copyRegion(  minX , minY , maxX , maxY  );
  }

  /**
   * Clears the whole offscreen image and copies it to the screen, leaving the Clear composite set
   * on the offscreen graphics.
   */
  public void refreshAll(  ){

    synchronized ( this ){
        Rectangle clip  =  Screen.screenBounds;


        Screen.imageGraphics.setComposite( AlphaComposite.Clear );
        Screen.imageGraphics.fillRect        ( clip.x , clip.y , clip.width , clip.height );

        copyRegion( clip.x , clip.y , ( clip.x + clip.width ) , ( clip.y + clip.height ) );

        Toolkit.getDefaultToolkit(  ).sync(  );
    }
  }

  public void clearFrameRect(  Rectangle r  ){
      clearGraphicsRect(  Screen.imageGraphics , r  );
  }

  public void clearBufferRect(  Rectangle r  ){
      clearGraphicsRect(  Screen.screenGraphics , r  );
  }

  /**
   * Restores the Src composite after clearing so later draws on that graphics overwrite pixels.
   */
  public void clearGraphicsRect(  Graphics2D graphics , Rectangle clip  ){
    synchronized( this ){
        graphics.setComposite( AlphaComposite.Clear );
        graphics.fillRect( clip.x , clip.y , clip.width , clip.height );
        graphics.setComposite( AlphaComposite.Src );
  	}
  }

  /**
   * Only runs when DEBUG_RENDER is set; scales the rectangle to the container the same way
   * drawScaledImage does on PC.
   */
  public void debugDrawRegion(  int minX , int minY , int width , int height , boolean fill  ){
  	if ( !AppConfig.DEBUG_RENDER ) {return;}

  	float xScaler  =  1.0f;
  	float yScaler  =  1.0f;

  	Rectangle bounds    =  Screen.getContainer(  ).getBounds(  );
  	float xRatio  =  bounds.width / 1920.0f;
  	float yRatio  =  bounds.height / 1080.0f;

  	debugDrawRegionScaled( minX , minY , width , height , xRatio * xScaler , yRatio * yScaler , fill  );
  }

  public void debugDrawRegionScaled(  int x , int y , int width , int height , float xRatio , float yRatio , boolean fill  ){
    if ( AppConfig.DEBUG_RENDER ){
          Rectangle scaledRect  =  new Rectangle (  x , y , width , height  );

          scaledRect.x      =  (int)( scaledRect.x   * xRatio );
          scaledRect.y      =  (int)( scaledRect.y   * yRatio );
          scaledRect.width  =  (int)( scaledRect.width  * xRatio );
          scaledRect.height  =  (int)( scaledRect.height  * yRatio );


          Color drawColor;

          // Colours rotate on each call so neighbouring debug rectangles stand apart.
          switch ( debugColorIndex ){
              case 0: drawColor  =  Color.blue;   break;
              case 1: drawColor  =  Color.pink;   break;
              case 2: drawColor  =  Color.red;   break;
              case 3: drawColor  =  Color.orange; break;
              default: drawColor  =  Color.cyan;
          }
          drawDebugRect( scaledRect , drawColor , false  );

          debugColorIndex  = ( debugColorIndex + 1 ) % 5;
      }
  }

  /**
   * Draws straight on the screen graphics, filled or as an outline, and syncs so it shows at once.
   */
  public void drawDebugRect(  Rectangle rect , Color color , boolean fill  ){


      Screen.screenGraphics.setColor( color );

      if ( fill )
          Screen.screenGraphics.fillRect( rect.x , rect.y , rect.width , rect.height  );
      else
          Screen.screenGraphics.drawRect( rect.x , rect.y , rect.width , rect.height  );

      Toolkit.getDefaultToolkit(  ).sync(  );
  }

  /**
   * Calls nest: each suspend needs its own resume before frames run again.
   */
  public void suspend(  ){
      synchronized ( this ){
          suspendCount++;
      }
  }

  public void resume(  ){
      resumeUpdate( true );
  }

  /**
   * The count never drops below zero. A skipped frame is replayed only when redraw is true;
   * otherwise redrawPending is cleared and the request dropped. If suspensions remain, the
   * replayed frame just sets redrawPending again.
   */
  public void resumeUpdate(  boolean redraw  ){
    synchronized ( this ){
        if( suspendCount > 0 ) suspendCount--;
    }

    if( redrawPending  ){
        redrawPending  =  false;
        if ( redraw ) redraw(  );
    }
  }

  /**
   * Always requests a frame, whether or not one was skipped.
   */
  public void resumeAndRedraw(  ){
      synchronized ( this ){
          if( suspendCount > 0 ) suspendCount--;
      }

      redraw(  );
  }

  public void addDirtyRegion(  Rectangle region  ){
  // Only the new drawer uses pendingRegion; null or empty regions are ignored.
  if ( !AppConfig.USE_NEW_DRAWER || region ==  null || region.isEmpty(  ) ) return;

  synchronized ( this ){
      // Grows to the bounding box: (0,0,10,10) plus (20,20,5,5) gives (0,0,25,25), so gaps between
      // regions are repainted too.
      if ( pendingRegion.isEmpty(  ) )
          pendingRegion.setBounds( region );
      else
          pendingRegion.add( region );
  }
  }

  /**
   * Resorts the list for the new drawer, which, unlike the legacy path, never sorts during a
   * frame.
   */
  public void sortSprites(  ){
  if ( !AppConfig.USE_NEW_DRAWER ) return;

  synchronized ( this ){
      Collections.sort( sprites , depthComparator );
  }
  }

  /**
   * Marks the whole 1920x1080 layout area dirty; the next frame clips it to the screen bounds.
   */
  public void markFullScreenDirty(  ){
  if ( !AppConfig.USE_NEW_DRAWER ) return;

  addDirtyRegion(
    new Rectangle (  0 , 0 , 1920 , 1080  )
  );
  }

  /**
   * Reports whether the shared renderer exists without creating it.
   */
  public static boolean hasInstance(  ){
      if ( drawer != null ) return ( true );
      else return ( false );
  }

}
