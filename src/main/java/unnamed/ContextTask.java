package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Background work on an application context, selected by kind.
 * Kind 1 (owner MainActivity, arg its application context), once the home screen is ready: the
 * uninstalled-apps sweep. An app icon whose package is neither installed, archived, being
 * installed nor on external storage gets a record in the sweep file's "gone" map (t wall time,
 * b boot count, u elapsed time, m time already passed); after a day gone its cell is emptied.
 * A package that is back loses its record.
 * Kind 5 (owner the application context, arg a six-character code), through call: joins the online
 * match with that code on the games server and returns it.
 */
public final class ContextTask implements Runnable, Callable<Object> {
    /** How long a package must stay gone before its icons are removed. */
    public static final long SWEEP_AFTER_MS = 86400000L;

    public final Object owner;
    public final Object arg;
    public final byte kind;

    public ContextTask(Object owner, Object arg, byte kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final Object call() throws Exception {
        return TimerState.fromJson(MainThreadBus.request((Context) owner, "POST", "/matches/join",
                new JSONObject().put("code", arg)).getJSONObject("match"));
    }

    @Override
    public final void run() {
        if (kind == 1) {
            sweepUninstalledApps((Context) arg);
        }
    }

    private static void sweepUninstalledApps(Context context) {
        try {
            MainActivity.migrateSweepRecords(context);
            JSONObject store = MainActivity.readSweepRecords(context);
            JSONObject gone = store.optJSONObject("gone");
            if (gone == null) gone = new JSONObject();
            HashSet external = MainActivity.readStringSet("external", store);
            HashSet pending = MainActivity.getPendingInstallPackages(context);
            PackageManager pm = context.getPackageManager();
            long nowWall = System.currentTimeMillis();
            long nowElapsed = SystemClock.elapsedRealtime();
            int boot = Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            List<ViewItemEntity> items = dao.getItemsByType("AppIcon");
            HashSet<String> seen = new HashSet<>();
            for (ViewItemEntity item : items) {
                String pkg = item.pkg;
                if (pkg == null || pkg.isEmpty()) continue;
                if (MainActivity.findApplicationInfo(pm, pkg) != null) {
                    gone.remove(pkg);
                    continue;
                }
                if (external.contains(pkg) || pending.contains(pkg) || MainActivity.isPackageArchived(pm, pkg)) continue;
                JSONObject record = gone.optJSONObject(pkg);
                if (record == null) {
                    if (seen.add(pkg)) {
                        gone.put(pkg, new JSONObject().put("t", nowWall).put("b", boot).put("u", nowElapsed).put("m", 0));
                    }
                    continue;
                }
                // Same boot: the monotonic clock; otherwise the wall clock, never negative.
                long since = (boot != -1 && record.optInt("b", -1) == boot && record.optLong("u") <= nowElapsed)
                        ? nowElapsed - record.optLong("u") : Math.max(0L, nowWall - record.optLong("t", nowWall));
                if (record.optLong("m") + since >= SWEEP_AFTER_MS) {
                    dao.updateItemToEmpty(item.id, "AppEmpty");
                }
            }
            MainActivity.writeSweepRecords(context, store.put("gone", gone));
        } catch (Exception e) {
            Logger.log("MainActivity", e);
        }
    }
}
