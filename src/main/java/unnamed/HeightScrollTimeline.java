/*
 * Keyframes for a widget's height, each built into a ScrollAnimation on the height axis. set and
 * add store Integer values and multiply stores a Float factor, matching the casts ScrollAnimation
 * makes when it resolves the end size. Each step starts where the previous keyframe's scaled time
 * ended.
 */
package unnamed;

public class HeightScrollTimeline extends AbstractTimeline {

	public HeightScrollTimeline(float scale, Widget view) {
		super(scale, view);
	}

	public void set(float time, int toHeight) {
		set(time, toHeight, null);
	}

	public void add(float time, int byHeight) {
		add(time, byHeight, null);
	}
	
	public void multiply(float time, float heightMultiple) {
		multiply(time, heightMultiple, null);
	}
	
	public void set(float time, int toHeight, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(toHeight), Keyframe.TYPE_SET);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void add(float time, int byHeight, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Integer(byHeight), Keyframe.TYPE_ADD);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	public void multiply(float time, float heightMultiple, Interpolator listener) {
		Keyframe spec = new Keyframe(time, new Float(heightMultiple), Keyframe.TYPE_MULTIPLY);
		appendKeyframe(spec);
		spec.setListener(listener);
	}
	
	protected void buildAnimation(Keyframe spec) {
		float pt = spec.time * this.timeScale;
		// A keyframe earlier than the previous one gives a negative duration. With timeScale 1,
		// keyframes at 0.5 and 2 yield durations 12 and 36.
		float dur = pt - this.lastTime;
		createAnimation(view, this.lastTime, (long) (dur * 24.0F), spec, ScrollAnimation.HEIGHT_AXIS);
		this.lastTime = pt;
	}

	private void createAnimation(Widget view, float time, long duration, Keyframe spec, int axis) {
		// The constructor used here turns centering on, so the widget grows and shrinks about its
		// middle.
		ScrollAnimation step = new ScrollAnimation(view, (long) (time * 24.0F), spec, axis, duration);
		animations.add(step);
	}

	
}
