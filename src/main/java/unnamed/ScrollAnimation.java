/*
 * Tweens a widget's width or height toward a keyframe's target size, one axis per instance.
 * initialize reads the start size, resolves the end size from the keyframe type and splits the
 * distance into per-tick pixel steps. step then grows or shrinks the widget each tick, carrying
 * fractional pixels in accumulator. When centering is on, each size change is paired with a
 * half-size translation so the widget stays about its middle.
 */
package unnamed;

public class ScrollAnimation extends Tween {

	protected int width;
	protected int height;
	protected int startWidth;
	protected int startHeight;
	
	protected boolean animatingWidth = false;
	protected boolean animatingHeight = false;
	private boolean changed;
	
	/**
	 * Any value other than WIDTH_AXIS animates height.
	 */
	private int axis = 2;
	public static final int WIDTH_AXIS = 0;
	public static final int HEIGHT_AXIS = 1;
	private boolean centered = false;
	/**
	 * Fractional half-pixel offsets carried between centered steps.
	 */
	protected float widthRemainder = 0;
	protected float heightRemainder = 0;
	
	public ScrollAnimation(Widget view, long startTime, Keyframe spec, int axis, long duration) {
		this(view, startTime, spec, axis, duration, true);
	}
	
	public ScrollAnimation(Widget view, long startTime, Keyframe spec, int axis, long duration, boolean centered) {
		super(view, startTime, duration, spec);
		this.axis = axis;
		this.centered = centered;
	}
	
	
	/**
	 * Reverses direction. The step size from computeStep still fits, because it depends only on
	 * the absolute distance.
	 */
	public void swapEndpoints() {
		int tmpWidth = width;
		int tmpHeight = height;
		
		width = startWidth;
		height = startHeight;
		startWidth = tmpWidth;
		startHeight = tmpHeight;
		widthRemainder = 0;
		heightRemainder = 0;
		startAxisAnimation();
	}
	
	private void startAxisAnimation() {
			
		if (axis == WIDTH_AXIS) {
			animatingWidth = true;
		}
		else {
			animatingHeight = true;
		}
		
	}
	
	protected boolean step(boolean last) {
		
		changed = false;
		int extraSteps = 0;
		
		if (animatingHeight) {
			// Once accumulator passes ±1, its integer part is added to this tick's step. With
			// remainder -0.5, an accumulator of -1.5 gives one pixel less this tick and keeps
			// -0.5.
			if (accumulator > 1 || accumulator < -1) {
				extraSteps = (int) accumulator;
				accumulator %= 1;
			}
			int numSteps = wholeSteps + extraSteps;
			int currentHeight = target.getHeight();
			if (currentHeight < height) {
				changed = true;
				// A step that would reach or pass the target snaps to it instead.
				if (currentHeight + numSteps < height) {
					target.grow(0, numSteps);
					accumulator += remainder;
				}
				else {
					target.setHeight(height);
				}
			}
			else if (currentHeight > height) {
				changed = true;
				if (currentHeight - numSteps > height) {
					target.grow(0, -numSteps);
					accumulator += remainder;
				}
				else {
					target.setHeight(height);
				}
				
			}
			// Compares against the size before this tick, so the axis stops one call after the
			// target is reached. The last call forces the target size.
			if (height == currentHeight) 
				animatingHeight = false;
			else if (last) {
				target.setHeight(height);
				animatingHeight = false;
			}
			if (centered) {
				// Example: growing 6 pixels in two steps of 3 gives diff -1.5 each time. The first
				// step translates -1 and carries -0.5. The second translates -2 and the carry
				// drops back to 0. The total shift is -3, half the growth.
				float diff = (currentHeight - target.getHeight()) / 2f;
				heightRemainder += (diff - (int)diff);
				target.translate(0, (int)diff + (int)heightRemainder);
				if (heightRemainder >= 1 || heightRemainder <= -1)
					heightRemainder %= 1;
			}
		}
		if (animatingWidth) {
			if (accumulator > 1 || accumulator < -1) {
				extraSteps = (int) accumulator;
				accumulator %= 1;
			}
			int numSteps = wholeSteps + extraSteps;
			int currentWidth = target.getWidth();
			if (currentWidth < width) {
				changed = true;
				if (currentWidth + numSteps < width) {
					target.grow(numSteps, 0);
					accumulator += remainder;
				}
				else {
					target.setWidth(width);
				}
			}
			else if (currentWidth > width) {
				changed = true;
				if (currentWidth - numSteps > width) {
					target.grow(-numSteps, 0);
					accumulator += remainder;
				}
				else {
					target.setWidth(width);
				}
				
			}
			if (width == currentWidth) 
				animatingWidth = false;
			else if (last) {
				target.setWidth(width);
				animatingWidth = false;
			}
			if (centered) {
				float diff = (currentWidth - target.getWidth()) / 2f;
				widthRemainder += (diff - (int)diff);
				target.translate((int)diff + (int)widthRemainder, 0);
				if (widthRemainder >= 1 || widthRemainder <= -1)
					widthRemainder %= 1;
			}
		}
		
		return changed;
	}

