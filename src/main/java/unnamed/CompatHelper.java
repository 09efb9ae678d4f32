/*
 * Wraps two platform steps: creating a new shortcut query, and storing an array of accepted
 * content MIME types on an editor info.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.view.inputmethod.EditorInfo;

public abstract class CompatHelper {

  public static LauncherApps.ShortcutQuery createShortcutQuery() {
    return new LauncherApps.ShortcutQuery();
  }

  public static void setContentMimeTypes(final EditorInfo editorInfo, final String[] mimeTypes) {
    editorInfo.contentMimeTypes = mimeTypes;
  }
}
