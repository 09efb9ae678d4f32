package unnamed;

/**
 * What a pool shot meant (PoolGameScreen.evaluateShot): the shooter's group after it (1 solids,
 * 2 stripes, 0 open), the eight (0 still up, 1 to be spotted again, 2 shooter wins, 3 shooter
 * loses), the foul (0 none, 1 scratch, 2 nothing hit, 3 wrong ball first, 4 no cushion) and
 * whether an own ball went down.
 */
public final class PoolShotResult {
    public final int group;
    public final int eightBall;
    public final byte foul;
    public final boolean pottedOwn;

    public PoolShotResult(int group, int eightBall, byte foul, boolean pottedOwn) {
        this.group = group;
        this.eightBall = eightBall;
        this.foul = foul;
        this.pottedOwn = pottedOwn;
    }
}
