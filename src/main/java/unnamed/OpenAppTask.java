/*
 * Runnable that launches one search-result app through the panel's activity.
 */
package unnamed;

import com.calroro.w10launcher.model.AppDetail;

/** Opens an app tapped in the search results (MultiClickListener kind 3). */
public final class OpenAppTask implements Runnable {
    public final SearchPanel panel;
    public final AppDetail app;
    public final byte kind;

    public OpenAppTask(SearchPanel panel, AppDetail app, byte kind) {
        this.panel = panel;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // kind is not read; the launch passes the app's package, activity name, user id and
        // current-user flag.
        panel.activity.launchApp(app.pkg, app.activityInfoName, app.userId, app.isCurrentUser);
    }
}
