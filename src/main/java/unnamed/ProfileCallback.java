/*
 * Serves two roles. As an activity-result callback it takes the picked photo; as a fetch consumer
 * it applies a games-server result to the profile screen according to kind. Server results are
 * dropped once the activity is finishing or destroyed. The activity's saving flag keeps work from
 * overlapping: a photo pick sets it, and answers of kinds 0, 1 and 3 clear it.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import com.calroro.w10launcher.games.LeaderboardActivity;
import com.calroro.w10launcher.games.PlayerProfileActivity;
import com.real.launcher.wp.ten.R;

/**
 * Results for the profile screen, by kind: 0 avatar changed, 1 name saved, 3 profile loaded,
 * 4 preset avatars loaded, 6 player deleted (games-server outcomes); 5 the picked photo.
 */
public final class ProfileCallback implements FetchConsumer, ActivityResultCallback<Uri> {
    public final PlayerProfileActivity activity;
    public final byte kind;

    public ProfileCallback(PlayerProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Kind 5: a picked photo is decoded off the main thread. */
    @Override
    public void onActivityResult(Uri uri) {
        // A cancelled pick gives a null uri. A pick made while saving is true is ignored, so a
        // second decode cannot start during the first.
        if (uri == null || activity.saving) return;
        activity.saving = true;
        PlayerProfileActivity.executor.execute(() -> activity.decodeAvatar(uri));
    }

    @Override
    public void accept(AppDatabaseHolder result) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // The error text is worked out before the switch from result.source, even for kinds that
        // succeed or never show it.
        String error = LeaderboardActivity.errorMessageFor(activity, (String) result.source);
        switch (kind) {
            case 0:
            case 3:
                activity.saving = false;
                // A failed profile load (kind 3) stays silent; only a failed avatar change shows
                // the error.
                if (result.isSuccessful()) activity.bindProfile((Profile) result.value);
                else if (kind == 0) activity.showToast(error);
                return;
            case 1:
                activity.saving = false;
                // The save button goes back to full opacity whatever the outcome.
                activity.saveButton.setAlpha(1f);
                if (!result.isSuccessful()) {
                    activity.showToast(error);
                    return;
                }
                activity.bindProfile((Profile) result.value);
                // After a successful save, named is set true in the preferences from
                // MainThreadBus.prefs.
                MainThreadBus.prefs(activity).edit().putBoolean("named", true).apply();
                // When the screen was opened with before_submit, it closes with RESULT_OK;
                // otherwise it stays open and shows a saved message.
                if (activity.getIntent().getBooleanExtra("before_submit", false)) {
                    activity.setResult(PlayerProfileActivity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.showToast(activity.getString(R.string.lb_saved));
                }
                return;
            case 4:
                if (!result.isSuccessful()) return;
                // For kind 4, value holds the preset avatar strings that loadAvatar draws.
                String[] avatars = (String[]) result.value;
                activity.avatarGrid.removeAllViews();
                for (String avatar : avatars) {
                    ImageView cell = new ImageView(activity);
                    LeaderboardActivity.loadAvatar(cell, avatar, 48);
                    // Each cell gets its own avatar string in a one-element array for
                    // ActionClickListener5 kind 10.
                    cell.setOnClickListener(new ActionClickListener5(activity, new String[]{avatar}, (byte) 10));
                    activity.avatarGrid.addView(cell, activity.dpToPx(56), activity.dpToPx(56));
                }
                // The pick label is hidden when the server returns no presets.
                activity.pickAvatarLabel.setVisibility(avatars.length > 0 ? View.VISIBLE : View.GONE);
                return;
            case 6:
                if (!result.isSuccessful()) {
                    activity.showToast(error);
                    return;
                }
                // After deletion, every key in the preferences from MainThreadBus.prefs is
                // cleared, named included, before the screen closes.
                MainThreadBus.prefs(activity).edit().clear().apply();
                activity.finish();
                return;
        }
    }
}
