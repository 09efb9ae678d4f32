package unnamed;

/**
 * Collects item intervals into one ImageRequest, which getIntervals returns. Content is added
 * through addItem or addState.
 */
public final class SequenceProvider extends IntervalContent {

    public final ImageRequest stateGraph;

    public SequenceProvider(Transformer config) {
        super();

        // The graph must exist before config.apply(this) runs, because the transformer may add
        // items to this provider while it is being built.
        this.stateGraph = new ImageRequest((byte) 11);
        config.apply(this);
    }

    /**
     * Adds one item as an interval of size 1. It wraps the content in a ContentWrapper and an
     * OverlayBuilder and sets content type 18. When bit 0 of mask is clear, the key "none" is
     * attached. For example, mask 1 gives no key and mask 0 gives "none".
     */
    public static void addItem(SequenceProvider manager, OverlayBuilder content, int mask) {
        KeyProvider noKey = null;
        String key;
        // Bit 0 of the mask leaves the item without a key
        if ((mask & 1) != 0) {
            key = null;
        } else {
            key = "none";
        }
        ImageRequest graph = manager.stateGraph;
        KeyProvider keyProvider = key != null ? new KeyProvider(key, (byte) 6) : noKey;
        ContentTypeProvider contentType = new ContentTypeProvider((byte) 18);
        ContentWrapper wrapper = new ContentWrapper(content, (byte) 1);
        OverlayBuilder item = new OverlayBuilder(-857469575, true, wrapper);
        graph.addInterval(1, new ItemInterval(keyProvider, contentType, item));
    }

    @Override
    public final ImageRequest getIntervals() { return stateGraph; }

    public final void addState(
            int stableKey,
            Transformer initialParamsInsert,
            Transformer paramsUpdate,
            OverlayBuilder overlay) {

        ItemInterval route = new ItemInterval(
                initialParamsInsert,
                paramsUpdate,
                overlay
        );

        // Unlike addItem, which always passes 1, this passes the caller's stableKey as the first
        // argument of addInterval.
        stateGraph.addInterval(stableKey, route);
    }

}
