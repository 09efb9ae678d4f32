package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * Chains MainActivity.addItemAt: once one item of the list was handled, the next one is added.
 */
public final class ItemAddCallback implements BooleanCallback {
    public final MainActivity activity;
    public final ArrayList items;
    public final int index;
    public final boolean last;

    public ItemAddCallback(MainActivity activity, ArrayList items, int index, boolean last) {
        this.activity = activity;
        this.items = items;
        this.index = index;
        this.last = last;
    }

    @Override
    public final void onResult(boolean added) {
        activity.addItemAt(index + 1, items, last);
    }
}
