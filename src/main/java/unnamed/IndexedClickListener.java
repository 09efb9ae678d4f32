package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Kind 8: the apps and games toggle of the desktop icons dialog, counting the page's free cells
 * like DesktopIconToggleListener (the clicked view is the toggle). Kind 9: its row, which taps the
 * toggle. Kind 3: a TaskbarStyler rail button, reporting the id it stands for.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;
    public int index;

    public IndexedClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public IndexedClickListener(Object target, int index, byte kind) {
        this(target, kind);
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 3:
                ((TaskbarStyler) this.target).callbacks.onTileClick(this.index);
                return;
            case 8:
                ((ToggleSettings) this.target).freeSlots += ((ToggleButton) v).isChecked() ? -1 : 1;
                return;
            default:
                ((ToggleButton) this.target).performClick();
                return;
        }
    }
}
