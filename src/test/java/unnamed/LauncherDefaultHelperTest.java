/*
 * Sets up a package manager in which another app handles HOME and a settings activity handles
 * ACTION_HOME_SETTINGS. It then opens LauncherSettingsActivity, clicks the default-launcher entry
 * and confirms the dialog that appears. The last Intent the activity started must carry
 * ACTION_HOME_SETTINGS. The fake entries are needed because the shadow package manager resolves
 * nothing that was not registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Job 34: with another launcher as HOME, "Set Default Launcher" asks and then opens the home settings. */
@RunWith(RobolectricTestRunner.class)
public class LauncherDefaultHelperTest {

    @Test
    public void otherDefaultLauncherLeadsToHomeSettings() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        // Registers an activity in another package, so HOME can resolve to something other than
        // this launcher.
        pm.addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // Implicit intents sent with startActivity match only filters that include
        // CATEGORY_DEFAULT, so the filter needs it alongside HOME.
        home.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(other, home);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.HomeSettings");
        // Without this activity and the filter below, ACTION_HOME_SETTINGS would resolve to
        // nothing.
        pm.addActivityIfNotPresent(settings);
        IntentFilter homeSettings = new IntentFilter(Settings.ACTION_HOME_SETTINGS);
        homeSettings.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(settings, homeSettings);

        // The "aurora_settings_section" extra with value 2 opens the section whose layout contains
        // tv_default_launcher_settings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 2);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_default_launcher_settings).performClick();
        // Idling lets the click's handler show the confirmation dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the most recently shown dialog, which is expected to be the androidx AlertDialog
        // that the click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler start the settings activity.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns the recorded Intent; only its action is checked, not
        // which component resolved it.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
