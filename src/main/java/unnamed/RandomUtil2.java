/*
 * Shares one Random seeded from the clock; nextBelow returns 0 to bound − 1 and throws if bound is
 * not positive.
 */
package unnamed;

import java.util.Random;

public class RandomUtil2 {
	private static Random random = new Random(System.currentTimeMillis());
	
	public static int nextBelow(int bound) {
		return random.nextInt(bound);
	}
}
