/*
 * Resizes a widget on both axes by splitting each keyframe into a width keyframe and a height
 * keyframe on two child timelines. Its own keyframe list feeds no animations. getAnimations and
 * rebuild delegate to the children, which rebuild only when dirty.
 */
package unnamed;

import java.util.LinkedList;

public class ScrollTimeline extends AbstractTimeline {

	public WidthScrollTimeline widthTimeline;
	public HeightScrollTimeline heightTimeline;
	
	public ScrollTimeline(float scale, Widget view) {
		super(scale, view);
		widthTimeline = new WidthScrollTimeline(scale, view);
		heightTimeline = new HeightScrollTimeline(scale, view);
	}

	public void set(float time, int toWidth, int toHeight) {
		set(time, toWidth, toHeight, null);
	}

	public void add(float time, int byWidth, int byHeight) {
		add(time, byWidth, byHeight, null);
	}
	
	/**
	 * Float arguments pick this overload over the int one, so the factors are stored as multiply
	 * keyframes.
	 */
	public void set(float time, float widthMultiple, float heightMultiple) {
		set(time, widthMultiple, heightMultiple, null);
	}
	
	public void set(float time, int toWidth, int toHeight, Interpolator listener) {
		widthTimeline.set(time, toWidth, listener);
		heightTimeline.set(time, toHeight, listener);
	}
	
	public void add(float time, int byWidth, int byHeight, Interpolator listener) {
		widthTimeline.add(time, byWidth, listener);
		heightTimeline.add(time, byHeight, listener);
	}
	
	public void set(float time, float widthMultiple, float heightMultiple, Interpolator listener) {
		widthTimeline.multiply(time, widthMultiple, listener);
		heightTimeline.multiply(time, heightMultiple, listener);
	}
	
	/**
	 * The children keep their own view reference, so they are updated too.
	 */
	public void setView(Widget view) {
		this.view = view;
		widthTimeline.setView(this.view);
		heightTimeline.setView(this.view);
	}

	public LinkedList getAnimations() {
		// Builds a new list on each call, with all width steps followed by all height steps.
		LinkedList animations = new LinkedList();
		animations.addAll(widthTimeline.getAnimations());
		animations.addAll(heightTimeline.getAnimations());
		return animations;
	}

	/**
	 * Animations come only from the two axis timelines, so keyframes on this object's own list
	 * produce none.
	 */
	protected void buildAnimation(Keyframe spec) {
		// Nothing to do
		return;
	}
	
	public void rebuild() {
		widthTimeline.rebuild();
		heightTimeline.rebuild();
		
	}
}
