package com.calroro.w10launcher.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calroro.w10launcher.activity.MainActivity;

import unnamed.LauncherPrefs;

/**
 * BroadcastReceiver to launch MainActivity with custom launcher theme.
 */
public class ThemeBroadCast extends BroadcastReceiver {

    /**
     * Called when the BroadcastReceiver is receiving an Intent.
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only broadcasts whose launcher_pkg equals this app's package are acted on. All others
        // are ignored silently.
        if (intent.hasExtra("launcher_pkg")) {
            String packageNameOfLauncher = intent.getStringExtra("launcher_pkg");
            if (action != null && action.equals("android.intent.action.COMPUTER_LAUNCHER_THEME") && packageNameOfLauncher.equals(context.getPackageName())) {
                String packageName = intent.getStringExtra("pkgname");
                // The theme package is stored before the activity starts, so the choice persists
                // even if the start fails.
                LauncherPrefs.setPackageName(context, packageName);
                Intent launchIntent = new Intent(context, MainActivity.class);
                launchIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
                // The extra key is spelled "pkgeName", and the receiving side must read exactly
                // that key.
                launchIntent.putExtra("pkgeName", packageName);
                Log.i("ThemeBroadCast", "StartingActivity");
                context.startActivity(launchIntent);
            }
        }
    }
}
