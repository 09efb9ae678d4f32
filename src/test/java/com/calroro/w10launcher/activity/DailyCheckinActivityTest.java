/*
 * A Robolectric test of the 7-day check-in, using the SharedPreferences from PreferenceStore that
 * the activities read. It first seeds a claim of day 3 at yesterday's midnight. With AUTO_TIME
 * off, a new activity shows an AlertDialog, and a claim click leaves day 3 stored. With AUTO_TIME
 * and AUTO_TIME_ZONE on, a second activity shows day 4, and a claim stores today's midnight, day 4
 * and a discount of 20. The button is then disabled and reads "claimed", and premium stays off.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import unnamed.LauncherPrefs;
import unnamed.PreferenceStore;

/** Job 40: the 7-day check-in: manual device time blocks the claim; otherwise the streak goes on and a claim stores its discount, not premium. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckinActivityTest {

    @Test
    public void claimIsGatedByAutomaticTimeAndContinuesTheStreak() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceStore.getPreferences(context);
        // Today's midnight in the default time zone; the claim must store exactly this value.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        // Calendar.add rolls larger fields, so on 1 January this gives 31 December of the previous
        // year.
        midnight.add(Calendar.DAY_OF_YEAR, -1);
        // commit() writes synchronously, so the activity built next already sees the seeded claim.
        prefs.edit().putLong("last_checkin_claim_midnight", midnight.getTimeInMillis()).putInt("last_checkin_claim_day", 3).commit();

        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        DailyCheckinActivity manual = Robolectric.buildActivity(DailyCheckinActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        manual.findViewById(R.id.btn_claim).performClick();
        // The blocked claim wrote nothing, so the day is still the seeded 3.
        assertEquals(3, prefs.getInt("last_checkin_claim_day", 0));

        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        DailyCheckinActivity activity = Robolectric.buildActivity(DailyCheckinActivity.class).setup().get();
        // A day-3 claim at yesterday's midnight makes today day 4 of the streak.
        assertEquals(activity.getString(R.string.day_text, 4), ((TextView) activity.findViewById(R.id.tv_day)).getText().toString());
        Button claim = activity.findViewById(R.id.btn_claim);
        claim.performClick();
        // Runs work the click posted to the main looper before the stored values are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(today, prefs.getLong("last_checkin_claim_midnight", 0L));
        assertEquals(4, prefs.getInt("last_checkin_claim_day", 0));
        assertEquals(20, prefs.getInt("checkin_discount", 0));
        assertFalse(claim.isEnabled());
        assertEquals(activity.getString(R.string.claimed), claim.getText().toString());
        // The claim stores only a discount; isPremium must stay false.
        assertFalse(LauncherPrefs.isPremium(activity));
    }
}
