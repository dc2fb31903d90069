// Stand-in for the Blu-ray player's BD-J platform (see README): only what this app calls.
package javax.media;

public class Time {
	private final long nanos;

	public Time(long nanoseconds) { nanos = nanoseconds; }

	public long getNanoseconds() { return nanos; }

	public String toString() { return "Time[" + nanos + "ns]"; }
}
