/*
 * Click listener that stores one action byte for an ItemActionHelper: codes 0 and 1 switch its
 * enabled flag off or on and refresh it, code 2 applies its first option, and any other code
 * applies its second.
 */
package unnamed;

import android.view.View;

/**
 * Dedicated OnClickListener that dispatches to ItemActionHelper bound
 * to a specific literal action code baked in at construction time.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final byte action;
    public final ItemActionHelper target;

    public ToggleClickListener(ItemActionHelper target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ItemActionHelper t = target;
        switch (action) {
            case 0:
                t.enabled = false;
                t.refresh();
                break;
            case 1:
                t.enabled = true;
                t.refresh();
                break;
            case 2:
                // The callback code is 1 for the first option and 0 for the second.
                t.applyOption(t.firstOption, new OptionCallback(t, (byte) 1));
                break;
            default:
                t.applyOption(t.secondOption, new OptionCallback(t, (byte) 0));
                break;
        }
    }
}
