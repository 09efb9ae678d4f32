/*
 * Sets up an active ad-free period, with ads off and a pause ending one hour from now. It then
 * delivers the alarm to AlarmBroadcast directly and checks that both preferences were reset.
 */
package com.calroro.w10launcher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** Job 57: the alarm that ends a temporary ad-free time switches ads back on and clears the pause. */
@RunWith(RobolectricTestRunner.class)
public class AlarmBroadcastTest {

    @Test
    public void firingAlarmEndsAdFreeTime() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceStore.get(context);
        // 3_600_000 ms is one hour, so the pause is still in the future when the alarm fires, and
        // the receiver has to clear it anyway.
        prefs.edit().putBoolean("isAdEnabled", false).putLong("adsPausedUntil", System.currentTimeMillis() + 3_600_000L).apply();

        new AlarmBroadcast().onReceive(context, new Intent(context, AlarmBroadcast.class));

        assertTrue(prefs.getBoolean("isAdEnabled", false));
        assertEquals(0L, prefs.getLong("adsPausedUntil", -1L));
    }
}
