package unnamed;

import android.view.View;

import com.calroro.w10launcher.games.GameActivity;

/** Taps on the backdrop of a game's settings panel close the panel. */
public final class GameSettingsListener implements View.OnClickListener {
    public final GameActivity activity;

    public GameSettingsListener(Object activity) {
        this.activity = (GameActivity) activity;
    }

    @Override
    public final void onClick(View view) {
        activity.settingsPanel.close();
    }
}
