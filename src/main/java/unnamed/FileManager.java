package unnamed;

import android.app.Activity;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The file explorer's settings holder (kind 15, made in FileExplorerFragment.onCreateView with
 * the host activity): the root folder "Local Disk (C:)" opens, and the sort field chosen in the
 * sort menu ("sort.field": 1 name, 2 modified time, 3 size, as FileListingTask reads it).
 */
public final class FileManager {
    public final byte kind;
    public Object activity;

    public FileManager(byte kind) {
        this.kind = kind;
    }

    // The settings cache file (WorkerHolder.cacheSettings).
    public Object file;

    public final File getRootDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public final int getSortField() {
        String field = PreferenceManager.getDefaultSharedPreferences((Activity) this.activity).getString("sort.field", "name");
        if ("mtime".equalsIgnoreCase(field)) {
            return 2;
        }
        if ("size".equalsIgnoreCase(field)) {
            return 3;
        }
        return 1;
    }
}
