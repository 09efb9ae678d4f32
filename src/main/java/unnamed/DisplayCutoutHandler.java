/*
 * Declares how a window's display cutout layout is adjusted, and how it is set up from bar insets,
 * a view and two flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public interface DisplayCutoutHandler {
    void adjustLayoutInDisplayCutoutMode(Window window);

    void setUp(InsetsHolder currentStatusBarInsets, InsetsHolder currentNavigationBarInsets, Window window, View view, boolean sysUiCutoutShown,
               boolean layoutInFullscreen);
}
