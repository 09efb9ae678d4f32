package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.calroro.w10launcher.tools.ToolActivity;

/**
 * A tool page that redraws or reloads itself when asked; it shows either a list or a month
 * (monthMode, kept under "month" in its preferences); busy while a save runs.
 */
public abstract class Refresher extends BaseToolView {
    public SharedPreferences prefs;
    public boolean monthMode;
    public boolean busy;

    public Refresher(ToolActivity activity) {
        super(activity);
    }

    public abstract void refresh();

    /** After a mode switch: the content is rebuilt and the root laid out again. */
    public void refreshLayout(View root) {
        refresh();
        root.requestLayout();
    }
}
