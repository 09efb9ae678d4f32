/*
 * Checks the badge screen against progress written into the games_progress preferences before the
 * activity starts. The screen's container holds a summary line first and a grid second. The grid
 * has one cell per catalog badge, in catalog order. Each cell's text colour marks whether the
 * badge is earned, and an extra child appears only where a locked badge shows partial progress.
 */
package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BadgeCatalog;

/** Job 47: the badge screen shows the level and every badge, earned ones from the stored progress. */
@RunWith(RobolectricTestRunner.class)
public class BadgesActivityTest {

    @Test
    public void showsLevelAndMarksEarnedBadges() {
        // commit() writes synchronously, so the values are already stored when setup() runs the
        // activity's lifecycle and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("games_progress", Context.MODE_PRIVATE).edit()
                .putInt("xp", 300).putInt("games", 3).putString("badges", "{\"first_game\":1}").commit();
        BadgesActivity activity = Robolectric.buildActivity(BadgesActivity.class).setup().get();

        int n = BadgeCatalog.getBadges().size();
        TextView summary = (TextView) activity.badgeContainer.getChildAt(0);
        // The expected summary comes from the stored values: 300 xp is expected to show as level
        // 3, and the one key in the badges JSON gives 1 earned out of n.
        assertEquals(activity.getString(R.string.eng_level, 3) + " \u00b7 "
                + activity.getString(R.string.eng_badges_count, 1, n), summary.getText().toString());
        GridLayout grid = (GridLayout) activity.badgeContainer.getChildAt(1);
        for (int i = 0; i < n; i++) {
            LinearLayout cell = (LinearLayout) grid.getChildAt(i);
            TextView name = (TextView) cell.getChildAt(1);
            assertEquals(BadgeCatalog.getBadges().get(i).getName(activity), name.getText().toString());
            // Only the badge at catalog index 0 is expected in the earned colour; the test relies
            // on it being the one stored as first_game.
            int color = activity.getColor(i == 0 ? R.color.tg_text_primary : R.color.tg_text_secondary);
            assertEquals(color, name.getCurrentTextColor());
            // Partial bars: 3 of 10 and of 100 games, level 3 of 10; other locked badges have no progress.
            String id = BadgeCatalog.getBadges().get(i).id;
            boolean bar = id.equals("games_10") || id.equals("games_100") || id.equals("level_10");
            // A cell normally has two children; the third is the progress bar.
            assertEquals(id, bar ? 3 : 2, cell.getChildCount());
        }
    }
}
