/*
 * Wraps one of many single-argument static calls behind java.util.function.Function, chosen once
 * by the mode given to the constructor. Mode 0 treats the input as a File and hands it to
 * CrashlyticsReportPersistence.a. Modes 1 through 28 treat it as a DynamicScheme and hand it to
 * the MaterialDynamicColors method picked by the switch. Any other mode, negative ones included,
 * falls through to MaterialDynamicColors.v. The interface is raw, so apply takes and returns
 * Object and callers must cast the result.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.function.Function;

public final class SchemeMapper implements Function {
    /**
     * Fixed per instance, so one SchemeMapper always routes to the same target; reaching a
     * different target takes a separate instance.
     */
    public final int mode;

    public SchemeMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object input) {
        // Each case returns directly, so nothing falls through between cases and only a mode
        // outside 0 to 28 reaches the code after the switch. For example, new
        // SchemeMapper(3).apply(s) returns MaterialDynamicColors.M(s), while mode 29 or -1 returns
        // MaterialDynamicColors.v(s).
        switch (this.mode) {
            case 0: {
                // Mode 0 is the only case expecting a File; giving it a DynamicScheme, or giving a
                // scheme mode a File, throws ClassCastException at the cast before any call runs.
                // A null input passes every cast and reaches the chosen method as null.
                File file = (File)input;
                return CrashlyticsReportPersistence.a(file);
            }
            case 1: {
                // Modes 1 to 28 differ only in which MaterialDynamicColors method receives the
                // scheme, so renumbering a case changes what every caller using that mode gets
                // back.
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.m1(dynamicScheme);
            }
            case 2: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.b2(dynamicScheme);
            }
            case 3: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.M(dynamicScheme);
            }
            case 4: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.k(dynamicScheme);
            }
            case 5: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.m(dynamicScheme);
            }
            case 6: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.o0(dynamicScheme);
            }
            case 7: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.r(dynamicScheme);
            }
            case 8: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.e(dynamicScheme);
            }
            case 9: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.F(dynamicScheme);
            }
            case 10: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.c0(dynamicScheme);
            }
            case 11: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.f0(dynamicScheme);
            }
            case 12: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.G0(dynamicScheme);
            }
            case 13: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.i(dynamicScheme);
            }
            case 14: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.F0(dynamicScheme);
            }
            case 15: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.e2(dynamicScheme);
            }
            case 16: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.D0(dynamicScheme);
            }
            case 17: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.V(dynamicScheme);
            }
            case 18: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.a2(dynamicScheme);
            }
            case 19: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.s0(dynamicScheme);
            }
            case 20: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.o(dynamicScheme);
            }
            case 21: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.s1(dynamicScheme);
            }
            case 22: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.T1(dynamicScheme);
            }
            case 23: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.h0(dynamicScheme);
            }
            case 24: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.A0(dynamicScheme);
            }
            case 25: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.Y(dynamicScheme);
            }
            case 26: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.W0(dynamicScheme);
            }
            case 27: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.H(dynamicScheme);
            }
            case 28: {
                DynamicScheme dynamicScheme = (DynamicScheme)input;
                return MaterialDynamicColors.G(dynamicScheme);
            }
        }
        // Default for any mode the switch does not list, so an unlisted mode yields this method's
        // result rather than an error.
        DynamicScheme dynamicScheme = (DynamicScheme)input;
        return MaterialDynamicColors.v(dynamicScheme);
    }
}
