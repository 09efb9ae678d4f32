/*
 * Tests ColorsActivity on its own and around launcher restarts. Tapping the white card stores
 * "#FFFFFF" as both the start menu text colour and the time colour, and moves the selection mark.
 * Tapping a grid colour while unpaid leaves color_pos unset and shows a dialog. The second test
 * picks black, starts the launcher again, and opens a new ColorsActivity to see black still
 * marked.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.LauncherPrefs;

/** Job 27: picking the white text colour stores it for the start menu and the time; a grid colour is pro, so unpaid it only offers premium. */
@RunWith(RobolectricTestRunner.class)
public class ColorsActivityTest {

    @Test
    public void pickingColourPersistsItAndGridColoursArePro() {
        ColorsActivity activity = Robolectric.buildActivity(ColorsActivity.class).setup().get();

        activity.findViewById(R.id.cardViewWhite).performClick();
        // A single tap sets two stored colours.
        assertEquals("#FFFFFF", LauncherPrefs.getStartMenuTextColor(activity));
        assertEquals("#FFFFFF", LauncherPrefs.getTimeColor(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_white_selected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_black_selected).getVisibility());

        GridView grid = activity.findViewById(R.id.gv_colors);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_chip).getVisibility());
        // Child 2 is the third grid colour, tapped with no subscription stored.
        grid.getChildAt(2).performClick();
        SharedPreferences prefs = AppPrefs.getPrefs(activity);
        // Getting the default -1 back means the tap stored no grid position.
        assertEquals(-1, prefs.getInt("color_pos", -1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Job 27: the picked text colour is still the one selected after the launcher starts again. */
    @Test
    public void pickedColourStaysAfterLauncherStart() throws Exception {
        // The launcher starts both before and after the pick, so the check covers whatever its
        // start-up does to stored colours.
        LauncherTestSupport.startLauncher();
        ColorsActivity colors = Robolectric.buildActivity(ColorsActivity.class).setup().get();
        colors.findViewById(R.id.cardViewBlack).performClick();

        LauncherTestSupport.startLauncher();
        ColorsActivity again = Robolectric.buildActivity(ColorsActivity.class).setup().get();
        // A fresh ColorsActivity can only show black selected by reading the stored choice.
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_black_selected).getVisibility());
    }
}
