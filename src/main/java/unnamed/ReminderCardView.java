package unnamed;

import android.content.SharedPreferences;

import com.calroro.w10launcher.tools.ToolActivity;

/**
 * A tool page drawn from its own preferences: the countdown page (its events and draft) and the
 * notes page. refreshCards redraws it from them (MultiClickListener kinds 13 and 14).
 */
public abstract class ReminderCardView extends BaseToolView {
    public final SharedPreferences prefs;

    public ReminderCardView(ToolActivity activity, String prefsName) {
        super(activity);
        this.prefs = activity.getSharedPreferences(prefsName, 0);
    }

    public abstract void refresh();

    public final void refreshCards() {
        refresh();
    }
}
