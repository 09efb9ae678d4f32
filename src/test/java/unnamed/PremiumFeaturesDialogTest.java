/*
 * Two Robolectric tests drive the remove-ads dialog through its views, with the app's shared
 * preferences as the only state they set up. The first opens the dialog from the settings screen's
 * remove-ads entry and reads the running countdown. The second writes preferences saying the
 * one-hour offer has expired and a day-3 check-in discount was granted today, builds MainActivity,
 * and only then shows the dialog. It then checks the prices and labels, presses pay with no
 * billing reply, and checks that the dialog closes and no premium flag is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Job 42: the remove-ads dialog first shows the one-hour offer counting down from its end; it offers the best
 * discount (here today's check-in); paying with billing unanswered unlocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumFeaturesDialogTest {

    @Test
    public void firstShownOfferCountsDownFromItsEnd() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();

        settings.findViewById(R.id.tv_remove_ads).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.ll_timer_section).getVisibility());
        String left = ((TextView) dialog.findViewById(ViewIds.tv_timer)).getText().toString();
        // The pattern allows up to ten seconds to pass between the dialog starting its countdown
        // and the timer text being read.
        assertTrue(left, left.matches("60:00|59:5\\d"));
    }

    @Test
    public void showsCheckinOfferAndPayingUnpaidUnlocksNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // The discount date is stored as the start of today in the default time zone, so the
        // seeded discount counts as today's.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // the one-hour offer ran out; today's day-3 check-in gave 15%
        PreferenceStore.getPreferences(context).edit()
                .putLong("premium_dialog_first_shown", System.currentTimeMillis() - 2 * 3_600_000L)
                .putInt("last_checkin_claim_day", 3).putInt("checkin_discount", 15)
                .putLong("checkin_discount_date", midnight.getTimeInMillis()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        new PremiumFeaturesDialog(activity).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A 15% discount on Rs 310 is 263.5, which the button shows as Rs 264.
        assertEquals("Rs 310", ((TextView) dialog.findViewById(ViewIds.tv_original_price)).getText().toString());
        assertEquals("Pay Now Rs 264", ((TextView) dialog.findViewById(ViewIds.btn_pay_now)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.ll_timer_section).getVisibility());
        assertEquals("✅ Day 3 Check-in Discount Applied!",
                ((TextView) dialog.findViewById(ViewIds.tv_checkin_discount_label)).getText().toString());

        dialog.findViewById(ViewIds.btn_pay_now).performClick();
        // Running the main looper's pending tasks lets the click's handling, including the
        // dismiss, finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // The static flag, the launcher preference and the ad policy are each checked, so a
        // purchase recorded in any one of them would fail the test.
        assertFalse(MainActivity.adsRemoved);
        assertFalse(LauncherPrefs.isPremium(activity));
        assertFalse(AdPolicy.isProUser(activity));
    }
}
