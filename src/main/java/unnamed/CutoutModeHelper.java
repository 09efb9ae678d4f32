package unnamed;

import android.view.WindowManager;

/**
 * Sets how the window lays out around a display cutout (1 = short edges, 3 = always).
 */
public abstract class CutoutModeHelper {
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
