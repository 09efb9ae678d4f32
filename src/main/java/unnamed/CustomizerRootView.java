package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The full-screen layer of the style customizer: holds the panel; a tap outside the panel closes it. */
public final class CustomizerRootView extends FrameLayout {
    public final StyleCustomizer customizer;

    public CustomizerRootView(StyleCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            customizer.dismiss(true);
        }
        return true;
    }
}
