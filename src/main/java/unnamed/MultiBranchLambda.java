/*
 * Holds five captured values whose roles depend on which constructor set variant. Variants 0 and 1
 * forward them to ModifierState.render or renderSlots with fixed change flags. Variant 2 emits a
 * layout node itself. It remembers a StateLambda over its state across compositions, attaches it
 * to the modifier, and sets policy, scope, key hash and modifier on the node. It then runs the
 * overlay builder and draws the slot content inside that node.
 */
package unnamed;

/**
 * Composable lambda whose body is picked by {@code variant}.
 */
public final class MultiBranchLambda implements ComposeFunction {
    public final byte variant;
    public final Object firstArg;
    public final Object secondArg;
    public final OverlayBuilder thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    public MultiBranchLambda(OverlayBuilder a, ModifierChain b, ComposeFunction c, ComposeFunction d, LayoutOptions e, int p) {
        this.variant = 0;
        this.thirdArg = a;
        this.fourthArg = b;
        this.firstArg = c;
        this.secondArg = d;
        this.fifthArg = e;
    }

    public MultiBranchLambda(ComposeFunction a, ComposeFunction b, OverlayBuilder c, ComposeFunction d, ComposeFunction e, int p) {
        this.variant = 1;
        this.firstArg = a;
        this.secondArg = b;
        this.thirdArg = c;
        this.fourthArg = d;
        this.fifthArg = e;
    }

    public MultiBranchLambda(ModifierChain a, ValueState b, OverlayBuilder c, SlotContent d, Registry e) {
        this.variant = 2;
        this.fourthArg = a;
        this.firstArg = b;
        this.thirdArg = c;
        this.secondArg = d;
        this.fifthArg = e;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer co = (Composer) p1;
        switch (variant) {
        case 0:
        {
            ((Integer) p2).getClass();
        // Fixed change flags for this call site pass through IntUtils.updateFlags; variant 1 does
        // the same with 385.
        int flags = ((short) 27655);
        ModifierState.render(thirdArg, (ModifierChain) fourthArg, (ComposeFunction) firstArg, (ComposeFunction) secondArg, (LayoutOptions) fifthArg, co, IntUtils.updateFlags(flags));
        return UnitValue.INSTANCE;
        }

        case 1:
        {
            ((Integer) p2).getClass();
        int flags = ((short) 385);
        ModifierState.renderSlots((ComposeFunction) firstArg, (ComposeFunction) secondArg, thirdArg, (ComposeFunction) fourthArg, (ComposeFunction) fifthArg, co, IntUtils.updateFlags(flags));
        return UnitValue.INSTANCE;
        }

        default:
        {
            int i = (Integer) p2;
            // Bit 0 of p2 and whether its low two bits equal 2 decide execution; when
            // shouldExecute is false the whole group is skipped.
            if (co.shouldExecute(i & 1, (i & 3) != 2)) {
            Object remembered = co.rememberedValue();
            // The StateLambda is built only while the remembered slot is still empty, so later
            // recompositions reuse the same instance.
            if (remembered == EmptyComposerSlot.INSTANCE) {
                ValueState varState = (ValueState) firstArg;
                remembered = new StateLambda(varState, (byte) 4);
                co.updateRememberedValue(remembered);
            }

            ModifierChain modifierWithStateVar = ModifierExtensions.withCallback((ModifierChain) fourthArg, (Transformer) remembered);

            LayoutPolicy policy = BoxPolicies.forAlignment(AlignmentValues.DEFAULT, true);

            // The key hash and scope are read before startNode, so they describe the enclosing
            // position rather than the new node.
            int hash = Long.hashCode(co.compoundKeyHash);
            ScopeHolder currScope = co.currentScope();

            ModifierChain newModifier = ModifierState.materialize(co, modifierWithStateVar);

            co.startNode();

            // A new node is made through the factory only while inserting; otherwise the existing
            // node is reused.
            if (co.inserting) {
                co.createNode(RecomposeFlags.NODE_FACTORY);
            } else {
                co.useNode();
            }

            // Policy, scope and key hash are set before the modifier, with the key hash committed
            // between them; the node's children come after all four.
            ComposerSetter.set(ClockSource.SET_POLICY, co, policy);

            ComposerSetter.set(ClockSource.SET_SCOPE, co, currScope);

            ComposerSetter.set(ClockSource.SET_KEY_HASH, co, hash);

            ComposerSetter.commitKeyHash(co);

            ComposerSetter.set(ClockSource.SET_MODIFIER, co, newModifier);

            thirdArg.invoke(co, 0);

            ((SlotContent) secondArg).draw((Registry) fifthArg, co, 6);

            // Closes the node opened by startNode above.
            co.end(true);
        } else {
            co.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
        }
        }
    }
}
