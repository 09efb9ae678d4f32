package unnamed;

/** The player a challenge is played against: GameActivity gets its id as "target" and its name as "target_name". */
public final class ChallengeTarget {
    public final long targetId;
    public final String targetName;

    public ChallengeTarget(long targetId, String targetName) {
        this.targetId = targetId;
        this.targetName = targetName;
    }
}
