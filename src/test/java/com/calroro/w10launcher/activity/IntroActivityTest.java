/*
 * Steps the first-run intro from its first page to its last with the Next button, then checks that
 * the last click finishes the activity and clears the stored isIntroPending flag. The flag is set
 * to true after setup, so the final check shows that Done itself turned it false.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.PreferenceStore;

/** Job 35: the first-run intro moves through its pages with Next and, on Done, finishes and is no longer pending. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void nextWalksThePagesAndDoneFinishes() {
        // Gives the environment a primary external storage before the activity is built.
        ShadowEnvironment.addExternalDir("sdcard");
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        PreferenceStore.get(activity).edit().putBoolean("isIntroPending", true).apply();
        TextView next = activity.findViewById(R.id.btn_next);

        assertEquals(0, activity.viewPager.getCurrentItem());
        // One click for each page after the first: with n pages the loop clicks n - 1 times and
        // expects the pager at 1, 2, up to n - 1.
        for (int page = 1; page < activity.pages.size(); page++) {
            next.performClick();
            assertEquals(page, activity.viewPager.getCurrentItem());
        }
        // On the last page the Next button's text has become the intro_done label.
        assertEquals(activity.getString(R.string.intro_done), next.getText().toString());
        next.performClick();

        assertTrue(activity.isFinishing());
        // The default is true, so a missing key would fail this check just as a flag left true
        // would.
        assertFalse(PreferenceStore.get(activity).getBoolean("isIntroPending", true));
    }
}
