package com.calroro.w10launcher.games;

import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calroro.w10launcher.activity.LauncherTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 46: the challenges screen lists the player's challenges the games server serves (with the join code while
 * open), a joined one can be played, and a gameschallenge://challenge/ID link loads that challenge and opens the list with it pinned.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesActivityTest {

    @Test
    public void listsServedChallengesAndOpensOneFromItsLink() throws Exception {
        LauncherTestSupport.startServer();
        // A named, signed-in player (nothing in the tree signs in: the token stands for it).
        RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit()
                .putBoolean("named", true).putString("token", "t").commit();
        ChallengesActivity list = Robolectric.buildActivity(ChallengesActivity.class).setup().get();
        waitFor(() -> list.challengeViews.containsKey("c1") || list.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(1, list.challengeList.getChildCount());
        assertTrue(list.challengeViews.containsKey("c1"));
        assertNotNull(findText(list.challengeViews.get("c1"), "AB12CD"));

        // Joining by a served challenge's code: it is shown, pinned at the top, with its Play button.
        list.codeInput.setText("ab12cd");
        list.joinButton.performClick();
        waitFor(() -> list.codeInput.getText().length() == 0 || list.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.errorText.getVisibility());
        assertEquals("c1", list.selectedId);
        assertEquals(list.challengeViews.get("c1"), list.challengeList.getChildAt(0));
        assertNotNull(findText(list.challengeViews.get("c1"), list.getString(com.real.launcher.wp.ten.R.string.chl_play)));

        // The shared link: the challenge is loaded by id, then My Challenges opens with it pinned.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gameschallenge://challenge/c1"));
        ChallengeActivity opener = Robolectric.buildActivity(ChallengeActivity.class, link).setup().get();
        waitFor(opener::isFinishing);
        Intent started = shadowOf(opener).getNextStartedActivity();
        assertEquals(ChallengesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("id"));
    }
}
