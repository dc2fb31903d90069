/*
 * A shared, time-seeded generator that returns random ints from zero up to limit.
 */
package unnamed;

import java.util.Random;

public class RandomUtil {

    private static Random random = new Random(System.currentTimeMillis());

    public static int nextRandom(int limit) {
        return random.nextInt(limit);
    }
}
