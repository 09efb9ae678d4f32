package unnamed;

import android.app.Activity;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;

/**
 * Taps on desktop icons. Kind 14: an app starts (its package, class and user) and its badge clears
 * (AppEntryTask 1, as from the start menu), a folder or the locked-apps folder opens, and every
 * other icon (This PC, Recycle Bin, Settings, ...) goes to MainActivity.onAttributesClicked as the
 * desktop system icons do. Taps during a drag are ignored.
 */
public final class TileClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public TileClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 14: {
                HomeScreenView page = (HomeScreenView) target;
                FolderItem item = ((TileLabelView) v).getItem();
                Activity activity = page.getHostActivity();
                if (item == null || page.getDragController().isDragging() || !(activity instanceof MainActivity)) {
                    return;
                }
                MainActivity main = (MainActivity) activity;
                if (item.type == 1) {
                    main.launchApp(item.packageName, item.className, item.category, item.hidden);
                    main.runInBackground(new AppEntryTask(main, item.title, item.packageName, true, (byte) 1));
                } else if (item.type == 4 || item.type == 5) {
                    page.openFolder(item.title);
                } else {
                    main.onAttributesClicked(new Attributes(item.title, false, R.drawable.transparent, item.packageName, false));
                }
                return;
            }
            default:
                return;
        }
    }
}
