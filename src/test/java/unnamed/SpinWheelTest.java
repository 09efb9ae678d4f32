package unnamed;

import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 41: the spin wheel asks the daily-rewards server whether the device may spin; the day's spin turns the wheel
 * to a prize or a retry, and once it is claimed the wheel waits for the next day's spin.
 */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {

    @Test
    public void dailySpinIsCheckedSpunAndThenWaitsForTheNextDay() throws Exception {
        LauncherTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 6);
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();

        activity.findViewById(R.id.ll_spin_wheel).performClick();
        WheelDialog wheel = SpinHelper.activeDialog;
        waitFor(() -> wheel.binding.btnSpin.isEnabled());
        assertEquals(activity.getString(R.string.one_spin_left), wheel.binding.tvSpinLeft.getText().toString());

        wheel.binding.btnSpin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String result = ShadowToast.getTextOfLatestToast();
        int discount = PreferenceStore.getPreferences(activity).getInt("spin_wheel_discount", 0);
        assertTrue(result, result.equals(activity.getString(R.string.wheel_try_again)) && discount == 0
                || result.equals(activity.getString(R.string.congratulations_you_won) + " " + discount + "% off"));

        // the spin is claimed: the server refuses another one today
        waitFor(() -> wheel.binding.tvSpinLeft.getText().toString().startsWith("Next spin in"));
        assertTrue(wheel.binding.tvSpinLeft.getText().toString(), wheel.binding.tvSpinLeft.getText().toString().startsWith("Next spin in"));
        assertFalse(wheel.binding.btnSpin.isEnabled());
    }
}
