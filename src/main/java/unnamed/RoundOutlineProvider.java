/*
 * Gives the view's outline a round rectangle over its full width and height; kind 0 uses a 26dp
 * radius and every other kind uses 8dp.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Rounded-corner outline: kind 0 the aurora action-center card (26dp, its glass radius), kind 2 the explorer's content frame. */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final Object owner;
    public final byte kind;

    public RoundOutlineProvider(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radiusDp;
        switch (kind) {
            case 0:
                radiusDp = 26f;
                break;
            default:
                radiusDp = 8f;
                break;
        }
        // Density turns dp into pixels: at density 3, 26dp becomes a 78px radius.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusDp * view.getResources().getDisplayMetrics().density);
    }
}
