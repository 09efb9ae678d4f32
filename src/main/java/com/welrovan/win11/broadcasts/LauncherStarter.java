/*
 * When the start-launcher preference is enabled, any received broadcast brings MainActivity to the
 * front.
 */
package com.welrovan.win11.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.win11.activity.MainActivity;
import com.welrovan.win11.util.PrefsUtil;

public class LauncherStarter extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PrefsUtil.getStartLauncherEnabled(context)) {
            Intent i = new Intent(context, MainActivity.class);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP with
            // SINGLE_TOP reuses an existing MainActivity instead of stacking another.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
