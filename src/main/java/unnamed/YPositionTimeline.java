/*
 * Keyframes for a widget's y position, each built into a PositionTween given axis 1. set and add
 * store Integer values and multiply stores a Float. Each step starts where the previous keyframe's
 * scaled time ended, in units multiplied by 24.
 */
package unnamed;

public class YPositionTimeline extends AbstractTimeline {

	public YPositionTimeline(float scale, Widget view) {
		super(scale, view);
	}

	public void set(float time, int y) {
		set(time, y, null);
	}

	public void add(float time, int y) {
		add(time, y, null);
	}
	
	public void multiply(float time, float y) {
		multiply(time, y, null);
	}
	
	public void set(float time, int y, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(y), Keyframe.TYPE_SET);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void add(float time, int y, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(y), Keyframe.TYPE_ADD);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void multiply(float time, float y, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(y), Keyframe.TYPE_MULTIPLY);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	protected void buildAnimation(Keyframe spec) {
		float pt = spec.time * this.timeScale;
		// Example: timeScale 3 with keyframes at 1 then 2 gives a step from 0 lasting 72, then one
		// from 72 lasting 72.
		float dur = pt - this.lastTime;
		createAnimation(view, this.lastTime, (long) (dur * 24.0F), spec, 1);
		this.lastTime = pt;
	}

	private void createAnimation(Widget view, float time, long duration, Keyframe spec, int axis) {
		// Both start time and duration reach the tween as whole values, truncated after the
		// multiplication by 24.
		PositionTween step = new PositionTween(view, (long) (time * 24.0F), spec, axis, duration);
		animations.add(step);
	}
	
}
