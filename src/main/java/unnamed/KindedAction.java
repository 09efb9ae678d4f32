package unnamed;

/**
 * A kind-tagged action value; SettingsCardStyles keeps one of kind 10 as its default.
 */
public final class KindedAction {
    public final byte kind;

    public KindedAction(byte kind) {
        this.kind = kind;
    }
}
