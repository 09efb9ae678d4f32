package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 45: a game's leaderboard opens on the requested period's tab; offline it says so and offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    @Test
    public void showsPeriodTabsAndOfflineErrorWithRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra("game", "DOTS_BOXES").putExtra("period", "WEEK");
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();
        assertEquals(2, activity.period);
        // All time, week and today; no event tab without an event id.
        assertEquals(3, activity.tabsContainer.getChildCount());

        waitFor(() -> activity.statusText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.lb_offline), activity.statusText.getText().toString());
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        assertEquals(0, activity.listContainer.getChildCount());

        activity.retryButton.performClick();
        assertEquals(View.VISIBLE, activity.loadingIndicator.getVisibility());
        waitFor(() -> activity.statusText.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.lb_offline), activity.statusText.getText().toString());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
