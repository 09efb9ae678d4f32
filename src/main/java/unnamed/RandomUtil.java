package unnamed;

import java.util.Random;

/** Random helpers of the boards' phone players. */
public final class RandomUtil {

    /** {@code base} moved by a random amount of at most {@code amount} either way. */
    public static float jitter(Random random, float amount, float base) {
        return base + (random.nextFloat() * 2f - 1f) * amount;
    }
}
