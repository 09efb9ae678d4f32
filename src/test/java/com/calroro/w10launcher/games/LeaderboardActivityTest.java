package com.calroro.w10launcher.games;

import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 45: a game's leaderboard opens on the requested period's tab and lists the entries the games server serves. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    @Test
    public void showsServedEntries() throws Exception {
        LauncherTestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderboardActivity.class)
                .putExtra("game", "DOTS_BOXES").putExtra("period", "WEEK");
        LeaderboardActivity activity = Robolectric.buildActivity(LeaderboardActivity.class, intent).setup().get();
        assertEquals(2, activity.period);
        // All time, week and today; no event tab without an event id.
        assertEquals(3, activity.tabsContainer.getChildCount());

        waitFor(() -> activity.listContainer.getChildCount() > 0 || activity.statusText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.loadingIndicator.getVisibility());
        assertEquals(View.GONE, activity.statusText.getVisibility());
        assertEquals(3, activity.listContainer.getChildCount());
        // Each row: rank, avatar, name, score (the "points" unit is a grouped integer).
        LinearLayout first = (LinearLayout) activity.listContainer.getChildAt(0);
        assertEquals("1", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals("Ann", ((TextView) first.getChildAt(2)).getText().toString());
        assertEquals("1,250", ((TextView) first.getChildAt(3)).getText().toString());
        assertEquals("Cleo", ((TextView) ((LinearLayout) activity.listContainer.getChildAt(2)).getChildAt(2)).getText().toString());
        // The served "me" has no rank: no own-rank row.
        assertEquals(View.GONE, activity.ownRankRow.getVisibility());
    }
}
