/*
 * Receives a broadcast and, whatever its intent holds, switches the ad-enabled preference back on.
 */
package com.welrovan.win11.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.win11.util.PrefsUtil;

public class AlarmBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsUtil.setIsAdEnabled(context,true);

    }
}
