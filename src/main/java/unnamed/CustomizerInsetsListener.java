/*
 * Forwards every window-insets dispatch to StyleCustomizer.applyInsets and returns the same insets
 * unconsumed, so the panel can adjust while the views below still receive them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Keeps the style customizer's panel above the navigation bar. */
public final class CustomizerInsetsListener implements View.OnApplyWindowInsetsListener {
    public final StyleCustomizer customizer;

    public CustomizerInsetsListener(StyleCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        customizer.applyInsets(insets);
        return insets;
    }
}
