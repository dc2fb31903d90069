/*
 * Collects keyframes and turns them into a list of animation steps only when asked. Adding
 * keyframes through appendKeyframe or addKeyframes marks the timeline dirty. getAnimations then
 * calls rebuild, which passes each keyframe in list order to the subclass's buildAnimation and
 * clears the flag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractTimeline {

	protected ArrayList keyframes = new ArrayList();
	/**
	 * Filled only by subclasses' buildAnimation during rebuild.
	 */
	protected LinkedList animations = null;
	protected Widget view;
	protected float timeScale;
	/**
	 * Scaled time at which the previously built step ends. It starts at 0, so the first step
	 * begins at time 0.
	 */
	protected float lastTime = 0;
	protected boolean dirty = false;
	
	protected AbstractTimeline(float scale, Widget anim) {
		timeScale = scale;
		view = anim;
		animations = new LinkedList();
	}
	
	public LinkedList getAnimations() {
		if (dirty)
			rebuild();
		return this.animations;
	}
	
	public void rebuild() {
		
		// Returns at once when nothing was added since the last rebuild, so repeated getAnimations
		// calls don't build again.
		if (!dirty) return;
		
		Iterator it = this.keyframes.iterator();
		while (it.hasNext())
			buildAnimation((Keyframe) it.next());
		dirty = false;
	}
	
	protected abstract void buildAnimation(Keyframe spec);

	public void addKeyframe(Keyframe spec) {
		appendKeyframe(spec);
	}
	
	protected void appendKeyframe(Keyframe spec) {
		dirty = true;
		keyframes.add(spec);
	}

	public ArrayList getKeyframes() {
		return this.keyframes;
	}
	
	public void setView(Widget view) {
		this.view = view;
	}

	/**
	 * Keyframes are built in list order, each measured from the previous one's time, so the list
	 * is expected in ascending time.
	 */
	public void addKeyframes(List keyframes) {
		dirty = true;
		this.keyframes.addAll(keyframes);
		
	}
	
	
	
}
