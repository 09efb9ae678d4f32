/*
 * Handles a long press on one app tile: the constructor captures the tile's grid, position,
 * package, key, start-menu entry and detail type, and onLongClick turns them into an AppDetail and
 * asks the hosting MainActivity for a menu or popup chosen by the entry's section. Every path
 * returns true, so the press is always consumed, even when no menu opens.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

public final class AppLongClickListener implements View.OnLongClickListener {
  public final AppSectionedGridAdapter grid;
  public final int position;
  public final String packageName;
  public final String appKey;
  public final StartMenuApp startMenuApp;
  public final int detailType;

  public AppLongClickListener(
      AppSectionedGridAdapter appSectionedGridAdapter,
      int position,
      String packageName,
      String appKey,
      StartMenuApp startMenuApp,
      int detailType) {
    this.grid = appSectionedGridAdapter;
    this.position = position;
    this.packageName = packageName;
    this.appKey = appKey;
    this.startMenuApp = startMenuApp;
    this.detailType = detailType;
  }

  @Override
  public final boolean onLongClick(View view) {
    String key = appKey;
    StartMenuApp app = startMenuApp;

    // The grid's activity is cast to MainActivity below; any other host throws ClassCastException,
    // which is not caught here.
    Context context = grid.activity;
    try {
      // The app list may have shrunk since this listener was bound; a stale position ends here.
      if (position >= grid.apps.size()) {
        return true;
      } else {
        AppDetail appDetail =
            new AppDetail(
                packageName,
                key,
                app.infoName,
                app.userId,
                app.isCurrentUser,
                app.isLocked,
                detailType);
        // Calendar and weather tiles skip the app menu and fall through to the section checks.
        if (app.sectionName.equals("lifeAtGlance") && !"calendar".equals(key) && !"weather".equals(key)) {
          ((MainActivity) context).showAppMenu(view, appDetail, position, false);
          return true;
        } else {
          // Section names are compared with localized strings, while the popup gets a fixed
          // English label.
          if (app.sectionName.equals(context.getString(R.string.apps))) {
            ((MainActivity) context).showAppMorePopup(view, appDetail, position, "Apps");
          } else {
            if (app.sectionName.equals(context.getString(R.string.play_and_explore))) {
              ((MainActivity) context).showAppMorePopup(view, appDetail, position, "Play and explore");
            }
          }
          return true;
        }
      }
    } catch (IndexOutOfBoundsException ex) {
      // Catches index errors raised anywhere in the try, including inside the MainActivity calls.
      Logger.logException("AppSectionedGrid", ex);
      return true;
    }
  }
}
