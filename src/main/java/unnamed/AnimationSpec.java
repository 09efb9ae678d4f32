package unnamed;

/** The animation spec Constants.PLACEHOLDER_ANIMATION holds; its kind is set by the constructor. */
public final class AnimationSpec {
    public final byte kind;

    public AnimationSpec(byte kind) {
        this.kind = kind;
    }
}
