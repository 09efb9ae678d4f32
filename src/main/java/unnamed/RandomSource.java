package unnamed;

import java.util.Random;

/**
 * Supplies the Random instance held by a {@link RandomHolder}.
 */
public final class RandomSource extends RandomizedBase {
    /** Holder of the Random instance. */
    public final RandomHolder random = new RandomHolder((byte) 5);

    public RandomSource() {
    }

    /** Returns the held Random instance. */
    @Override
    public final Random getRandom() {
        // The holder must have a value; a null value throws NullPointerException.
        Object r = this.random.get();
        if (r == null) throw new NullPointerException();
        return (Random) r;
    }
}
