/*
 * Opens the explore screen with one promoted game installed. It checks that the page shows its
 * title without any network, that tapping a missing game starts a store view intent, and that
 * tapping the installed one, listed under its app label, starts that app.
 */
package com.calroro.w10launcher.tools;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LauncherConstants;

/** Job 51: "Apps & Games" lists the promoted games offline; an installed one opens, another opens its store page. */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

    @Test
    public void promotedGamesOpenInstalledAppOrStorePage() {
        // The package is installed under the label "Candy", so the list shows that label instead
        // of the package name.
        String installed = LauncherConstants.games[1];
        LauncherTestSupport.install(installed, "Candy");
        // MainActivity and the start panel start it with a plain intent, no extras.
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        assertNotNull(findText(explore.contentLayout, explore.getString(R.string.play_and_explore)));

        String missing = LauncherConstants.games[0];
        findText(explore.contentLayout, missing).performClick();
        Intent store = shadowOf(explore).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // An app that is not installed is opened through a market details URI built from its
        // package name.
        assertEquals("market://details?id=" + missing, store.getDataString());

        findText(explore.contentLayout, "Candy").performClick();
        Intent launch = shadowOf(explore).getNextStartedActivity();
        // The installed game is started through its Main component.
        assertEquals(installed + ".Main", launch.getComponent().getClassName());
    }
}
