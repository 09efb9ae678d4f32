/*
 * Adapts MaterialDynamicColors lookups to a java.util.function.Function, so one class can stand
 * for many color accessors. Each instance keeps a colors object and a fixed case index. apply
 * casts its argument to DynamicScheme and picks the static accessor by that index, passing both
 * the colors object and the scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public final int caseIndex;
    public final MaterialDynamicColors colors;

    public DynamicColorFunction2(MaterialDynamicColors colors, int caseIndex) {
        this.caseIndex = caseIndex;
        this.colors = colors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object o) {
        int caseIndex = this.caseIndex;
        MaterialDynamicColors colors = this.colors;
        // Any argument that is not a DynamicScheme throws ClassCastException here.
        DynamicScheme scheme = (DynamicScheme) o;
        // Indexes 0 to 12 each map to one accessor; any other index, including negatives, falls
        // back to highestSurface for the scheme.
        switch (caseIndex) {
            case 0:
                return MaterialDynamicColors.e1(colors, scheme);
            case 1:
                return MaterialDynamicColors.I(colors, scheme);
            case 2:
                return MaterialDynamicColors.p1(colors, scheme);
            case 3:
                return MaterialDynamicColors.u1(colors, scheme);
            case 4:
                return MaterialDynamicColors.h(colors, scheme);
            case 5:
                return MaterialDynamicColors.J1(colors, scheme);
            case 6:
                return MaterialDynamicColors.B0(colors, scheme);
            case 7:
                return MaterialDynamicColors.f1(colors, scheme);
            case 8:
                return MaterialDynamicColors.t0(colors, scheme);
            case 9:
                return MaterialDynamicColors.a(colors, scheme);
            case 10:
                return MaterialDynamicColors.f(colors, scheme);
            case 11:
                return MaterialDynamicColors.Q(colors, scheme);
            case 12:
                return MaterialDynamicColors.z0(colors, scheme);
            default:
                return colors.highestSurface(scheme);
        }
    }
}
