package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 41: the spin wheel waits for its server's check (absent here); an earned spin turns the wheel to a prize or a retry. */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    @Test
    public void spinWaitsForServerAndEarnedSpinGivesResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 6);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_spin_wheel).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WheelDialog offline = SpinHelper.activeDialog;
        assertEquals("Checking...", offline.binding.tvSpinLeft.getText().toString());
        assertFalse(offline.binding.btnSpin.isEnabled());
        offline.binding.ivClose.performClick();

        AppPrefs.get(activity).edit().putBoolean("extra_spin_granted", true).apply();
        activity.findViewById(R.id.ll_spin_wheel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WheelDialog wheel = SpinHelper.activeDialog;
        assertEquals(activity.getString(R.string.one_spin_left), wheel.binding.tvSpinLeft.getText().toString());
        wheel.binding.btnSpin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(AppPrefs.get(activity).getBoolean("extra_spin_granted", true));
        String result = ShadowToast.getTextOfLatestToast();
        int discount = PreferenceStore.getPreferences(activity).getInt("spin_wheel_discount", 0);
        assertTrue(result, result.equals(activity.getString(R.string.wheel_try_again)) && discount == 0
                || result.equals(activity.getString(R.string.congratulations_you_won) + " " + discount + "% off"));
    }
}
