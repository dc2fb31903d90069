/*
 * Keyframes for a widget's width, each built into a ScrollAnimation on the width axis. set and add
 * store Integer values and multiply stores a Float factor, matching the casts ScrollAnimation
 * makes when it resolves the end size. Each step starts where the previous keyframe's scaled time
 * ended.
 */
package unnamed;

public class WidthScrollTimeline extends AbstractTimeline {

	public WidthScrollTimeline(float scale, Widget view) {
		super(scale, view);
	}

	public void set(float time, int toWidth) {
		set(time, toWidth, null);
	}

	public void add(float time, int byWidth) {
		add(time, byWidth, null);
	}
	
	public void multiply(float time, float widthMultiple) {
		multiply(time, widthMultiple, null);
	}
	
	public void set(float time, int toWidth, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(toWidth), Keyframe.TYPE_SET);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void add(float time, int byWidth, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(byWidth), Keyframe.TYPE_ADD);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void multiply(float time, float widthMultiple, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(widthMultiple), Keyframe.TYPE_MULTIPLY);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	protected void buildAnimation(Keyframe spec) {
		float pt = spec.time * this.timeScale;
		// A keyframe earlier than the previous one gives a negative duration. With timeScale 0.5,
		// keyframes at 2 and 6 yield a step from 0 lasting 24, then one from 24 lasting 48.
		float dur = pt - this.lastTime;
		createAnimation(view, this.lastTime, (long) (dur * 24.0F), spec, ScrollAnimation.WIDTH_AXIS);
		this.lastTime = pt;
	}

	private void createAnimation(Widget view, float time, long duration, Keyframe spec, int axis) {
		// The constructor used here turns centering on, so the widget widens and narrows about its
		// middle.
		ScrollAnimation step = new ScrollAnimation(view, (long) (time * 24.0F), spec, axis, duration);
		animations.add(step);
	}
	
}
