/*
 * Maps a DynamicScheme to the value returned by one static MaterialDynamicColors method, chosen by
 * the index fixed at construction. This lets a single class stand in for many per-role lambdas.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * The Function is raw, so apply takes and returns Object. Callers must pass a DynamicScheme, or
 * the cast in apply throws ClassCastException.
 */
public final /* synthetic */ class MaterialColorFunction implements Function {
    /**
     * Selects the accessor in apply. Values 0 to 28 each map to their own case. Any other value,
     * including negatives, falls to the default branch.
     */
    public final /* synthetic */ int index;

    /**
     * The index is not range-checked here. An out-of-range value quietly selects the default
     * accessor when apply runs.
     */
    public MaterialColorFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object o) {
        DynamicScheme scheme = (DynamicScheme) o;
        // Each case returns directly, so there is no fall-through. For example, index 5 calls
        // p(scheme), and index 29 or -1 reaches the default and calls K0(scheme).
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.I1(scheme);
            case 1:
                return MaterialDynamicColors.x1(scheme);
            case 2:
                return MaterialDynamicColors.R0(scheme);
            case 3:
                return MaterialDynamicColors.E0(scheme);
            case 4:
                return MaterialDynamicColors.h1(scheme);
            case 5:
                return MaterialDynamicColors.p(scheme);
            case 6:
                return MaterialDynamicColors.y(scheme);
            case 7:
                return MaterialDynamicColors.M1(scheme);
            case 8:
                return MaterialDynamicColors.n1(scheme);
            case 9:
                return MaterialDynamicColors.k1(scheme);
            case 10:
                return MaterialDynamicColors.N0(scheme);
            case 11:
                return MaterialDynamicColors.i1(scheme);
            case 12:
                return MaterialDynamicColors.j1(scheme);
            case 13:
                return MaterialDynamicColors.z(scheme);
            case 14:
                return MaterialDynamicColors.J0(scheme);
            case 15:
                return MaterialDynamicColors.O0(scheme);
            case 16:
                return MaterialDynamicColors.U0(scheme);
            case 17:
                return MaterialDynamicColors.T(scheme);
            case 18:
                return MaterialDynamicColors.U1(scheme);
            case 19:
                return MaterialDynamicColors.W(scheme);
            case 20:
                return MaterialDynamicColors.q(scheme);
            case 21:
                return MaterialDynamicColors.C1(scheme);
            case 22:
                return MaterialDynamicColors.e0(scheme);
            case 23:
                return MaterialDynamicColors.l0(scheme);
            case 24:
                return MaterialDynamicColors.v0(scheme);
            case 25:
                return MaterialDynamicColors.N(scheme);
            case 26:
                return MaterialDynamicColors.y0(scheme);
            case 27:
                return MaterialDynamicColors.r0(scheme);
            case 28:
                return MaterialDynamicColors.b1(scheme);
            // The default is the catch-all for every index outside 0 to 28, so apply always
            // returns a value and never fails on the index.
            default:
                return MaterialDynamicColors.K0(scheme);
        }

    }

}
