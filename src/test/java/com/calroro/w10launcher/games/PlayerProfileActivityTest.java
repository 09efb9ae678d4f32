package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.MainThreadBus;

/** Job 47: the profile shows the stored name; keeping it is saved locally, a new name needs the (here unreachable) server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileActivityTest {

    @Test
    public void keepsNameLocallyAndReportsOfflineForANewOne() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
        prefs.edit().putString("token", "t").putString("profile", "{\"id\":\"p1\",\"display_name\":\"Ann\"}").commit();
        PlayerProfileActivity activity = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        assertEquals("Ann", activity.nameField.getText().toString());
        waitFor(() -> !activity.saving);

        activity.saveButton.performClick();
        assertTrue(prefs.getBoolean("named", false));
        assertEquals(activity.getString(R.string.lb_saved), ShadowToast.getTextOfLatestToast());

        activity.nameField.setText("Bob");
        activity.saveButton.performClick();
        waitFor(() -> !activity.saving);
        assertEquals(activity.getString(R.string.lb_offline), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", MainThreadBus.getProfile(activity).name);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
