package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Kind 1: keeps the search panel's own padding clear of the system bars. Kind 29: pads an
 * edge-to-edge screen's root (the intro) by the system bars.
 */
public final class InsetsHandler implements OnApplyWindowInsetsListener {
    public final Object target;
    public final byte kind;

    public InsetsHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        switch (this.kind) {
            case 1:
                SearchPanel panel = (SearchPanel) this.target;
                panel.setPadding(panel.padding + bars.left, panel.padding + bars.top, panel.padding + bars.right, panel.padding + bars.bottom);
                return insets;
            default:
                ((View) this.target).setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
        }
    }
}
