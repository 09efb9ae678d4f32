package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.text.DateFormat;
import java.util.HashMap;

public final class WidgetInstanceFactory {

    /** A watch face placed on the desktop, known under its instance key. */
    public static final class Instance {
        public String name;
    }

    /** Watch faces by instance key. The watch-face library that registers them is not available, so none is. */
    public static final HashMap<String, Instance> instances = new HashMap<>();

    public static Instance find(String key) {
        return instances.get(key);
    }

    /** The face a desktop item's url names: the url is its instance key. */
    public static Instance fromUrl(String url) {
        return find(url);
    }

    /** The image viewer's menu button: the properties of the shown file (its size and date are read just before). */
    public static void showFileMenu(Activity activity, FileListEntry entry) {
        String message = activity.getString(R.string.location) + ": " + entry.getFile().getParent()
                + "\n" + activity.getString(R.string.size_is, LauncherUtils.formatFileSize(entry.getSize()))
                + "\n" + activity.getString(R.string.wfm_sort_modified) + ": "
                + DateFormat.getDateTimeInstance().format(entry.getLastModified());
        new AlertDialog.Builder(activity)
                .setTitle(entry.getName())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
