/*
 * One timeline keyframe: its time, a boxed value, how that value applies (set, add or multiply)
 * and an optional interpolator listener.
 */
package unnamed;

public class Keyframe {

	public float time = 0;
	/**
	 * An Integer or a Float, matching what the building timeline and its step cast it to.
	 */
	public Object value;
	public int type;
	public static int TYPE_SET = 0;
	public static int TYPE_ADD = 1;
	public static int TYPE_MULTIPLY = 2;
		
	public Interpolator listener = null;
	
	public Keyframe(float time, Object value, int type) {
		this.time = time;
		this.value = value;
		this.type = type;
	}
	
	public void setListener(Interpolator listener) {
		this.listener = listener;
	}
}
