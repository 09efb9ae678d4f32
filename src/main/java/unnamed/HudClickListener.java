/*
 * One listener class serves four game buttons: the kind fixed at construction picks which
 * GameActivity action onClick runs, and any kind other than 0 to 3 does nothing. Kind 3 keeps the
 * sound state in one place, the activity's shared sfxPlayer.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.games.GameActivity;

/**
 * A game screen's own buttons, by kind: 0 the status row's action (submit / leaderboard),
 * 1 the challenge chip, 2 the settings button, 3 the sound button.
 */
public final class HudClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final byte kind;

    public HudClickListener(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GameActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.onActionClicked();
                return;
            case 1:
                activity.fetchRank();
                return;
            case 2:
                activity.settingsPanel.setVisibility(View.VISIBLE);
                return;
            case 3:
                // The flag is flipped on the activity's shared player, so every sound it plays
                // follows the change at once.
                GameEventListener sounds = activity.sfxPlayer;
                sounds.soundOn = !sounds.soundOn;
                // The new value is saved in the games_settings preferences under "sound", so it
                // outlasts this screen.
                activity.getSharedPreferences("games_settings", Context.MODE_PRIVATE).edit()
                        .putBoolean("sound", sounds.soundOn).apply();
                // This runs after the flip and save, so the icon is updated to the new state.
                activity.updateSoundIcon();
                return;
        }
    }
}
