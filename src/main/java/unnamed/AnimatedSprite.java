/*
 * Cycles a widget's displayed child through an array of frames, advancing one frame every
 * animationRate ticks each time the animation manager calls update. A loopCount of -1 loops
 * forever. A positive count stops the cycle after that many wraps, posts an onAnimationEnd event
 * and makes isEnabled false, so the manager skips the sprite. Changing visibility or resetting
 * wakes the manager so it checks again.
 */
package unnamed;

import java.util.HashMap;

public class AnimatedSprite extends Widget implements Playable {

	/**
	 * Index of the shown frame; -1 means none yet, so the first advance lands on frame 0.
	 */
	int counter = -1;
	
	protected Sprite[] frames;
	protected int frameCount;
	protected int loopCount = -1;
	protected int loopsDone = 0;
    SpriteRenderer drawer = SpriteRenderer.getInstance();
	protected int animationRate = 4;
	private boolean showLastFrame;
	private boolean restartRequested = false;
	
	public Object clone() throws CloneNotSupportedException {

		AnimatedSprite newSprite = (AnimatedSprite) super.clone();
		// Get references to all cloned BaseNodes and store them on AnimatedSprite
		newSprite.frames = new Sprite[this.frames.length];
		for (int i = 0; i < this.frames.length; i++) {
			newSprite.frames[i] = (Sprite) this.frames[i].clone();
		}
		return newSprite;
	}

	public AnimatedSprite(String name, int x, int y, Sprite[] frames) {
		super(name, x, y);
		this.pickable = false;
		updateAbsolute();
		this.frames = frames;
		this.frameCount = frames.length;
		Sprite frame;
		for (int i = 0; i < frameCount; i++) {
			frame = frames[i];
			// Every frame is parented to this sprite, and the first one becomes the displayed
			// child if none is set.
			frame.setParent(this);
			if (child == null)
				child = frame;
		}
	}

	public void setAnimationRate(int animationRate) {
		this.animationRate = animationRate;
	}

	public int getAnimationRate() {
		return this.animationRate;
	}
	
	public void setShowLastFrame(boolean showLastFrame) {
		this.showLastFrame = showLastFrame;
	}
	
	public void update(long tick, SpriteRenderer r) {
		
		// Pins the last frame on every call and skips looping, leaving counter and loopsDone
		// untouched.
		if (this.showLastFrame) {
			setLayoutDirty(true);
			child = frames[frames.length-1];
			needsPaint = true;
			return;			
		}
		
		// animationRate must be positive, since zero makes the modulo throw. With rate 4, frames
		// advance on ticks 0, 4, 8 and so on.
		if (frameCount > 1 && (tick % animationRate == 0)) {
			setLayoutDirty(true);
			int newCounter = (counter + 1) % frameCount;
			// A wrap shows as the new index falling below the old one. With 3 frames and loopCount
			// 2, the second wrap from frame 2 sets loopsDone to 2, posts the end event and
			// returns, so frame 2 stays shown. A pending restart request ends the cycle at the
			// next advance instead.
			if (this.loopCount > 0 && (newCounter < counter || this.restartRequested)) {
				loopsDone += 1;
				if (this.restartRequested) {
					loopsDone = this.loopCount;
					this.restartRequested = false;
				}
				if (loopsDone == this.loopCount) {
					PresentationManager.getInstance().postEvent(this, null, "onAnimationEnd");
					return;
				}
			}
			counter = newCounter;
			child = frames[counter];
			needsPaint = true;
		}
		
	}
	
	public void prepare(HashMap g) {
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		AnimationManager.getInstance().wakeUp();
	}
	
	public boolean isEnabled() {
		// A loopCount of 0 also reads as disabled, because loopsDone can never be below it.
		if (visible && this.frameCount > 1 && (this.loopCount == -1 || this.loopsDone < this.loopCount))
			return true;
		return false;
	}

	public void reset(boolean restartIterations) {
		// Clearing counter restarts from frame 0. Without it, the next cycle continues from the
		// current frame.
		if (restartIterations)
			counter = -1;
		loopsDone = 0;
		AnimationManager.getInstance().wakeUp();
	}

	public void restart() {
		this.reset(true);
	}

	public int getLoopCount() {
		return loopCount;
	}
	

	public void setRestartRequested(boolean restart) {
		this.restartRequested = restart;
		
	}

	public void setLoopCount(int loops, boolean resetCounter) {
		
		// Only a changed count resets progress, so setting the same value again leaves the cycle
		// where it is.
		if (this.loopCount != loops) {
			this.loopCount = loops;
			reset(resetCounter);
		}
		
	}

	public void setLoops(int loopCount) {
		this.setLoopCount(loopCount, true);
		
	}
}
