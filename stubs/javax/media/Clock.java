// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public interface Clock {
	void setMediaTime(Time now);
	long getMediaNanoseconds();
	void stop();
	float setRate(float factor);
	float getRate();
}
