/*
 * Packs four Compose content callbacks into one class: each constructor stores its four captured
 * objects in the same four untyped fields and sets variant to pick the branch invoke runs. Invoke
 * takes the composer as its first argument and a boxed int of change flags as its second. Variants
 * 1 and 3 pass the captured objects straight to a helper. Variants 0 and 2 use the flags to decide
 * whether to compose, cache per-call objects in the composer's current slot, and otherwise skip
 * the whole group.
 */
package unnamed;

import android.app.Activity;

public final class ComposeContentLambda implements ComposeFunction {
    /**
     * Constructors set 0, 1, 2 or 3; variant 3 has no case of its own and runs the default branch.
     */
    public final byte variant;
    /**
     * The four fields are shared by all variants with different meanings, so each branch casts
     * them back to the types its constructor stored; variant 2 keeps the binder in type and the
     * first state in out.
     */
    public final Object nullability;
    public final Object out;
    public final Object type;
    public final Object profileThemeConfig;

    public ComposeContentLambda(ComposeModifier modifier, ValueState valueState, ComposeArgs content, ContentBuilder builder) {
        this.variant = 0;
        this.nullability = modifier;
        this.out = valueState;
        this.type = content;
        this.profileThemeConfig = builder;
    }

    public ComposeContentLambda(ActionHost actionHost, ActionBinder actionBinder, ValueState firstState, ValueState secondState) {
        this.variant = 2;
        this.nullability = actionHost;
        this.type = actionBinder;
        this.out = firstState;
        this.profileThemeConfig = secondState;
    }

    public ComposeContentLambda(Activity activity, PanelConfig panelConfig, Registry registry, StateHolder2 stateHolder, int i) {
        this.variant = 3;
        this.nullability = activity;
        this.out = panelConfig;
        this.type = registry;
        this.profileThemeConfig = stateHolder;
    }

    public ComposeContentLambda(Registry registry, ComposeModifier modifier, ButtonState buttonState, ButtonAction buttonAction, int i) {
        this.variant = 1;
        this.out = registry;
        this.nullability = modifier;
        this.type = buttonState;
        this.profileThemeConfig = buttonAction;
    }

    @Override
    public final Object invoke(Object p1, Object i) {
        byte kind = this.variant;
        // Sentinel the composer's slot holds when nothing has been remembered yet; a slot equal to
        // it means the object must be built and stored.
        ClockSource source = EmptyComposerSlot.EMPTY;
        boolean defaultFlag = false;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0:
                {
                    ComposeModifier modifier = (ComposeModifier) this.nullability;
                    ValueState values2 = (ValueState) this.out;
                    ComposeArgs containerComposable = (ComposeArgs) this.type;
                    ContentBuilder stateManager = (ContentBuilder) this.profileThemeConfig;
                    ComposeScope composeScope = (ComposeScope) p1;
                    int intValue = (Integer) i;
                    // Passes the low flag bit and whether the two low bits differ from 2, so flags
                    // 3 give (1, true) and flags 2 give (0, false); a true result runs the body,
                    // false skips the group.
                    if (composeScope.shouldSkip(intValue & 1, (intValue & 3) != 2)) {
                        Object current = composeScope.getCurrent();
                        if (current == source) {
                            // The setter is built once and read back from the slot on later
                            // recompositions, so it keeps targeting the same value state.
                            current = new StateSetter(values2, (byte) 2);
                            composeScope.updateValue(current);
                        }
                        ComposeModifier actionModifier = ModifierUtils.withAction(modifier, (ActionState) current);
                        ContentScope defaultInitializer = ScopeFactory.create(DispatcherHolder.MAIN, true);
                        int defaultActionHandler = Long.hashCode(composeScope.timestamp);
                        ScopeHolder updatableHandler = composeScope.currentScope();
                        ComposeModifier processedModifier = ModifierState.resolve(composeScope, actionModifier);
                        composeScope.beginNode();
                        // A new node is started while inserting. Otherwise the existing node is
                        // reused.
                        if (composeScope.inserting) {
                            composeScope.startNode(RecomposeFlags.DEFAULT);
                        } else {
                            composeScope.useNode();
                        }
                        // Content scope, scope holder and hash are set before applyChanges and the
                        // modifier after it; the content lambda then runs inside this node.
                        ComposerSetter.set(ClockSource.SET_CONTENT_SCOPE, composeScope, defaultInitializer);
                        ComposerSetter.set(ClockSource.SET_SCOPE_HOLDER, composeScope, updatableHandler);
                        Integer hash = defaultActionHandler;
                        ComposerSetter.set(ClockSource.SET_HASH, composeScope, hash);
                        ComposerSetter.applyChanges(composeScope);
                        ComposerSetter.set(ClockSource.SET_MODIFIER, composeScope, processedModifier);
                        containerComposable.invoke(composeScope, 0);
                        // A second remembered slot holds a getter over the same value state, which
                        // the builder renders with.
                        Object lambda2 = composeScope.getCurrent();
                        if (lambda2 == source) {
                            lambda2 = new StateGetter(values2, (byte) 1);
                            composeScope.updateValue(lambda2);
                        }
                        stateManager.render((Registry) lambda2, composeScope, 6);
                        composeScope.endGroup(true);
                    } else {
                        composeScope.skipCurrentGroup();
                    }
                    return unit;
                }
            case 1:
                {
                    // Forwards the four captured objects, the composer and a composition key built
                    // from 1; the incoming flags are not read.
                    CloseHelper.close((Registry) this.out, (ComposeModifier) this.nullability, (ButtonState) this.type, (ButtonAction) this.profileThemeConfig, (ComposeScope) p1, CompositionKey.create(1));
                    return unit;
                }
            case 2:
                {
                    ActionHost actionHost = (ActionHost) this.nullability;
                    ActionBinder actionBinder = (ActionBinder) this.type;
                    ValueState values3 = (ValueState) this.out;
                    ValueState values4 = (ValueState) this.profileThemeConfig;
                    ComposeScope composeScope2 = (ComposeScope) p1;
                    int intValue = (Integer) i;
                    // defaultFlag is false, so this passes exactly whether the two low flag bits
                    // differ from 2.
                    if (composeScope2.shouldSkip(intValue & 1, (intValue & 3) != 2 ? true : defaultFlag)) {
                        // Bitwise or evaluates both changed calls, so the composer records both
                        // inputs even when the first already reports a change.
                        boolean changed = composeScope2.changed(actionHost) | composeScope2.changed(actionBinder);
                        Object current2 = composeScope2.getCurrent();
                        // The wrapper is rebuilt when either input changed or nothing was
                        // remembered; the two value states alone never trigger a rebuild.
                        if (changed || current2 == source) {
                            current2 = new ActionWrapper(actionHost, actionBinder, values3, values4, (byte) 2);
                            composeScope2.updateValue(current2);
                        }
                        SingletonBase.draw((Registry) current2, null, false, null, null, null, PointMath.ZERO, composeScope2, 805306368, 510);
                    } else {
                        composeScope2.skipCurrentGroup();
                    }
                    return unit;
                }
            default:
                {
                    PanelLauncher.launch((Activity) this.nullability, (PanelConfig) this.out, (Registry) this.type, (StateHolder2) this.profileThemeConfig, (ComposeScope) p1, CompositionKey.create(1));
                    return unit;
                }
        }
    }
}
