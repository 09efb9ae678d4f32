/*
 * Click handler that passes its fixed index to OptionPicker.select; both kind branches make the
 * same call.
 */
package unnamed;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final byte kind;
    /**
     * Fixed at construction, so each index needs its own listener instance.
     */
    public final int index;
    public final OptionPicker owner;

    public IndexClickListener(OptionPicker owner, int index, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        int index = this.index;
        OptionPicker owner = this.owner;
        switch (kind) {
            case 0:
                owner.select(index);
                return;
            default:
                owner.select(index);
                return;
        }
    }
}
