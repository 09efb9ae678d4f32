package unnamed;

import android.view.View;

/**
 * Click on the close button of a tip bubble (kind 15): the tip fades out.
 */
public final class HolderClickAction implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public HolderClickAction(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((TypedHolder) this.target).dismissTip(true);
    }
}
