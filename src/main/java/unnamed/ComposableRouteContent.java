/*
 * Compose content function that emits one layout node holding a RouteContent built from the
 * captured fields. It then shows text-field handles and, in cursor mode with animation, a cursor.
 * The node is created when the composer is inserting and reused otherwise. Its content, locals,
 * key hash and modifier are set in that order before the node ends.
 */
package unnamed;

public final class ComposableRouteContent implements ComposeFunction {
    public final StateOwner owner;
    public final ViewStateHolder state;
    public final boolean animated;
    public final LayoutConfig config;
    public final CoroutineScope scope;
    public final Transformer transformer;
    public final Payload payload;
    public final IntTransform intTransform;
    public final Density density;
    public final ExtraSource extras;
    public final int flags;

    public ComposableRouteContent(StateOwner owner, ViewStateHolder state, boolean animated, LayoutConfig config, CoroutineScope scope, Transformer transformer, Payload payload, IntTransform intTransform, Density density, ExtraSource extras, int flags) {
        this.owner = owner;
        this.state = state;
        this.animated = animated;
        this.config = config;
        this.scope = scope;
        this.transformer = transformer;
        this.payload = payload;
        this.intTransform = intTransform;
        this.density = density;
        this.extras = extras;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int changed = (Integer) o2;
        // The low bits of changed decide whether to run: changed 2 passes 0 and false, while
        // changed 3 passes 1 and true. A skip jumps to the group end and leaves the node
        // untouched.
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        } else {
            RouteContent content = new RouteContent(this.state, this.owner, this.config, this.scope, this.transformer, this.payload, this.intTransform, this.density, this.extras, this.flags);
            // Long.hashCode folds the 64-bit compound key to an int by xoring its upper and lower
            // halves, which is the form the key-hash setter receives.
            int composerId = Long.hashCode(composer.compoundKey);
            ScopeHolder locals = composer.currentLocals();
            ModifierChain modifier = ModifierState.materialize(composer, ModifierFactory.NONE);
            ThemeTokens.DEFAULT.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(RecomposeFlags.NODE_FACTORY);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ClockSource.SET_CONTENT, composer, content);
            ComposerSetter.set(ClockSource.SET_LOCALS, composer, locals);
            ComposerSetter.set(ClockSource.SET_KEY_HASH, composer, Integer.valueOf(composerId));
            ComposerSetter.updateKey(composer);
            ComposerSetter.set(ClockSource.SET_MODIFIER, composer, modifier);
            composer.end(true);
            // Handles animate only when the mode is not None, the current value is non-null and
            // active, and animated is set; if any one of these fails the result is false.
            boolean animate = (this.state.mode() == Status2.None || this.state.current() == null || !this.state.current().isActive() || !this.animated) ? false : true;
            TextFieldHandles.show(this.owner, animate, composer, 0);
            // Both branches open a replace group under its own key, so the cursor and no-cursor
            // cases keep separate group identities in the composition.
            if (this.state.mode() == Status2.Cursor && this.animated) {
                composer.startReplaceGroup(-713510518);
                TextFieldHandles.cursor(this.owner, composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-713433638);
                composer.end(false);
            }
        }
        return UnitValue.INSTANCE;
    }
}
