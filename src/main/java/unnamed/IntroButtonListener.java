package unnamed;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Buttons of the first-run intro: 0 Next (Done on the last page), 1 Skip; and the permission
 * rows: 2 storage (all-files access from API 30), 3 notifications, 4 location. Finishing the
 * intro records that it was seen.
 */
public final class IntroButtonListener implements View.OnClickListener, Runnable {
    public static final int REQUEST_STORAGE = 38;
    public static final int REQUEST_NOTIFICATIONS = 39;
    public static final int REQUEST_LOCATION = 40;

    public final IntroActivity activity;
    public final byte kind;

    public IntroButtonListener(IntroActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        onClick(null);
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                int next = activity.viewPager.getCurrentItem() + 1;
                if (next < activity.pages.size()) {
                    activity.viewPager.setCurrentItem(next, true);
                    return;
                }
                finishIntro();
                return;
            case 1:
                finishIntro();
                return;
            case 2:
                // From API 30 this opens the all-files access prompt and returns false.
                if (LauncherUtils.checkAndroidRStoragePermission(activity, REQUEST_STORAGE)) {
                    ActivityCompat.requestPermissions(activity, MainActivity.storagePermissions, REQUEST_STORAGE);
                }
                return;
            case 3:
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_NOTIFICATIONS);
                return;
            default:
                ActivityCompat.requestPermissions(activity, MainActivity.LOCATION_PERMISSIONS, REQUEST_LOCATION);
        }
    }

    public final void finishIntro() {
        // MainActivity marks the intro pending on a first launch and holds its tips back until it is cleared.
        PreferenceStore.getPrefs(activity.getApplicationContext()).edit().putBoolean("isIntroShown", true)
                .putBoolean("isIntroPending", false).apply();
        activity.finish();
    }
}
