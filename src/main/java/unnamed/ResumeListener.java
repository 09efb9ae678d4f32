package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Told by MainActivity.onResume, through its listener registry.
 */
public interface ResumeListener {
    void onActivityResumed(MainActivity activity);
}
