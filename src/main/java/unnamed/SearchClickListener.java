package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Clicks on a search box: 1 the start menu's search box takes the focus and brings up the
 * keyboard (as the old SearchIconClickListener did for its search bar).
 */
public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public SearchClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        this.activity.searchBox.requestFocus();
        LauncherUtils.showSoftKeyboard(this.activity, this.activity.searchBox);
    }
}
