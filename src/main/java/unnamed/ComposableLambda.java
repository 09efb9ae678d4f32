/*
 * Holds fourteen rendering arguments plus two ints. When invoked, it passes the fourteen to
 * ComposeRenderer.render together with the composer and two change-flag values derived from the
 * two ints, then returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ComposableLambda implements ComposeFunction {
    public final ComposeFunction contentFn;
    public final StateHolder2 stateFn;
    public final ComposeFunction navFn;
    public final ComposeFunction topBarFn;
    public final ComposeFunction bottomBarFn;
    public final ComposeFunction floatingFn;
    public final ComposeFunction sheetFn;
    public final boolean enabled;
    public final ColorSchemeSpec scope;
    public final DispatcherSpec dispatcher;
    public final Transformer colorScheme;
    public final OverlayBuilder shapes;
    public final ComposeFunction overlayFn;
    public final FloatMetrics typography;
    /**
     * Width and height reach the renderer only through IntUtils.updateChangedFlags, never as
     * values of their own.
     */
    public final int width;
    public final int height;

    public ComposableLambda(ComposeFunction contentFn, StateHolder2 stateFn, ComposeFunction navFn, ComposeFunction topBarFn,
            ComposeFunction bottomBarFn, ComposeFunction floatingFn, ComposeFunction sheetFn, boolean enabled,
            ColorSchemeSpec scope, DispatcherSpec dispatcher, Transformer colorScheme,
            OverlayBuilder shapes, ComposeFunction overlayFn, FloatMetrics typography,
            int width, int height) {
        this.contentFn = contentFn;
        this.stateFn = stateFn;
        this.navFn = navFn;
        this.topBarFn = topBarFn;
        this.bottomBarFn = bottomBarFn;
        this.floatingFn = floatingFn;
        this.sheetFn = sheetFn;
        this.enabled = enabled;
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.colorScheme = colorScheme;
        this.shapes = shapes;
        this.overlayFn = overlayFn;
        this.typography = typography;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composer, Object intObj) {
        ((Integer) intObj).intValue();
        // The lowest bit is forced on before conversion: a width of 4 is passed as 5, and a width
        // of 5 stays 5. Height is converted unchanged.
        int changed = IntUtils.updateChangedFlags(width | 1);
        int changed1 = IntUtils.updateChangedFlags(height);
        // The composer argument is cast to UiComposer, so any other type throws ClassCastException
        // here.
        ComposeRenderer.render(contentFn, stateFn, navFn, topBarFn, bottomBarFn, floatingFn,
                sheetFn, enabled, scope, dispatcher, colorScheme, shapes,
                overlayFn, typography, (UiComposer) composer, changed, changed1);
        // The same unit singleton comes back every time, since nothing from render is returned.
        return UnitResult.INSTANCE;
    }
}