	protected void initialize() {
		
		// Only this axis's flag is set, so just one branch below runs.
		startAxisAnimation();
		// Finish initializing endpoints
		if (animatingWidth) {
			startWidth = target.getWidth();
			resolveWidth();
			computeStep(Math.abs(startWidth - width));
		}
		if (animatingHeight) {
			startHeight = target.getHeight();
			resolveHeight();
			computeStep(Math.abs(startHeight - height));
		}
	}

	private void resolveWidth() {
		
		// SET uses the value as is, ADD offsets the start size, and MULTIPLY rounds the scaled
		// start size: 200 times 1.5 gives 300. SET and ADD need an Integer value and MULTIPLY a
		// Float, or the cast throws.
		if (spec.type == Keyframe.TYPE_SET) {
			width = ((Integer) spec.value).intValue();
		}
		else if (spec.type == Keyframe.TYPE_ADD) {
			width = startWidth + ((Integer) spec.value).intValue();
		}
		else if (spec.type == Keyframe.TYPE_MULTIPLY) {
			width = Math.round(startWidth * ((Float) spec.value).floatValue());
		}
		
	}
	
	private void resolveHeight() {

		if (spec.type == Keyframe.TYPE_SET) {
			height = ((Integer) spec.value).intValue();
		}
		else if (spec.type == Keyframe.TYPE_ADD) {
			height = startHeight + ((Integer) spec.value).intValue();
		}
		else if (spec.type == Keyframe.TYPE_MULTIPLY) {
			height = Math.round(startHeight * ((Float) spec.value).floatValue());
		}
	}

	private void computeStep(int distance) {

		float incPerTick = 1f;
		float ticksPerStep = 1;
		
		// A span of -1 covers the whole distance in one step.
		if (span+1 == 0) {
			incPerTick = distance;
		}
		else {
			incPerTick = (float) distance / (span+1);
			// A distance of 0 lands here and becomes one pixel per tick, so the branch below never
			// divides by zero.
			if (incPerTick == 0) {
				incPerTick = 1f;
			}
			else if (incPerTick < 1) {
				incPerTick = 1;
				ticksPerStep = (span+1) / distance;
			}
		}
		
		// Example: distance 25 over span 9 gives 2.5, which rounds to 3 with a remainder of -0.5
		// that step accumulates.
		wholeSteps = Math.round(incPerTick);
		remainder = incPerTick - wholeSteps;
		
		frameStep = Math.round(ticksPerStep);
		fraction = ticksPerStep - frameStep;
	}

	/**
	 * Returns the amount by which the animated component's size should change
	 */
	protected float scaledDelta(float value) {
		
		int targetDistance = 0;
		int newDistance = 0;
		if (animatingWidth) {
			targetDistance = Math.abs(startWidth - width);
			newDistance = Math.abs(startWidth - target.getWidth()); 
		}
		else if (animatingHeight) {
			targetDistance = Math.abs(startHeight - height);
			newDistance = Math.abs(startHeight - target.getHeight());
		}
		
		// Pixels still owed to reach the given fraction of the distance. Start 100, end 200,
		// current 130 and value 0.5 give 50 - 30 = 20. Anything under 1, including being ahead,
		// gives 0.
		float newDelta = (targetDistance * value) - newDistance;
		if (newDelta < 1) {
			newDelta = 0 ;
		}
		return newDelta;
	}
	
	/**
	 * Clears only the centering carries.
	 */
	protected void resetState() {
		widthRemainder = 0;
		heightRemainder = 0;
	}
	
}
