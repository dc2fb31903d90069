package unnamed;

import java.util.Comparator;

/**
 * Compares two streams based on their stream number;
 */
public class StreamNumberComparator implements Comparator {
	
	/** @return the difference of the two stream numbers. */
	public int compare(Object obj1, Object obj2) {
		MediaStream stream1 = (MediaStream) obj1;
		MediaStream stream2 = (MediaStream) obj2;
		// Two streams with equal numbers compare as equal, so a TreeSet built with this comparator
		// keeps only one of them.
		int difference = stream1.number - stream2.number;
		return difference;
	}
}
