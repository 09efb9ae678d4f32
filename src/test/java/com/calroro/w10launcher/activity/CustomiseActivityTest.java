/*
 * Robolectric tests of the customise hub. The first builds CustomiseActivity and checks that its
 * grid has one cell per entry of `sections`. Tile 0 opens a dialog without closing the hub, and
 * tile 1 finishes it with RESULT_OK and a "colors" extra. That result, fed to a fresh
 * MainActivity, starts ColorsActivity for request 19. The second test picks appearance choice 1
 * and then choice 0 and reads the start menu text colour back.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherPrefs;

/** Job 26: the customise hub shows its tiles; appearance opens in place, another tile goes back to the desktop, which opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseActivityTest {

    @Test
    public void tilesOpenTheirScreens() {
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        RecyclerView grid = customise.findViewById(R.id.customise_grid);
        assertEquals(CustomiseActivity.sections.length, grid.getAdapter().getItemCount());

        // Tile 0 works in place, so the activity must still be running after its dialog shows.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(customise.isFinishing());

        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this relies on setup() having laid out at least two tiles.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(customise);
        assertTrue(customise.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("colors", result.getStringExtra("customise_item"));

        // The hub's result is handed straight to MainActivity.onActivityResult with request code
        // 86, with no real start-for-result between the two activities.
        MainActivity desktop = Robolectric.buildActivity(MainActivity.class).setup().get();
        desktop.onActivityResult(86, Activity.RESULT_OK, result);
        ShadowActivity.IntentForResult opened = shadowOf(desktop).getNextStartedActivityForResult();
        assertEquals(ColorsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(19, opened.requestCode);
    }

    /** Back from light to dark, the default colours are the dark ones again, not empty. */
    @Test
    public void darkAppearanceRestoresDarkDefaults() {
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        RecyclerView grid = customise.findViewById(R.id.customise_grid);
        // Choice 1 comes first and choice 0 last, so the stored colour is the one left by
        // switching back, not the one a first pick writes.
        for (int choice : new int[] {1, 0}) {
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // With a null view, the position and id both equal the choice, which is what the
            // dialog's item listener receives.
            dialog.getListView().performItemClick(null, choice, choice);
        }
        assertEquals("#FFFFFF", LauncherPrefs.getStartMenuTextColor(customise));
    }
}
