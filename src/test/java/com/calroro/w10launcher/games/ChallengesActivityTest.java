package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 46: the challenges screen starts; joining takes only a full 6-character code, and offline says so. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesActivityTest {

    @Test
    public void joinsOnlyFullCodesAndShowsOfflineError() throws Exception {
        // A named, signed-in player, so a join goes to the server (which is not reachable here).
        RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit()
                .putBoolean("named", true).putString("token", "t").commit();
        ChallengesActivity activity = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        waitFor(() -> activity.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.chl_none), activity.emptyText.getText().toString());

        // The input keeps letters and digits in upper case; five characters are not a code.
        activity.codeInput.setText("ab-12c");
        assertEquals("AB12C", activity.codeInput.getText().toString());
        activity.joinButton.performClick();
        assertEquals(0.45f, activity.joinButton.getAlpha(), 0.001f);
        assertEquals(true, activity.joinButton.isEnabled());

        activity.codeInput.setText("ab12cd");
        assertEquals(1.0f, activity.joinButton.getAlpha(), 0.001f);
        activity.joinButton.performClick();
        waitFor(() -> activity.errorText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.lb_offline), activity.errorText.getText().toString());
        assertEquals(true, activity.joinButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
