package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Long clicks, by kind. Kind 3: a quick-panel tile, slider or the grid itself puts the action
 * centre's panel into edit mode.
 */
public final class SliderLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final byte kind;

    public SliderLongClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 3:
                activity.setEditMode(true);
                return true;
            default:
                return false;
        }
    }
}
