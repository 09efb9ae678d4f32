/*
 * Checks two settings buttons by the intents they start: share must send the app's store link as
 * the text extra, and confirming the rate dialog after a five-star rating must open that same link
 * for viewing.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 62: settings' share button sends the app's store link, and a rating opens the store page. */
@RunWith(RobolectricTestRunner.class)
public class RateAndShareTest {

    /**
     * Both assertions compare against this single listing link for the app's package, so share and
     * rate must point to the same page.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.real.launcher.wp.ten";

    @Test
    public void shareSendsAppLinkAndRatingOpensStorePage() {
        LauncherSettingsActivity activity = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();

        activity.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.iv_rate_us).performClick();
        // The rating dialog is read through ShadowDialog because it is shown outside the
        // activity's view tree; a full rating is set before the positive button is pressed.
        AlertDialog rateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rateDialog.findViewById(R.id.launcher_rating)).setRating(5);
        rateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(LINK), rate.getData());
    }
}
