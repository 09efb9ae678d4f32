/*
 * Runs one file-explorer pane inside MainActivity. It builds the drive list, the quick-access
 * tiles and the navigation rail, lists folders through FileListingTask into an ExplorerAdapter,
 * and runs the selection, clipboard, delete, rename, share and FTP-server commands. Opening a
 * folder goes through loadFolder, which sets currentDir and starts the background listing.
 * showFolderView and showFileView switch between the drive list and the file list, while the FTP
 * panel is toggled separately. Selection lives in the adapter's entries and is mirrored into
 * MainActivity's pendingFile, cacheFile and selectedEntries, which copy, cut, paste and delete
 * then use from the front, one entry at a time. The clipboard is static, so the panes tagged
 * fragment1 and fragment2 share it, and updateSelectionUi recomputes the chrome after each change.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.core.widget.AutoSizeableTextView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Every view field is filled in onCreateView. Most methods dereference those fields without
 * checking, so they must not run before the view is created. The fragment also acts as the click
 * listener for the window buttons, the drive rows and the FTP controls.
 */
public class FileExplorerFragment extends Fragment implements View.OnClickListener {

    /**
     * The clipboard is static, so a copy or cut made in one pane can be pasted in the other.
     * setClipboard keeps hasClipboard equal to clipboardFile != null and records whether the
     * operation is a move.
     */
    public static boolean hasClipboard;
    public static boolean clipboardIsMove;
    /**
     * Holds the first selected file of the last copy or cut. pasteClipboard hands it to
     * LauncherUtils.setPasteSrcFile as the paste source.
     */
    public static File clipboardFile;
    /**
     * Holds the other entries selected alongside clipboardFile, without it. copySelection and
     * cutSelection remove the first entry before setClipboard copies the rest, so the paste bar
     * shows size() + 1 items.
     */
    public static final ArrayList clipboardEntries = new ArrayList<>();
    /**
     * The backing list handed to the ExplorerAdapter in onCreateView. setSortOrder sorts it in
     * place and passes it back to the adapter.
     */
    public ArrayList entries;
    public ImageView upArrow;
    public ExplorerAdapter adapter;
    public ImageView searchButton;
    public CharSequence[] gotoLocations;
    public View commandRow;
    public Activity activity;
    public LinearLayout commandBar;
    /**
     * Null unless the glass theme is enabled when the view is created. Each styling step in
     * updateSelectionUi, addDriveCard, onResume and onDestroyView checks it for null first.
     */
    public TaskbarStyler layoutHelper;
    public View selectBar;
    public View thisPcView;
    public TextView selectCount;
    public LinearLayout drivesLayout;
    public View actionBar;
    public LinearLayout ftpLayout;
    public View pasteBar;
    public TextView pasteInfo;
    public TextView titleText;
    public TextView statusBar;
    public TextView localCView;
    public View loadingBar;
    public TextView localDView;
    public View contentFrame;
    public TextView localEView;
    public TextView cmdCount;
    public ImageView iconView;
    public RelativeLayout fileListContainer;
    /**
     * Set by deleteNextEntry to the hidden recycle bin, which is the paste target when deleting
     * outside the bin.
     */
    public File recycleBinDir;
    /**
     * Holds "paste" or "delete" while storage access for an SD-card destination is being
     * requested. retryPendingAction replays the named operation and resets this to an empty
     * string.
     */
    public String pendingOpName;
    public FileManager fileManager;
    public View rootView;
    public SharedPreferences prefs;
    public RecyclerView recyclerView;
    public NestedScrollView nestedScroll;
    /**
     * The fragment tag, compared with "fragment1" and "fragment2". It decides which MainActivity
     * pane this fragment hides, removes, resizes or maximizes.
     */
    public String tag;
    public MaterialProgressDialog progressDialog;
    public TextView ftpLinkView;
    public TextView helpText;
    public View emptyState;
    public Button startServer;
    public ImageButton copyLinkButton;
    public LinearLayout searchContainer;
    public EditText searchEdit;
    /**
     * The action to replay once the local-network permission request with code 4317 is granted.
     * onRequestPermissionsResult clears it before running it.
     */
    public FragmentTask permissionCallback;
    public DrawerLayout navDrawer;
    public View navPanel;
    /**
     * Both flags come from the wfm_wide resource boolean. wideLayout docks the nav panel
     * permanently instead of using a drawer.
     */
    public boolean wideLayout;
    /**
     * wideWindow keeps the selection commands in the command bar instead of swapping in the select
     * and action bars. It also lets the selection menu anchor to the tapped view.
     */
    public boolean wideWindow;
    public LinearLayout navPinnedLayout;
    public LinearLayout breadcrumbLayout;
    public HorizontalScrollView breadcrumbScroll;
    public GridLayout quickAccessGrid;
    public GridLayout drivesGrid;
    public View addressNormal;
    public File currentDir;
    public ImageView addressIcon;
    /**
     * A boxed Boolean that is set while copy, cut or paste runs and cleared by most other
     * commands. It is auto-unboxed in conditions such as navigateUp's, so it must never be
     * assigned null.
     */
    public Boolean fileOpPending;
    /**
     * Set at the start of navigateUp and of openFile for directories. navigateUp clears it only on
     * its early-return paths.
     */
    public boolean navigating;
    /**
     * Collects the entries found by collectFiles. That method only appends, so the caller must
     * clear this list between walks.
     */
    public final ArrayList pathList;
    // titles[0] is the listed folder's name, written by FileListingTask.
    public final String[] titles = new String[1];
    /**
     * These callbacks are built once with fixed codes and passed to the delete and paste tasks.
     * pasteCallback receives the result of each recycle-bin move started by deleteNextEntry.
     */
    public final HolderWrapper deleteCallback;
    public final PasteCallback widgetCallback;
    public final PasteCallback pasteCallback;
    /**
     * True when the last clipboard action was a cut. pasteClipboard restores it from
     * clipboardIsMove before pasting.
     */
    public Boolean lastCutFlag;
    /**
     * The roots of the removable drives shown as D and E. A null root hides the matching nav row
     * in onCreateView and skips its drive card.
     */
    public File sdCardDir;
    public File usbDir;
    public boolean restoredFlag;
    /**
     * True selects the one-column details list and false the icon grid. The value is persisted
     * under wfm_list_view and read back in onCreateView.
     */
    public boolean listViewMode;
    /**
     * Chooses whether the root title and icon show This PC or Home. onCreateView sets it from the
     * name argument.
     */
    public boolean thisPcMode;
    /**
     * Maps sidebar rows to keys such as home, this_pc, drive_c, ftp or a quick-access folder name,
     * in the order they were added.
     */
    public final LinkedHashMap<String, TextView> navMap;
    public final ArrayList historyList;
    /**
     * Both tasks are only ever posted, never run directly. scheduleRefresh and updateSelectionUi
     * remove any pending copy before posting, so a burst of calls leaves at most one run queued.
     */
    public final FragmentTask refreshTask;
    public final FragmentTask commandBarTask;

    /**
     * Only sets defaults and builds the callback objects. Views, the adapter and preferences come
     * later in onCreateView.
     */
    public FileExplorerFragment() {
        fileOpPending = Boolean.FALSE;
        navigating = false;
        pathList = new ArrayList<>();
        deleteCallback = new HolderWrapper(this, (byte) 8);
        widgetCallback = new PasteCallback(this, (byte) 9);
        pasteCallback = new PasteCallback(this);
        lastCutFlag = Boolean.FALSE;
        sdCardDir = null;
        usbDir = null;
        restoredFlag = false;
        listViewMode = true;
        thisPcMode = true;
        navMap = new LinkedHashMap<>();
        historyList = new ArrayList<>();
        refreshTask = new FragmentTask(this, (byte) 12);
        commandBarTask = new FragmentTask(this, (byte) 20);
    }

    /**
     * Matches the same path or any descendant, whether or not targetPath ends in a slash. For
     * example, "/sdcard/a/b" against "/sdcard/a" tests startsWith("/sdcard/a/") and matches, but
     * "/sdcard/ab" does not. Comparison is on raw strings, so the two paths must be written in the
     * same form.
     */
    public static boolean isSameOrChildPath(String currentPath, String targetPath) {
        return currentPath.equals(targetPath) || currentPath.startsWith(targetPath.endsWith("/") ? targetPath : targetPath + "/");
    }

    /**
     * Returns {total, available} in bytes for the filesystem holding storageRoot. StatFs throws a
     * RuntimeException for a path it cannot stat, and then both values are 0, which addDriveCard
     * treats as unknown and hides the usage bar.
     */
    public static long[] getStorageStats(File storageRoot) {
        try {
            StatFs fs = new StatFs(storageRoot.getAbsolutePath());
            return new long[] { fs.getTotalBytes(), fs.getAvailableBytes() };
        } catch (RuntimeException ignored) {
            return new long[] { 0L, 0L };
        }
    }

    /**
     * Matches any path whose text contains "Recycle Bin" anywhere, as well as the hidden recycle
     * bin and everything below it.
     */
    public static boolean isRecycleBinPath(File path) {
        return path.getAbsolutePath().contains("Recycle Bin") || isSameOrChildPath(path.getAbsolutePath(), LauncherUtils.getHiddenRecycleBin().getAbsolutePath());
    }

    /**
     * An entry with no file counts as unprotected. Otherwise LauncherUtils.isProtected decides.
     */
    public static boolean isProtectedEntry(FileListEntry entry) {
        return entry.getFile() != null && LauncherUtils.isProtected(entry.getFile());
    }

    /**
     * Rebuilds the grid for a new column count. Every child is detached and re-added with fresh
     * UNDEFINED row and column specs of weight 1, keeping its old width, height and margins, so
     * the children flow into the new columns in their original order. Nothing happens for a null
     * grid or when the count is unchanged.
     */
    public static void setGridColumnCount(GridLayout grid, int columnCount) {
        if (grid == null || grid.getColumnCount() == columnCount) return;
        int childCount = grid.getChildCount();
        View[] children = new View[childCount];
        for (int i = 0; i < childCount; i++) {
            children[i] = grid.getChildAt(i);
        }
        // The children are copied into an array first, because removeAllViews empties the grid
        // that the loop below refills.
        grid.removeAllViews();
        grid.setColumnCount(columnCount);
        for (int i = 0; i < childCount; i++) {
            View child = children[i];
            GridLayout.LayoutParams old = (GridLayout.LayoutParams) child.getLayoutParams();
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = old.width;
            params.height = old.height;
            params.setMargins(old.leftMargin, old.topMargin, old.rightMargin, old.bottomMargin);
            grid.addView(child, params);
        }
    }

