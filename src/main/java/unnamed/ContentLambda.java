/*
 * Composable body with two variants chosen by the byte. Variant 0 provides ThemeLookup.local as
 * TRUE around a remembered variant-1 lambda. Variant 1 builds a modifier chain from a remembered
 * touch transformer, a dispatch action tied to the position source, and an alpha of 1 or 0 set by
 * whether that source can calculate a position. It then sets scope, holder, hash, key and modifier
 * on the composer before it runs the content lambda held in the value state.
 */
package unnamed;

public final class ContentLambda
        implements ComposeFunction {
    /**
     * 0 selects the wrapper branch; every other value falls through to the node-building branch.
     */
    public final byte variant;
    public final PositionSource positionSource;
    public final ValueState contentState;

    public ContentLambda(PositionSource positionTracker, ValueState valueState, byte b) {
        this.variant = b;
        this.positionSource = positionTracker;
        this.contentState = valueState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        byte by = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        boolean execute = false;
        ValueState content = this.contentState;
        PositionSource offset = this.positionSource;
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        switch (by) {
            case 0: {
                // The second argument is false only when the low two bits of n equal 2, e.g. n=6
                // gives 2 and so false, while n=3 gives 3 and so true; if N returns false, only Q
                // runs.
                if (composer.N(n & 1, (n & 3) != 2 ? true : execute)) {
                    // The nested lambda shares this instance's position source and content state
                    // and is passed through remember with a fixed key, and 56 is passed as the
                    // last int.
                    ComposableHost.provide(ThemeLookup.local.provides(Boolean.TRUE), ComposableCache.remember((int)1022273628, (ComposeFunction)new ContentLambda(offset, content, (byte)1), (Composer)composer), composer, (int)56);
                    return unitValue;
                }
                composer.Q();
                return unitValue;
            }
            default:
        }
        if (!composer.N(n & 1, (n & 3) != 2)) {
            composer.Q();
            return unitValue;
        }
        // Slot pattern used three times here: read with K and, only when K returns the EMPTY
        // marker, create the object and store it with e0, so later passes reuse the stored one.
        Object object3 = composer.K();
        ClockSource localComposer = EmptyComposerSlot.EMPTY;
        if (object3 == localComposer) {
            object3 = new ByteHolder((byte)10);
            composer.e0(object3);
        }
        Transformer touch = (Transformer)object3;
        ModifierChain modifier2 = ModifierBuilder.build((ModifierChain)ModifierFactory.EMPTY, (boolean)false, (Transformer)touch);
        // Besides the EMPTY case, the dispatch action is also rebuilt when h reports offset as
        // changed, so it always wraps the current position source.
        boolean changed = composer.h((Object)offset);
        Object object4 = composer.K();
        Object object5 = object4;
        if (changed || object4 == localComposer) {
            object5 = new DispatchAction(offset, (byte)1);
            composer.e0(object5);
        }
        Transformer dispatchAction = (Transformer)object5;
        modifier2 = ModifierCombiner.combine((ModifierChain)modifier2, (Transformer)dispatchAction);
        // Example: before the source can calculate a position, f is 0 and the content is given
        // alpha 0; once it can, f becomes 1.
        float f = offset.getCanCalculatePosition() ? 1.0f : 0.0f;
        ModifierChain modifier = MathUtil.alpha((ModifierChain)modifier2, (float)f);
        // The content lambda is read from the state on each pass, so a new value takes effect on
        // the next run.
        ComposeFunction composable = (ComposeFunction)content.getValue();
        object2 = composer.K();
        Object object6 = object2;
        if (object2 == localComposer) {
            object6 = DefaultSlot.DEFAULT;
            composer.e0(object6);
        }
        PaneScope paneScope = (PaneScope)object6;
        int n2 = Long.hashCode((long)composer.T);
        ScopeHolder scopeHolder = composer.l();
        ModifierChain modifier3 = ModifierState.materialize((Composer)composer, (ModifierChain)modifier);
        ComposeNode.Companion.getClass();
        composer.Y();
        // S chooses between k with the FACTORY flag and h0; both paths go on to the same setter
        // sequence.
        if (composer.S) {
            composer.k(RecomposeFlags.FACTORY);
        } else {
            composer.h0();
        }
        // The setters run in a fixed order: scope, holder, hash, then applyKey, then the
        // materialized modifier, all before the content is invoked.
        ComposerSetter.set((ClockSource)ClockSource.SET_SCOPE, (Composer)composer, (Object)paneScope);
        ComposerSetter.set((ClockSource)ClockSource.SET_HOLDER, (Composer)composer, (Object)scopeHolder);
        ComposerSetter.set((ClockSource)ClockSource.SET_HASH, (Composer)composer, (Object)Integer.valueOf(n2));
        ComposerSetter.applyKey((Composer)composer);
        ComposerSetter.set((ClockSource)ClockSource.SET_MODIFIER, (Composer)composer, (Object)modifier3);
        // The content receives 0 as its int argument, and p(true) is called after it returns.
        composable.invoke((Object)composer, (Object)0);
        composer.p(true);
        return unitValue;
    }
}
