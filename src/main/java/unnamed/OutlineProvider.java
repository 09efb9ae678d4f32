package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outlines by kind; kinds 0 (calendar blur), 1 (search panel blur) and 2 (action centre) give the
 * view's bounds rounded by the radius, so a clip to the outline rounds the blurred backdrop.
 */
public final class OutlineProvider extends ViewOutlineProvider {
    public final float radius;
    public final byte kind;

    public OutlineProvider(float radius, byte kind) {
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
                return;
            default:
                return;
        }
    }
}
