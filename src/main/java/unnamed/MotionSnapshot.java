package unnamed;

/** Value and velocity of a spring after one step (SpringModel.updateValues). */
public final class MotionSnapshot {
    public float value;
    public float velocity;
}
