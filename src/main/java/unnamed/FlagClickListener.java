package unnamed;

import android.view.View;

/** Kind 4: an icon button built by TaskbarStyler.createToggleButton reports its flag to the styler's host. */
public final class FlagClickListener implements View.OnClickListener {
    public final byte kind;
    public final TaskbarStyler styler;
    public final boolean flag;

    public FlagClickListener(byte kind, TaskbarStyler styler, boolean flag) {
        this.kind = kind;
        this.styler = styler;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                styler.callbacks.onIconClick(flag);
                return;
            default:
                return;
        }
    }
}
