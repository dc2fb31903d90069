/*
 * Timeline whose keyframes carry Float values applied as set, add or multiply. rebuild turns each
 * keyframe into a FloatStep on the view, starting where the previous keyframe's scaled time ended.
 */
package unnamed;

public class FloatTimeline extends AbstractTimeline {

	public FloatTimeline(float scale, Widget view) {
		super(scale, view);
	}
	
	public void set(float time, float value) {
		set(time, value, null);
	}

	public void add(float time, float value) {
		add(time, value, null);
	}
	
	public void multiply(float time, float value) {
		multiply(time, value, null);
	}
	
	public void set(float time, float value, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(value), Keyframe.TYPE_SET);
		appendKeyframe(spec);
		// The keyframe is already in the list, but the list holds the same object, so the listener
		// is in place before rebuild reads it.
		spec.setListener(listener);
	}
	
	public void add(float time, float value, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(value), Keyframe.TYPE_ADD);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void multiply(float time, float value, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(value), Keyframe.TYPE_MULTIPLY);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	protected void buildAnimation(Keyframe spec) {
		// Example: timeScale 2 with keyframes at 1 then 3 gives a step starting at 0 lasting 48,
		// then one starting at 48 lasting 96. Both values are multiplied by 24 before the step
		// receives them.
		float pt = spec.time * this.timeScale;
		float dur = pt - this.lastTime;
		createAnimation(view, this.lastTime, (long) (dur * 24.0F), spec);
		this.lastTime = pt;
	}

	private void createAnimation(Widget view, float time, long duration, Keyframe spec) {
		FloatStep step = new FloatStep(view, (long) (time * 24.0F), spec, duration);
		animations.add(step);
	}
	
}
