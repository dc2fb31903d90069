/*
 * Moves a widget on both axes by splitting each keyframe into an x keyframe and a y keyframe on
 * two child timelines. Its own keyframe list feeds no animations. getAnimations and rebuild
 * delegate to the children, which rebuild only when dirty.
 */
package unnamed;

import java.util.LinkedList;

public class PositionTimeline extends AbstractTimeline {

	public XPositionTimeline xPosition;
	public YPositionTimeline yPosition;
	
	public PositionTimeline(float scale, Widget view) {
		super(scale, view);
		xPosition = new XPositionTimeline(scale, view);
		yPosition = new YPositionTimeline(scale, view);
	}

	public void set(float time, int toX, int toY) {
		set(time, toX, toY, null);
	}

	public void add(float time, int x, int y) {
		add(time, x, y, null);
	}
	

	/**
	 * Float arguments pick this overload over the int one.
	 */
	public void set(float time, float x, float y) {
		set(time, x, y, null);
	}
	
	public void set(float time, int toX, int toY, Interpolator listener) {
		xPosition.set(time, toX, listener);
		yPosition.set(time, toY, listener);
	}
	
	public void add(float time, int byX, int byY, Interpolator listener) {
		xPosition.add(time, byX, listener);
		yPosition.add(time, byY, listener);
	}
	
	/**
	 * Adds multiply keyframes on both axes, not set keyframes.
	 */
	public void set(float time, float x, float y, Interpolator listener) {
		xPosition.multiply(time, x, listener);
		yPosition.multiply(time, y, listener);
	}
	
	/**
	 * The children keep their own view reference, so they are updated too.
	 */
	public void setView(Widget view) {
		this.view = view;
		xPosition.setView(this.view);
		yPosition.setView(this.view);	
	}

	public LinkedList getAnimations() {
		// Builds a new list on each call, with all x steps followed by all y steps.
		LinkedList animations = new LinkedList();
		animations.addAll(xPosition.getAnimations());
		animations.addAll(yPosition.getAnimations());
		return animations;
	}

	/**
	 * Animations come only from the axis timelines, so keyframes on this object's own list produce
	 * none.
	 */
	protected void buildAnimation(Keyframe spec) {
		// Nothing to do
		return;
	}
	
	public void rebuild() {
		xPosition.rebuild();
		yPosition.rebuild();
		
	}
}
