package com.calroro.w10launcher.games;

import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calroro.w10launcher.activity.LauncherTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MainThreadBus;

/**
 * Job 47: the profile screen shows the player the games server serves and keeps it as the cached profile; a preset
 * avatar the server offers becomes the profile picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileActivityTest {

    @Test
    public void showsServedProfileAndTakesAPresetAvatar() throws Exception {
        LauncherTestSupport.startServer();
        // A signed-in player (nothing in the tree signs in: the token stands for it), no profile cached yet.
        RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit()
                .putString("token", "t").commit();
        PlayerProfileActivity activity = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        waitFor(() -> !activity.saving);
        assertEquals("Ann", activity.nameField.getText().toString());
        assertEquals("p1", MainThreadBus.getProfile(activity).id);

        // A preset avatar the server offers is picked: the server's player now has it as the picture.
        waitFor(() -> activity.avatarGrid.getChildCount() > 0);
        assertEquals(3, activity.avatarGrid.getChildCount());
        activity.avatarGrid.getChildAt(1).performClick();
        waitFor(() -> !activity.saving);
        assertEquals("https://api.games.example/avatars/green.png", MainThreadBus.getProfile(activity).avatarUrl);
        assertEquals(android.view.View.VISIBLE, activity.removePhotoButton.getVisibility());

        // A new name is sent; the reopened screen shows the name the server now holds.
        activity.nameField.setText("Bob");
        activity.saveButton.performClick();
        waitFor(() -> !activity.saving);
        assertEquals(activity.getString(com.real.launcher.wp.ten.R.string.lb_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(true, MainThreadBus.prefs(activity).getBoolean("named", false));
        MainThreadBus.prefs(activity).edit().remove("profile").commit();
        PlayerProfileActivity reopened = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        waitFor(() -> !reopened.saving);
        assertEquals("Bob", reopened.nameField.getText().toString());
    }
}
