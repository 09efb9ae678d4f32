/*
 * Lists one directory on a background thread into a FileListing and hands it back to the fragment
 * that started the task. The fragment's preferences decide whether hidden and protected files are
 * filtered out, and the remaining entries are then sorted. currentDir is written in doInBackground
 * and read again in onPostExecute, so each instance serves one run. For large directories the
 * fragment's progress bar is shown during listing and dismissed afterwards.
 */
package unnamed;

import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.FileListing;
import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DirectoryListingTask extends AsyncTask< File,Void, FileListing> {

    private static final String TAG = "pk0";
    private final FileExplorerFragment caller;

    private File currentDir;
    private final Activity activity;

    public DirectoryListingTask(FileExplorerFragment caller, Activity activity) {
        this.caller = caller;
        this.activity = activity;
    }

    @Override
    public FileListing doInBackground( File... args) {

        // Only the first File argument is used, so execute must receive at least one. It is kept
        // so onPostExecute can report which directory the listing belongs to.
        currentDir = args[0];
        Log.v(TAG,"Received directory to list paths - " + currentDir.getAbsolutePath());

        Log.i(TAG, "LISTING Entered ");
        // listFiles returns null when the path is not a readable directory, and the result is then
        // an empty listing.
        File[] files = currentDir.listFiles();

        // The progress bar appears only above 100 entries, for example 150 files shows it and 80
        // does not. The call is posted to the UI thread because this method runs off it.
        if(files!=null && files.length > 100) {
            if(caller.mContext!=null)
                caller.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (caller.progressbar != null)
                                caller.progressbar.show();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        }

        FileListing children = new FileListing(new ArrayList<FileListEntry>());
        List<FileListEntry> data = children.getChildren();

        boolean showHidden = caller.getPreferenceHelper().isShowHidden();
        boolean showSystem = caller.getPreferenceHelper().isShowSystemFiles();

        if (files != null) {

            for (File file : files) {
                // This check comes before the existence and hidden filters, so the media-exclusion
                // flag is set even when .nomedia itself is later dropped as hidden.
                if(".nomedia".equals(file.getName())){
                    //Indicates that this folder should be excluded from media scans
                    children.setExcludeFromMedia(true);

                }

                // Skips entries that no longer exist by the time they are examined.
                if (!file.exists()) {
                    continue;
                }
                //ignore system+hidden files on user preference
                if (LauncherUtils.isProtected(file) && !showSystem) continue;
                if (file.isHidden() && !showHidden) continue;

                String name = file.getName();
                FileListEntry entry = new FileListEntry();
                entry.setName(name);
                entry.setFile(file);


                // Directories get size 0 instead of File.length, which is not a content size for
                // them.
                if (file.isDirectory()) {
                    entry.setSize(0);
                    entry.setIsDirectory(true);
                } else {
                    entry.setSize(file.length());
                    entry.setIsDirectory(false);
                }
                entry.setLastModified(new Date(file.lastModified()));

                data.add(entry);
            }
        }


        // When the fragment is no longer attached, sorting is skipped but the unsorted listing is
        // still returned.
        if(caller.isAdded()) {
            Collections.sort(data, new FileSortComparator(activity));
            Log.i(TAG, "LISTING Finished ");
        }
        return children;
    }

    @Override
    public void onPostExecute( FileListing children) {

        // Without a context, the progress bar is never dismissed and the fragment never receives
        // the listing.
        if(caller.mContext==null){
            return;
        }
        caller.mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (caller.progressbar != null)
                        caller.progressbar.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Delivers the listed directory and its filtered, sorted entries to the fragment.
        caller.setCurrentDirAndChilren(currentDir,children);
    }

}
