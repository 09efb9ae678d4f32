package unnamed;

/**
 * The seed and settings of a challenge ("challenge_seed", "challenge_settings"), so every player
 * of the challenge gets the same board. GameActivity sets {@link #current} while the board is
 * built.
 */
public final class ChallengeSeed {
    public static ChallengeSeed current;

    public final long seed;
    public final String settings;

    public ChallengeSeed(long seed, String settings) {
        this.seed = seed;
        this.settings = settings;
    }

    /** The board's random source: the challenge seed, or a fresh one outside challenges. */
    public static java.util.Random random(ChallengeSeed seed) {
        return seed != null ? new java.util.Random(seed.seed) : new java.util.Random();
    }
}
