package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Kind 7 (activity, WheelDialog): the spin wheel's result and its watch-ad reward.
 * Kind 15: the consent information asked for by the settings' security section was updated, so
 * the screen keeps it for its consent row (target: a TaskWidgetHolder holding the screen).
 * Kind 1: the phrasebook's phrases arrived (NetUtils.request). Kind 12: the trivia's offline
 * question pool was downloaded.
 */
public final class PoolCallback implements Runnable, SpinListener, OnWatchAdClickListener {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public PoolCallback(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    /** Kind 7 (activity, WheelDialog): the spin wheel's result; a won "N% off" is kept as today's discount. */
    @Override // unnamed.SpinListener
    public final void onSpinNow() {
    }

    @Override // unnamed.SpinListener
    public final void onSpinEnd(String text) {
        android.app.Activity activity = (android.app.Activity) target;
        if (text.endsWith("% off")) {
            LauncherPrefs.saveSpinWheelDiscount(activity, Integer.parseInt(text.substring(0, text.indexOf('%'))));
            android.widget.Toast.makeText(activity, activity.getString(com.real.launcher.wp.ten.R.string.congratulations_you_won) + " " + text, android.widget.Toast.LENGTH_LONG).show();
        } else {
            android.widget.Toast.makeText(activity, com.real.launcher.wp.ten.R.string.wheel_try_again, android.widget.Toast.LENGTH_SHORT).show();
        }
        SpinHelper.refreshSpinState((WheelDialog) arg, activity, "spin");
    }

    /** Kind 7: the rewarded ad was watched to its end, so the wheel grants an extra spin. */
    @Override // unnamed.RewardEarnedListener
    public final void onRewardEarned() {
        android.app.Activity activity = (android.app.Activity) target;
        AppPrefs.get(activity.getApplicationContext()).edit().putBoolean("extra_spin_granted", true).apply();
        SpinHelper.refreshSpinState((WheelDialog) arg, activity, "check");
    }

    /** Set by NetUtils.request before it posts this: the answer (null on failure) and its state. */
    public Object result;
    public int status;

    @Override
    public final void run() {
        if (kind == 15) {
            ((LauncherSettingsActivity) ((TaskWidgetHolder) target).content).settingsHolder = (SettingsHolder2) arg;
        } else if (kind == 12) {
            // The trivia's offline pool (arg: its refresh key) came from the server: it is dated,
            // so it is fetched again a day later; NetUtils keeps the copy an offline round uses.
            if (result != null && status == 0) ((TriviaView) target).prefs.edit().putLong((String) arg, System.currentTimeMillis()).apply();
        } else if (kind == 1) {
            // Phrases of the category arg (ToolPageView): a late answer for another category is
            // dropped; status 0 fresh, 1 saved copy (offline banner), 2 failed (empty list).
            ToolPageView page = (ToolPageView) target;
            if (page.flag || !arg.equals(page.slotOne)) return;
            JSONArray phrases = result == null ? null : ((JSONObject) result).optJSONArray("phrases");
            page.extraState = phrases == null ? new JSONArray() : phrases;
            page.selectedIndex = phrases == null ? 2 : status;
            page.rebuildPhrasebookUi();
        }
    }
}
