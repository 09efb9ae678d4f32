package unnamed;

/** The selector Defaults.DEFAULT holds; its variant is set by the constructor. */
public final class SelectorLambda {
    public final int variant;

    public SelectorLambda(int variant) {
        this.variant = variant;
    }
}
