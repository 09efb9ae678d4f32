package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A row of the desktop icons dialog (kinds 0..11): a tap anywhere on the row acts as a tap on its
 * toggle.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public RowClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            default:
                ((ToggleButton) this.target).performClick();
                return;
        }
    }
}
