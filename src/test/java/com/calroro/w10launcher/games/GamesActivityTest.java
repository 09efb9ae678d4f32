/*
 * Starts the games hub and checks that every game enum value has a tile labelled with its string.
 * A tile is found by searching the view tree for the label's clickable parent. Clicking the
 * dots-and-boxes tile must start GameActivity with the enum name in the game extra.
 */
package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PlayerInfo;

/** Job 43: the games hub starts, lists every game as a tile, and a tile opens that game. */
@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

    @Test
    public void listsGamesAndOpensTheTappedOne() {
        GamesActivity activity = Robolectric.buildActivity(GamesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        for (PlayerInfo game : PlayerInfo.values()) {
            // The enum name serves as the failure message, naming the game without a tile.
            assertNotNull(game.name(), findTile(activity.contentLayout, activity.getString(game.labelRes)));
        }
        findTile(activity.contentLayout, activity.getString(PlayerInfo.DOTS_BOXES.labelRes)).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the enum name, the same value GameActivity is started with elsewhere.
        assertEquals("DOTS_BOXES", started.getStringExtra("game"));
    }

    /** The clickable tile holding a text view with the given label, or null. */
    private static View findTile(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A matching label counts only if its direct parent is clickable; otherwise the search
            // goes on, so a label in a non-clickable group is passed over.
            if (child instanceof TextView && label.equals(((TextView) child).getText().toString())
                    && group.hasOnClickListeners()) {
                // The parent group is returned, not the label, because the click listener sits on
                // it.
                return group;
            }
            // Depth first: a child group is searched fully before the next sibling.
            if (child instanceof ViewGroup) {
                View found = findTile((ViewGroup) child, label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
