/*
 * Abstract base whose getRandom returns the calling thread's ThreadLocalRandom, so each thread
 * draws from its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public abstract class RandomizedBase extends ParentBase {
    public Random getRandom() {
        Random current = ThreadLocalRandom.current();
        return current;
    }

    public RandomizedBase() {
        super(0);
    }
}
