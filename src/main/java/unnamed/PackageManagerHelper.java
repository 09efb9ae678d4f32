/*
 * Turns an app component on or off through PackageManager. The write is skipped when the component
 * is already in the wanted state, and the outcome is logged through the WorkManager logger.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public abstract class PackageManagerHelper {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String disabledLabel = "disabled";
        String tag = TAG;
        try {
            String name = cls.getName();
            int componentEnabledSetting = context.getPackageManager()
                    .getComponentEnabledSetting(new ComponentName(context, name));
            // Only an explicit enabled state (1) counts as on. A default-state (0) component is
            // therefore skipped when asked to disable, but written when asked to enable.
            if (enabled == (componentEnabledSetting != 0 && componentEnabledSetting == 1)) {
                androidx.work.Logger.get().debug(tag, "Skipping component enablement for ".concat(cls.getName()));
                return;
            }
            // Writes enabled (1) or disabled (2) with the dont-kill-app flag (1), so the app's
            // process is not stopped by the change.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(cls.getName());
            sb2.append(" ");
            sb2.append(enabled ? "enabled" : "disabled");
            androidx.work.Logger.get().debug(tag, sb2.toString());
        } catch (Exception e) {
            androidx.work.Logger logger = androidx.work.Logger.get();
            StringBuilder sb = new StringBuilder(cls.getName());
            sb.append("could not be ");
            sb.append(enabled ? "enabled" : disabledLabel);
            // The failure is logged only when the logger allows debug (3) output, and the
            // exception is swallowed either way.
            if (logger.minLevel <= 3) {
                Log.d(tag, sb.toString(), e);
            }
        }
    }
}
