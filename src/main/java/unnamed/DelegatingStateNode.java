/*
 * A node that writes its attach state and itself into a shared GpidStore, and resolves a FloatRect
 * through a ValueResolver only while attached. onAttach sets the registry's state and node fields
 * together, and onDetach clears them. resolveValue keeps the last non-null result as cachedValue,
 * and getPackedSize takes the packed size from whatever resolveValue returns.
 */
package unnamed;

public final class DelegatingStateNode extends NodeBase implements BoundsProvider, StateOwnerProvider {
    public final LazyHolder lazyState;
    public FloatRect cachedValue;
    public GpidStore registry;
    public NodeConfig config;
    public NodeOptions options;
    public ValueResolver resolver;
    public NodeHandle handle;

    public DelegatingStateNode(GpidStore gpidStore, NodeConfig config, NodeOptions options, ValueResolver resolver) {
        this.registry = gpidStore;
        this.config = config;
        this.options = options;
        this.resolver = resolver;
        // The state owner is built lazily on the first getStateOwner call.
        this.lazyState = Lazies.lazyOf(new NodeLambda(this, (byte) 1));
        this.cachedValue = FloatRect.EMPTY;
    }

    @Override
    public final void onAttach() {
        this.registry.state = AttachState.Attached;
        this.registry.node = this;
    }

    @Override
    public final void onDetach() {
        this.registry.state = AttachState.Detached;
        this.registry.node = null;
    }

    @Override
    public final long getPackedSize(ViewTransform viewTransform) {
        return resolveValue(viewTransform).packedSize();
    }

    @Override
    public final FloatRect resolveValue(ViewTransform viewTransform) {
        if (!this.attached) {
            // While detached, the last cached rect is returned without calling the resolver; it
            // starts as FloatRect.EMPTY.
            return this.cachedValue;
        }
        FloatRect floatRect = (FloatRect) this.resolver.resolve(viewTransform);
        // A null result from the resolver falls back to the previous cached rect instead of
        // replacing it.
        if (floatRect == null) {
            floatRect = this.cachedValue;
        } else {
            this.cachedValue = floatRect;
        }
        return floatRect;
    }

    @Override
    public final StateOwner getStateOwner() {
        return (StateOwner) this.lazyState.getValue();
    }
}
