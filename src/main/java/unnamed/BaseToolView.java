package unnamed;

import android.widget.FrameLayout;

import com.calroro.w10launcher.tools.ToolActivity;

import java.util.List;

/**
 * The base of every tool screen that ToolActivity hosts. ToolActivity forwards its resume, pause
 * and destroy, and the uris its picker and document requests return.
 */
public abstract class BaseToolView extends FrameLayout {

    public BaseToolView(ToolActivity activity) {
        super(activity);
    }

    /**
     * Rounds to the nearest pixel: 16dp at density 2.75 is 44px.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onPicked(int requestCode, List uris) {
    }
}
