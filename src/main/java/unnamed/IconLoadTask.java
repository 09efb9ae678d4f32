/*
 * Builds a sample icon off the UI thread and hands the result to the UI thread. It picks a source
 * icon from installed launcher apps, renders it at size through IconHost, then produces a shaped
 * and a dressed variant with HomeIconLoader. All three bitmaps are posted in a BandValueWatcher of
 * kind 7 together with the callback. Nothing is posted when no icon is found, the backdrop bitmap
 * is recycled, or rendering throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

public final class IconLoadTask implements Runnable {
  public final IconHost host;
  public final int size;
  /**
   * Backdrop, highlight, outline and scale are passed on to HomeIconLoader to shape and dress the
   * chosen icon.
   */
  public final Bitmap backdrop, highlight, outline;
  public final float scale;
  public final TaskResultCallback callback;

  public IconLoadTask(IconHost host, int size, Bitmap bg, Bitmap hl, Bitmap ol, float scale,
               TaskResultCallback onResult) {
    this.host = host;
    this.size = size;
    this.backdrop = bg;
    this.highlight = hl;
    this.outline = ol;
    this.scale = scale;
    this.callback = onResult;
  }

  @Override
  public final void run() {
    int size = this.size;
    Bitmap highlight = this.highlight;
    Bitmap outline = this.outline;
    float scale = this.scale;
    Runnable dispatch;
    Bitmap icon;

    IconHost host = this.host;
    Activity act = (Activity) host.activity;
    PackageManager pm = act.getPackageManager();

    // Pick the first non-adaptive launcher icon of another app among the first 40 without a
    // custom icon; otherwise the first adaptive one, otherwise this app's own icon.
    icon = null;
    try {
      Intent query = new Intent("android.intent.action.MAIN")
                         .addCategory("android.intent.category.LAUNCHER");
      List<ResolveInfo> entries = pm.queryIntentActivities(query, 0);
      Drawable fallback = null;
      int tries = 0;
      boolean found = false;
      for (ResolveInfo e : entries) {
        if (e.activityInfo == null) continue;
        // This launcher's own entries and entries without activityInfo are skipped without
        // counting toward the 40.
        if (act.getPackageName().equals(e.activityInfo.packageName)) continue;
        if (tries < 40) {
          int frame = tries + 1;
          ActivityInfo ai = e.activityInfo;
          // An app that already has a scaled custom icon counts as tried but is not used.
          if (BuildInfo.loadScaledIcon(size, act, ai.packageName, ai.name) != null) {
            tries = frame;
            continue;
          }
          Drawable d = e.activityInfo.loadIcon(pm);
          if (d == null) {
            tries = frame;
            continue;
          }
          if (!(d instanceof AdaptiveIconDrawable)) {
            icon = host.renderIcon(d, size);
            found = true;
            break;
          }
          // Only the first adaptive icon seen is kept as the fallback.
          if (fallback == null) fallback = d;
          tries = frame;
        } else {
          break;
        }
      }
      if (!found) {
        if (fallback != null) icon = host.renderIcon(fallback, size);
        else icon = host.renderIcon(pm.getApplicationIcon(act.getPackageName()), size);
      }
    } catch (Exception ignored) {
    }

    if (icon == null) return;
    final Bitmap backdrop = this.backdrop;
    // A recycled backdrop cannot be drawn into, so the run stops here.
    if (backdrop.isRecycled()) return;
    try {
      Bitmap shaped = HomeIconLoader.shapeIcon(act, icon, backdrop, size);
      Bitmap dressed = HomeIconLoader.dressIcon(act, icon, backdrop, highlight, outline, scale,
          size);
      dispatch = new BandValueWatcher(host, callback, icon, shaped, dressed, (byte) 7);
    } catch (RuntimeException e) {
      return;
    }
    act.runOnUiThread(dispatch);
  }
}
