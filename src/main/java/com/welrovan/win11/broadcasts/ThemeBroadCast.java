/*
 * Reacts to the custom theme action only when it names this app. On API level 21 or lower it saves
 * the package name from the broadcast and opens MainActivity with that name as an extra.
 */
package com.welrovan.win11.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.welrovan.win11.activity.MainActivity;
import com.welrovan.win11.util.PrefsUtil;

public class ThemeBroadCast extends BroadcastReceiver {
    public static String Action = "android.intent.action.COMPUTER_LAUNCHER_THEME";

    @Override
    public void onReceive(Context context, Intent intent) {

        final String action = intent.getAction();
        if (intent.hasExtra("launcher_pkg")) {
            String intentpackage = intent.getStringExtra("launcher_pkg");
            // The action must match exactly and "launcher_pkg" must equal this app's package, so
            // theme broadcasts meant for other launchers are ignored.
            if (action != null && action.equals(Action) && intentpackage.equals(context.getPackageName())) {
                // Newer API levels still pass the checks above but then do nothing.
                if (Build.VERSION.SDK_INT <= 21) {
                    String pkgeName = intent.getStringExtra("pkgname");
                    PrefsUtil.setPkgName(context, pkgeName);
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The incoming "pkgname" value is both stored in preferences and forwarded
                    // under the "pkgeName" key.
                    i.putExtra("pkgeName", pkgeName);
                    Log.i("ThemeBroadCast", "StartingActivity");
                    context.startActivity(i);
                }
            }
        }

    }
}
