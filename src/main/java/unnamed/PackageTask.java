package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.MainActivity;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Package work that MainBroadcastReceiver hands to TaskDispatcher. Kind 3: a package was added,
 * so it is no longer an uninstalled app: its record leaves the "gone" map and the "external" set
 * of the uninstalled-apps sweep file (MainActivity.readSweepRecords/writeSweepRecords).
 */
public final class PackageTask implements Runnable {
    public final Context context;
    public final String packageName;
    public final byte kind;

    public PackageTask(Context context, String packageName, byte kind) {
        this.context = context;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                try {
                    MainActivity.migrateSweepRecords(context);
                    JSONObject store = MainActivity.readSweepRecords(context);
                    JSONObject gone = store.optJSONObject("gone");
                    boolean changed = gone != null && gone.remove(packageName) != null;
                    HashSet external = MainActivity.readStringSet("external", store);
                    if (external.remove(packageName)) {
                        MainActivity.putStringSet(store, "external", external);
                        changed = true;
                    }
                    if (changed) {
                        MainActivity.writeSweepRecords(context, store);
                    }
                } catch (Exception e) {
                    Logger.log("MainActivity", e);
                }
                return;
            default:
                return;
        }
    }
}