    /**
     * Disabled views are drawn at 35 percent opacity as well as being made unclickable. A null
     * view is ignored, so callers can pass findViewById results directly.
     */
    public static void setViewEnabledDimmed(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0f : 0.35f);
        }
    }

    /**
     * Leaves select mode completely. clearAllSelection resets the flags and selectMode, then
     * allSelected is reset and every row is rebound.
     */
    public final void clearSelectionState() {
        clearAllSelection();
        if (adapter != null) {
            adapter.allSelected = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only a single selection is mirrored into MainActivity. With zero or several items selected,
     * pendingFile and cacheFile keep whatever values they held before.
     */
    public final void syncSelectionToActivity() {
        ArrayList<FileListEntry> selected = getSelectedEntries();
        if (selected.size() == 1 && activity instanceof MainActivity) {
            FileListEntry entry = selected.get(0);
            MainActivity main = (MainActivity) activity;
            main.pendingFile = entry;
            main.cacheFile = entry.getFile();
        }
    }

    /**
     * Closes (close = true) or minimizes (close = false) this pane, stopping the FTP server first.
     * Closing removes the fragment from the fragment manager and clears the host's reference to
     * it. Minimizing only hides the pane's layout. In both cases, once no pane is left, the
     * desktop root layout is shown again.
     */
    public final void updateNavigationPanels(boolean close) {
        MainActivity main = (MainActivity) activity;
        FtpServerHelper.stopServer(main);
        if (close) {
            MainActivity mainActivity = (MainActivity) activity;
            String fragmentTag = tag;
            // fragment1 maps to firstFolderFragment and fragmentOneLayout, and fragment2 to
            // contentHost and fragmentTwoLayout.
            if (!fragmentTag.equals("fragment1")) {
                if (fragmentTag.equals("fragment2") && mainActivity.contentHost != null) {
                    FragmentTransaction transaction = mainActivity.getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                            R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                    transaction.remove(mainActivity.contentHost);
                    // commitAllowingStateLoss avoids the IllegalStateException that a normal
                    // commit throws after the activity has saved its state.
                    transaction.commitAllowingStateLoss();
                    mainActivity.contentHost = null;
                }
            } else if (mainActivity.firstFolderFragment != null) {
                FragmentTransaction transaction = mainActivity.getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                        R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                transaction.remove(mainActivity.firstFolderFragment);
                transaction.commitAllowingStateLoss();
                mainActivity.firstFolderFragment = null;
            }
            // After removal, if no pane is left the desktop root returns and the host's file
            // selection is cleared. If one pane is left, it gets weight 2 and the empty side
            // weight 0, so it fills the row.
            FileExplorerFragment first = mainActivity.firstFolderFragment;
            if (first == null && mainActivity.contentHost == null) {
                mainActivity.rootLayout.setVisibility(View.VISIBLE);
                mainActivity.desktopLayout.setVisibility(View.GONE);
                mainActivity.cacheFile = null;
                mainActivity.pendingFile = null;
                mainActivity.selectedEntries = null;
                mainActivity.setFlags();
                LauncherUtils.setStatusBarByBitmap(mainActivity.activity, mainActivity.wallpaperBitmap2);
            } else if (first == null) {
                mainActivity.fragmentOneLayout.setVisibility(View.GONE);
                MainActivity.setLayoutWeight(mainActivity.fragmentOneLayout, 0.0F);
                MainActivity.setLayoutWeight(mainActivity.fragmentTwoLayout, 2.0F);
                // If the remaining pane is itself hidden, for example minimized, the root layout
                // is shown as well.
                if (mainActivity.fragmentTwoLayout.getVisibility() == View.GONE) {
                    mainActivity.rootLayout.setVisibility(View.VISIBLE);
                    mainActivity.desktopLayout.setVisibility(View.GONE);
                    mainActivity.setFlags();
                }
            } else if (mainActivity.contentHost == null) {
                mainActivity.fragmentTwoLayout.setVisibility(View.GONE);
                MainActivity.setLayoutWeight(mainActivity.fragmentOneLayout, 2.0F);
                MainActivity.setLayoutWeight(mainActivity.fragmentTwoLayout, 0.0F);
                if (mainActivity.fragmentOneLayout.getVisibility() == View.GONE) {
                    mainActivity.rootLayout.setVisibility(View.VISIBLE);
                    mainActivity.desktopLayout.setVisibility(View.GONE);
                    mainActivity.setFlags();
                }
            }
        } else {
            String fragmentTag = tag;
            // Minimizing hides this pane's layout and gives the other pane weight 2 so it takes
            // the freed space.
            if (!fragmentTag.equals("fragment1")) {
                if (fragmentTag.equals("fragment2")) {
                    ((MainActivity) activity).fragmentTwoLayout.setVisibility(View.GONE);
                    MainActivity.setLayoutWeight(((MainActivity) activity).fragmentOneLayout, 2.0F);
                    MainActivity.setLayoutWeight(((MainActivity) activity).fragmentTwoLayout, 0.0F);
                }
            } else {
                ((MainActivity) activity).fragmentOneLayout.setVisibility(View.GONE);
                MainActivity.setLayoutWeight(((MainActivity) activity).fragmentOneLayout, 0.0F);
                MainActivity.setLayoutWeight(((MainActivity) activity).fragmentTwoLayout, 2.0F);
            }
            MainActivity mainActivity = (MainActivity) activity;
            if (mainActivity.fragmentOneLayout != null && mainActivity.fragmentTwoLayout != null) {
                // Both panes count as gone when pane one is GONE and pane two is GONE or
                // INVISIBLE. INVISIBLE is the placeholder state that max_btn gives pane two when
                // pane one is restored alone.
                if ((mainActivity.fragmentOneLayout.getVisibility() == View.GONE
                        && mainActivity.fragmentTwoLayout.getVisibility() == View.GONE)
                        || (mainActivity.fragmentOneLayout.getVisibility() == View.GONE
                        && mainActivity.fragmentTwoLayout.getVisibility() == View.INVISIBLE)) {
                    mainActivity.rootLayout.setVisibility(View.VISIBLE);
                    mainActivity.desktopLayout.setVisibility(View.GONE);
                    mainActivity.setFlags();
                    LauncherUtils.setStatusBarByBitmap(activity, ((MainActivity) activity).wallpaperBitmap2);
                }
            } else {
                mainActivity.rootLayout.setVisibility(View.VISIBLE);
                mainActivity.desktopLayout.setVisibility(View.GONE);
                mainActivity.setFlags();
            }
        }
        // Focus returns to the home screen so its key handling resumes once this pane is out of
        // the way.
        View homeScreen = ((MainActivity) activity).homeScreen;
        if (homeScreen != null) homeScreen.requestFocus();
    }

    /**
     * Flips one item's selection. Out-of-range positions and a missing adapter are ignored.
     */
    public final void toggleItemSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.items.size()) return;
        FileListEntry entry = (FileListEntry) adapter.items.get(position);
        // A protected entry may be deselected but can never become selected.
        if (!entry.isSelected() && isProtectedEntry(entry)) return;
        entry.setIsSelected(!entry.isSelected());
        adapter.allSelected = isAllSelected();
        // Deselecting the last selected item leaves select mode entirely. Otherwise only the
        // changed row is rebound and a single remaining selection is mirrored to the host.
        if (getSelectedEntries().isEmpty()) {
            clearSelectionState();
        } else {
            syncSelectionToActivity();
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Posts a FragmentTask with code 0 to the main looper. It therefore runs after the current
     * call returns, even when called from the main thread.
     */
    public final void postRefresh() {
        new Handler(Looper.getMainLooper()).post(new FragmentTask(this, (byte) 0));
    }

    /**
     * Synchronized, so a thread other than the one that assigned the field in onCreateView sees
     * the current manager.
     */
    public final synchronized FileManager getFileManager() {
        return this.fileManager;
    }

    /**
     * Closes the search box when the file list is not showing, because search only applies to a
     * listed folder. It then queues a chrome refresh.
     */
    public final void refreshCommandBar() {
        if (this.fileListContainer != null && this.fileListContainer.getVisibility() != View.VISIBLE
                && this.searchContainer != null
                && this.searchContainer.getVisibility() == View.VISIBLE) {
            this.clearSearch();
        }
        this.scheduleRefresh();
    }

    /**
     * Replaces MainActivity.selectedEntries with a new list of the selected entries in adapter
     * order. Copy, cut, delete and confirmDelete then take entries from index 0 of this list.
     */
    public final void collectSelectedEntries() {
        ((MainActivity) activity).selectedEntries = new ArrayList<>();
        for (int i = 0; i < this.adapter.items.size(); i++) {
            if (((FileListEntry) this.adapter.items.get(i)).isSelected()) {
                FileListEntry entry = (FileListEntry) this.adapter.items.get(i);
                ((MainActivity) activity).selectedEntries.add(entry);
            }
        }
    }

    /**
     * Goes up one level. Leaving the FTP panel, the filesystem root, an SD card root, or a folder
     * whose parent is missing, unreadable or protected shows the drive list instead of a parent
     * folder. In every case the search is cleared and select mode ends.
     */
    public final void navigateUp() {
        if (rootView == null) return;
        navigating = true;
        if (searchEdit != null) {
            searchEdit.setText("");
            searchEdit.clearFocus();
            hideSearchBox();
        }
        setEmptyStateVisible(false);
        // Everything being selected in select mode also drops a pending file-operation flag.
        if (adapter.selectMode && adapter.allSelected && fileOpPending) {
            fileOpPending = false;
        }
        adapter.selectMode = false;
        adapter.allSelected = false;
        adapter.notifyDataSetChanged();

        // From the FTP panel, Up returns to the drive list and root title instead of a parent
        // folder.
        if (ftpLayout.getVisibility() == View.VISIBLE) {
            ftpLayout.setVisibility(View.GONE);
            nestedScroll.setVisibility(View.VISIBLE);
            showRootTitle();
            navigating = false;
            return;
        }

        // The filesystem root and SD card roots have no parent in this view, so Up shows the drive
        // list.
        if (currentDir.getAbsolutePath().equals("/") || LauncherUtils.isSdCard(currentDir)) {
            showFolderView();
            navigating = false;
            return;
        }

        if (currentDir == null || currentDir.getParentFile() == null || !currentDir.getParentFile().isDirectory() || LauncherUtils.isProtected(currentDir.getParentFile())) {
            showFolderView();
            navigating = false;
            return;
        }

        File nextDir = currentDir.getParentFile();
        // Titles the parent. A parent for which LauncherUtils.isSdCard holds shows Local Disk C,
        // the hidden recycle bin its localized name, and any other folder its own name. For
        // example, going up from /sdcard/Download/Docs titles the view Download.
        boolean isRoot = LauncherUtils.isSdCard(nextDir);

        titleText.setText(isRoot
                ? getString(R.string.local_disk_c)
                : nextDir.getAbsolutePath().equals(LauncherUtils.getHiddenRecycleBin().getAbsolutePath())
                ? getString(R.string.recycle_bin)
                : nextDir.getName());

        if (isRoot) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.c_drive, null));
        } else if (isRecycleBinPath(nextDir)) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
        } else {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        }

        if (!currentDir.getAbsolutePath().equals("/")) {
            loadFolder(currentDir.getParentFile(), currentDir);
        }

        refreshCommandBar();
        // A FragmentTask with code 3 is posted 100 ms later, after the parent listing has been
        // started.
        new Handler(Looper.getMainLooper()).postDelayed(new FragmentTask(this, (byte) 3), 100L);
    }

    /**
     * Builds a non-cancelable dialog asking the user to pick the SD card root, naming sdCardDir,
     * so sdCardDir must be non-null here. Paste and delete call it on SDK 28 and lower when an
     * SD-card destination lacks URI permission. The dialog is handed to DialogRegistry, and its OK
     * and dismiss listeners carry fixed codes.
     */
    public final void requestSdCardPermission() {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_info_alert_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogWfm));
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_usernameInfo);
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.setTitle(R.string.fm_permission_required);
        builder.setMessage(builder.getContext().getString(R.string.fm_select_sd_root, sdCardDir.getName()));
        imageView.setImageResource(R.drawable.sd_card_image);
        builder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, (byte) 1));
        Dialog dialog = builder.create();
        DialogRegistry.register(activity, dialog);
        dialog.setOnDismissListener(new DismissListener(this, (byte) 3));
    }

    /**
     * Consumes Back in priority order: an open drawer in narrow layouts, then select mode, then
     * the search box. It returns false when none applies, so the host handles Back itself.
     */
    public final boolean handleBackPressed() {
        if (rootView == null) return false;

        if (navDrawer != null && !wideLayout && navPanel != null && navDrawer.isDrawerOpen(navPanel)) {
            navDrawer.closeDrawer(navPanel);
            return true;
        }

        if (adapter != null && adapter.selectMode) {
            clearSelectionState();
            return true;
        }

        if (searchContainer != null && searchContainer.getVisibility() == View.VISIBLE) {
            clearSearch();
            return true;
        }

        return false;
    }

    /**
     * Stores the new clipboard in the static fields, so every pane sees it. The source passed in
     * is not among the entries copied here, because callers have already removed it from
     * selectedEntries.
     */
    public final void setClipboard(File clipboard, boolean moved) {
        hasClipboard = clipboard != null;
        clipboardIsMove = moved;
        clipboardFile = clipboard;
        // Clearing first ensures that a null selectedEntries leaves no stale entries from a
        // previous copy.
        clipboardEntries.clear();
        ArrayList selected = ((MainActivity) activity).selectedEntries;
        if (selected != null) {
            clipboardEntries.addAll(selected);
        }

        MainActivity main = (MainActivity) activity;
        FileExplorerFragment fragmentOne = main.firstFolderFragment;
        // Both panes are refreshed because the clipboard is shared, and this fragment is one of
        // them whichever slot hosts it.
        if (fragmentOne != null) fragmentOne.updateSelectionUi();

        FileExplorerFragment fragmentTwo = main.contentHost;
        if (fragmentTwo != null) fragmentTwo.updateSelectionUi();
    }

    /**
     * True while the drive and quick-access list is showing. Up is ignored in that state, and
     * onResume then refreshes the drive cards.
     */
    public final boolean isDriveListShown() {
        return nestedScroll != null && nestedScroll.getVisibility() == View.VISIBLE;
    }

    /**
     * True only while a folder listing is visible and currentDir lies in a recycle-bin path. It
     * disables paste and New and relabels delete as permanent.
     */
    public final boolean isInRecycleBin() {
        return fileListContainer != null && fileListContainer.getVisibility() == View.VISIBLE
                && currentDir != null && isRecycleBinPath(currentDir);
    }

    /**
     * The single entry point for listing a folder. A valid target becomes currentDir, the spinner
     * shows, and FileListingTask fills the adapter in the background. An invalid or refused target
     * shows the drive list.
     */
    public final void loadFolder(File targetDir, File sourceDir) {
        Activity activity = getActivity();

        // Guards against calls that arrive after detach, for example from delayed posts or task
        // callbacks.
        if (!isAdded() || activity == null) {
            return;
        }

        // Protected folders are refused, except the hidden recycle bin itself, which is protected
        // yet must stay browsable.
        if (targetDir != null && targetDir.isDirectory()
                && (!LauncherUtils.isProtected(targetDir)
                || targetDir.getAbsolutePath().equals(LauncherUtils.getHiddenRecycleBin().getAbsolutePath()))) {
            if (sourceDir != null) new File(sourceDir.getAbsolutePath());
            // currentDir is updated here, before the background listing completes.
            currentDir = targetDir;
            setLoadingVisible(true);
            scheduleRefresh();
            // THREAD_POOL_EXECUTOR lets listings run in parallel instead of queueing behind other
            // AsyncTasks on the default serial executor.
            new FileListingTask(this, getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{targetDir});
        } else {
            setLoadingVisible(false);
            showFolderView();
        }
    }

    /**
     * Walks depth-first and appends an entry to pathList for every regular file below directory.
     * Anything that is not a regular file is recursed into. A null listFiles result, from an
     * unreadable entry or one that is not a directory, ends that branch.
     */
    public final void collectFiles(File directory) {
        if (directory == null || directory.listFiles() == null) return;
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) {
                FileListEntry entry = new FileListEntry(file.getAbsolutePath());
                pathList.add(entry);
            } else {
                collectFiles(file);
            }
        }
    }

    /**
     * Selects the item at position, for example from a long press, and enters select mode.
     * Protected, null and out-of-range items are ignored.
     */
    public final void selectItem(int position) {
        if (adapter == null || position < 0 || position >= adapter.items.size()) return;
        FileListEntry entry = (FileListEntry) adapter.items.get(position);
        if (entry == null || isProtectedEntry(entry)) return;
        // Entering select mode from normal browsing clears stale flags, so only this item ends up
        // selected. Already in select mode, the item is added to the existing selection.
        if (!adapter.selectMode) {
            clearSelectionFlags();
            adapter.allSelected = false;
        }
        adapter.selectMode = true;
        rootView.setSelected(true);
        // The search keyboard is hidden so it does not cover the selection bars.
        if (searchEdit != null && searchEdit.hasFocus()) {
            LauncherUtils.hideKeyboard(activity);
            searchEdit.clearFocus();
        }
        try {
            if (adapter.items.size() > position) {
                ((FileListEntry) adapter.items.get(position)).setIsSelected(true);
            }
        } catch (Exception e) {
            ErrorLogger.log("ExplorerRecyclerViewAdapter", e);
        }
        syncSelectionToActivity();
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches menu codes 0 to 5. allSelected and listMode are the current states, so codes 0
     * and 1 toggle select-all and the list or grid view. Other codes return without action.
     */
    public final void runMenuAction(int menuId, boolean allSelected, boolean listMode) {
        switch (menuId) {
            case 0:
                selectAll(!allSelected);
                break;

            case 1:
                setListView(!listMode);
                break;

            case 2:
                if (activity != null) {
                    Activity host = activity;
                    collectSelectedEntries();
                    MainActivity main = (MainActivity) host;
                    // The list is copied before the selection is cleared, so the background
                    // DispatchTask3 thread works on its own snapshot rather than the host's shared
                    // list.
                    ArrayList entries = main.selectedEntries == null ? new ArrayList<>() : new ArrayList<>(main.selectedEntries);
                    clearSelectionState();
                    new Thread(new DispatchTask3((byte) 1, this, entries, host, false)).start();
                }
                break;

            case 3:
                collectSelectedEntries();
                // Needs exactly one selected entry, which goes to a ShareTask run with currentDir.
                // Otherwise a toast is shown. The folder is then reloaded and selection cleared
                // whatever the outcome.
                if (((MainActivity) activity).selectedEntries.size() == 1) {
                    if (((MainActivity) activity).selectedEntries.get(0) != null) {
                        new ShareTask(this, (FileListEntry) ((MainActivity) activity).selectedEntries.get(0)).execute(new File[]{currentDir});
                    }
                } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    MiscUtils.makeToast(activity, R.string.fm_select_to_unzip, Toast.LENGTH_SHORT).show();
                }
                loadFolder(currentDir, null);
                clearSelectionState();
                break;

            case 4:
                try {
                    if (((MainActivity) activity).cacheFile != null) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        String shareName = ((MainActivity) activity).cacheFile.getName();
                        int dot = shareName.lastIndexOf('.');
                        String mimeType = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(shareName.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
                        intent.setType(mimeType == null ? "*/*" : mimeType);
                        // The URI comes from the app's FileProvider under the package name plus
                        // ".fileprovider".
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", ((MainActivity) activity).cacheFile));
                        startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
                    } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        MiscUtils.makeToast(activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
                    }
                } catch (IllegalArgumentException ex) {
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        MiscUtils.makeToast(activity, R.string.fm_unable_to_share_file, Toast.LENGTH_LONG).show();
                    }
                }
                fileOpPending = false;
                clearSelectionState();
                break;

            case 5:
                FileListEntry pending = ((MainActivity) activity).pendingFile;
                // Only a directory gets a home-screen shortcut. It is placed on the pager's
                // current page under the folder's name and absolute path.
                if (pending != null && pending.getFile() != null && ((MainActivity) activity).pendingFile.getFile().isDirectory()) {
                    MainActivity main = (MainActivity) activity;
                    main.addHomeItem(new ViewItem(main.pendingFile.getName(), "FileFolderIcon", "dir_icon", ((MainActivity) activity).pendingFile.getFile().getAbsolutePath(), ((MainActivity) activity).pager.getCurrentItem()), null);
                } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    MiscUtils.makeToast(activity, R.string.fm_select_for_shortcut, Toast.LENGTH_LONG).show();
                }
                fileOpPending = false;
                clearSelectionState();
                break;

            default:
                return;
        }
    }

    /**
     * Sends the next selected entry to the hidden recycle bin by pasting it there as a move. The
     * entry is removed from selectedEntries first, so the list shrinks by one on each call, and an
     * empty list does nothing.
     */
    public final void deleteNextEntry() {
        recycleBinDir = LauncherUtils.getHiddenRecycleBin();
        if (((MainActivity) activity).selectedEntries.isEmpty()) return;
        File sourceFile = ((FileListEntry) ((MainActivity) activity).selectedEntries.get(0)).getFile();
        ((MainActivity) activity).selectedEntries.remove(0);
        // An entry named .Recycle Bin is never moved. pasteCallback.onEmpty runs in its place.
        if (!sourceFile.getName().equals(".Recycle Bin")) {
            LauncherUtils.setPasteSrcFile(sourceFile, 1);
            // Paste mode 1 marks the source as a move. The PasteTask targets recycleBinDir and
            // reports its result to pasteCallback.
            new PasteTask(this, LauncherUtils.getPasteMode(), pasteCallback).execute(new File[]{recycleBinDir});
        } else {
            pasteCallback.onEmpty();
        }
    }

    /**
     * Opens the file manager's root directory titled Local Disk C, after closing the drawer and
     * dropping any selection.
     */
    public final void openLocalDiskC() {
        closeNavDrawer();
        clearAllSelection();
        showFileView();
        loadFolder(getFileManager().getRootDirectory(), null);
        titleText.setText(getString(R.string.local_disk_c));
        iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.c_drive, null));
        refreshCommandBar();
    }

    public final void openLocalDiskD() {
        closeNavDrawer();
        clearAllSelection();
        // With no SD card, the D entry opens the USB root instead. If neither exists, a dialog
        // reports that the drive is unavailable.
        File targetDir = sdCardDir != null ? sdCardDir : usbDir;
        if (targetDir == null || !targetDir.exists()) {
            new PinDialog(activity, activity.getString(R.string.fm_permission_not_available, localDView.getText().toString())).show();
            return;
        }
        showFileView();
        loadFolder(targetDir, null);
        // The nav row's label becomes the title. An empty label falls back to the Local Disk D
        // string.
        String driveLabel = localDView.getText().toString();
        if (!driveLabel.isEmpty()) {
            titleText.setText(driveLabel);
        } else {
            titleText.setText(R.string.local_disk_d);
        }
        iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.d_drive, null));
        refreshCommandBar();
    }

    public final void openLocalDiskE() {
        closeNavDrawer();
        clearAllSelection();
        // An existing USB root opens like a folder, titled with the E row's label or the default
        // string.
        if (usbDir != null && usbDir.exists()) {
            showFileView();
            loadFolder(usbDir, null);
            String driveLabel = localEView.getText().toString();
            if (!driveLabel.isEmpty()) {
                titleText.setText(driveLabel);
            } else {
                titleText.setText(R.string.local_disk_e);
            }
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.d_drive, null));
            refreshCommandBar();
        } else if (usbDir != null && !LauncherUtils.isUriPermissionGranted(activity, usbDir)) {
            LauncherUtils.getDirectoryAccess(activity, usbDir, usbDir.getAbsolutePath(), 53);
        } else {
            new PinDialog(activity, activity.getString(R.string.fm_permission_not_available, localEView.getText().toString())).show();
        }
    }

    /**
     * Opens target in the file view. Recycle-bin paths keep the current icon, and all others get
     * the plain folder icon. The hidden recycle bin is titled with its localized name and any
     * other folder with its own name.
     */
    public final void openFolder(File target) {
        closeNavDrawer();
        clearAllSelection();
        showFileView();
        if (!isRecycleBinPath(target)) {
            iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        }
        titleText.setText(target.getAbsolutePath().equals(LauncherUtils.getHiddenRecycleBin().getAbsolutePath())
                ? getString(R.string.recycle_bin)
                : target.getName());
        loadFolder(target, null);
        refreshCommandBar();
    }

    /**
     * Opens a quick-access entry by name from the nav rows or home tiles.
     */
    public final void openQuickAccess(String name) {
        closeNavDrawer();
        hideSearchKeyboard();
        // Desktop minimizes this pane instead of opening a folder.
        if ("Desktop".equals(name)) {
            clearAllSelection();
            updateNavigationPanels(false);
            return;
        }
        if ("Recycle Bin".equals(name)) {
            openRecycleBin();
            return;
        }

        File folder;
        String title;
        switch (name) {
            case "Downloads":
                // A missing standard folder is created under /sdcard before it is opened.
                if (!LauncherUtils.getDownloadsFolder().exists()) {
                    LauncherUtils.mkDir(activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                }
                folder = LauncherUtils.getDownloadsFolder();
                title = getString(R.string.downloads);
                break;
            case "Pictures":
                if (!LauncherUtils.getPicturesFolder().exists()) {
                    LauncherUtils.mkDir(activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                }
                folder = LauncherUtils.getPicturesFolder();
                title = getString(R.string.pictures);
                break;
            case "Videos":
                // Videos maps to the DCIM folder, with a literal title that is not translated.
                folder = LauncherUtils.getDcimFolder();
                title = "DCIM";
                break;
            case "Music":
                if (!LauncherUtils.getMusicDirectory().exists()) {
                    LauncherUtils.mkDir(activity, "/sdcard", Environment.DIRECTORY_MUSIC);
                }
                folder = LauncherUtils.getMusicDirectory();
                title = getString(R.string.music);
                break;
            // Documents, and any name not listed above, opens the Documents folder.
            default:
                folder = LauncherUtils.getDocumentsFolder();
                title = getString(R.string.documents);
                break;
        }

        clearAllSelection();
        showFileView();
        loadFolder(folder, null);
        iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        titleText.setText(title);
        refreshCommandBar();
    }

    /**
     * Opens the hidden recycle bin with the bin icon and localized title. loadFolder accepts it
     * even though it is protected.
     */
    public final void openRecycleBin() {
        closeNavDrawer();
        clearAllSelection();
        showFileView();
        loadFolder(LauncherUtils.getHiddenRecycleBin(), null);
        iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
        titleText.setText(R.string.recycle_bin);
        refreshCommandBar();
    }

    /**
     * Pastes the shared clipboard into currentDir after a confirmation dialog. With nothing on the
     * clipboard, only a toast is shown.
     */
    public final void pasteClipboard() {
        if (hasClipboard && clipboardFile != null) {
            // Mode 1 means move and 0 means copy, the same codes that copySelection and
            // cutSelection pass.
            LauncherUtils.setPasteSrcFile(clipboardFile, clipboardIsMove ? 1 : 0);
            ((MainActivity) activity).selectedEntries = new ArrayList<>(clipboardEntries);
            lastCutFlag = clipboardIsMove;
            fileOpPending = true;

            if (LauncherUtils.externalMemoryAvailable(activity)) {
                if (((MainActivity) activity).selectedEntries != null) {
                    // A destination on the SD card needs URI write access first. The "paste"
                    // marker lets retryPendingAction finish once access is granted.
                    if (!LauncherUtils.isExternalDestinationPath(activity, currentDir, sdCardDir)) {
                        confirmPaste(!((MainActivity) activity).selectedEntries.isEmpty());
                    } else {
                        pendingOpName = "paste";
                        if (!LauncherUtils.isUriPermissionGranted(activity, currentDir)) {
                            // Above SDK 28 the system directory picker is requested with code 21.
                            // Older versions show requestSdCardPermission's dialog.
                            if (Build.VERSION.SDK_INT > 28) {
                                LauncherUtils.getDirectoryAccess(activity, sdCardDir, currentDir.getAbsolutePath(), 21);
                            } else {
                                requestSdCardPermission();
                            }
                        } else {
                            retryPendingAction();
                        }
                    }
                }
            } else if (((MainActivity) activity).selectedEntries != null) {
                confirmPaste(!((MainActivity) activity).selectedEntries.isEmpty());
            }

            // The flag is cleared as soon as the dialog or access request has been started, and
            // the chrome is refreshed.
            fileOpPending = false;
            updateSelectionUi();

        } else {
            MiscUtils.makeToast(activity, R.string.fm_select_to_paste, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the selection into a copy clipboard. The first selected entry becomes the paste source
     * and clipboardFile, and the remaining entries become clipboardEntries through setClipboard.
     * An empty selection only shows a toast. Select mode ends either way.
     */
    public final void copySelection() {
        syncSelectionToActivity();
        collectSelectedEntries();
        if (((MainActivity) activity).selectedEntries == null || ((MainActivity) activity).selectedEntries.isEmpty()) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.fm_select_to_copy, Toast.LENGTH_LONG).show();
            }
            clearSelectionState();
            return;
        }

        fileOpPending = true;
        if (((MainActivity) activity).selectedEntries.isEmpty()) return;

        lastCutFlag = false;

        // Removing the first entry leaves only the extras. For example, selecting a, b and c makes
        // a the source and leaves b and c, so the paste bar reports 3 items.
        File source = ((FileListEntry) ((MainActivity) activity).selectedEntries.get(0)).getFile();
        ((MainActivity) activity).selectedEntries.remove(0);

        boolean multipleItems = !((MainActivity) activity).selectedEntries.isEmpty();
        Activity currentActivity = activity;

        LauncherUtils.setPasteSrcFile(source, 0);

        // Several items give a generic toast, and a single item names its file.
        String message = multipleItems
                ? currentActivity.getString(R.string.multi_copied_toast)
                : currentActivity.getString(R.string.copied_toast, source.getName());

        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            MiscUtils.makeToastText(currentActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        // invalidateOptionsMenu has the host rebuild its options menu now that the clipboard has
        // changed.
        currentActivity.invalidateOptionsMenu();
        setClipboard(source, false);
        adapter.selectMode = false;
        clearSelectionFlags();
        adapter.notifyDataSetChanged();
    }

    public final void reloadCurrentFolder() {
        loadFolder(currentDir, null);
    }

    /**
     * Recomputes the command bar, select bar, action bar, paste bar and status bar from the
     * current view, selection and clipboard. Nothing happens before the views exist or while the
     * fragment is detached. It finishes by queueing commandBarTask.
     */
    public final void updateSelectionUi() {
        if (rootView == null || commandBar == null || fileListContainer == null || !isAdded()) {
            return;
        }

        // isSubfolder means the file list, not the drive list or FTP panel, is showing. Selection
        // counts only there.
        boolean isSubfolder = fileListContainer != null && fileListContainer.getVisibility() == View.VISIBLE;
        boolean isSelecting = isSubfolder && adapter != null && adapter.selectMode;
        int selectedCount = isSelecting ? getSelectedEntries().size() : 0;
        boolean isBin = isInRecycleBin();

        searchButton.setVisibility(isSubfolder ? View.VISIBLE : View.INVISIBLE);
        commandRow.setVisibility(isSubfolder ? View.VISIBLE : View.GONE);

        // In a narrow window, select mode swaps the command bar for the select and action bars. In
        // a wide window the commands stay in the command bar.
        boolean showSelection = isSelecting && !wideWindow;
        commandBar.setVisibility(showSelection ? View.GONE : View.VISIBLE);
        selectBar.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        actionBar.setVisibility(showSelection ? View.VISIBLE : View.GONE);

        if (showSelection) {
            selectCount.setText(getString(R.string.wfm_selected, selectedCount));
            ((ImageView) rootView.findViewById(R.id.iv_select_all)).setImageResource(R.drawable.ic_wfm_select_all);
        }

        // Rename, in both the action bar and the command bar, is enabled only for exactly one
        // selected item.
        setViewEnabledDimmed(rootView.findViewById(R.id.action_rename), selectedCount == 1);

        // Cut, copy, rename, share, delete and their divider appear in the command bar only in
        // wide windows. Paste, sort and view are always shown.
        int commandVisibility = wideWindow ? View.VISIBLE : View.GONE;
        for (int id : new int[]{
                R.id.cmd_cut, R.id.cmd_copy, R.id.cmd_rename,
                R.id.cmd_share, R.id.cmd_delete, R.id.cmd_div1
        }) {
            rootView.findViewById(id).setVisibility(commandVisibility);
        }

        rootView.findViewById(R.id.cmd_paste).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cmd_sort).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cmd_view).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.cmd_div2).setVisibility(View.VISIBLE);

        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_cut), selectedCount > 0);
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_copy), selectedCount > 0);
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_share), selectedCount > 0);
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_delete), selectedCount > 0);
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_rename), selectedCount == 1);
        // Paste needs a clipboard and is disabled inside the recycle bin, as is New.
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_paste), hasClipboard && !isBin);
        setViewEnabledDimmed(rootView.findViewById(R.id.cmd_new), !isBin);

        setIconDrawables((TextView) rootView.findViewById(R.id.cmd_new), R.drawable.ic_wfm_add, 0);
        setIconDrawables((TextView) rootView.findViewById(R.id.cmd_sort), R.drawable.ic_wfm_sort, R.drawable.ic_wfm_chevron_down);
        // The view button's icon shows the current mode, list or grid, followed by a dropdown
        // chevron.
        setIconDrawables((TextView) rootView.findViewById(R.id.cmd_view), listViewMode ? R.drawable.ic_wfm_view_list : R.drawable.ic_wfm_view_grid, R.drawable.ic_wfm_chevron_down);

        // In wide windows, select mode shows the selected count and a clear button inside the
        // command bar.
        boolean showWideCommands = isSelecting && wideWindow;
        cmdCount.setVisibility(showWideCommands ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.cmd_clear).setVisibility(showWideCommands ? View.VISIBLE : View.GONE);
        if (showWideCommands) {
            cmdCount.setText(getString(R.string.wfm_selected, selectedCount));
        }

        // The paste bar appears only while browsing a folder outside select mode, with something
        // to paste, and not in the recycle bin.
        boolean showPasteBar = isSubfolder && !isSelecting && hasClipboard && !isBin;
        pasteBar.setVisibility(showPasteBar ? View.VISIBLE : View.GONE);
        if (showPasteBar) {
            // The count adds one for clipboardFile itself, which clipboardEntries does not
            // contain.
            pasteInfo.setText(getString(
                    clipboardIsMove ? R.string.wfm_clip_move : R.string.wfm_clip_copy,
                    clipboardEntries.size() + 1
            ));
        }

        statusBar.setVisibility(isSubfolder ? View.VISIBLE : View.GONE);
        if (isSubfolder && adapter != null) {
            int itemCount = adapter.items.size();
            Resources resources = getResources();
            Object[] args = new Object[]{itemCount};
            // Builds a plural item count, such as "12 items". In select mode the selected count is
            // appended after six spaces.
            String status = resources.getQuantityString(R.plurals.wfm_items, itemCount, args);
            if (isSelecting) {
                status = Interpolation.withPadding(status, "      ")
                        .append(getString(R.string.wfm_selected, selectedCount))
                        .toString();
            }
            statusBar.setText(status);
        }

        // With the glass theme, the command icons are tinted white, the styler's status row
        // mirrors the status bar's visibility, and the list or grid toggle is marked active.
        if (layoutHelper != null) {
            boolean listMode = listViewMode;
            View panel = layoutHelper.rootView;
            ColorStateList iconTint = ColorStateList.valueOf(Color.WHITE);
            for (int id : new int[]{
                    R.id.cmd_new,
                    R.id.cmd_sort,
                    R.id.cmd_view
            }) {
                TextView textView = (TextView) panel.findViewById(id);
                textView.setCompoundDrawableTintList(iconTint);
            }

            View status = panel.findViewById(R.id.tv_status_bar);
            if (layoutHelper.contentLayout != null) {
                layoutHelper.contentLayout.setVisibility(status.getVisibility());
            }
            if (layoutHelper.primaryIcon != null && layoutHelper.secondaryIcon != null) {
                layoutHelper.primaryIcon.setActivated(listMode);
                layoutHelper.secondaryIcon.setActivated(!listMode);
            }
        }

        if (commandBar != null) {
            // Removing before posting keeps at most one commandBarTask pending.
            commandBar.removeCallbacks(commandBarTask);
            commandBar.post(commandBarTask);
        }
    }

    /**
     * Rebuilds every drive card. C is always shown, while D and E are shown only when their roots
     * and nav labels exist. Each card gets the click runnable that opens its drive.
     */
    public final void refreshDriveCards() {
        if (drivesGrid == null || activity == null || !isAdded()) {
            return;
        }
        drivesGrid.removeAllViews();

        long availableBytes = 0L;
        long totalBytes = 0L;
        // getAvailableBlocks returns an int, but multiplying by the long blockSize widens the
        // product to long. For example, 2,000,000 blocks × 4096 gives 8,192,000,000 bytes, beyond
        // int range. On any runtime error both values stay 0.
        try {
            totalBytes = LauncherUtils.getTotalInternalMemorySize();
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSize();
            availableBytes = statFs.getAvailableBlocks() * blockSize;
        } catch (RuntimeException ignored) {
        }
        addDriveCard(R.drawable.local_drive, getString(R.string.local_disk_c), totalBytes, availableBytes, new FragmentTask(this, (byte) 27));

        if (sdCardDir != null && localDView != null) {
            long[] stats = getStorageStats(sdCardDir);
            addDriveCard(R.drawable.sd_card, localDView.getText().toString(), stats[0], stats[1], new DriveRunnable(this, (byte) 1));
        }

        if (usbDir != null && localEView != null) {
            long[] stats = getStorageStats(usbDir);
            addDriveCard(R.drawable.usb_drive, localEView.getText().toString(), stats[0], stats[1], new DriveRunnable(this, (byte) 0));
        }
    }

    /**
     * Follows the same flow as copySelection, but with move mode 1, lastCutFlag set to true, and
     * the cut messages.
     */
    public final void cutSelection() {
        syncSelectionToActivity();
        collectSelectedEntries();
        if (((MainActivity) activity).selectedEntries == null || ((MainActivity) activity).selectedEntries.isEmpty()) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.fm_select_to_cut, Toast.LENGTH_LONG).show();
            }
            clearSelectionState();
            return;
        }

        fileOpPending = true;
        if (((MainActivity) activity).selectedEntries.isEmpty()) return;

        lastCutFlag = true;

        File source = ((FileListEntry) ((MainActivity) activity).selectedEntries.get(0)).getFile();
        ((MainActivity) activity).selectedEntries.remove(0);

        boolean multipleItems = !((MainActivity) activity).selectedEntries.isEmpty();
        Activity currentActivity = activity;

        // Mode 1 records the source as a move, so a later paste relocates the file instead of
        // duplicating it.
        LauncherUtils.setPasteSrcFile(source, 1);

        String message = multipleItems
                ? currentActivity.getString(R.string.multi_cut_toast)
                : currentActivity.getString(R.string.cut_toast, source.getName());

        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            MiscUtils.makeToastText(currentActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        currentActivity.invalidateOptionsMenu();
        setClipboard(source, true);
        adapter.selectMode = false;
        clearSelectionFlags();
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selection. Inside the recycle bin it asks for confirmation. Elsewhere entries
     * are moved into the bin one at a time through deleteNextEntry, after SD-card access if
     * needed.
     */
    public final void deleteSelection() {
        syncSelectionToActivity();
        fileOpPending = false;

        if (currentDir == null) return;

        if (isRecycleBinPath(currentDir)) {
            collectSelectedEntries();
            if (((MainActivity) activity).selectedEntries == null || ((MainActivity) activity).selectedEntries.isEmpty()) {
                // With nothing selected in the bin, select mode simply ends.
                adapter.selectMode = false;
                adapter.notifyDataSetChanged();
            } else {
                confirmDelete();
            }
        } else {
            collectSelectedEntries();
            if (LauncherUtils.externalMemoryAvailable(activity)) {
                if (((MainActivity) activity).selectedEntries != null && !((MainActivity) activity).selectedEntries.isEmpty()) {
                    // A folder on the SD card needs URI permission first. The "delete" marker lets
                    // retryPendingAction resume after the grant.
                    if (!LauncherUtils.isExternalDestinationPath(activity, currentDir, sdCardDir)) {
                        deleteNextEntry();
                    } else {
                        pendingOpName = "delete";
                        if (!LauncherUtils.isUriPermissionGranted(activity, currentDir)) {
                            if (Build.VERSION.SDK_INT > 28) {
                                LauncherUtils.getDirectoryAccess(activity, sdCardDir, currentDir.getAbsolutePath(), 21);
                            } else {
                                requestSdCardPermission();
                            }
                        } else {
                            retryPendingAction();
                        }
                    }
                }
            } else if (((MainActivity) activity).selectedEntries != null && !((MainActivity) activity).selectedEntries.isEmpty()) {
                deleteNextEntry();
            }
        }
        // Selection flags are cleared at once. The pending work reads selectedEntries, which
        // clearSelectionState does not touch.
        clearSelectionState();
    }

    /**
     * Posts refreshTask on the root view. Removing it first merges repeated calls into one run.
     * Nothing happens before the view exists.
     */
    public final void scheduleRefresh() {
        if (rootView != null) {
            rootView.removeCallbacks(refreshTask);
            rootView.post(refreshTask);
        }
    }

    /**
     * Posts a new FragmentTask with code 28 that runs 600 ms later. Unlike scheduleRefresh,
     * repeated calls are not merged.
     */
    public final void postDelayedUpdate() {
        if (rootView != null) {
            rootView.postDelayed(new FragmentTask(this, (byte) 28), 600L);
        }
    }

    public final void refreshHomeView() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).refreshHomeScreens();
        }
    }

    /**
     * Needs exactly one selected item. syncSelectionToActivity stores that item in cacheFile
     * before the selection is cleared, and the dialog then works from cacheFile. OK passes the
     * field, the file and a RenameTarget to DialogClickHandler.
     */
    public final void renameSelection() {
        if (getSelectedEntries().size() != 1) return;

        syncSelectionToActivity();
        fileOpPending = false;
        clearSelectionState();

        File file = ((MainActivity) activity).cacheFile;
        if (file == null) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.fm_select_to_rename, Toast.LENGTH_LONG).show();
            }
            return;
        }

        RenameTarget renameTarget = new RenameTarget((byte) 24);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.wfm_dialog_name_field, null);

        EditText userName = (EditText) dialogView.findViewById(R.id.et_userName);
        userName.setHint(getString(R.string.enter_new_name));
        // The field is prefilled with the current name, extension included.
        userName.setText(file.getName());

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogWfm));
        String title = getString(R.string.rename_dialog_title, file.getName());

        builder.setTitle(title);
        builder.setView(dialogView);

        builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(userName, file, renameTarget, this));
        builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(this, userName, (byte) 0));

        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 1));
    }

    /**
     * Opens a file or folder. Protected items get an access-denied dialog. Folders open in this
     * pane, pictures in ImageViewerActivity, and everything else through a chooser.
     */
    public final void openFile(File file) {
        setEmptyStateVisible(false);
        if (LauncherUtils.isProtected(file)) {
            Activity host = activity;
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogWfm));
            builder.setTitle(getString(R.string.access_denied));
            builder.setMessage(getString(R.string.cant_open_dir, file.getName()));
            DialogRegistry.register(host, builder.create());
            return;
        }

        // A folder opens in place. The search is cleared and hidden, the title becomes the folder
        // name, and the listing starts.
        if (file.isDirectory()) {
            navigating = true;
            if (searchEdit != null) {
                if (searchEdit.getText().length() > 0) {
                    searchEdit.setText("");
                }
                searchEdit.clearFocus();
                LauncherUtils.hideKeyboard(activity);
                hideSearchBox();
            }
            showFileView();
            if (isRecycleBinPath(file)) {
                iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
            } else {
                iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
            }
            titleText.setText(file.getName());
            loadFolder(file, null);
            refreshCommandBar();
            return;
        }

        if (LauncherUtils.isProtected(file) || file.isDirectory()) {
            return;
        }
        // A picture opens in the image viewer, which receives its absolute path.
        if (LauncherUtils.isPicture(file)) {
            Intent imageIntent = new Intent(activity, ImageViewerActivity.class);
            imageIntent.putExtra("image_path", file.getAbsolutePath());
            startActivity(imageIntent);
            return;
        }

        // Any other file goes through the FileProvider, with read permission granted to the chosen
        // app.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (mimeType != null && mimeType.contains("application/vnd.android.package-archive")) {
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }
            if (file.isFile() && file.canRead() && file.getName().endsWith(".zip")) {
                intent.setDataAndType(uri, "*/*");
            } else {
                intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
            }
            startActivity(Intent.createChooser(intent, activity.getString(R.string.open_using)));
        } catch (Exception ex) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.fm_unable_to_open_file, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * With select false it just leaves select mode. With true, every unprotected entry is selected
     * and protected ones are unselected, so isAllSelected stays false while any protected entry is
     * listed, even though allSelected is set to true here.
     */
    public final void selectAll(boolean select) {
        if (adapter == null || adapter.items == null) {
            return;
        }
        if (!select) {
            clearSelectionState();
            return;
        }

        for (FileListEntry item : (List<FileListEntry>) adapter.items) {
            item.setIsSelected(!isProtectedEntry(item));
        }

        adapter.selectMode = true;
        adapter.allSelected = true;
        syncSelectionToActivity();
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates one drive card with its icon, name, usage bar and a "free of total" line, and
     * appends it to drivesGrid. onClick runs when the card is tapped. A total of 0 marks the size
     * as unknown and hides the bar and the detail line.
     */
    public final void addDriveCard(int iconRes, String name, long total, long available, Runnable onClick) {
        View card = LayoutInflater.from(activity).inflate(R.layout.wfm_drive_card, drivesGrid, false);
        ((ImageView) card.findViewById(R.id.iv_drive_icon)).setImageResource(iconRes);
        ((TextView) card.findViewById(R.id.tv_drive_name)).setText(name);
        ProgressBar bar = (ProgressBar) card.findViewById(R.id.pb_drive);
        TextView detail = (TextView) card.findViewById(R.id.tv_drive_detail);
        if (total > 0L) {
            float totalSize = total;
            // The fraction used is (total − available) / total, clamped to 0..1. For example,
            // total 64 GB with 4 GB free gives 0.9375, which is at least 0.9, so the full-bar
            // drawable is used.
            float ratio = Math.max(0f, Math.min(1f, (total - available) / totalSize));
            if (ratio >= 0.9f) {
                bar.setProgressDrawable(activity.getDrawable(R.drawable.wfm_drive_bar_full));
            }
            // The fraction is scaled by 1000 and rounded, so 0.9375 becomes progress 938.
            bar.setProgress(Math.round(ratio * 1000.0F));
            detail.setText(activity.getString(R.string.fm_free_of_total,
                    LauncherUtils.formatFileSize(available), LauncherUtils.formatFileSize((long) totalSize)));
        } else {
            bar.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
        }
        card.setOnClickListener(new DriveCardListener(onClick, (byte) 2));

        // Each card gets weight 1, width 0 and 4 dp margins, so the grid columns share the width
        // evenly.
        int margin = dpToPx(4);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        lp.setMargins(margin, margin, margin, margin);
        drivesGrid.addView(card, lp);
        if (layoutHelper != null) {
            // critical repeats the 90 percent test to choose the themed bar's gradient.
            boolean critical = total > 0L && ((float) (total - available) / total) >= 0.9f;
            card.setBackground(layoutHelper.createActivatedDrawable(20.0F));
            card.setMinimumHeight(layoutHelper.dpToPx(84.0F));
            ((TextView) card.findViewById(R.id.tv_drive_name)).setTextColor(Color.WHITE);
            ((TextView) card.findViewById(R.id.tv_drive_name)).setTextSize(15.0f);
            TextView detailText = (TextView) card.findViewById(R.id.tv_drive_detail);
            detailText.setTextColor(0xC8E8EEFF);
            detailText.setSingleLine(false);
            detailText.setMaxLines(2);
            card.setPaddingRelative(
                    layoutHelper.dpToPx(12.0F), layoutHelper.dpToPx(12.0F),
                    layoutHelper.dpToPx(8.0F), layoutHelper.dpToPx(12.0F));
            View icon = card.findViewById(R.id.iv_drive_icon);
            icon.getLayoutParams().width = layoutHelper.dpToPx(40.0F);
            icon.getLayoutParams().height = layoutHelper.dpToPx(40.0F);
            ((ViewGroup.MarginLayoutParams) ((View) card.findViewById(R.id.tv_drive_name).getParent())
                    .getLayoutParams()).setMarginStart(layoutHelper.dpToPx(12.0F));
            ProgressBar driveBar = (ProgressBar) card.findViewById(R.id.pb_drive);
            // The progress is saved before the drawable is swapped and reapplied afterwards.
            // Setting 0 first makes the second call a real change, because ProgressBar ignores a
            // set to the value it already holds.
            int savedProgress = driveBar.getProgress();
            GradientDrawable track = new GradientDrawable();
            track.setCornerRadius(layoutHelper.dpToPx(3.0F));
            track.setColor(0x33FFFFFF);
            // A critical card uses a fixed warm gradient. Any other card follows the wallpaper
            // palette's text and primary colors.
            GradientDrawable fill = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    critical ? new int[]{0xFFFF6B7A, 0xFFF48FD8} : new int[]{WallpaperPalette.primaryTextColor(), WallpaperPalette.primaryColor()});
            fill.setCornerRadius(layoutHelper.dpToPx(3.0F));
            LayerDrawable bg = new LayerDrawable(
                    new Drawable[]{track, new ClipDrawable(fill, Gravity.START, ClipDrawable.HORIZONTAL)});
            // The layer ids let ProgressBar find the track and the clipped fill it scales by
            // level.
            bg.setId(0, android.R.id.background);
            bg.setId(1, android.R.id.progress);
            driveBar.setProgressDrawable(bg);
            driveBar.setProgress(0);
            driveBar.setProgress(savedProgress);
            // Only a LinearLayout card gets the trailing chevron.
            if (card instanceof LinearLayout) {
                ImageView chevron = new ImageView(layoutHelper.activity);
                chevron.setImageResource(R.drawable.ic_wfm_chevron_right);
                TaskbarStyler.tintImage(chevron, Color.WHITE);
                LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(layoutHelper.dpToPx(18.0F), layoutHelper.dpToPx(18.0F));
                clp.setMarginStart(layoutHelper.dpToPx(6.0F));
                ((LinearLayout) card).addView(chevron, clp);
            }
            ViewGroup.LayoutParams tileLp = card.getLayoutParams();
            if (tileLp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) tileLp).setMargins(layoutHelper.dpToPx(4.0F), layoutHelper.dpToPx(4.0F), layoutHelper.dpToPx(4.0F), layoutHelper.dpToPx(4.0F));
            }
        }
    }

    /**
     * Scans every adapter item on each call, so it costs O(n). A missing adapter or item list
     * gives an empty list.
     */
    public final ArrayList<FileListEntry> getSelectedEntries() {
        ArrayList<FileListEntry> selected = new ArrayList<>();
        if (adapter != null && adapter.items != null) {
            for (FileListEntry entry : (List<FileListEntry>) adapter.items) {
                if (entry.isSelected()) {
                    selected.add(entry);
                }
            }
        }
        return selected;
    }

    /**
     * Returns false for an empty list, so an empty folder never counts as all selected.
     */
    public final boolean isAllSelected() {
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty()
                && getSelectedEntries().size() == adapter.items.size()) {
            return true;
        }
        return false;
    }

    /**
     * Stores sort.field, and sort.dir as "desc" or "asc", then sorts entries in place and hands
     * them to the adapter.
     */
    public final void setSortOrder(String sortField, boolean descending) {
        prefs.edit()
                .putString("sort.field", sortField)
                .putString("sort.dir", descending ? "desc" : "asc")
                .apply();
        sortList(entries);
        if (adapter != null) {
            adapter.sort(entries);
        }
    }

    /**
     * Switches to the drive list. A non-empty search is cleared, the spinner, file list and FTP
     * panel are hidden, and the drive cards and root title are rebuilt.
     */
    public final void showFolderView() {
        if (searchEdit != null && !searchEdit.getText().toString().isEmpty()) {
            searchEdit.setText("");
            hideSearchBox();
        }
        setLoadingVisible(false);
        nestedScroll.setVisibility(View.VISIBLE);
        fileListContainer.setVisibility(View.GONE);
        ftpLayout.setVisibility(View.GONE);
        if (drivesLayout.getVisibility() == View.GONE) {
            drivesLayout.setVisibility(View.VISIBLE);
        }
        refreshDriveCards();
        showRootTitle();
        refreshCommandBar();
    }

    /**
     * Unlike clearAllSelection, this leaves selectMode unchanged, so callers set it themselves.
     */
    public final void clearSelectionFlags() {
        if (adapter != null && adapter.items != null) {
            for (FileListEntry item : (List<FileListEntry>) adapter.items) {
                item.setIsSelected(false);
            }
        }
    }

    /**
     * Switches between list and grid and persists the choice. The grid's span count is recomputed
     * from the current width.
     */
    public final void setListView(boolean listMode) {
        listViewMode = listMode;
        prefs.edit().putBoolean("wfm_list_view", listViewMode).apply();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(getSpanCount());
            // Recycled holders were laid out for the old mode, so they are discarded instead of
            // reused.
            recyclerView.getRecycledViewPool().clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionUi();
    }

    /**
     * The pane tagged fragment2 reads MainActivity.isResumed as its maximized flag, and any other
     * tag reads isInitialized2. These are the flags that max_btn toggles.
     */
    public final void updateMaximizeButton() {
        if (rootView == null || !(activity instanceof MainActivity)) return;
        boolean maximized = "fragment2".equals(tag)
                ? ((MainActivity) activity).isResumed
                : ((MainActivity) activity).isInitialized2;
        ((ImageButton) rootView.findViewById(R.id.max_btn)).setImageResource(
                maximized ? R.drawable.ic_wfm_restore : R.drawable.ic_wfm_maximize);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 11 returns a folder path in an extra. On RESULT_OK it is opened directly, so
        // data must be non-null and carry the extra.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            String file = data.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
            loadFolder(new File(file), null);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_btn) {
            // Up does nothing while the drive list is showing.
            if (!isDriveListShown()) {
                navigateUp();
                closeNavDrawer();
            }
        } else if (id == R.id.copy_ftp_link_btn) {
            // Copies the shown server link to the system clipboard as plain text.
            String link = ftpLinkView.getText().toString();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("FTP Link", link));
            MiscUtils.makeToast(activity, R.string.fm_link_copied, Toast.LENGTH_SHORT).show();
        } else {
            if (id == R.id.startServer) {
                MainActivity main = (MainActivity) activity;
                // Starting the server may first need the local-network permission, depending on
                // the SDK level. The start is replayed from permissionCallback once granted, and
                // the rest of this click is skipped.
                if (!FtpServerHelper.getInstance(main).running && Build.VERSION.SDK_INT >= 37
                        && PermissionUtil.check(activity, "android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
                    permissionCallback = new FragmentTask(this, (byte) 2);
                    requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 4317);
                    hideSearchKeyboard();
                    return;
                }
            }
            if (id == R.id.startServer) {
                boolean running = FtpServerHelper.getInstance((MainActivity) activity).running;
                if (!running) {
                    MainActivity main = (MainActivity) activity;
                    TextView linkView = ftpLinkView;
                    try {
                        // Show the first site-local IPv4 address as the server link.
                        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                        outer:
                        while (interfaces.hasMoreElements()) {
                            Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                            while (addresses.hasMoreElements()) {
                                InetAddress address = addresses.nextElement();
                                if (!address.isLoopbackAddress() && address.isSiteLocalAddress()
                                        && address instanceof Inet4Address) {
                                    // The address and the link view go to a DispatchTask3 on a new
                                    // thread, and the search stops after the first match.
                                    new Thread(new DispatchTask3((byte) 5, main, address, linkView, false)).start();
                                    break outer;
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.log("MainActivity", e);
                    }
                    // Any running instance is stopped before starting again on the port parsed
                    // from the constant.
                    FtpServerHelper.stopServer((MainActivity) activity);
                    MainActivity serverHost = (MainActivity) activity;
                    int port = Integer.parseInt("9998");
                    FtpServerConfig config = serverHost.serverConfig;
                    // The config is built once from the host's server settings and cached on the
                    // host for later starts.
                    if (config == null) {
                        config = FtpServerConfigFactory.create(serverHost.serverSettings);
                        serverHost.serverConfig = config;
                    }
                    FtpServerHelper.startServer(serverHost, config, serverHost, port);
                    helpText.setVisibility(View.VISIBLE);
                    copyLinkButton.setVisibility(View.VISIBLE);
                    startServer.setText(R.string.fm_stop);
                } else {
                    FtpServerHelper.stopServer((MainActivity) activity);
                    ftpLinkView.setText(R.string.start_server_for_file_sharing);
                    helpText.setVisibility(View.INVISIBLE);
                    copyLinkButton.setVisibility(View.GONE);
                    startServer.setText(R.string.fm_start);
                }
            } else if (id == R.id.cross_btn) {
                // Close removes this pane. With the isRecentAppsEnabled preference on and both
                // panes gone, a host task runs in the background. With the preference off, the
                // folder button is hidden.
                updateNavigationPanels(true);
                if (prefs.getBoolean("isRecentAppsEnabled", true)) {
                    MainActivity main = (MainActivity) activity;
                    if (main.firstFolderFragment == null && main.contentHost == null) {
                        MainActivity host = (MainActivity) getActivity();
                        host.runInBackground(new MainActivityTask2(host, (byte) 23));
                    }
                } else if (((MainActivity) getActivity()).firstFolderFragment == null && ((MainActivity) getActivity()).contentHost == null) {
                    ((MainActivity) getActivity()).folderButton.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).folderButton.setBackgroundResource(R.drawable.folder_minimize);
                }
            } else if (id == R.id.max_btn) {
                MainActivity main = (MainActivity) activity;
                String fragmentTag = tag;
                // Maximize and restore. Each pane flips its own MainActivity flag, and
                // updateMaximizeButton then swaps the icon.
                if (!fragmentTag.equals("fragment1")) {
                    if (fragmentTag.equals("fragment2")) {
                        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.fragmentTwoLayout.getLayoutParams();
                        // Pane two switches between a 15 dp inset at the top and end when
                        // restored, and no margins when maximized.
                        if (!main.isResumed) {
                            layoutParams.setMargins(0, DisplayUtils.dpToPx(15.0F, main), DisplayUtils.dpToPx(15.0F, main), 0);
                            main.fragmentTwoLayout.setLayoutParams(layoutParams);
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0);
                            main.fragmentTwoLayout.setLayoutParams(layoutParams);
                        }
                        main.isResumed = !main.isResumed;
                    }
                } else {
                    // With pane one alone, restoring shows the desktop root and splits the weights
                    // 1:1, with pane two INVISIBLE as a placeholder. Maximizing hides the root and
                    // gives pane one weight 2 and no margins.
                    if (main.contentHost == null) {
                        boolean maximized = main.isInitialized2;
                        View rootLayout = main.rootLayout;
                        if (!maximized) {
                            if (rootLayout.getVisibility() == View.GONE) {
                                main.rootLayout.setVisibility(View.VISIBLE);
                            }
                            MainActivity.setLayoutWeight(main.fragmentOneLayout, 1.0F);
                            MainActivity.setLayoutWeight(main.fragmentTwoLayout, 1.0F);
                            main.fragmentTwoLayout.setVisibility(View.INVISIBLE);
                        } else {
                            if (rootLayout.getVisibility() == View.VISIBLE) {
                                main.rootLayout.setVisibility(View.GONE);
                            }
                            MainActivity.setLayoutWeight(main.fragmentOneLayout, 2.0F);
                            MainActivity.setLayoutWeight(main.fragmentTwoLayout, 0.0F);
                            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.fragmentOneLayout.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            main.fragmentOneLayout.setLayoutParams(layoutParams);
                            main.fragmentTwoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // With both panes open, pane one only toggles its inset, and the desktop
                        // root stays hidden.
                        if (main.rootLayout.getVisibility() == View.VISIBLE) {
                            main.rootLayout.setVisibility(View.GONE);
                        }
                        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.fragmentOneLayout.getLayoutParams();
                        if (!main.isInitialized2) {
                            layoutParams.setMargins(0, DisplayUtils.dpToPx(15.0F, main), DisplayUtils.dpToPx(15.0F, main), 0);
                            main.fragmentOneLayout.setLayoutParams(layoutParams);
                        } else {
                            layoutParams.setMargins(0, 0, 0, 0);
                            main.fragmentOneLayout.setLayoutParams(layoutParams);
                        }
                    }
                    main.isInitialized2 = !main.isInitialized2;
                }
                updateMaximizeButton();
            } else if (id == R.id.min_btn) {
                // Minimize drops the selection, hides the pane without removing it, and resets the
                // folder button's background.
                clearAllSelection();
                updateNavigationPanels(false);
                ((MainActivity) getActivity()).folderButton.setBackgroundResource(R.drawable.folder_minimize);
            } else if (id == R.id.tv_local_c_drive) {
                openLocalDiskC();
            } else if (id == R.id.tv_local_d_drive) {
                openLocalDiskD();
            } else if (id == R.id.tv_local_e_drive) {
                openLocalDiskE();
            } else if (id == R.id.tv_network_ftp) {
                // The FTP panel opens only when MainActivity.adsRemoved is true. Otherwise an
                // upgrade screen is launched. Each tap is logged either way.
                closeNavDrawer();
                Analytics.logEvent("ftp_server");
                if (!MainActivity.adsRemoved) {
                    new ProUpgradeLauncher(activity, "ftp_server").launch();
                } else {
                    clearAllSelection();
                    ftpLayout.setVisibility(View.VISIBLE);
                    fileListContainer.setVisibility(View.GONE);
                    nestedScroll.setVisibility(View.GONE);
                    setLoadingVisible(false);
                    iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ftp, null));
                    titleText.setText(R.string.wfm_ftp);
                    refreshCommandBar();
                }
            }
        }
        // Every click ends by dropping search focus and hiding the keyboard.
        hideSearchKeyboard();
    }

    /**
     * Inflates drives_layout and binds every view field, then builds the nav rows, quick-access
     * tiles and optional glass styling. It then picks the starting view from the name and path
     * arguments and resolves currentDir. getArguments must be non-null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.activity = getActivity();
        Activity hostActivity = getActivity();
        // The FileManager is given the host activity, which sortList, showSortMenu and the
        // preference reads later cast back to Activity.
        FileManager manager = new FileManager((byte) 15);
        manager.activity = hostActivity;
        this.fileManager = manager;
        tag = getTag();

        progressDialog = new MaterialProgressDialog(activity);
        progressDialog.setTitle(activity.getString(R.string.loading));
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.disableCancel();
        FileExplorerApp app = (FileExplorerApp) getActivity().getApplication();

        rootView = inflater.inflate(R.layout.drives_layout, container, false);

        prefs = PreferenceStore.get(activity.getApplicationContext());
        gotoLocations = activity.getResources().getStringArray(R.array.goto_locations);
        entries = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_file_explorer);

        // The adapter shares the entries list with this fragment, so sorting it in place reorders
        // the adapter's data.
        adapter = new ExplorerAdapter(this, activity, entries);
        adapter.setSelectionListener(new SelectionListener(this, (byte) 1));
        thisPcView = rootView.findViewById(R.id.this_pc);
        nestedScroll = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        fileListContainer = (RelativeLayout) rootView.findViewById(R.id.rl_recycler_view);
        ftpLayout = (LinearLayout) rootView.findViewById(R.id.ftp_server_main_ll);
        drivesLayout = (LinearLayout) rootView.findViewById(R.id.drivesLayout);
        emptyState = rootView.findViewById(R.id.ll_empty_state);
        ftpLinkView = (TextView) rootView.findViewById(R.id.ftp_server_link);
        helpText = (TextView) rootView.findViewById(R.id.helpText);
        startServer = (Button) rootView.findViewById(R.id.startServer);
        startServer.setSaveEnabled(false);
        copyLinkButton = (ImageButton) rootView.findViewById(R.id.copy_ftp_link_btn);
        titleText = (TextView) rootView.findViewById(R.id.Titlebar_name);
        iconView = (ImageView) rootView.findViewById(R.id.Titlebar_image);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        rootView.findViewById(R.id.up_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cross_btn).setOnClickListener(this);
        rootView.findViewById(R.id.max_btn).setOnClickListener(this);
        rootView.findViewById(R.id.min_btn).setOnClickListener(this);
        startServer.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        navDrawer = (DrawerLayout) rootView.findViewById(R.id.wfm_drawer);
        navPanel = rootView.findViewById(R.id.wfm_nav_panel);
        navPinnedLayout = (LinearLayout) rootView.findViewById(R.id.ll_nav_pinned);
        breadcrumbLayout = (LinearLayout) rootView.findViewById(R.id.ll_breadcrumbs);
        breadcrumbScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_breadcrumbs);
        quickAccessGrid = (GridLayout) rootView.findViewById(R.id.gl_quick_access);
        drivesGrid = (GridLayout) rootView.findViewById(R.id.gl_drives);
        addressNormal = rootView.findViewById(R.id.ll_address_normal);
        addressIcon = (ImageView) rootView.findViewById(R.id.iv_address_icon);
        upArrow = (ImageView) rootView.findViewById(R.id.up_btn);
        searchButton = (ImageView) rootView.findViewById(R.id.iv_search);
        commandRow = rootView.findViewById(R.id.fl_command_row);
        commandBar = (LinearLayout) rootView.findViewById(R.id.ll_command_bar);
        selectBar = rootView.findViewById(R.id.ll_select_bar);
        selectCount = (TextView) rootView.findViewById(R.id.tv_select_count);
        actionBar = rootView.findViewById(R.id.ll_action_bar);
        pasteBar = rootView.findViewById(R.id.ll_paste_bar);
        pasteInfo = (TextView) rootView.findViewById(R.id.tv_paste_info);
        statusBar = (TextView) rootView.findViewById(R.id.tv_status_bar);
        loadingBar = rootView.findViewById(R.id.pb_wfm_loading);
        contentFrame = rootView.findViewById(R.id.fl_content);
        cmdCount = (TextView) rootView.findViewById(R.id.tv_cmd_count);
        // The saved view mode and the wide-resource flag must be set before updateSelectionUi or
        // getSpanCount run.
        listViewMode = prefs.getBoolean("wfm_list_view", true);
        wideWindow = getResources().getBoolean(R.bool.wfm_wide);
        wideLayout = wideWindow;

        View navRail = rootView.findViewById(R.id.iv_nav_pane);
        // A wide layout moves the nav panel out of the drawer into a dock, locks the drawer closed
        // (lock mode 1) and hides the rail button. A narrow layout keeps the drawer, opened from
        // that button over a scrim.
        if (wideLayout) {
            ViewGroup dock = (ViewGroup) rootView.findViewById(R.id.fl_nav_dock);
            navDrawer.removeView(navPanel);
            navPanel.setElevation(0f);
            dock.addView(navPanel, new FrameLayout.LayoutParams(-1, -1));
            dock.setVisibility(View.VISIBLE);
            navDrawer.setDrawerLockMode(1);
            navRail.setVisibility(View.GONE);
        } else {
            navDrawer.setScrimColor(activity.getColor(R.color.wfm_scrim));
            navRail.setOnClickListener(new FragmentClickListener(this, (byte) 4));
        }

        // The content frame is clipped to its outline, so child views cannot draw outside its
        // shape.
        contentFrame.setOutlineProvider(new RoundOutlineProvider(this, (byte) 2));
        contentFrame.setClipToOutline(true);

        titleText.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        searchButton.setOnClickListener(new FragmentClickListener(this, (byte) 13));
        rootView.findViewById(R.id.iv_search_back).setOnClickListener(new FragmentClickListener(this, (byte) 21));
        rootView.findViewById(R.id.iv_search_clear).setOnClickListener(new FragmentClickListener(this, (byte) 22));
        rootView.findViewById(R.id.cmd_new).setOnClickListener(new FragmentClickListener(this, (byte) 23));
        rootView.findViewById(R.id.cmd_cut).setOnClickListener(new FragmentClickListener(this, (byte) 24));
        rootView.findViewById(R.id.cmd_copy).setOnClickListener(new FragmentClickListener(this, (byte) 25));
        rootView.findViewById(R.id.cmd_paste).setOnClickListener(new FragmentClickListener(this, (byte) 26));
        rootView.findViewById(R.id.cmd_rename).setOnClickListener(new FragmentClickListener(this, (byte) 27));
        rootView.findViewById(R.id.cmd_share).setOnClickListener(new FragmentClickListener(this, (byte) 28));
        rootView.findViewById(R.id.cmd_delete).setOnClickListener(new FragmentClickListener(this, (byte) 5));
        rootView.findViewById(R.id.cmd_sort).setOnClickListener(new FragmentClickListener(this, (byte) 6));
        rootView.findViewById(R.id.cmd_view).setOnClickListener(new FragmentClickListener(this, (byte) 7));
        rootView.findViewById(R.id.cmd_clear).setOnClickListener(new FragmentClickListener(this, (byte) 8));
        rootView.findViewById(R.id.cmd_more).setOnClickListener(new FragmentClickListener(this, (byte) 9));
        contentFrame.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 0));
        commandBar.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));
        rootView.findViewById(R.id.iv_select_close).setOnClickListener(new FragmentClickListener(this, (byte) 10));
        rootView.findViewById(R.id.iv_select_all).setOnClickListener(new FragmentClickListener(this, (byte) 11));
        rootView.findViewById(R.id.iv_paste_cancel).setOnClickListener(new FragmentClickListener(this, (byte) 12));
        rootView.findViewById(R.id.tv_paste_here).setOnClickListener(new FragmentClickListener(this, (byte) 14));
        rootView.findViewById(R.id.action_cut).setOnClickListener(new FragmentClickListener(this, (byte) 15));
        rootView.findViewById(R.id.action_copy).setOnClickListener(new FragmentClickListener(this, (byte) 16));
        rootView.findViewById(R.id.action_rename).setOnClickListener(new FragmentClickListener(this, (byte) 17));
        rootView.findViewById(R.id.action_share).setOnClickListener(new FragmentClickListener(this, (byte) 18));
        rootView.findViewById(R.id.action_delete).setOnClickListener(new FragmentClickListener(this, (byte) 19));
        rootView.findViewById(R.id.action_more).setOnClickListener(new FragmentClickListener(this, (byte) 20));
        updateMaximizeButton();

        // Populate sidebar navigation.
        navMap.clear();
        TextView nav = (TextView) rootView.findViewById(R.id.nav_home);
        setNavItem(nav, R.drawable.file_explorer_small, getString(R.string.wfm_home));
        nav.setOnClickListener(new FragmentClickListener(this, (byte) 0));
        navMap.put("home", nav);
        // The three arrays run in parallel. Index i gives a pinned row's key, icon and label, and
        // the key is also the NavClickListener target and the navMap key.
        String[] quickPaths = new String[]{"Desktop", "Downloads", "Documents", "Pictures", "Music", "Videos"};
        int[] quickIcons = new int[]{R.drawable.desktop, R.drawable.downloaad, R.drawable.documents, R.drawable.picture, R.drawable.audio, R.drawable.videos};
        int[] quickLabels = new int[]{R.string.desktop, R.string.downloads, R.string.documents, R.string.pictures, R.string.music, R.string.videos};
        LayoutInflater rowInflater = LayoutInflater.from(activity);
        navPinnedLayout.removeAllViews();
        for (int i = 0; i < 6; i++) {
            final String target = quickPaths[i];
            TextView row = (TextView) rowInflater.inflate(R.layout.wfm_nav_row, navPinnedLayout, false);
            setNavItem(row, quickIcons[i], getString(quickLabels[i]));
            row.setOnClickListener(new NavClickListener(this, target, (byte) 0));
            navPinnedLayout.addView(row);
            navMap.put(target, row);
        }
        nav = (TextView) rootView.findViewById(R.id.nav_this_pc);
        setNavItem(nav, R.drawable.pc, getString(R.string.this_pc));
        nav.setOnClickListener(new FragmentClickListener(this, (byte) 1));
        navMap.put("this_pc", nav);
        localCView = (TextView) rootView.findViewById(R.id.tv_local_c_drive);
        localDView = (TextView) rootView.findViewById(R.id.tv_local_d_drive);
        localEView = (TextView) rootView.findViewById(R.id.tv_local_e_drive);
        setNavItem(localCView, R.drawable.win_drive, getString(R.string.local_disk_c));
        setNavItem(localDView, R.drawable.drive, getString(R.string.local_disk_d));
        setNavItem(localEView, R.drawable.drive, getString(R.string.local_disk_e));
        // The drive rows are indented 34 dp under This PC, and their clicks go to this fragment's
        // onClick.
        for (TextView drive : new TextView[]{localCView, localDView, localEView}) {
            drive.setPaddingRelative(dpToPx(34), 0, dpToPx(10), 0);
            drive.setOnClickListener(this);
        }
        // The D and E rows are hidden when sdCardDir or usbDir is null at this point.
        localDView.setVisibility(sdCardDir != null ? View.VISIBLE : View.GONE);
        localEView.setVisibility(usbDir != null ? View.VISIBLE : View.GONE);
        navMap.put("drive_c", localCView);
        navMap.put("drive_d", localDView);
        navMap.put("drive_e", localEView);
        nav = (TextView) rootView.findViewById(R.id.tv_network_ftp);
        setNavItem(nav, R.drawable.ftp, getString(R.string.wfm_ftp));

        // Without adsRemoved, a 14 dp pro badge is drawn at the end of the FTP row, keeping its
        // existing start icon.
        if (!MainActivity.adsRemoved) {
            Drawable pro = getResources().getDrawable(R.drawable.pro_mini, null);
            if (pro != null) {
                pro.setBounds(0, 0, dpToPx(14), dpToPx(14));
            }
            nav.setCompoundDrawablesRelative(nav.getCompoundDrawablesRelative()[0], null, pro, null);
        }
        nav.setOnClickListener(this);
        navMap.put("ftp", nav);
        nav = (TextView) rootView.findViewById(R.id.nav_recycle_bin);
        setNavItem(nav, R.drawable.bin, getString(R.string.recycle_bin));
        nav.setOnClickListener(new FragmentClickListener(this, (byte) 2));
        navMap.put("Recycle Bin", nav);
        // The home tiles use parallel arrays again. The Recycle Bin tile's subtitle names the
        // desktop, and the others name This PC.
        String[] homePaths = new String[]{"Documents", "Downloads", "Pictures", "Videos", "Music", "Recycle Bin"};
        int[] homeIcons = new int[]{R.drawable.document_folder, R.drawable.download_folder, R.drawable.pictures_folder, R.drawable.videos_folder, R.drawable.audio, R.drawable.recycle_bin};
        int[] homeLabels = new int[]{R.string.documents, R.string.downloads, R.string.pictures, R.string.videos, R.string.music, R.string.recycle_bin};
        LayoutInflater tileInflater = LayoutInflater.from(activity);
        quickAccessGrid.removeAllViews();
        int pad = dpToPx(4);
        for (int i = 0; i < 6; i++) {
            final String target = homePaths[i];
            View tile = tileInflater.inflate(R.layout.wfm_home_tile, quickAccessGrid, false);
            ((ImageView) tile.findViewById(R.id.iv_tile_icon)).setImageResource(homeIcons[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_name)).setText(homeLabels[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_where)).setText("Recycle Bin".equals(target) ? R.string.desktop : R.string.this_pc);
            tile.setOnClickListener(new NavClickListener(this, target, (byte) 1));
            // Weight 1 with width 0 spreads the tiles evenly across the grid's columns.
            GridLayout.LayoutParams tileLp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            tileLp.width = 0;
            tileLp.setMargins(pad, pad, pad, pad);
            quickAccessGrid.addView(tile, tileLp);
        }

        // Apply the glass window style when it is enabled.
        Activity styleActivity = activity;
        View styleRoot = rootView;
        boolean wide = wideLayout;
        ToolCallback toolCallback = new ToolCallback(this, (byte) 19);
        View fragmentLayout = styleActivity.findViewById(R.id.fragment_layout);
        TaskbarStyler styler;
        // With the theme off, a leftover glass background on the host's fragment_layout is
        // replaced with the plain frame color, and layoutHelper ends up null.
        if (!AuroraDialogUtils.isThemeEnabled(styleActivity)) {
            if (fragmentLayout != null && fragmentLayout.getBackground() instanceof GlassBackgroundDrawable) {
                int color = styleActivity.getColor(R.color.wfm_frame);
                fragmentLayout.setBackground(new ColorDrawable(color));
            }
            styler = null;
        } else {
            styler = new TaskbarStyler(styleActivity, styleRoot, wide, toolCallback);
            Context context = styler.activity;
            WallpaperTheme theme = context instanceof MainActivity ? ((MainActivity) context).getWallpaperTheme() : null;
            if (fragmentLayout != null) {
                fragmentLayout.setBackground(new GlassBackgroundDrawable(theme));
            }
            // With the theme on, the main view is lifted out of the panel into a new horizontal
            // glass frame at the same child index.
            View panel = styler.rootView;
            panel.setBackground(null);
            ViewGroup panelGroup = (ViewGroup) panel;
            View mainView = panel.findViewById(R.id.ll_wfm_main);
            View navPaneButton = panel.findViewById(R.id.iv_nav_pane);
            int mainIndex = panelGroup.indexOfChild(mainView);
            panelGroup.removeView(mainView);
            LinearLayout frame = new LinearLayout(context);
            frame.setOrientation(LinearLayout.HORIZONTAL);
            frame.setBaselineAligned(false);
            frame.setBackground(DrawableFactory.createGlassDrawable(context, 1, 26.0F, Float.NaN));
            frame.setPadding(styler.dpToPx(5.0F), styler.dpToPx(5.0F), styler.dpToPx(5.0F), styler.dpToPx(5.0F));
            ViewGroup.MarginLayoutParams frameParams = new DrawerLayout.LayoutParams(-1, -1);
            frameParams.setMargins(styler.dpToPx(6.0F), styler.dpToPx(6.0F), styler.dpToPx(6.0F), styler.dpToPx(8.0F));
            panelGroup.addView(frame, mainIndex, frameParams);
            // Unless the styler hides it, a 64 dp scrolling rail is built to the left of the main
            // view. The nav-pane button moves to its top, followed by rail buttons for This PC,
            // Home, Files and Network.
            boolean hideRail = styler.hideRail;
            if (!hideRail) {
                NestedScrollView railScroll = new NestedScrollView(context);
                railScroll.setVerticalScrollBarEnabled(false);
                railScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayout rail = new LinearLayout(context);
                rail.setOrientation(LinearLayout.VERTICAL);
                rail.setGravity(Gravity.CENTER_HORIZONTAL);
                rail.setPadding(styler.dpToPx(2.0F), styler.dpToPx(2.0F), styler.dpToPx(2.0F), styler.dpToPx(8.0F));
                railScroll.addView(rail, new FrameLayout.LayoutParams(-1, -2));
                if (navPaneButton != null && navPaneButton.getParent() instanceof ViewGroup) {
                    ((ViewGroup) navPaneButton.getParent()).removeView(navPaneButton);
                    TaskbarStyler.tintImage(navPaneButton, Color.WHITE);
                    navPaneButton.setBackground(styler.createPressableDrawable(22.0F));
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(styler.dpToPx(44.0F), styler.dpToPx(44.0F));
                    buttonParams.topMargin = styler.dpToPx(2.0F);
                    buttonParams.bottomMargin = styler.dpToPx(10.0F);
                    rail.addView(navPaneButton, buttonParams);
                }
                styler.addRailButton(rail, "this_pc", R.id.nav_this_pc, R.drawable.ic_aurora_fm_pc,
                        context.getString(R.string.this_pc));
                styler.addRailButton(rail, "home", R.id.nav_home, R.drawable.ic_aurora_fm_home,
                        context.getString(R.string.wfm_home));
                styler.addRailButton(rail, "files", R.id.tv_local_c_drive, R.drawable.ic_aurora_fm_files,
                        context.getString(R.string.aurora_fm_files));
                styler.addRailButton(rail, "ftp", R.id.tv_network_ftp, R.drawable.ic_aurora_fm_network,
                        context.getString(R.string.aurora_fm_network));
                frame.addView(railScroll, new LinearLayout.LayoutParams(styler.dpToPx(64.0F), -1));
            }
            mainView.setBackground(DrawableFactory.createGlassDrawable(context, 3, 22.0F, Float.NaN));
            mainView.setPadding(styler.dpToPx(4.0F), styler.dpToPx(2.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F));
            ViewGroup.MarginLayoutParams mainParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
            // The main view fills the remaining width and keeps a 3 dp gap only when the rail is
            // present.
            mainParams.setMarginStart(hideRail ? 0 : styler.dpToPx(3.0F));
            frame.addView(mainView, mainParams);
            View titleBar = panel.findViewById(R.id.ll_title_bar);
            if (titleBar != null) {
                titleBar.getLayoutParams().height = styler.dpToPx(52.0F);
                titleBar.setPaddingRelative(styler.dpToPx(8.0F), 0, styler.dpToPx(2.0F), 0);
            }
            TextView titleView = (TextView) panel.findViewById(R.id.Titlebar_name);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(17.0F);
            titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            View titleImage = panel.findViewById(R.id.Titlebar_image);
            titleImage.getLayoutParams().width = styler.dpToPx(24.0F);
            titleImage.getLayoutParams().height = styler.dpToPx(24.0F);
            // The window buttons get 32 dp targets, while Up and the search controls get 40 dp.
            for (int windowButtonId : new int[]{R.id.min_btn, R.id.max_btn, R.id.cross_btn}) {
                styler.styleIconButton(panel.findViewById(windowButtonId), 32, 8);
            }
            styler.styleIconButton(panel.findViewById(R.id.up_btn), 40, 10);
            styler.styleIconButton(panel.findViewById(R.id.iv_search), 40, 10);
            styler.styleIconButton(panel.findViewById(R.id.iv_search_back), 40, 10);
            styler.styleIconButton(panel.findViewById(R.id.iv_search_clear), 40, 10);
            View addressBox = panel.findViewById(R.id.ll_address_box);
            addressBox.setBackground(DrawableFactory.createGlassDrawable(context, 3, 20.0F, Float.NaN));
            ((ViewGroup.MarginLayoutParams) addressBox.getLayoutParams()).setMargins(styler.dpToPx(4.0F), 0, styler.dpToPx(4.0F), 0);
            EditText searchField = (EditText) panel.findViewById(R.id.et_search);
            searchField.setBackground(DrawableFactory.createGlassDrawable(context, 3, 20.0F, Float.NaN));
            searchField.setTextColor(Color.WHITE);
            searchField.setHintTextColor(0x99E8EEFF);
            searchField.setCompoundDrawableTintList(ColorStateList.valueOf(0xC8E8EEFF));
            ((ViewGroup.MarginLayoutParams) searchField.getLayoutParams()).setMargins(styler.dpToPx(4.0F), 0, styler.dpToPx(4.0F), 0);
            TextView newButton = (TextView) panel.findViewById(R.id.cmd_new);
            newButton.setBackground(styler.createAccentDrawable(18.0F));
            newButton.setPaddingRelative(styler.dpToPx(12.0F), 0, styler.dpToPx(14.0F), 0);
            newButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            ((ViewGroup.MarginLayoutParams) newButton.getLayoutParams()).setMarginEnd(styler.dpToPx(4.0F));
            for (int commandId : new int[]{R.id.cmd_new, R.id.cmd_sort, R.id.cmd_view}) {
                TextView command = (TextView) panel.findViewById(commandId);
                command.setTextColor(Color.WHITE);
                if (commandId != R.id.cmd_new) {
                    command.setBackground(styler.createPressableDrawable(14.0F));
                }
            }
            // Every command and selection icon is tinted white and given a pressable glass
            // background.
            for (int commandId : new int[]{R.id.cmd_cut, R.id.cmd_copy, R.id.cmd_paste, R.id.cmd_rename,
                    R.id.cmd_share, R.id.cmd_delete, R.id.cmd_clear, R.id.cmd_more}) {
                View command = panel.findViewById(commandId);
                TaskbarStyler.tintImage(command, Color.WHITE);
                command.setBackground(styler.createPressableDrawable(14.0F));
            }
            for (int dividerId : new int[]{R.id.cmd_div1, R.id.cmd_div2}) {
                panel.findViewById(dividerId).setBackgroundColor(0x33FFFFFF);
            }
            ((TextView) panel.findViewById(R.id.tv_cmd_count)).setTextColor(0xC8E8EEFF);
            panel.findViewById(R.id.ll_select_bar).setBackground(DrawableFactory.createGlassDrawable(context, 4, 20.0F, Float.NaN));
            ((TextView) panel.findViewById(R.id.tv_select_count)).setTextColor(Color.WHITE);
            for (int buttonId : new int[]{R.id.iv_select_close, R.id.iv_select_all}) {
                View button = panel.findViewById(buttonId);
                TaskbarStyler.tintImage(button, Color.WHITE);
                button.setBackground(styler.createPressableDrawable(22.0F));
            }
            for (int barId : new int[]{R.id.ll_paste_bar, R.id.ll_action_bar}) {
                View barView = panel.findViewById(barId);
                // Keeps the palette color's RGB and forces the alpha to 0xF0, about 94 percent
                // opaque. For example, 0xFF334455 becomes 0xF0334455.
                int barColor = WallpaperPalette.primaryNeutralColor() & 0xffffff | 0xf0000000;
                GradientDrawable barBackground = new GradientDrawable();
                barBackground.setColor(barColor);
                barBackground.setCornerRadius(styler.dpToPx(20.0F));
                barView.setBackground(DrawableFactory.wrap(barBackground, context, 1, 20.0F));
            }
            ((TextView) panel.findViewById(R.id.tv_paste_info)).setTextColor(Color.WHITE);
            View pasteCancel = panel.findViewById(R.id.iv_paste_cancel);
            TaskbarStyler.tintImage(pasteCancel, Color.WHITE);
            pasteCancel.setBackground(styler.createPressableDrawable(22.0F));
            View pasteHere = (TextView) panel.findViewById(R.id.tv_paste_here);
            // The paste-here button uses a brighter wrapped glass layer while pressed and plain
            // glass otherwise.
            StateListDrawable pasteBackground = new StateListDrawable();
            pasteBackground.addState(new int[]{android.R.attr.state_pressed},
                    DrawableFactory.wrap(DrawableFactory.createGlassDrawable(context, 4, 20.0F, Float.NaN), context, 3, 20.0F));
            pasteBackground.addState(new int[0], DrawableFactory.createGlassDrawable(context, 4, 20.0F, Float.NaN));
            pasteHere.setBackground(pasteBackground);
            for (int actionId : new int[]{R.id.action_cut, R.id.action_copy, R.id.action_rename,
                    R.id.action_share, R.id.action_more}) {
                TextView action = (TextView) panel.findViewById(actionId);
                action.setTextColor(Color.WHITE);
                action.setCompoundDrawableTintList(ColorStateList.valueOf(Color.WHITE));
                action.setBackground(styler.createPressableDrawable(16.0F));
            }
            panel.findViewById(R.id.action_delete).setBackground(styler.createPressableDrawable(16.0F));
            ViewGroup thisPcGroup = (ViewGroup) panel.findViewById(R.id.this_pc);
            thisPcGroup.setPadding(styler.dpToPx(6.0F), styler.dpToPx(8.0F), styler.dpToPx(6.0F), styler.dpToPx(20.0F));
            TaskbarStyler.styleDrivePanel(thisPcGroup);
            ViewGroup quickGrid = (GridLayout) panel.findViewById(R.id.gl_quick_access);
            // Tile colors follow tileColorOrder by tile index modulo 6, then wrap into the
            // palette's length.
            int[] palette = WallpaperPalette.updateFromBitmap(null);
            for (int i = 0; i < quickGrid.getChildCount(); i++) {
                View tile = quickGrid.getChildAt(i);
                int tileColor = palette[TaskbarStyler.tileColorOrder[i % 6] % palette.length];
                StateListDrawable tileBackground = new StateListDrawable();
                tileBackground.addState(new int[]{android.R.attr.state_pressed}, styler.createTileDrawable(tileColor, 160, 96));
                tileBackground.addState(new int[0], styler.createTileDrawable(tileColor, 120, 56));
                tile.setBackground(tileBackground);
                tile.setMinimumHeight(0);
                tile.setPadding(tile.getPaddingLeft(), styler.dpToPx(8.0F), tile.getPaddingRight(), styler.dpToPx(8.0F));
                tile.addOnLayoutChangeListener(new TileLayoutListener());
                if (tile instanceof LinearLayout) {
                    ((LinearLayout) tile).setGravity(Gravity.CENTER);
                }
                TextView tileName = (TextView) tile.findViewById(R.id.tv_tile_name);
                tileName.setTextColor(Color.WHITE);
                tileName.setSingleLine(false);
                tileName.setMaxLines(1);
                // From SDK 27 the platform method is called directly. Below that, only a TextView
                // that implements AutoSizeableTextView auto-sizes, between 10 and 13 sp in 1 sp
                // steps, where unit 2 is sp.
                if (Build.VERSION.SDK_INT >= 27) {
                    tileName.setAutoSizeTextTypeUniformWithConfiguration(10, 13, 1, 2);
                } else if (tileName instanceof AutoSizeableTextView) {
                    ((AutoSizeableTextView) tileName).setAutoSizeTextTypeUniformWithConfiguration(10, 13, 1, 2);
                }
                tile.setPadding(styler.dpToPx(3.0F), tile.getPaddingTop(), styler.dpToPx(3.0F), tile.getPaddingBottom());
                tileName.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
                tileName.setShadowLayer(styler.dpToPx(3.0F), 0.0F, styler.dpToPx(1.0F), 0x40000000);
                tile.findViewById(R.id.tv_tile_where).setVisibility(View.GONE);
                View tileIcon = tile.findViewById(R.id.iv_tile_icon);
                tileIcon.getLayoutParams().width = styler.dpToPx(40.0F);
                tileIcon.getLayoutParams().height = styler.dpToPx(40.0F);
                ((ViewGroup.MarginLayoutParams) tile.getLayoutParams())
                        .setMargins(styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F));
            }
            panel.findViewById(R.id.fl_content).setBackground(null);
            View fileList = panel.findViewById(R.id.rv_file_explorer);
            fileList.setPadding(styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F), fileList.getPaddingBottom());
            ((ImageView) panel.findViewById(R.id.iv_empty_state))
                    .setImageTintList(ColorStateList.valueOf(0xC8E8EEFF));
            ((TextView) panel.findViewById(R.id.tv_empty)).setTextColor(0xC8E8EEFF);
            ((ProgressBar) panel.findViewById(R.id.pb_wfm_loading))
                    .setIndeterminateTintList(ColorStateList.valueOf(WallpaperPalette.primaryColor()));
            TaskbarStyler.styleFtpPanel(panel.findViewById(R.id.ftp_server_main_ll));
            // The status bar is wrapped in a new row at its old index, with a list and grid toggle
            // after it. The row is stored as contentLayout, so updateSelectionUi can copy the
            // status bar's visibility onto it.
            TextView statusView = (TextView) panel.findViewById(R.id.tv_status_bar);
            ViewGroup statusParent = (ViewGroup) statusView.getParent();
            int statusIndex = statusParent.indexOfChild(statusView);
            statusParent.removeView(statusView);
            LinearLayout statusRow = new LinearLayout(context);
            statusRow.setOrientation(LinearLayout.HORIZONTAL);
            statusRow.setGravity(Gravity.CENTER_VERTICAL);
            statusRow.setBackground(styler.createActivatedDrawable(18.0F));
            statusRow.setPaddingRelative(styler.dpToPx(14.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F));
            ViewGroup.MarginLayoutParams statusParams = new LinearLayout.LayoutParams(-1, styler.dpToPx(44.0F));
            statusParams.setMargins(styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(4.0F), styler.dpToPx(2.0F));
            statusParent.addView(statusRow, statusIndex, statusParams);
            statusView.setTextColor(Color.WHITE);
            statusView.setTextSize(13.5F);
            statusView.setPadding(0, 0, 0, 0);
            statusRow.addView(statusView, new LinearLayout.LayoutParams(0, -2, 1.0F));
            LinearLayout viewToggle = new LinearLayout(context);
            viewToggle.setOrientation(LinearLayout.HORIZONTAL);
            viewToggle.setBackground(styler.createActivatedDrawable(16.0F));
            viewToggle.setPadding(styler.dpToPx(2.0F), styler.dpToPx(2.0F), styler.dpToPx(2.0F), styler.dpToPx(2.0F));
            styler.primaryIcon = styler.createToggleButton(R.drawable.ic_wfm_view_list, R.string.wfm_details, true);
            styler.secondaryIcon = styler.createToggleButton(R.drawable.ic_wfm_view_grid, R.string.wfm_large_icons, false);
            viewToggle.addView(styler.primaryIcon, new LinearLayout.LayoutParams(styler.dpToPx(42.0F), styler.dpToPx(32.0F)));
            viewToggle.addView(styler.secondaryIcon, new LinearLayout.LayoutParams(styler.dpToPx(42.0F), styler.dpToPx(32.0F)));
            statusRow.addView(viewToggle, new LinearLayout.LayoutParams(-2, -2));
            styler.contentLayout = statusRow;
            ViewGroup navPanelGroup = (ViewGroup) panel.findViewById(R.id.wfm_nav_panel);
            Drawable navBackground;
            // The nav panel gets a near-opaque rounded background only when the rail is shown.
            if (hideRail) {
                navBackground = null;
            } else {
                int navColor = WallpaperPalette.primaryNeutralColor() & 0xffffff | 0xf0000000;
                GradientDrawable navShape = new GradientDrawable();
                navShape.setColor(navColor);
                navShape.setCornerRadius(styler.dpToPx(24.0F));
                navBackground = DrawableFactory.wrap(navShape, context, 1, 24.0F);
            }
            navPanelGroup.setBackground(navBackground);
            styler.styleNavPanel(navPanelGroup);
            // applyWindowStyle runs once here and again on every onResume.
            styler.applyWindowStyle();
        }
        layoutHelper = styler;

        String name = getArguments().getString("name");
        String path = getArguments().getString("path");
        // The name argument chooses the start view. File Explorer and User show Home, This PC
        // shows This PC, Recycle Bin opens the bin, and any other name opens the path argument.
        if (name != null) {
            switch (name) {
                case "File Explorer":
                case "User":
                    thisPcMode = false;
                    showRootTitle();
                    break;
                case "Recycle Bin":
                    showFileView();
                    loadFolder(LauncherUtils.getHiddenRecycleBin(), null);
                    iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                    // Translate the English window name into the current locale.
                    Context context = activity;
                    Resources englishResources = LocaleStrings.getEnglishResources(context);
                    int[] titleIds = LocaleStrings.titleIds;
                    boolean matched = false;
                    // Searches the first 18 titleIds for an English string equal to name, then
                    // tries the first extra title id. With no match, the English name stays as it
                    // is.
                    for (int i = 0; i < 18 && !matched; i++) {
                        int titleId = titleIds[i];
                        if (name.equals(englishResources.getString(titleId))) {
                            name = context.getString(titleId);
                            matched = true;
                        }
                    }
                    if (!matched) {
                        int titleId = LocaleStrings.extraTitleIds[0];
                        if (name.equals(englishResources.getString(titleId))) {
                            name = context.getString(titleId);
                        }
                    }
                    titleText.setText(name);
                    break;
                case "This PC":
                    thisPcMode = true;
                    showRootTitle();
                    break;
                default:
                    // Any other name opens the path argument as a folder. The title and icon are
                    // set only if that folder exists.
                    if (path != null) {
                        showFileView();
                        File folder = new File(path);
                        loadFolder(folder, null);
                        if (folder.exists()) {
                            if (isRecycleBinPath(folder)) {
                                iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.bin, null));
                            } else {
                                iconView.setImageDrawable(activity.getResources().getDrawable(R.drawable.empty_file_folder, null));
                            }
                            titleText.setText(name);
                        }
                    }
                    break;
            }
        }
        if (searchEdit != null) {
            // The search listeners are attached only after the initial title and view are set.
            searchEdit.addTextChangedListener(new SearchTextWatcher(this, (byte) 1));
            searchEdit.setOnEditorActionListener(new EditorActionListener(this, (byte) 2));
        }
        refreshCommandBar();

        // The starting folder is chosen in this order: a valid folder extra, then a saved
        // current-dir, then the existing value, then the file manager's root.
        String folderExtra = this.getArguments().getString("net.appositedesigns.fileexplorer.extra.FOLDER");
        if (folderExtra != null) {
            final File folderFile = new File(folderExtra);
            if (folderFile.exists() && folderFile.isDirectory()) {
                this.currentDir = folderFile;
            }
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("current-dir") != null) {
            // A saved path is not checked here. If it no longer names a directory, loadFolder
            // refuses it and shows the drive list.
            String savedPath = savedInstanceState.getSerializable("current-dir").toString();
            this.currentDir = new File(savedPath);
        } else if (this.currentDir == null) {
            this.currentDir = this.getFileManager().getRootDirectory();
        }

        // An ActionTask with code 12 is posted 500 ms later on the This PC view.
        thisPcView.postDelayed(new ActionTask(this, (byte) 12), 500L);

        PreferenceManager.getDefaultSharedPreferences((Activity) getFileManager().activity).getBoolean("focusOnParent", true);
        SharedPreferences sharedPref = ((Activity) getFileManager().activity).getSharedPreferences("eula_marker_file_v2.5", Context.MODE_PRIVATE);
        boolean eulaChecked = sharedPref.getBoolean("eula_accepted_v2.5", false);
        // The folder is listed only when the stored acceptance flag is true. Otherwise the
        // fragment stays on whatever view the arguments chose.
        if (eulaChecked) {
            this.loadFolder(this.currentDir, null);
        }

        return rootView;
    }

    @Override
    public final void onDestroy() {
        // The server is stopped only when the activity itself is destroyed, not when just this
        // fragment goes away. activity is then set to null, so later callbacks must handle null.
        if (activity != null && activity.isDestroyed()) {
            FtpServerHelper.stopServer((MainActivity) activity);
            this.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The styler's window-focus listener is removed if it was attached and the observer is
        // still alive, and it is then marked detached.
        TaskbarStyler styler = layoutHelper;
        if (styler != null) {
            View panel = styler.rootView;
            if (styler.focusListenerAttached && panel.getViewTreeObserver().isAlive()) {
                panel.getViewTreeObserver().removeOnWindowFocusChangeListener(styler.focusListener);
            }
            styler.focusListenerAttached = false;
        }
        View v = getView();
        // If the view is still attached, cleanup waits for detach through AttachStateListener.
        // Otherwise the adapter is detached now, unless the activity is already destroyed.
        if (v != null && v.isAttachedToWindow()) {
            v.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 4));
        } else if (recyclerView != null) {
            if (activity != null && !activity.isDestroyed()) {
                recyclerView.setAdapter(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4317) {
            FragmentTask afterGrant = permissionCallback;
            // Cleared before running, so a repeated result cannot replay the action.
            permissionCallback = null;
            // An empty grantResults, as after a cancelled request, counts as denied and shows the
            // permission-needed toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (afterGrant != null) {
                    afterGrant.run();
                }
            } else if (activity != null) {
                Toast.makeText(activity, R.string.local_network_permission_needed, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies the window style and, while the drive list is showing, refreshes the cards so
        // free space is current.
        if (layoutHelper != null) {
            layoutHelper.applyWindowStyle();
        }
        if (isDriveListShown()) {
            refreshDriveCards();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outStates) {
        super.onSaveInstanceState(outStates);
        // Saved as a path String. onCreateView reads it back with getSerializable and toString.
        if (this.currentDir != null) {
            outStates.putSerializable("current-dir", this.currentDir
                    .getAbsolutePath());
        }
    }

    @Override
    public final void onStart() {
        postRefresh();

        // Keeps the soft keyboard hidden when the window gains focus.
        this.activity.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        super.onStart();
    }

    public final void hideSearchKeyboard() {
        // Acts only while the field has focus, so an unfocused search leaves the keyboard alone.
        if (searchEdit != null && searchEdit.hasFocus()) {
            searchEdit.clearFocus();
            LauncherUtils.hideKeyboard(activity);
        }
    }

    /**
     * Shows This PC or Home in the title and icon, depending on thisPcMode, and queues a chrome
     * refresh.
     */
    public final void showRootTitle() {
        titleText.setText(thisPcMode ? R.string.this_pc : R.string.wfm_home);
        iconView.setImageDrawable(activity.getResources().getDrawable(
                thisPcMode ? R.drawable.pc : R.drawable.file_explorer_small, null));
        refreshCommandBar();
    }

    public final void closeNavDrawer() {
        // Only narrow layouts use a real drawer. In wide layouts the panel is docked and never
        // closes.
        if (navDrawer != null && !wideLayout && navPanel != null && navDrawer.isDrawerOpen(navPanel)) {
            navDrawer.closeDrawer(navPanel);
        }
    }

    /**
     * Shares the selection. One item reuses runMenuAction's single-file share through cacheFile.
     * Several items are sent together as a stream list.
     */
    public final void shareSelection() {
        ArrayList<FileListEntry> selection = getSelectedEntries();
        if (selection.isEmpty()) {
            MiscUtils.makeToast(activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selection.size() == 1) {
            syncSelectionToActivity();
            runMenuAction(4, adapter.allSelected, listViewMode);
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (FileListEntry entry : selection) {
                File file = entry.getFile();
                // Directories are skipped. For example, two files and a folder share two URIs, and
                // a selection of folders alone shows the select-to-share toast.
                if (file != null && file.isFile()) {
                    uris.add(FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".fileprovider", file));
                }
            }
            if (uris.isEmpty()) {
                MiscUtils.makeToast(activity, R.string.fm_select_to_share, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
            share.setType("*/*");
            share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The grant flag lets the receiving app read each content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
        } catch (IllegalArgumentException | ActivityNotFoundException ex) {
            MiscUtils.makeToast(activity, R.string.fm_unable_to_share_file, Toast.LENGTH_LONG).show();
        }
        clearSelectionState();
    }

    public final void clearSearch() {
        // The text is cleared only when non-empty, so the search watcher does not fire for
        // nothing.
        if (searchEdit != null && searchEdit.getText().length() > 0) {
            searchEdit.setText("");
        }
        LauncherUtils.hideKeyboard(activity);
        hideSearchBox();
    }

    public final void setEmptyStateVisible(boolean visible) {
        if (emptyState != null) {
            emptyState.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switches the search box back to the normal address row and drops its focus.
     */
    public final void hideSearchBox() {
        if (searchContainer != null && searchEdit != null) {
            searchEdit.clearFocus();
            searchContainer.setVisibility(View.GONE);
            if (addressNormal != null) {
                addressNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows actions for the current selection, either anchored to the tapped view in wide windows
     * or as a bottom sheet. An empty selection shows nothing.
     */
    public final void showSelectionMenu(View anchor) {
        if (adapter == null) return;
        ArrayList<FileListEntry> selection = getSelectedEntries();
        if (selection.isEmpty()) return;
        syncSelectionToActivity();
        boolean single = selection.size() == 1;
        FileListEntry sole = single ? selection.get(0) : null;
        boolean recycle = isInRecycleBin();
        ArrayList<SheetItem> items = new ArrayList<>();
        // Open is offered only for a single item.
        if (single) {
            items.add(new SheetItem(R.drawable.ic_wfm_open, getString(R.string.wfm_open),
                    new MultiTaskRunnable(this, sole, (byte) 13)));
        }
        SheetItem cut = new SheetItem(R.drawable.ic_wfm_cut, getString(R.string.cut),
                new FragmentTask(this, (byte) 10));
        cut.separatorAbove = true;
        items.add(cut);
        items.add(new SheetItem(R.drawable.ic_wfm_copy, getString(R.string.wfm_copy),
                new FragmentTask(this, (byte) 11)));
        SheetItem rename = new SheetItem(R.drawable.ic_wfm_rename, getString(R.string.rename),
                new FragmentTask(this, (byte) 13));
        // Rename, properties and shortcut need exactly one item. Extract needs one item whose name
        // ends in .zip, case-insensitively. The shortcut also needs a directory outside the
        // recycle bin.
        rename.enabled = single;
        items.add(rename);
        items.add(new SheetItem(R.drawable.ic_wfm_share, getString(R.string.share),
                new FragmentTask(this, (byte) 14)));
        SheetItem zip = new SheetItem(R.drawable.ic_wfm_zip, getString(R.string.wfm_compress_zip),
                new FragmentTask(this, (byte) 15));
        zip.separatorAbove = true;
        items.add(zip);
        SheetItem unzip = new SheetItem(R.drawable.ic_wfm_unzip, getString(R.string.wfm_extract_all),
                new FragmentTask(this, (byte) 16));
        unzip.enabled = single && String.valueOf(sole.getName()).toLowerCase(Locale.ROOT).endsWith(".zip");
        items.add(unzip);
        SheetItem pin = new SheetItem(R.drawable.ic_wfm_shortcut, getString(R.string.create_shortcut),
                new FragmentTask(this, (byte) 17));
        pin.enabled = single && sole.isDirectory() && !recycle;
        items.add(pin);
        SheetItem info = new SheetItem(R.drawable.ic_wfm_info, getString(R.string.properties),
                new FragmentTask(this, (byte) 18));
        info.enabled = single;
        items.add(info);
        // The toggle reads Unselect all when everything is selected, and passes that state to its
        // listener.
        boolean allSelected = isAllSelected();
        SheetItem toggle = new SheetItem(R.drawable.ic_wfm_select_all,
                getString(allSelected ? R.string.unselect_all : R.string.select_all),
                new BooleanActionListener(this, allSelected, (byte) 0));
        toggle.separatorAbove = true;
        items.add(toggle);
        SheetItem delete = new SheetItem(R.drawable.ic_wfm_delete,
                getString(recycle ? R.string.wfm_delete_permanently : R.string.delete),
                new FragmentTask(this, (byte) 8));
        delete.destructive = true;
        delete.separatorAbove = true;
        items.add(delete);

        // The title is the sole item's name or a count such as "3 selected".
        String title = single ? sole.getName() : getString(R.string.wfm_selected, selection.size());
        // In wide mode anchor the menu to the tapped view; otherwise show a bottom sheet.
        if (wideWindow && anchor != null && anchor.isShown()) {
            MenuHelper.showAnchored(activity, anchor, items, new FragmentTask(this, (byte) 9));
            return;
        }
        Activity host = activity;
        FragmentTask onDismiss = new FragmentTask(this, (byte) 9);
        // The sheet is shown only on a live activity with at least one item.
        if (host != null && !host.isFinishing() && !host.isDestroyed() && !items.isEmpty()) {
            BottomSheetDialog sheet = new BottomSheetDialog(host, R.style.WfmBottomSheet);
            LinearLayout content = new LinearLayout(host);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundResource(R.drawable.bg_wfm_sheet);
            content.setPadding(0, MenuHelper.dp(host, 10.0F), 0, MenuHelper.dp(host, 16.0F));
            View handle = new View(host);
            handle.setBackgroundResource(R.drawable.bg_wfm_sheet_handle);
            LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(MenuHelper.dp(host, 36.0F),
                    MenuHelper.dp(host, 4.0F));
            handleParams.gravity = Gravity.CENTER_HORIZONTAL;
            handleParams.bottomMargin = MenuHelper.dp(host, 8.0F);
            content.addView(handle, handleParams);
            if (title != null && !title.isEmpty()) {
                TextView header = new TextView(host);
                header.setText(title);
                header.setTextColor(host.getColor(R.color.wfm_text));
                header.setTextSize(17.0F);
                header.setTypeface(header.getTypeface(), Typeface.BOLD);
                header.setSingleLine(true);
                // Middle ellipsis keeps both the start of a long name and its extension visible.
                header.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                header.setPadding(MenuHelper.dp(host, 24.0F), MenuHelper.dp(host, 8.0F), MenuHelper.dp(host, 24.0F),
                        MenuHelper.dp(host, 12.0F));
                content.addView(header);
                View line = new View(host);
                line.setBackgroundColor(host.getColor(R.color.wfm_line));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1,
                        Math.max(1, MenuHelper.dp(host, 1.0F)));
                lineParams.bottomMargin = MenuHelper.dp(host, 6.0F);
                content.addView(line, lineParams);
            }
            // The list receives a DialogDismissTask, so tapping an item closes the sheet.
            content.addView(MenuHelper.buildList(host, items, new DialogDismissTask(sheet, (byte) 28)));
            ScrollView scroll = new ScrollView(host);
            scroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
            scroll.setVerticalScrollBarEnabled(false);
            scroll.addView(content);
            sheet.setContentView(scroll);
            // With the theme on, the sheet drops its own background and takes the themed dialog
            // window style.
            if (AuroraDialogUtils.isThemeEnabled(host)) {
                content.setBackground(null);
                AuroraDialogUtils.applyDialogWindowStyle(sheet);
            }
            sheet.setOnDismissListener(new DismissListener(onDismiss, (byte) 12));
            sheet.setOnShowListener(new ShowListener(sheet, (byte) 2));
            sheet.show();
        }
    }

    public final void retryPendingAction() {
        // A null or empty name means nothing is waiting.
        if (pendingOpName == null || pendingOpName.isEmpty()) return;
        switch (pendingOpName) {
            case "delete":
                if (((MainActivity) activity).selectedEntries != null && !((MainActivity) activity).selectedEntries.isEmpty()) {
                    if (currentDir != null && isRecycleBinPath(currentDir)) {
                        confirmDelete();
                    } else {
                        deleteNextEntry();
                    }
                    // The name is reset only when there was work to do, so an empty selection
                    // leaves it for a later retry.
                    pendingOpName = "";
                }
                break;

            case "paste":
                if (((MainActivity) activity).selectedEntries != null) {
                    confirmPaste(!((MainActivity) activity).selectedEntries.isEmpty());
                    pendingOpName = "";
                }
                break;

            default:
                break;
        }
    }

    /**
     * Switches to the file list. It returns early before onCreateView has bound the views.
     */
    public final void showFileView() {
        if (fileListContainer == null) {
            return;
        }
        nestedScroll.setVisibility(View.GONE);
        ftpLayout.setVisibility(View.GONE);
        fileListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * isAll true shows the paste-all message. Otherwise the message names the current paste
     * source, and with no source only a toast appears. The dialog is non-cancelable, and OK
     * carries code 2 to DialogActionListener.
     */
    public final void confirmPaste(Boolean isAll) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogWfm));
        String text;
        if (isAll) {
            text = activity.getString(R.string.confirm_paste_all);
        } else if (LauncherUtils.getFileToPaste() != null) {
            text = activity.getString(R.string.confirm_paste_text, LauncherUtils.getFileToPaste().getName());
        } else {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.fm_select_to_paste, Toast.LENGTH_LONG).show();
            }
            return;
        }

        String title = getString(R.string.confirm);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogActionListener(this, (byte) 2));
        builder.setNegativeButton(android.R.string.cancel, new NegativeClickListener((byte) 8));
        Dialog dialog = builder.create();
        DialogRegistry.register(activity, dialog);
        dialog.setOnDismissListener(new DismissListener(this, (byte) 4));
    }

    /**
     * Showing the spinner also hides the empty state, so the two are never visible at once.
     */
    public final void setLoadingVisible(boolean visible) {
        if (loadingBar != null) {
            loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible && emptyState != null) {
                emptyState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for confirmation before deleting the next selected entry. That entry is removed from
     * selectedEntries before the dialog opens. Entries still left choose the delete-all message;
     * otherwise the message names the file.
     */
    public final void confirmDelete() {
        if (((MainActivity) activity).selectedEntries.isEmpty()) return;
        File file = ((FileListEntry) ((MainActivity) activity).selectedEntries.get(0)).getFile();
        ((MainActivity) activity).selectedEntries.remove(0);

        int messageId = !((MainActivity) activity).selectedEntries.isEmpty() ? R.string.confirm_all_delete : R.string.confirm_delete;
        String confirmTitle = !((MainActivity) activity).selectedEntries.isEmpty() ? getString(messageId) : getString(messageId, file.getName());
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogWfm));
        builder.setMessage(confirmTitle);
        builder.setCancelable(false);
        // OK passes the removed file and deleteCallback to DialogClickHandler.
        builder.setPositiveButton(android.R.string.ok, new DialogClickHandler(this, deleteCallback, file));
        builder.setNegativeButton(android.R.string.cancel, new DialogActionListener(this, (byte) 0));
        builder.setTitle(R.string.confirm);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 0));
    }

    /**
     * Offers a dialog to jump to a typed path, prefilled with currentDir. It is available only
     * while a folder listing is showing.
     */
    public final void showGotoPathDialog() {
        if (fileListContainer == null || fileListContainer.getVisibility() != View.VISIBLE) return;
        if (currentDir == null) return;

        View view = activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
        EditText gotoName = (EditText) view.findViewById(R.id.et_userName);
        gotoName.setText(currentDir.getAbsolutePath());
        // The cursor is placed at the end of the path so the user can append to it.
        gotoName.setSelection(gotoName.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogWfm));
        String title = this.getString(R.string.goto_path);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, new GotoPathListener(this, gotoName, (byte) 3));
        builder.setNegativeButton(android.R.string.cancel, new DialogCancelListener(this, (byte) 5));
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 1));
        DialogRegistry.register(activity, dialog);
    }

    /**
     * Clears the flags and selectMode without rebinding rows or resetting allSelected.
     * clearSelectionState does both.
     */
    public final void clearAllSelection() {
        if (adapter != null && adapter.items != null) {

            for (int i = 0; i < this.adapter.items.size(); i++) {
                FileListEntry item = (FileListEntry) adapter.items.get(i);
                item.setIsSelected(false);
            }
            adapter.selectMode = false;
        }
    }

    public final void showSortMenu(View anchorView) {
        int field = getFileManager().getSortField();
        SharedPreferences sortPrefs = PreferenceManager.getDefaultSharedPreferences((Activity) getFileManager().activity);
        // Any value other than "asc", compared case-insensitively, counts as descending.
        boolean desc = !"asc".equalsIgnoreCase(sortPrefs.getString("sort.dir", "asc"));
        // Field 2 maps to mtime, 3 to size, and anything else to name. The two direction items
        // re-save this key with the new order.
        String key = field == 2 ? "mtime"
                : field == 3 ? "size" : "name";
        ArrayList<SheetItem> items = new ArrayList<>();
        SheetItem byName = new SheetItem(R.drawable.ic_wfm_text,
                getString(R.string.wfm_sort_name), new BooleanActionListener(this, desc, (byte) 2));
        byName.checked = field == 1;
        items.add(byName);
        SheetItem byTime = new SheetItem(R.drawable.ic_wfm_schedule,
                getString(R.string.wfm_sort_modified), new BooleanActionListener(this, desc, (byte) 3));
        byTime.checked = field == 2;
        items.add(byTime);
        SheetItem bySize = new SheetItem(R.drawable.ic_wfm_size,
                getString(R.string.wfm_sort_size), new BooleanActionListener(this, desc, (byte) 4));
        bySize.checked = field == 3;
        items.add(bySize);
        SheetItem asc = new SheetItem(R.drawable.ic_wfm_up,
                getString(R.string.wfm_ascending), new SortOrderListener(this, key, (byte) 0));
        asc.checked = !desc;
        asc.separatorAbove = true;
        items.add(asc);
        SheetItem dsc = new SheetItem(R.drawable.ic_wfm_down,
                getString(R.string.wfm_descending), new SortOrderListener(this, key, (byte) 1));
        dsc.checked = desc;
        items.add(dsc);
        // When the tapped view is hidden, the menu anchors to cmd_more instead.
        View anchor = !anchorView.isShown() ? rootView.findViewById(R.id.cmd_more) : anchorView;
        MenuHelper.showAnchored(activity, anchor, items, new FragmentTask(this, (byte) 26));
    }

    /**
     * Rounds to the nearest pixel. For example, 4 dp at density 2.75 is 11 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void showViewMenu(View anchorView) {
        // The hidden-items state is read from the default preferences and passed to its toggle
        // listener.
        boolean hidden = PreferenceManager.getDefaultSharedPreferences((Activity) getFileManager().activity)
                .getBoolean("showHidden", false);
        ArrayList<SheetItem> items = new ArrayList<>();
        SheetItem large = new SheetItem(R.drawable.ic_wfm_view_grid,
                getString(R.string.wfm_large_icons), new FragmentTask(this, (byte) 24));
        large.checked = !listViewMode;
        items.add(large);
        SheetItem detailed = new SheetItem(R.drawable.ic_wfm_view_list,
                getString(R.string.wfm_details), new FragmentTask(this, (byte) 25));
        detailed.checked = listViewMode;
        items.add(detailed);
        SheetItem showHidden = new SheetItem(R.drawable.ic_wfm_eye,
                getString(R.string.wfm_hidden_items), new BooleanActionListener(this, hidden, (byte) 1));
        showHidden.checked = hidden;
        showHidden.separatorAbove = true;
        items.add(showHidden);
        View anchor = !anchorView.isShown() ? rootView.findViewById(R.id.cmd_more) : anchorView;
        MenuHelper.showAnchored(activity, anchor, items, new FragmentTask(this, (byte) 26));
    }

    /**
     * Sets a 20 dp start icon and an optional 14 dp end icon. A rightDrawable of 0 means no end
     * icon.
     */
    public final void setIconDrawables(TextView view, int leftDrawable, int rightDrawable) {
        Drawable left = getResources().getDrawable(leftDrawable, null);
        if (left != null) {
            left.setBounds(0, 0, dpToPx(20), dpToPx(20));
        }
        Drawable right = null;
        if (rightDrawable != 0) {
            right = getResources().getDrawable(rightDrawable, null);
            if (right != null) {
                right.setBounds(0, 0, dpToPx(14), dpToPx(14));
            }
        }
        view.setCompoundDrawablesRelative(left, null, right, null);
    }

    /**
     * Sorts in place by the file manager's sort field and the stored direction. Lists with fewer
     * than two entries are left as they are.
     */
    public final void sortList(ArrayList entries) {
        if (entries == null || entries.size() < 2 || getFileManager() == null) {
            return;
        }

        int sortBy = getFileManager().getSortField();
        String sortDir = PreferenceManager.getDefaultSharedPreferences((Activity) getFileManager().activity)
                .getString("sort.dir", "asc");
        // "asc" gives direction 1. Anything else gives −1, which the comparator uses to reverse
        // the order.
        int direction = "asc".equalsIgnoreCase(sortDir) ? 1 : -1;

        try {
            Collections.sort(entries, new FileSortComparator(sortBy, direction));
        } catch (IllegalArgumentException e) {
            Log.w("f22", "Could not sort the folder", e);
        }
    }

    /**
     * Sets the label and a 22 dp start icon, clearing any other compound drawables.
     */
    public final void setNavItem(TextView itemView, int drawableRes, String label) {
        itemView.setText(label);
        Drawable icon = getResources().getDrawable(drawableRes, null);
        if (icon != null) {
            icon.setBounds(0, 0, dpToPx(22), dpToPx(22));
        }
        itemView.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /**
     * List mode uses one span. Grid mode fits as many minimum-width tiles as the content width
     * allows after 12 dp padding, with at least 2. For example, 1080 px at density 2.75 minus 33
     * px, divided by a 300 px tile, gives 3.
     */
    public final int getSpanCount() {
        if (listViewMode) {
            return 1;
        }
        // The screen width is used until the content frame has been laid out and has a width.
        float width = contentFrame != null && contentFrame.getWidth() > 0 ? contentFrame.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        float tile = getResources().getDimension(R.dimen.wfm_grid_tile_min);
        return Math.max(2, (int) ((width - dpToPx(12)) / tile));
    }
}
