/*
 * Measures one child and always reports the child's own width and height, placing it through a
 * LayoutCallback. Unless the update is skipped, it packs the child's size into a long and passes
 * that, with the constraints, to subcomposeState.k. The returned target and value are then pushed
 * into animationState. The hasLookaheadPass flag is set once scope.V() returns true, and only G0
 * clears it.
 */
package unnamed;

public final class AnimatedLayoutNode extends pa4 implements ig3 {
    public oe2 subcomposeState;
    public o9 animationState;
    public vq4 pendingState;
    public boolean hasLookaheadPass;

    @Override
    public final void G0() {
        this.hasLookaheadPass = false;
    }

    @Override
    public final e54 c(f54 scope, z44 measurable, long j) {
        g15 placeable = measurable.v(j);
        // The update is skipped only when scope.V() is true and the flag is already set, so the
        // first such pass after G0 still updates animationState.
        if (!scope.V() || !this.hasLookaheadPass) {
            int measuredWidth = placeable.z;
            // width in the upper 32 bits, height in the lower 32 bits
            long rawSize = placeable.A & 0xffffffffL | (long) measuredWidth << 32;
            wt4 rawMeasureResult = (wt4) this.subcomposeState.k(new v43(rawSize), new tv0(j));

            o9 state = this.animationState;
            e24 targetState = (e24) rawMeasureResult.z;
            Object calculatedTarget = rawMeasureResult.A;

            if (!u53.e(state.d(), targetState)) {
                state.l.setValue(targetState);
                xf4 lock = state.e.b;
                // When f() returns true, the block runs, and g(null) in finally runs even if a
                // step throws. When f() returns false, the value goes to state.h instead.
                boolean acquired = lock.f();
                if (acquired) {
                    try {
                        l9 animFloat = state.m;
                        float newTarget = state.d().d(calculatedTarget);
                        if (!Float.isNaN(newTarget)) {
                            l9.a(animFloat, newTarget);
                            state.h(null);
                        }
                        state.g(calculatedTarget);
                    } finally {
                        lock.g(null);
                    }
                }
                if (!acquired) {
                    state.h(calculatedTarget);
                }
            }
        }

        this.hasLookaheadPass = scope.V() || this.hasLookaheadPass;

        int width = placeable.z;
        int height = placeable.A;
        LayoutCallback layoutCallback = new LayoutCallback(scope, this, placeable, (byte) 8);

        return scope.F(
                width,
                height,
                gt1.z,
                layoutCallback
        );
    }
}
