/*
 * Wraps one accessor of MaterialDynamicColors as a raw java.util.function.Function that takes a
 * DynamicScheme and returns that accessor's result as an Object. The accessor is picked by an
 * index that is fixed at construction together with the MaterialDynamicColors instance. Each
 * instance therefore always calls the same static method, passing it the stored instance and the
 * scheme it receives. Indices 0 to 28 each select a distinct method; any other value selects w.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter implements Function
{
    /**
     * Chooses the accessor in apply: 0 to 28 match a case, and anything else uses the default.
     */
    public final int index;
    /**
     * Passed as the first argument to whichever static accessor apply calls.
     */
    public final MaterialDynamicColors colors;
    
    public DynamicColorGetter(final MaterialDynamicColors colors, final int index) {
        this.index = index;
        this.colors = colors;
    }
    
    /**
     * Casts the argument to DynamicScheme, so any other type throws ClassCastException, then
     * switches on the stored index. For example, index 28 calls g0 and index 0 calls Z1.
     */
    @Override
    public final Object apply(final Object o) {
        final int index = this.index;
        final MaterialDynamicColors colors = this.colors;
        final DynamicScheme dynamicScheme = (DynamicScheme)o;
        switch (index) {
            // Written first but, as in any Java switch, reached only when no case label matches,
            // such as for index 29 or -1.
            default: {
                return MaterialDynamicColors.w(colors, dynamicScheme);
            }
            case 28: {
                return MaterialDynamicColors.g0(colors, dynamicScheme);
            }
            case 27: {
                return MaterialDynamicColors.S1(colors, dynamicScheme);
            }
            case 26: {
                return MaterialDynamicColors.t(colors, dynamicScheme);
            }
            case 25: {
                return MaterialDynamicColors.G1(colors, dynamicScheme);
            }
            case 24: {
                return MaterialDynamicColors.P(colors, dynamicScheme);
            }
            case 23: {
                return MaterialDynamicColors.D1(colors, dynamicScheme);
            }
            case 22: {
                return MaterialDynamicColors.Z0(colors, dynamicScheme);
            }
            case 21: {
                return MaterialDynamicColors.a0(colors, dynamicScheme);
            }
            case 20: {
                return MaterialDynamicColors.n(colors, dynamicScheme);
            }
            case 19: {
                return MaterialDynamicColors.S(colors, dynamicScheme);
            }
            case 18: {
                return MaterialDynamicColors.y1(colors, dynamicScheme);
            }
            case 17: {
                return MaterialDynamicColors.x(colors, dynamicScheme);
            }
            case 16: {
                return MaterialDynamicColors.I0(colors, dynamicScheme);
            }
            case 15: {
                return MaterialDynamicColors.l1(colors, dynamicScheme);
            }
            case 14: {
                return MaterialDynamicColors.X1(colors, dynamicScheme);
            }
            case 13: {
                return MaterialDynamicColors.p0(colors, dynamicScheme);
            }
            case 12: {
                return MaterialDynamicColors.A(colors, dynamicScheme);
            }
            case 11: {
                return MaterialDynamicColors.C(colors, dynamicScheme);
            }
            case 10: {
                return MaterialDynamicColors.V0(colors, dynamicScheme);
            }
            case 9: {
                return MaterialDynamicColors.C0(colors, dynamicScheme);
            }
            case 8: {
                return MaterialDynamicColors.K1(colors, dynamicScheme);
            }
            case 7: {
                return MaterialDynamicColors.l(colors, dynamicScheme);
            }
            case 6: {
                return MaterialDynamicColors.j0(colors, dynamicScheme);
            }
            case 5: {
                return MaterialDynamicColors.g1(colors, dynamicScheme);
            }
            case 4: {
                return MaterialDynamicColors.L1(colors, dynamicScheme);
            }
            case 3: {
                return MaterialDynamicColors.Q1(colors, dynamicScheme);
            }
            case 2: {
                return MaterialDynamicColors.z1(colors, dynamicScheme);
            }
            case 1: {
                return MaterialDynamicColors.B(colors, dynamicScheme);
            }
            case 0: {
                return MaterialDynamicColors.Z1(colors, dynamicScheme);
            }
        }
    }
}
