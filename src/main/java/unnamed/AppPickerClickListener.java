/*
 * One listener class serves every button of the app-picker screen. The kind byte fixed at
 * construction picks the action. Each click reads or changes state held on the AppsListActivity:
 * the tab flag, the search field, the chosen apps, and the target folder name and page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calroro.w10launcher.activity.AppsListActivity;

import java.util.ArrayList;

/**
 * Buttons of the app picker: 0 the installed-apps tab, 1 the launcher-apps tab, 2 Cancel,
 * 3 Add (returns the chosen apps for the folder), 4 clear the search.
 */
public final class AppPickerClickListener implements View.OnClickListener {
    public final AppsListActivity activity;
    public final byte kind;

    public AppPickerClickListener(AppsListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kinds outside 0 to 3 all fall to the default branch, so any other byte clears the
        // search, not only 4.
        switch (kind) {
            case 0:
                activity.setShowingLauncherTab(false);
                return;
            case 1:
                activity.setShowingLauncherTab(true);
                return;
            case 2:
                LauncherUtils.hideEditTextSoftKeyboard(activity, activity.searchField);
                activity.finish();
                return;
            case 3:
                // With nothing chosen, Add does nothing: no result is set and the screen stays
                // open.
                if (activity.selectedApps.isEmpty()) {
                    return;
                }
                Intent intent = new Intent();
                // The selection is copied into a new ArrayList, which putParcelableArrayListExtra
                // requires. The caller reads it back under selectedApps, together with folderName
                // and pageNo.
                intent.putParcelableArrayListExtra("selectedApps", new ArrayList(activity.selectedApps));
                intent.putExtra("folderName", activity.folderName);
                intent.putExtra("pageNo", activity.pageNo);
                LauncherUtils.hideEditTextSoftKeyboard(activity, activity.searchField);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            default:
                activity.searchField.setText("");
        }
    }
}
