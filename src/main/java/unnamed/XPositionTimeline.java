/*
 * Keyframes for a widget's x position, each built into a PositionTween given axis 0. set and add
 * store Integer values and multiply stores a Float. Each step starts where the previous keyframe's
 * scaled time ended, in units multiplied by 24.
 */
package unnamed;

public class XPositionTimeline extends AbstractTimeline {

	public XPositionTimeline(float scale, Widget view) {
		super(scale, view);
	}

	public void set(float time, int x) {
		set(time, x, null);
	}

	public void add(float time, int x) {
		add(time, x, null);
	}
	
	public void multiply(float time, float x) {
		multiply(time, x, null);
	}
	
	public void set(float time, int x, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(x), Keyframe.TYPE_SET);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void add(float time, int x, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(x), Keyframe.TYPE_ADD);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void multiply(float time, float x, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(x), Keyframe.TYPE_MULTIPLY);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	protected void buildAnimation(Keyframe spec) {
		float pt = spec.time * this.timeScale;
		// Example: timeScale 1 with keyframes at 1 then 1.5 gives a step from 0 lasting 24, then
		// one from 24 lasting 12.
		float dur = pt - this.lastTime;
		createAnimation(view, this.lastTime, (long) (dur * 24.0F), spec, 0);
		this.lastTime = pt;
	}

	private void createAnimation(Widget view, float time, long duration, Keyframe spec, int axis) {
		// Both start time and duration reach the tween as whole values, truncated after the
		// multiplication by 24.
		PositionTween step = new PositionTween(view, (long) (time * 24.0F), spec, axis, duration);
		animations.add(step);
	}
	
}
