/*
 * Groups unrelated static helpers that share no state beyond the static sharedHelper. One unwraps
 * a value carried inside a dg3 result, one syncs a CardView's background drawable with its
 * elevation and padding flags, and one subtracts with a floor of zero. updateDebugLogging checks a
 * feature flag and the device's developer setting, then schedules an asynchronous update of ad
 * debug logging.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import androidx.cardview.widget.CardView;

public abstract class AdDebugHelper {
    public static final zn5 sharedHelper = new zn5();

    /**
     * Returns the N field only when A() yields a dg3; any other result, including null, gives
     * null.
     */
    public static final Object getTaskResult(IntrinsicMeasurable2 t) {
        Object taskResult = t.A();
        dg3 dg3Var = taskResult instanceof dg3 ? (dg3) taskResult : null;
        return dg3Var != null ? dg3Var.N : null;
    }

    public static void setCardElevation(l69 pair, float f) {
        ap5 drawable = (ap5) pair.A;
        CardView cardView = (CardView) pair.B;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        // The drawable is rebuilt and invalidated only when the elevation or either CardView flag
        // actually changed, so repeated calls with the same values do no redraw work.
        if (f != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = f;
            drawable.f = useCompatPadding;
            drawable.g = preventCornerOverlap;
            drawable.b(null);
            drawable.invalidateSelf();
        }
        // Without compat padding the card gets zero padding; otherwise each side comes from bp5
        // using the drawable's elevation and radius, rounded up with ceil, so 3.2 becomes 4.
        if (!cardView.getUseCompatPadding()) {
            pair.j(0, 0, 0, 0);
        } else {
            ap5 background = (ap5) pair.A;
            float elevation = background.e;
            float radius = background.a;
            int horizontalPadding = (int) Math.ceil(bp5.a(elevation, radius, cardView.getPreventCornerOverlap()));
            int verticalPadding = (int) Math.ceil(bp5.b(elevation, radius, cardView.getPreventCornerOverlap()));
            pair.j(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    /**
     * Integer.MAX_VALUE acts as an unbounded value and passes through unchanged; any other
     * negative result clamps to zero, e.g. (5, 8) gives 0 and (8, 5) gives 3.
     */
    public static final int saturatingSubtract(int i, int i2) {
        if (i == Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        int i3 = i - i2;
        if (i3 < 0) {
            return 0;
        }
        return i3;
    }

    public void onSetup() {
    }

    public static void updateDebugLogging(Context context) {
        Object obj = ktb.b;
        // Proceeds only when the bw8.a flag is true and developer settings are on; a failing
        // settings read is logged and ends the call.
        if (((Boolean) bw8.a.c()).booleanValue()) {
            int i;
            try {
                i = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                AdLogger.j("Fail to determine debug setting.", e);
                return;
            }
            if (i != 0) {
                boolean c;
                synchronized (ktb.b) {
                    c = ktb.c;
                }
                // If ktb.c is already set (read under the ktb.b lock) nothing happens; otherwise
                // the y59 future is handed to krb.f with the ExecutorHolder.h executor.
                if (c) {
                    return;
                }
                FutureWrapper future = new y59(context).C();
                int i2 = AdLogger.b;
                AdLogger.h("Updating ad debug logging enablement.");
                krb.f(future, "AdDebugLogUpdater.updateEnablement", ExecutorHolder.h);
            }
        }
    }
}
