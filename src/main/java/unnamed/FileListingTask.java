/*
 * Lists one directory on a background thread and then shows the result in a FileExplorerFragment
 * on the UI thread. doInBackground stores the directory in a field, builds a FileListing whose
 * entries pass the hidden and system-file preferences, and sorts them by the saved sort
 * preferences. onPostExecute reads that stored directory, so it depends on doInBackground having
 * run first for the same task. It then swaps the fragment's entries, adapter items, empty state,
 * search text and title while holding the fragment's monitor.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.EditText;

import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.FileListing;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class FileListingTask extends AsyncTask {
    public final FileExplorerFragment fragment;
    public final Activity activity;
    public File directory;
    public FileListingTask(FileExplorerFragment fileExplorerFragment, Activity activity) {
        fragment = fileExplorerFragment;
        this.activity = activity;
    }

    @Override public final Object doInBackground(Object[] objectsArray) {
        // The first execute argument must be a File array, and only its element 0 is listed.
        directory = ((File[]) objectsArray)[0];
        Log.v("l32", "Received directory to list paths - " + directory.getAbsolutePath());
        Log.i("l32", "LISTING Entered ");
        // listFiles returns null when the path is not a readable directory; the null check below
        // then leaves the listing with no children.
        File[] files = directory.listFiles();
        FileListing fileListing = new FileListing(new ArrayList<>());
        List<FileListEntry> fileListEntryList = fileListing.getChildren();
        boolean showHidden = PreferenceManager.getDefaultSharedPreferences((Activity) fragment.getFileManager().activity).getBoolean("showHidden", false);
        boolean showSystem = PreferenceManager.getDefaultSharedPreferences((Activity) fragment.getFileManager().activity).getBoolean("showSysFiles", true);
        if (files != null) {
            for (File file : files) {
                // A .nomedia child marks the whole listing as excluded from media, even if that
                // file itself is filtered out below.
                if (".nomedia".equals(file.getName())) {
                    fileListing.setExcludeFromMedia(true);
                }
                // A child is kept only if it exists, is unprotected or showSystem is on, and is
                // not hidden or showHidden is on. For example, a hidden file is dropped while
                // showHidden keeps its default of false.
                if (file.exists() && ((!LauncherUtils.isProtected(file) || showSystem) && (!file.isHidden() || showHidden))) {
                    String name = file.getName();
                    FileListEntry fileListEntry = new FileListEntry();
                    fileListEntry.setName(name);
                    fileListEntry.setFile(file);
                    if (file.isDirectory()) {
                        // Directories get size 0 instead of their File.length value.
                        fileListEntry.setSize(0L);
                        fileListEntry.setIsDirectory(true);
                    } else {
                        fileListEntry.setSize(file.length());
                        fileListEntry.setIsDirectory(false);
                    }
                    fileListEntry.setLastModified(new Date(file.lastModified()));
                    fileListEntryList.add(fileListEntry);
                }
            }
        }
        // When the fragment is detached the preferences are not read, and the listing is returned
        // in listFiles order.
        if (fragment.isAdded()) {
            FileSortComparator sortComparator = new FileSortComparator();
            sortComparator.showDirsFirst = false;
            sortComparator.showDirsFirst = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showDirsFirst", true);
            String sf = PreferenceManager.getDefaultSharedPreferences(activity).getString("sort.field", "name");
            // 1 = name, 2 = modification time, 3 = size
            int sortField;
            // Matching ignores case, so "MTIME" gives 2. Any unknown value, such as "date", falls
            // back to 1 (name).
            if ("name".equalsIgnoreCase(sf)) {
                sortField = 1;
            } else if ("mtime".equalsIgnoreCase(sf)) {
                sortField = 2;
            } else if ("size".equalsIgnoreCase(sf)) {
                sortField = 3;
            } else {
                sortField = 1;
            }
            sortComparator.sortField = sortField;
            // Only "asc", in any case, gives 1; any other stored value, such as "desc", gives -1.
            sortComparator.sortDirection =
                    "asc".equalsIgnoreCase(
                            PreferenceManager.getDefaultSharedPreferences(activity).getString("sort.dir", "asc")) ? 1 : -1;
            Collections.sort(fileListEntryList, sortComparator);
            Log.i("l32", "LISTING Finished ");
        }
        return fileListing;
    }

    @Override public final void onPostExecute(Object obj) {
        FileListing fileListing = (FileListing) obj;
        Activity hostActivity = this.fragment.activity;
        // With no host activity nothing is applied and the listing is dropped.
        if (hostActivity == null) {
            return;
        }
        hostActivity.runOnUiThread(new ActionTask(this, (byte) 13));
        FileExplorerFragment fragment = this.fragment;
        File directory = this.directory;
        // currentDir, entries and the adapter are replaced together while the fragment's monitor
        // is held.
        synchronized (fragment) {
            fragment.currentDir = directory;
            // navigating stays true while the list is rebuilt and the search field is cleared, and
            // it goes back to false before the command bar refresh.
            fragment.navigating = true;
            List<FileListEntry> children = fileListing.getChildren();
            // entries is cleared before either branch, so an empty result hands the adapter an
            // empty list.
            fragment.entries.clear();
            fragment.setLoadingVisible(false);
            if (children != null && !children.isEmpty()) {
                fragment.setEmptyStateVisible(false);
                fragment.entries.addAll(children);
                fragment.sortList(fragment.entries);
                fragment.adapter.setItems(fragment.entries);
            } else {
                fragment.setEmptyStateVisible(true);
                fragment.adapter.setItems(fragment.entries);
            }
            EditText searchField = fragment.searchEdit;
            if (searchField != null && searchField.getText().length() > 0) {
                fragment.searchEdit.setText("");
            }
            fragment.navigating = false;
            fragment.refreshCommandBar();
            // Fragment.getString needs an attached fragment, so the title is left unchanged while
            // detached. The root path "/" shows the filesystem string; any other directory shows
            // its own name.
            if (fragment.currentDir.getAbsolutePath().equals("/") && fragment.isAdded()) {
                fragment.titles[0] = fragment.getString(R.string.filesystem);
            } else if (fragment.isAdded()) {
                fragment.titles[0] = fragment.currentDir.getName();
            }
        }
    }
}
