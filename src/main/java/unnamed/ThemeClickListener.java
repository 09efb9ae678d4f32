package unnamed;

import android.view.View;

import java.util.function.IntConsumer;

/** (owner, index, arg, kind) click. Kind 10: a TabScrollView tab; it is selected and the index goes to the callback. */
public final class ThemeClickListener implements View.OnClickListener {
    public final Object owner;
    public final int index;
    public final Object arg;
    public final byte kind;

    public ThemeClickListener(Object owner, int index, Object arg, byte kind) {
        this.owner = owner;
        this.index = index;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 10:
                ((TabScrollView) owner).selectTab(index);
                ((IntConsumer) arg).accept(index);
                break;
            default:
                break;
        }
    }
}
