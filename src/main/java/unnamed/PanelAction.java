package unnamed;

import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.tools.ExploreActivity;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;

/**
 * Fixed actions of the search panel. As quick actions and result rows (run through runSafely):
 * 0 scan, 1 open Downloads, 2 explore apps and games, 3 launcher settings, 5 This PC. As click
 * listeners of the panel's own views: 6 the web row (search the web for the query), 7 voice
 * search, 8 focus the search field.
 */
public final class PanelAction implements Runnable, View.OnClickListener {
    public final SearchPanel panel;
    public final byte kind;

    public PanelAction(SearchPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        run();
    }

    @Override
    public final void run() {
        SearchPanel panel = this.panel;
        switch (kind) {
            case 0:
                new MainActivityTask(panel.activity, (byte) 0).run();
                return;
            case 1:
                panel.activity.onAttributesClicked(new Attributes("", panel.text(R.string.aurora_search_downloads), false,
                        LauncherUtils.getDownloadsDirectory().getAbsolutePath(), null, false, false, true));
                return;
            case 2:
                LauncherUtils.startActivitySafe(panel.activity, new Intent(panel.activity, ExploreActivity.class));
                return;
            case 3:
                panel.activity.openSettings(0);
                return;
            case 5:
                panel.activity.onAttributesClicked(new Attributes("", "This PC", false, "", null, false, false, true));
                return;
            case 6:
                panel.runSafely(new TextAction(panel, panel.getQuery(), (byte) 4));
                return;
            case 7:
                LauncherUtils.voiceSearch(panel.activity);
                return;
            case 8:
                panel.input.requestFocus();
                LauncherUtils.showSoftKeyboard(panel.activity, panel.input);
                return;
            default:
                return;
        }
    }
}
