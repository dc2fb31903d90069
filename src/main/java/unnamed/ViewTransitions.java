/*
 * Drives visual transitions for lists of Widgets: alpha fades, position slides, instant scale
 * toggles and a frame-by-frame zoom painted straight onto the screen. Most public helpers build an
 * Animation, hand it and the items to a Transaction, set the playback menu's presentation as
 * listener and call start(true). runTransition picks one of four styles from
 * ProjectConfig.SUB_TIER_ANIM_TYPE. Styles 1 and 4 pair fadeList with the zoom routines
 * animateGroupTransition and animateSwap. Those routines share scratch strips of
 * Screen.offscreenImage at x offset 610 and further right, and block the caller for ten 40 ms
 * frames.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.LinkedList;
import java.util.List;

public class ViewTransitions {
	
	/**
	 * Duration of most fades and slides below, passed straight to the Animation constructor.
	 */
	private static final float FADE_DURATION = 0.15f;
	private static final float MOVE_DURATION = 0.15f;
	
	public static void resetAll(LinkedList items) {
		hideAll(items);
	}
	public static void resetItem(Widget item) {
		hideItem(item);
	}
	
	private static void hideItem(Widget item) {
		setItemState(item, false);
	}
	private static void hideAll(LinkedList items) {
		applyStateToAll(items, false);
	}
	
	public static void showAll(LinkedList items) {
		applyStateToAll(items, true);
	}
	
	/**
	 * Maps the flag to scale 1 (true) or 0 (false) and writes it to every element. Each element
	 * must be a Widget or the cast throws, and a null list throws NullPointerException. Because
	 * indexed get on a LinkedList walks the list, the loop costs quadratic time in the list size.
	 */
	public static void applyStateToAll(LinkedList items, boolean scale) {
		int s = 0;
		if(scale) {
			s = 1;
		}
		Widget item;
		int size = items.size();
		for(int i = 0; i < size; i++) {
			item = (Widget)items.get(i);
			item.setScale(s);
		}
	}
	/**
	 * Same as runTransition with back fixed to false, which in style 3 lets a push in direction 1
	 * pre-shift the old items.
	 */
	public static void runTransitionDetailed(LinkedList oldItems, LinkedList traitItems, boolean push, int moveAmount,
			LinkedList newItems, int dir, boolean swapIfNotBack, Widget swapAndSlideItem) {
		runTransition(oldItems, traitItems, push, moveAmount, newItems, false, dir, swapIfNotBack, swapAndSlideItem);
	}
	
	/**
	 * push yields in=1, out=0; otherwise in=0, out=1. Style 3 uses these as alpha values. A
	 * SUB_TIER_ANIM_TYPE outside 1 to 4 matches no branch, so the call does nothing.
	 */
	public static void runTransition(LinkedList oldItems, LinkedList traitItems, boolean push, int moveAmount,
			LinkedList newItems, boolean back, int dir, boolean swapIfNotBack, Widget swapAndSlideItem) {
		
		int in = 0, out = 0;
		if(push) {
			in = 1;
			out = 0;
		} else {
			in = 0;
			out = 1;
		}
		
		// Style 1: on push the old items are scaled to 0 and the fade of the other groups starts
		// before the zoom. On pop the zoom runs first and the fade follows.
		if(ProjectConfig.SUB_TIER_ANIM_TYPE == 1) {
			LinkedList tList = new LinkedList();
			if(push) {
				hideAll(oldItems);
				if(swapAndSlideItem != null) tList.add(swapAndSlideItem);
				tList.addAll(traitItems);
				tList.addAll(newItems);
				fadeList(tList, push, 0.2f);
				tList.clear();
				
				// animateGroupTransition reads the parent of element 0, so oldItems must be
				// non-empty here.
				LinkedList appItems = new LinkedList(oldItems);
				animateGroupTransition(appItems, push, newItems);
				
			} else {
				LinkedList appItems = new LinkedList(oldItems);
				animateGroupTransition(appItems, push, newItems);
				tList.clear();
				
				if(swapAndSlideItem != null) tList.add(swapAndSlideItem);
				tList.addAll(traitItems);
				tList.addAll(newItems);
				
				fadeList(tList, push, 0.2f);
			}
		} else if(ProjectConfig.SUB_TIER_ANIM_TYPE == 2) {
			if(push) {
				hideAll(oldItems);
			}
			
			LinkedList tList = new LinkedList(oldItems);
			if(swapAndSlideItem != null) tList.add(swapAndSlideItem);
			tList.addAll(traitItems);
			tList.addAll(newItems);
			fadeList(tList, push, 0.3f);
		} else if(ProjectConfig.SUB_TIER_ANIM_TYPE == 3) {
			// Sign of the slide, e.g. moveAmount 200: a pop in dir 1 or a push in dir 2 gives
			// -200, every other case keeps 200. The slide then uses the negated value, so a push
			// in dir 1 ends at offset -200.
			if((!push) && (dir == 1)) {
				moveAmount = -moveAmount;
			}
			
			if(push && (dir == 2)) {
				moveAmount = -moveAmount;
			}
			float dur = 0.3f;
			Animation recSlide = new Animation(dur);
			Animation oldFade = new Animation(dur);
			Animation newFade = new Animation(dur);
			Animation swapFade = new Animation(dur);
			Animation newSlide = new Animation(dur);
			Animation swapSlide = new Animation(dur);
			
			Widget item;
			Container2 tGroup = null;
			// tGroup comes from the first old item's parent. The clip rectangles below and the
			// addAll onto oldItems both need oldItems to be non-null and non-empty.
			if(oldItems != null) {
				item = (Widget)oldItems.get(0);
				tGroup = (Container2)item.getParent();
			}
			for(int i = 0; i < traitItems.size(); i++) {
				item = (Widget)traitItems.get(i);
				// Each trait item gets a clip rectangle with the group's x and width and the
				// item's own y and height.
				item.setClipRect(new Rectangle(tGroup.getX(), item.getY(), tGroup.getWidth(), item.getHeight()));
			}
			
			// This mutates the caller's list: from here on the trait items are treated as old
			// items and slide with them.
			oldItems.addAll(traitItems);
			// With swapIfNotBack the old items, now including the traits, plus the swap item join
			// the caller's newItems list. They then get newFade, and oldFade is never added.
			if(swapIfNotBack) {
				newItems.addAll(oldItems);
				if(swapAndSlideItem != null) newItems.add(swapAndSlideItem);
			} else {
				// A push gives oldFade the single entry (0.0, 1). A pop gives it (1.0, 1) then
				// (0.0, 0), and swapFade mirrors oldFade when a swap item exists.
				if(push) {
					oldFade.alphaTween.set(0.0f, in);
					if(swapAndSlideItem != null) swapFade.alphaTween.set(0.0f, in);
				} else {
					oldFade.alphaTween.set(1.0f, out);
					oldFade.alphaTween.set(0.0f, in);
					if(swapAndSlideItem != null) swapFade.alphaTween.set(1.0f, out);
					if(swapAndSlideItem != null) swapFade.alphaTween.set(0.0f, in);
				}
			}
			
			// newFade gets (0.0, out) and (1.0, in): on push that is (0.0, 0) and (1.0, 1); on pop
			// (0.0, 1) and (1.0, 0).
			newFade.alphaTween.set(0.0f, out);
			newFade.alphaTween.set(1.0f, in);
			// in == 1 only on push, so only a forward push in direction 1 moves the old widgets by
			// moveAmount before the slide. shiftItems receives a copy, so the list is untouched
			// but the widgets move.
			if((in == 1) && (!back) && (dir == 1)) {
				shiftItems(new LinkedList(oldItems), moveAmount);
			}
			// Despite its name, newSlide is attached to oldItems in the transaction below, not to
			// newItems.
			newSlide.sizeTween.yPosition.add(1.0f, -moveAmount);
			Transaction slideTrans = new Transaction();
			slideTrans.addCloned(newSlide, oldItems);
			slideTrans.addCloned(newFade, newItems);
			if(!swapIfNotBack) {
				slideTrans.addCloned(oldFade, oldItems);
				if(swapAndSlideItem != null) {
					LinkedList slItems = new LinkedList();
					slItems.add(swapAndSlideItem);
					slideTrans.addCloned(swapFade, slItems);
				}
			}
			slideTrans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
			slideTrans.start(true);
		} else if(ProjectConfig.SUB_TIER_ANIM_TYPE == 4) {
			LinkedList tList = new LinkedList();
			if(push) {
				hideAll(oldItems);
				if(swapAndSlideItem != null) tList.add(swapAndSlideItem);
				tList.addAll(traitItems);
				tList.addAll(newItems);
				fadeList(tList, push, 0.2f);
				tList.clear();
				
				LinkedList appItems = new LinkedList(oldItems);
				animateSwap(appItems, push, newItems);
				
			} else {
				LinkedList appItems = new LinkedList(oldItems);
				animateSwap(appItems, push, newItems);
				tList.clear();
				
				if(swapAndSlideItem != null) tList.add(swapAndSlideItem);
				tList.addAll(traitItems);
				tList.addAll(newItems);
				
				fadeList(tList, push, 0.2f);
			}
		}
	}
	
	/**
	 * Copies a source rectangle of Screen.offscreenImage into a destination rectangle on g. Both
	 * rectangles are given as corner pairs (x1, y1, x2, y2), not width and height, so a size
	 * mismatch scales the copy. The scale argument is not used in the drawing. Toolkit.sync
	 * flushes pending drawing so each frame shows at once.
	 */
	private static void drawScaledImage(int scX, int scY, int scW, int scH, float scale, int imX, int imY, int imW, int imH, Graphics2D g) {
		g.drawImage(Screen.offscreenImage,
				scX, scY, scW, scH,// Destination rect
				imX, imY, imW, imH,// Source rect
				null);
		Toolkit.getDefaultToolkit().sync();
	}
	
	/**
	 * Zooms the parent group as one rectangle, taking bList's single entry from the group's draw
	 * bounds, rather than item by item. The parent must be a Widget and aItems non-empty. secnOff
	 * example: a group 400 wide gives 610 + 400 + 100 = 1110.
	 */
	private static void animateSwap(LinkedList aItems, boolean push, LinkedList nItems) {

		Sprite tGroup = (Widget)((Widget)aItems.get(0)).getParent();
		long swapWait = 40;
		int enThreshold = 10;
		
		int halfOff = 610;
		int secnOff = halfOff + tGroup.getWidth() + 100;
		
		LinkedList bList = new LinkedList();
		bList.add(tGroup.getDrawBounds());
		// With a non-zero offset this only clears the group-sized area shifted 610 to the right,
		// ready for a fresh capture.
		drawGroupBounds(bList, halfOff, Screen.imageGraphics, nItems, secnOff);
		
		int x, dx;
		int y, dy;
		int w, dw;
		int h, dh;
		Rectangle cBounds, aBounds;
		Rectangle currRect = null;
		// Zoom factor starts at 1/10 and changes by 1/10 per frame over the 10 frames.
		float scX = 1/(float)enThreshold;
		float scY = 1/(float)enThreshold;
		// Push order: copy the new items into the secnOff strip, repaint the group area from that
		// strip, show and render the old items, capture the group into the 610 strip, and repaint
		// the area again. Each frame then grows the capture on screen. Example with bounds
		// (100,50,400,200) at 0.1: centre (300,150) gives destination 280..320 by 140..160 and
		// source 710..1110 by 50..250.
		if(push) {
			if((nItems != null) && (nItems.size() > 0)) {
				drawListImages(nItems, secnOff);
			}
			drawGroupBounds(bList, 0, Screen.imageGraphics, nItems, secnOff);
			
			showAll(aItems);
			SpriteRenderer.getInstance().renderSkipRecord();
			drawListImages(bList, halfOff);
			drawGroupBounds(bList, 0, Screen.imageGraphics, nItems, secnOff);
			for(int rp = 1; rp <= enThreshold; rp++) {
				for(int re = 0; re < bList.size(); re++) {
					aBounds = new Rectangle((Rectangle)bList.get(re));
					currRect = new Rectangle(aBounds);
					
					cBounds = new Rectangle(currRect);
					dx = cBounds.x + (cBounds.width/2);
					dy = cBounds.y + (cBounds.height/2);
					
					dw = (int)(cBounds.width * scX);
					x = dx - (dw/2);
					dh = (int)(cBounds.height * scY);
					y = dy - (dh/2);
					
					w = (int)(x + (cBounds.width * scX));
					h = (int)(y + (cBounds.height * scY));
					
					drawScaledImage(x, y,
							w, h,
							scX, halfOff + cBounds.x, cBounds.y, halfOff + cBounds.x + cBounds.width, cBounds.y + cBounds.height,
							Screen.screenGraphics);
				}
				Utils.sleep(swapWait);
				scX += 1/(float)enThreshold;
				scY += 1/(float)enThreshold;
			}
			
		} else {
			// Pop shrinks the capture from 0.9 down to 0.1. Each frame first erases the previous
			// frame's rectangle (the full bounds on the first frame) from the secnOff strip, then
			// draws the smaller image into imageGraphics. Because the image only shrinks, copying
			// the previous rectangle to the screen both removes the old frame and shows the new
			// one.
			showAll(aItems);
			SpriteRenderer.getInstance().renderSkipRecord();
			drawListImages(bList, halfOff);
			scX = 1.0f - 1/(float)enThreshold;
			scY = 1.0f - 1/(float)enThreshold;
			Rectangle pRect = new Rectangle();
			int tx = 0, ty = 0, sclW = 0, sclH = 0;
			for(int rp = enThreshold; rp > 0; rp--) {
				for(int re = 0; re < bList.size(); re++) {
					aBounds = new Rectangle((Rectangle)bList.get(re));
					currRect = new Rectangle(aBounds);
					
					cBounds = new Rectangle(currRect);
					dx = cBounds.x + (cBounds.width/2);
					dy = cBounds.y + (cBounds.height/2);
					
					// tx, ty, sclW and sclH still hold the previous frame's corners here, so pRect
					// is that frame's area.
					if(rp != enThreshold) {
						pRect.setBounds(tx, ty, sclW - tx, sclH - ty);
						drawRectBounds(pRect, 0, Screen.imageGraphics, nItems, secnOff);
					} else {
						pRect.setBounds(new Rectangle((Rectangle)bList.get(0)));
						drawRectBounds(pRect, 0, Screen.imageGraphics, nItems, secnOff);
					}
					
					dw = (int)(cBounds.width * scX);
					x = dx - (dw/2);
					dh = (int)(cBounds.height * scY);
					y = dy - (dh/2);
					
					tx = x;
					ty = y;
					
					sclW = (int)(tx + (cBounds.width * scX));
					sclH = (int)(ty + (cBounds.height * scY));
					
					drawScaledImage(tx, ty,
							sclW, sclH,
							scX, halfOff + cBounds.x, cBounds.y, halfOff + cBounds.x + cBounds.width, cBounds.y + cBounds.height,
							Screen.imageGraphics);
					
					drawScaledImage(pRect.x, pRect.y,
							pRect.x + pRect.width, pRect.y + pRect.height,
							1.0f, pRect.x, pRect.y, pRect.x + pRect.width, pRect.y + pRect.height,
							Screen.screenGraphics);
				}
				Utils.sleep(swapWait);
				scX -= 1/(float)enThreshold;
				scY -= 1/(float)enThreshold;
			}
			
			// Once the zoom ends the old items are scaled to 0 so normal rendering no longer draws
			// them.
			hideAll(aItems);
		}
		bList.clear();
		bList = null;
	}
	
	/**
	 * Unions every rectangle shifted by picOff and clears that area on g. An empty list leaves a
	 * 0x0 rectangle at the origin. With picOff 0 it also refills the area from the secOff strip.
	 * That refill always targets Screen.imageGraphics, so the clip set on g limits it only because
	 * every caller passes that same object. Returns the union.
	 */
	private static Rectangle drawGroupBounds(LinkedList groupItems, int picOff, Graphics2D g, LinkedList nItems, int secOff) {
		Rectangle rBounds = new Rectangle();
		Rectangle itemRect = null;
		for(int s = 0; s < groupItems.size(); s++) {
			itemRect = new Rectangle((Rectangle)groupItems.get(s));
			itemRect.x += picOff;
			if(s == 0) {
				rBounds.setBounds(itemRect);
			} else {
				rBounds.setBounds(rBounds.union(itemRect));
			}
		}
		SpriteRenderer.getInstance().clearGraphicsRect(g, rBounds);
		
		if(picOff == 0) {
			g.setClip(rBounds.x, rBounds.y, rBounds.width, rBounds.height);
			drawScaledImage(rBounds.x, rBounds.y,
					rBounds.x + rBounds.width, rBounds.y + rBounds.height,
					1.0f, secOff + rBounds.x, rBounds.y, secOff + rBounds.x + rBounds.width, rBounds.y + rBounds.height,
					Screen.imageGraphics);
			g.setClip(null);
		}
		Toolkit.getDefaultToolkit().sync();
		return rBounds;
	}
	
	/**
	 * Single-rectangle form of drawGroupBounds: clears the shifted rectangle and, with offset 0,
	 * refills it from the secOff strip.
	 */
	private static Rectangle drawRectBounds(Rectangle rBounds, int picOff, Graphics2D g, LinkedList nItems, int secOff) {
		Rectangle itemRect = new Rectangle(rBounds);
		itemRect.x += picOff;
		SpriteRenderer.getInstance().clearGraphicsRect(g, itemRect);
		
		if(picOff == 0) {
			g.setClip(itemRect.x, itemRect.y, itemRect.width, itemRect.height);
			drawScaledImage(itemRect.x, itemRect.y,
					itemRect.x + itemRect.width, itemRect.y + itemRect.height,
					1.0f, secOff + itemRect.x, itemRect.y, secOff + itemRect.x + itemRect.width, itemRect.y + itemRect.height,
					Screen.imageGraphics);
			g.setClip(null);
		}
		Toolkit.getDefaultToolkit().sync();
		return itemRect;
	}
	
	
	/**
	 * Copies each element's area of Screen.offscreenImage into imageGraphics, shifted right by
	 * picOff. Each element must be a Rectangle or a Widget. The Src composite makes copied pixels,
	 * alpha included, replace the destination instead of blending. The original composite is
	 * restored afterwards.
	 */
	private static void drawListImages(LinkedList groupItems, int picOff) {
		float SCALE_X = 1f;
		Rectangle rBounds = null;
		Composite origComposite = Screen.imageGraphics.getComposite();
		Screen.imageGraphics.setComposite(AlphaComposite.Src);
		for(int s = 0; s < groupItems.size(); s++) {
			if(groupItems.get(s) instanceof Rectangle) {
				rBounds = (Rectangle)groupItems.get(s);
			} else if(groupItems.get(s) instanceof Widget) {
				rBounds = ((Widget)groupItems.get(s)).getDrawBounds();
			}
			
			Screen.imageGraphics.drawImage(Screen.offscreenImage,
					picOff + rBounds.x, rBounds.y,
					picOff + rBounds.x + rBounds.width, rBounds.y + rBounds.height,// TODO: Scale
					rBounds.x, rBounds.y, rBounds.x + rBounds.width, rBounds.y + rBounds.height,
					null);
		}
		Screen.imageGraphics.setComposite(origComposite);
		Toolkit.getDefaultToolkit().sync();
	}
	
	/**
	 * Like animateSwap, but each item's own draw bounds are captured and scaled separately. On
	 * push, each frame copies the union of the scaled item rectangles to the screen. On pop the
	 * whole group's bounds are erased and copied every frame.
	 */
	private static void animateGroupTransition(LinkedList groupItems, boolean push, LinkedList nItems) {
		Rectangle gBounds = ((Widget)groupItems.get(0)).getParent().getDrawBounds();
		long swapWait = 40;
		int enThreshold = 10;
		
		int halfOff = 610;
		int secnOff = halfOff + gBounds.width + 100;
		
		LinkedList bList = new LinkedList();
		for(int gr = 0; gr < groupItems.size(); gr++) {
			bList.add(((Widget)groupItems.get(gr)).getDrawBounds());
		}
		drawGroupBounds(bList, halfOff, Screen.imageGraphics, nItems, secnOff);
		
		int x, dx;
		int y, dy;
		int w, dw;
		int h, dh;
		Rectangle cBounds, aBounds;
		float scX = 1/(float)enThreshold;
		float scY = 1/(float)enThreshold;
		Rectangle currRect = null;
		if(push) {
			
			if((nItems != null) && (nItems.size() > 0)) {
				drawListImages(nItems, secnOff);
			}
			
			drawGroupBounds(bList, 0, Screen.imageGraphics, nItems, secnOff);
			
			showAll(groupItems);
			SpriteRenderer.getInstance().renderSkipRecord();
			drawListImages(bList, halfOff);
			drawGroupBounds(bList, 0, Screen.imageGraphics, nItems, secnOff);
			currRect = new Rectangle();
			for(int rp = 1; rp <= enThreshold; rp++) {
				for(int re = 0; re < bList.size(); re++) {
					aBounds = new Rectangle((Rectangle)bList.get(re));
					
					cBounds = new Rectangle(aBounds);
					dx = cBounds.x + (cBounds.width/2);
					dy = cBounds.y + (cBounds.height/2);
					
					dw = (int)(cBounds.width * scX);
					x = dx - (dw/2);
					dh = (int)(cBounds.height * scY);
					y = dy - (dh/2);
					
					w = (int)(x + (cBounds.width * scX));
					h = (int)(y + (cBounds.height * scY));
					
					// The union restarts with the first item each frame, so currRect covers only
					// the current frame's scaled rectangles.
					if(re == 0) {
						currRect.setBounds(new Rectangle(x, y, w - x, h - y));
					} else {
						currRect.setBounds(currRect.union(new Rectangle(x, y, w - x, h - y)));
					}
					
					drawScaledImage(x, y,
							w, h,
							scX, halfOff + cBounds.x, cBounds.y, halfOff + cBounds.x + cBounds.width, cBounds.y + cBounds.height,
							Screen.imageGraphics);
				}
				drawScaledImage(currRect.x, currRect.y,
						currRect.x + currRect.width, currRect.y + currRect.height,
						scX, currRect.x, currRect.y, currRect.x + currRect.width, currRect.y + currRect.height,
						Screen.screenGraphics);
				Utils.sleep(swapWait);
				scX += 1/(float)enThreshold;
				scY += 1/(float)enThreshold;
			}
		} else {
			scX = 1.0f - 1/(float)enThreshold;
			scY = 1.0f - 1/(float)enThreshold;
			showAll(groupItems);
			SpriteRenderer.getInstance().renderSkipRecord();
			drawListImages(bList, halfOff);
			// While shrinking, the whole group area is the region both erased from the secnOff
			// strip and copied to the screen each frame. This removes whatever the previous,
			// larger frame drew.
			currRect = new Rectangle(gBounds);
			for(int rp = enThreshold; rp > 0; rp--) {
				drawRectBounds(currRect, 0, Screen.imageGraphics, nItems, secnOff);
				
				for(int s = 0; s < bList.size(); s++) {
					aBounds = new Rectangle((Rectangle)bList.get(s));
					
					cBounds = new Rectangle(aBounds);
					dx = cBounds.x + (cBounds.width/2);
					dy = cBounds.y + (cBounds.height/2);
					
					dw = (int)(cBounds.width * scX);
					x = dx - (dw/2);
					dh = (int)(cBounds.height * scY);
					y = dy - (dh/2);
					
					drawScaledImage(x, y,
							(int)(x + (cBounds.width * scX)), (int)(y + (cBounds.height * scY)),
							scX, halfOff + cBounds.x, cBounds.y, halfOff + cBounds.x + cBounds.width, cBounds.y + cBounds.height,
							Screen.imageGraphics);
				}
				drawScaledImage(currRect.x, currRect.y,
						currRect.x + currRect.width, currRect.y + currRect.height,
						1.0f, currRect.x, currRect.y, currRect.x + currRect.width, currRect.y + currRect.height,
						Screen.screenGraphics);
				Utils.sleep(swapWait);
				scX -= 1/(float)enThreshold;
				scY -= 1/(float)enThreshold;
			}
			hideAll(groupItems);
		}
		bList.clear();
		bList = null;
	}
	
	
	/**
	 * Sets each widget's x to its relative x plus the amount; e.g. relative x 40 with shift -200
	 * gives -160.
	 */
	public static void shiftItems(LinkedList items, int shiftAmount) {
		for(int i = 0; i < items.size(); i++) {
			Widget item = (Widget)items.get(i);
			item.setX(item.getRelativeX() + shiftAmount);
		}
	}
	
	public static void setItemState(Widget item, boolean scale) {
		int s = 0;
		if(scale) {
			s = 1;
		}
		item.setScale(s);
	}
	
	/**
	 * The swap item gets its visibility from wasVisible and scale 0, and is taken out of the list
	 * so the group fade skips it. It gets its own tween: reflect gives (0.5, 0.0) then (1.0, 1.0),
	 * otherwise (1.0, 0.0). Re-adding it after start puts it at the tail of the caller's list.
	 */
	public static void swapItem(LinkedList items, boolean reflect, boolean wasVisible, Widget swapAndSlideItem) {
		if(swapAndSlideItem != null) {
			swapAndSlideItem.setVisible(wasVisible);
			swapAndSlideItem.setScale(0.0f);
		}
		items.remove(swapAndSlideItem);
		Transaction trans = new Transaction();
		Animation recFade = new Animation(FADE_DURATION);
		if(reflect) {
			recFade.alphaTween.set(1.0f, 1.0f);
		} else {
			recFade.alphaTween.set(1.0f, 0.0f);
		}
		trans.addCloned(recFade, items);
		
		Animation itemFade = new Animation(FADE_DURATION, swapAndSlideItem);
		if(reflect) {
			itemFade.alphaTween.add(0.5f, 0.0f);
			itemFade.alphaTween.add(1.0f, 1.0f);
		} else {
			itemFade.alphaTween.set(1.0f, 0.0f);
		}
		trans.add(itemFade);
		trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		
		trans.start(true);
		
		items.add(swapAndSlideItem);
	}
	
	/**
	 * The flag picks the tween entry (1.0, 1.0) when true or (1.0, 0.0) when false. The same
	 * Animation and items go to addCloned.
	 */
	public static void fadeList(LinkedList items, boolean scale, float dur) {
		Transaction trans = new Transaction();
		Animation recFade = new Animation(dur);
		if(scale) {
			recFade.alphaTween.set(1.0f, 1.0f);
		} else {
			recFade.alphaTween.set(1.0f, 0.0f);
		}
		trans.addCloned(recFade, items);
		trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		
		trans.start(true);
	}
	
	public static void fadeListDefault(LinkedList items, boolean scale) {
		fadeList(items, scale, FADE_DURATION);
	}
	
	/**
	 * The single item gets its own Animation bound through the constructor and added with add,
	 * alongside the list's addCloned.
	 */
	public static void fadeListWithItem(LinkedList items, Widget item, boolean scale) {
		Transaction trans = new Transaction();
		Animation recFade = new Animation(FADE_DURATION);
		if(scale) {
			recFade.alphaTween.set(1.0f, 1.0f);
		} else {
			recFade.alphaTween.set(1.0f, 0.0f);
		}
		Animation itemFade = new Animation(FADE_DURATION, item);
		if(scale) {
			itemFade.alphaTween.set(1.0f, 1.0f);
		} else {
			itemFade.alphaTween.set(1.0f, 0.0f);
		}
		trans.addCloned(recFade, items);
		trans.add(itemFade);
		trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		
		trans.start(true);
		
	}
	
	public static void fadeListSimple(LinkedList items, boolean scale) {
		fadeListExcluding(items, scale, (Widget)null);
	}
	
	/**
	 * The show path works on a copy, so the caller's list is untouched, and makes the first item's
	 * parent visible. Any selected Button whose id, in lower case, ends with "close" (e.g.
	 * "btnClose") marks closeSelected. The swap item is then dropped and hidden if such a button
	 * is selected and the swap item is in the list, or whenever MenuUtility.audioDefault is false.
	 * The hide path fades every item, swap item included.
	 */
	public static void fadeListExcluding(LinkedList items, boolean scale, Widget swapItem) {
		if(scale) {
			
			List filteredItems = new LinkedList();
			boolean closeSelected = false;
			Widget item;
			for(int s = 0, len = items.size(); s < len; s++) {
				item = (Widget)items.get(s);
				if(s == 0) {
					item.getParent().setVisible(true);
				}
				filteredItems.add(item);
				
				if((item instanceof Button) && ((Button)item).getId().toLowerCase().endsWith("close") && ((Button)item).isSelected()) {
					closeSelected = true;
				}
			}
			
			if((closeSelected && filteredItems.contains(swapItem)) || !MenuUtility.audioDefault) {
				filteredItems.remove(swapItem);
				if(swapItem != null) {
					swapItem.setVisible(false);
				}
			}
			
			Transaction trans = new Transaction();
			Animation recFade = new Animation(FADE_DURATION);
			recFade.alphaTween.set(1.0f, 1.0f);
			trans.addCloned(recFade, filteredItems);
			trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
			
			trans.start(true);
		} else {
			Transaction trans = new Transaction();
			Animation recFade = new Animation(FADE_DURATION);
			recFade.alphaTween.set(1.0f, 0.0f);
			trans.addCloned(recFade, items);
			trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
			
			trans.start(true);
		}
		// Reset on both paths, so a false audioDefault affects only the next call that shows
		// items.
		MenuUtility.audioDefault = true;
		
	}
	
	/**
	 * Blocks the calling thread about 120 ms while the widget is drawn selected, redrawing before
	 * and after the change.
	 */
	public static void flashItem(Widget btn) {
		if(btn == null) {
			return;
		}
		
		btn.setSelected(true);
		SpriteRenderer.getInstance().redraw();
		MenuUtility.sleep(120L);
		btn.setSelected(false);
		SpriteRenderer.getInstance().redraw();
	}
	
	/**
	 * Tween entry (1.0, -slideAmount) on x; slideListIn uses +slideAmount instead.
	 */
	public static void slideListHorizontal(LinkedList items, int slideAmount) {
		Transaction slideTrans = new Transaction();
		
		Animation slideOut = new Animation(FADE_DURATION);
		slideOut.sizeTween.xPosition.add(1.0f, -slideAmount);
		
		slideTrans.addCloned(slideOut, items);
		slideTrans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		slideTrans.start(true);
	}
	
	public static void slideListIn(LinkedList items, int slideAmount) {
		slideListWithDuration(items, slideAmount, FADE_DURATION);
	}
	
	/**
	 * Duration 0 gives the same tween with no time to run.
	 */
	public static void slideListInstant(LinkedList items, int slideAmount) {
		slideListWithDuration(items, slideAmount, 0);
	}
	
	private static void slideListWithDuration(LinkedList items, int slideAmount, float dur) {
		Transaction slideTrans = new Transaction();
		
		Animation slideIn = new Animation(dur);
		slideIn.sizeTween.xPosition.add(1.0f, slideAmount);
		
		slideTrans.addCloned(slideIn, items);
		slideTrans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		slideTrans.start(true);
	}
	
	public static void slideListVertical(LinkedList items, int slideAmount) {
		slideListVerticalTimed(items, slideAmount, FADE_DURATION);
	}
	
	public static void slideListVerticalInstant(LinkedList items, int slideAmount) {
		slideListVerticalTimed(items, slideAmount, 0f);
	}
	
	private static void slideListVerticalTimed(LinkedList items, int slideAmount, float dur) {
		Transaction slideTrans = new Transaction();
		Animation slideIn = new Animation(dur);
		slideIn.sizeTween.yPosition.add(1.0f, slideAmount);
		
		slideTrans.addCloned(slideIn, items);
		slideTrans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		slideTrans.start(true);
	}
	
	/**
	 * Out fades to 0 with x +amount, while back fades to 1 with x -amount; e.g. 50 gives +50
	 * fading out or -50 fading in.
	 */
	public static void slideListOut(LinkedList items, int slideAmount) {
		slideAndFadeList(items, false, slideAmount);
	}
	
	public static void slideListBack(LinkedList items, int slideAmount) {
		slideAndFadeList(items, true, -1 * slideAmount);
	}
	
	public static void slideAndFadeList(LinkedList items, boolean in, int slideAmount) {
		Animation slideOut = new Animation(FADE_DURATION);
		slideOut.sizeTween.xPosition.add(1.0f, slideAmount);
		
		Animation fadeOut = new Animation(FADE_DURATION);
		if(in) {
			fadeOut.alphaTween.set(1.0f, 1.0f);
		} else {
			fadeOut.alphaTween.set(1.0f, 0.0f);
		}
		
		Transaction trans = new Transaction();
		trans.addCloned(slideOut, items);
		trans.addCloned(fadeOut, items);
		trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		trans.start(true);
	}
	
	/**
	 * Negates the amount and slides the items with it while fading a shallow copy of them to 1.
	 * Every element must be a Widget for the copy's cast. The swap item argument takes no part.
	 */
	public static void slideAndFadeWithItem(LinkedList items, Widget swapAndSlideItem, int slideAmount) {
		List tList = new LinkedList();
		slideAmount = -1 * slideAmount;
		for(int t = 0; t < items.size(); t++) {
			tList.add((Widget)items.get(t));
		}
		Animation slideOut = new Animation(FADE_DURATION);
		slideOut.sizeTween.xPosition.add(1.0f, slideAmount);
		
		Animation fadeOut = new Animation(FADE_DURATION);
		fadeOut.alphaTween.set(1.0f, 1.0f);
		
		Transaction trans = new Transaction();
		trans.addCloned(slideOut, items);
		trans.addCloned(fadeOut, tList);
		trans.setListener(PresentationManager.getInstance().getPresentation(MenuNames.PLAYBACK_MENU));
		trans.start(true);
	}
	
	public static void hideList(LinkedList items) {
		hideAll(items);
	}
	
	public static void slideItem(Widget item, int slideAmount) {
		slideItemTimed(item, slideAmount, FADE_DURATION);
	}
	/**
	 * The animation is bound to the item and started directly, without a Transaction or the
	 * playback listener.
	 */
	public static void slideItemTimed(Widget item, int slideAmount, float dur) {
		Animation animation = new Animation(dur, item);
		animation.sizeTween.yPosition.add(1.0f, slideAmount);
		
		animation.start(true);
	}
	
	
	
	/**
	 * Returns an unstarted animation with one tween entry at key 1.0, on y when vertical and on x
	 * otherwise.
	 */
	public static Animation createSlideAnim(int slideAmount, float dur, boolean vertical) {
		Animation slideOut = new Animation(dur);
		if(vertical) {
			slideOut.sizeTween.yPosition.add(1.0f, slideAmount);
		} else {
			slideOut.sizeTween.xPosition.add(1.0f, slideAmount);
		}
		return slideOut;
	}
	public static Animation createFadeAnim(float dur, boolean in) {
		Animation fadeIn = new Animation(dur);
		fadeIn.alphaTween.set(1.0f, in ? 1.0f : 0.0f);
		return fadeIn;
	}
	
	/**
	 * Fades to alpha 0 over FADE_DURATION, unlike hideList, which zeroes scale at once.
	 */
	public static void hideListFade(LinkedList items) {
		fadeListDefault(items, false);
	}
	
}
