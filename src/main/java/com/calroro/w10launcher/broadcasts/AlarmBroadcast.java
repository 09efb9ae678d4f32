package com.calroro.w10launcher.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.PreferenceStore;

/**
 * BroadcastReceiver that handles internal alarm actions.
 * Re-enables ads and clears the time until which ads were paused.
 */
public class AlarmBroadcast extends BroadcastReceiver {
    /**
     * Called when the BroadcastReceiver is receiving an Intent.
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both writes go to the store of the application context, not the receiver's context, so
        // every reader of that store sees them.
        SharedPreferences.Editor editor = PreferenceStore.get(context.getApplicationContext()).edit();
        // Ads are re-enabled in one apply and the deadline is reset in a second, so a reader
        // between the two can briefly see ads enabled with the old deadline.
        editor.putBoolean("isAdEnabled", true);
        editor.apply();

        // Clears the ads pause deadline.
        PreferenceStore.get(context.getApplicationContext()).edit().putLong("adsPausedUntil", 0).apply();
    }
}
