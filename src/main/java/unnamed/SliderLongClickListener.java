package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Long clicks, by kind. Kind 3: a quick-panel tile, slider or the grid itself puts the action
 * centre's panel into edit mode. Kind 0: the Aurora panel's slider row passes the long click on
 * to its slider.
 */
public final class SliderLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final View view;
    public final byte kind;

    public SliderLongClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.view = null;
        this.kind = kind;
    }

    public SliderLongClickListener(View view, byte kind) {
        this.activity = null;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return this.view.performLongClick();
            case 3:
                activity.setEditMode(true);
                return true;
            default:
                return false;
        }
    }
}
