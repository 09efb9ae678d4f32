package com.calroro.w10launcher.games;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import unnamed.DrawerState;
import unnamed.GamesCallback;
import unnamed.PermissionUtil;

/**
 * Clicks of the games hub, by kind: 0 join a challenge by code, 1 my challenges, 2 save the
 * streak, 3 claim the daily reward, 4 turn the reminder on, 5 the progress card (badges),
 * 9 badges, 10 profile. Kinds 6 to 8 (the pro pass) belong to the premium part.
 */
public final class GamesClickListener implements View.OnClickListener {
    public final GamesActivity activity;
    public final byte kind;

    public GamesClickListener(GamesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        GamesActivity a = activity;
        switch (kind) {
            case 0:
            case 1:
                ChallengesActivity.launch(a, null, kind == 0);
                return;
            case 2:
                a.saveStreak();
                return;
            case 3:
                // The reward is 20 XP plus 5 per streak day, up to 10 days, as the row shows.
                SharedPreferences prefs = a.gameStats.prefs;
                int reward = 20 + Math.min(a.gameStats.currentStreak(), 10) * 5;
                prefs.edit().putInt("xp", prefs.getInt("xp", 0) + reward)
                        .putLong("reward_day", DrawerState.today()).apply();
                a.rebuildContent();
                return;
            case 4:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && PermissionUtil.checkPermission(a,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    a.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    GamesCallback.enableReminder(a);
                }
                return;
            case 5:
            case 9:
                a.startActivity(new Intent(a, BadgesActivity.class));
                return;
            case 10:
                a.startActivity(new Intent(a, PlayerProfileActivity.class));
                return;
        }
    }
}
