package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * The start menu search box's keys: Enter only puts the keyboard away, as the list is already
 * filtered while typing; other keys go on to the box.
 */
public final class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        LauncherUtils.hideKeyboard(this.activity);
        return true;
    }
}
