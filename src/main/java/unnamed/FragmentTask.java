/*
 * Runs one of many operations on a FileExplorerFragment, chosen by the action byte given at
 * construction, so each operation can be posted to a view or attached to a crumb as a plain
 * Runnable. Most actions call a single fragment method. The larger ones detect secondary storage
 * volumes as drives D: and E:, rebuild the breadcrumb bar and navigation highlights, scroll the
 * breadcrumb bar, size the grids to the content width, and hide command buttons that do not fit.
 * Action 12 creates further FragmentTask instances: it posts action 1 to scroll the bar and
 * attaches actions 4, 5 and 27 to crumbs. Action 0 writes the fragment's sdCardDir and usbDir,
 * which action 12 later reads.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FragmentTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 27 have their own case, and any other value,
     * including a negative byte, falls through to refreshHomeView.
     */
    public final byte action;
    public final FileExplorerFragment fragment;

    public FragmentTask(FileExplorerFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Returns true when any app-specific directory after index 0 has a path containing uuid. Index
     * 0 is skipped because getExternalFilesDirs lists primary shared storage first, and null
     * entries, which that call returns for unavailable volumes, are passed over.
     */
    private static boolean hasAppDir(File[] dirs, String uuid) {
        for (int j = 1; j < dirs.length; j++) {
            if (dirs[j] != null && dirs[j].getAbsolutePath().contains(uuid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void run() {
        final FileExplorerFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Runs at most once per fragment, because restoredFlag is set at the end. The
                // fragment must also be attached and have an activity, since system services and
                // resources are read.
                if (!fragment.restoredFlag && fragment.activity != null && fragment.isAdded()) {
                    List<StorageVolume> storageVolumes = ((StorageManager) fragment.activity.getSystemService("storage")).getStorageVolumes();
                    File[] appSpecificExternalDirs = fragment.activity.getExternalFilesDirs(null);
                    // With only one volume there is no secondary storage, so D: and E: stay unset
                    // and both views are hidden below.
                    if (storageVolumes.size() > 1) {
                        for (int i = 0; i < storageVolumes.size(); i++) {
                            // Only non-primary volumes in the mounted state are considered, and
                            // each is matched by its UUID against the app directories on secondary
                            // storage.
                            if (!storageVolumes.get(i).isPrimary() && storageVolumes.get(i).getState().equals("mounted")) {
                                for (int j = 1; j < appSpecificExternalDirs.length; j++) {
                                    File file = appSpecificExternalDirs[j];
                                    // A volume that owns an app directory becomes D: if D: is
                                    // still free. The root is the part of the path before
                                    // "/Android", so "/storage/AAAA-BBBB/Android/data/pkg/files"
                                    // gives "/storage/AAAA-BBBB". Once D: is set, later matches
                                    // change nothing.
                                    if (file != null && file.getAbsolutePath().contains(storageVolumes.get(i).getUuid())) {
                                        if (fragment.sdCardDir == null) {
                                            fragment.sdCardDir = new File(appSpecificExternalDirs[j].getAbsolutePath().split("/Android")[0]);
                                            fragment.localDView.setText(((Object) storageVolumes.get(i).getDescription(fragment.activity)) + " (D:)");
                                            // This break only ends the loop over app directories;
                                            // the remaining volumes are still checked.
                                            break;
                                        }
                                    } else if (fragment.usbDir == null && !hasAppDir(appSpecificExternalDirs, storageVolumes.get(i).getUuid())) {
                                        // Reached when no app dir contains the volume
                                        // UUID. The first such secondary volume becomes E:,
                                        // addressed under /mnt/media_rw/<uuid>.
                                        fragment.usbDir = new File("/mnt/media_rw/" + storageVolumes.get(i).getUuid());
                                        fragment.localEView.setText(((Object) storageVolumes.get(i).getDescription(fragment.activity)) + " (E:)");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Each drive view is VISIBLE (0) when its directory was found and GONE (8)
                    // otherwise.
                    fragment.localDView.setVisibility(fragment.sdCardDir != null ? 0 : 8);
                    fragment.localEView.setVisibility(fragment.usbDir != null ? 0 : 8);
                    fragment.refreshDriveCards();
                    fragment.scheduleRefresh();
                    fragment.restoredFlag = true;
                }
                break;
            case 1:
                // Scrolls the breadcrumb bar so the latest crumbs are in view. width is how far
                // the crumbs overflow the scroll view, and when they fit (width ≤ 0) the bar
                // scrolls back to the start.
                if (fragment.breadcrumbLayout != null && fragment.breadcrumbScroll != null) {
                    int width = fragment.breadcrumbLayout.getWidth() - fragment.breadcrumbScroll.getWidth();
                    if (width > 0) {
                        int index = 0;
                        while (true) {
                            // Children alternate chevron and label, with a chevron at each even
                            // index as action 12 builds them, so stepping by 2 visits only the
                            // chevrons. With a layout 800 px wide, a scroll view 500 px wide and
                            // chevrons at 0, 120 and 310, the overflow is 300. The chevron at 310
                            // is chosen, and 10 px of right padding lets the bar scroll exactly
                            // that far.
                            if (index < fragment.breadcrumbLayout.getChildCount()) {
                                int left = fragment.breadcrumbLayout.getChildAt(index).getLeft();
                                if (left >= width) {
                                    fragment.breadcrumbLayout.setPadding(0, 0, left - width, 0);
                                    // The move is posted, so DelayedMove receives the target
                                    // offset and runs from the message queue after this call
                                    // returns.
                                    fragment.breadcrumbScroll.post(new DelayedMove(fragment, left, (byte) 9));
                                    break;
                                }
                                index += 2;
                            } else {
                                // No chevron reached the overflow, so the bar scrolls fully to the
                                // right (66 is View.FOCUS_RIGHT).
                                fragment.breadcrumbScroll.fullScroll(66);
                                break;
                            }
                        }
                    } else {
                        fragment.breadcrumbScroll.scrollTo(0, 0);
                    }
                }
                break;
            case 2:
                // Fires the start-server button's click handling as if the user had tapped it.
                fragment.startServer.performClick();
                break;
            case 3:
                fragment.navigating = false;
                break;
            case 4:
                fragment.openRecycleBin();
                break;
            case 5:
                fragment.thisPcMode = true;
                fragment.closeNavDrawer();
                fragment.clearAllSelection();
                fragment.showFolderView();
                break;
            case 6:
                // Needs views that have already been measured. Before layout the width is 0 dp,
                // and nothing changes.
                if (fragment.contentFrame != null && fragment.quickAccessGrid != null && fragment.isAdded()) {
                    float displayWidthDp = fragment.contentFrame.getWidth() / fragment.getResources().getDisplayMetrics().density;
                    if (displayWidthDp > 0.0f) {
                        // Quick-access columns allow one per 104 dp after a 24 dp margin, clamped
                        // to 3..6. For example, 1080 px at density 2.75 is about 392.7 dp, and
                        // (392.7 − 24) / 104 ≈ 3.5 truncates to 3. The drives grid switches to two
                        // columns from 560 dp.
                        int columnCount = Math.max(3, Math.min(6, (int) ((displayWidthDp - 24.0f) / 104.0f)));
                        FileExplorerFragment.setGridColumnCount(fragment.quickAccessGrid, columnCount);
                        FileExplorerFragment.setGridColumnCount(fragment.drivesGrid, displayWidthDp >= 560.0f ? 2 : 1);
                    }
                }
                break;
            case 7:
                // The keyboard is requested only if the search field actually took focus.
                if (fragment.isAdded() && fragment.searchEdit.requestFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(fragment.searchEdit, 1);
                    }
                }
                break;
            case 8:
                fragment.deleteSelection();
                break;
            case 9:
                fragment.postDelayedUpdate();
                break;
            case 10:
                fragment.cutSelection();
                break;
            case 11:
                fragment.copySelection();
                break;
            case 12:
                // Rebuilds, from the fragment's current location, the breadcrumb bar, the address
                // icon, the navigation-pane highlight and, when a layoutHelper exists, the taskbar
                // styling. The fragment's views must exist and the fragment must be attached.
                if (fragment.rootView != null && fragment.breadcrumbLayout != null && fragment.isAdded() && fragment.activity != null) {
                    boolean driveListShown = fragment.isDriveListShown();
                    String taskbarKey = "";
                    ArrayList crumbs;
                    // The drive list, the FTP view and a location with no current directory each
                    // get a single crumb with no action. On the drive list its label is the
                    // this_pc string in thisPcMode and wfm_home otherwise.
                    if (driveListShown) {
                        crumbs = new ArrayList();
                        crumbs.add(new PathCrumb(fragment.getString(!fragment.thisPcMode ? R.string.wfm_home : R.string.this_pc), null));
                    } else if (fragment.ftpLayout != null && fragment.ftpLayout.getVisibility() == 0) {
                        crumbs = new ArrayList();
                        crumbs.add(new PathCrumb(fragment.getString(R.string.wfm_ftp), null));
                    } else if (fragment.currentDir == null) {
                        crumbs = new ArrayList();
                        crumbs.add(new PathCrumb(fragment.titleText.getText().toString(), null));
                    } else {
                        crumbs = new ArrayList();
                        String currentPath = fragment.currentDir.getAbsolutePath();
                        String basePath = LauncherUtils.getHiddenRecycleBin().getAbsolutePath();
                        // Inside the recycle bin, the first crumb opens the bin (action 4), and
                        // the path below the bin's directory is split into crumbs.
                        if (FileExplorerFragment.isSameOrChildPath(currentPath, basePath)) {
                            crumbs.add(new PathCrumb(fragment.getString(R.string.recycle_bin), new FragmentTask(fragment, (byte) 4)));
                        } else {
                            // Elsewhere, the first crumb returns to This PC (action 5), and the
                            // path is matched against drive roots. There are three candidate
                            // paths, all labelled local disk C and opening it through action 27,
                            // plus D: and E: when action 0 found them.
                            crumbs.add(new PathCrumb(fragment.getString(R.string.this_pc), new FragmentTask(fragment, (byte) 5)));
                            ArrayList roots = new ArrayList();
                            String localDiskLabel = fragment.getString(R.string.local_disk_c);
                            FragmentTask openLocalDisk = new FragmentTask(fragment, (byte) 27);
                            Object[] sdcardRoot = {"/sdcard", localDiskLabel, openLocalDisk};
                            Object[] managerRoot = {fragment.getFileManager().getRootDirectory().getAbsolutePath(), localDiskLabel, openLocalDisk};
                            Object[] externalRoot = {Environment.getExternalStorageDirectory().getAbsolutePath(), localDiskLabel, openLocalDisk};
                            roots.add(managerRoot);
                            roots.add(sdcardRoot);
                            roots.add(externalRoot);
                            if (fragment.sdCardDir != null) {
                                roots.add(new Object[]{fragment.sdCardDir.getAbsolutePath(), fragment.localDView.getText().toString(), new DriveRunnable(fragment, (byte) 1)});
                            }
                            if (fragment.usbDir != null) {
                                roots.add(new Object[]{fragment.usbDir.getAbsolutePath(), fragment.localEView.getText().toString(), new DriveRunnable(fragment, (byte) 0)});
                            }
                            // Pick the longest root that contains the current path
                            Iterator it = roots.iterator();
                            Object[] bestMatch = null;
                            while (it.hasNext()) {
                                Object[] root = (Object[]) it.next();
                                String rootPath = (String) root[0];
                                if (FileExplorerFragment.isSameOrChildPath(currentPath, rootPath) && (bestMatch == null || rootPath.length() > ((String) bestMatch[0]).length())) {
                                    bestMatch = root;
                                }
                            }
                            // The matched root becomes one crumb labelled with its drive name, and
                            // only the part of the path after it is split into folder crumbs. With
                            // no match, basePath is empty and every segment from "/" becomes a
                            // crumb.
                            if (bestMatch != null) {
                                crumbs.add(new PathCrumb((String) bestMatch[1], (Runnable) bestMatch[2]));
                                basePath = (String) bestMatch[0];
                            } else {
                                basePath = "";
                            }
                        }
                        File crumbDir = new File(basePath.isEmpty() ? "/" : basePath);
                        // Each non-empty segment adds one level to crumbDir and gets a crumb that
                        // opens that directory. With base "/storage/emulated/0" and current path
                        // ".../0/Download/a", the rest is "/Download/a", which gives crumbs
                        // Download and a for base/Download and base/Download/a. The empty segment
                        // before the leading slash is skipped.
                        for (String segment : currentPath.substring(Math.min(basePath.length(), currentPath.length())).split("/")) {
                            if (!segment.isEmpty()) {
                                crumbDir = new File(crumbDir, segment);
                                crumbs.add(new PathCrumb(segment, new MultiTaskRunnable(fragment, crumbDir, (byte) 12)));
                            }
                        }
                    }
                    // The address icon gets its own mutated copy of the folder icon, so changing
                    // one drawable does not alter the other.
                    Drawable drawable = fragment.iconView.getDrawable();
                    if (drawable != null && drawable.getConstantState() != null) {
                        fragment.addressIcon.setImageDrawable(drawable.getConstantState().newDrawable(fragment.getResources()).mutate());
                    }
                    fragment.breadcrumbLayout.removeAllViews();
                    // Each crumb adds a chevron and then a label, which puts chevrons at even
                    // indices and labels at odd ones; action 1 relies on this when it steps by 2.
                    for (int index = 0; index < crumbs.size(); index++) {
                        PathCrumb pathCrumb = (PathCrumb) crumbs.get(index);
                        boolean isLast = index == crumbs.size() - 1;
                        ImageView imageView = new ImageView(fragment.activity);
                        imageView.setImageResource(R.drawable.ic_wfm_chevron_right);
                        imageView.setImageTintList(ColorStateList.valueOf(fragment.activity.getColor(R.color.wfm_text_secondary)));
                        fragment.breadcrumbLayout.addView(imageView, new LinearLayout.LayoutParams(fragment.dpToPx(14.0f), fragment.dpToPx(14.0f)));
                        TextView textView = new TextView(fragment.activity);
                        textView.setText(pathCrumb.label);
                        textView.setSingleLine(true);
                        textView.setMaxWidth(fragment.dpToPx(200.0f));
                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        textView.setGravity(17);
                        textView.setTextSize(14.0f);
                        textView.setTextColor(fragment.activity.getColor(R.color.wfm_text));
                        textView.setBackgroundResource(R.drawable.bg_wfm_crumb);
                        textView.setPadding(fragment.dpToPx(6.0f), 0, fragment.dpToPx(6.0f), 0);
                        // The last crumb, the current location, gets a CrumbClickListener. Earlier
                        // crumbs run their own action through MultiClickListener, and crumbs
                        // without an action get no listener.
                        if (isLast) {
                            textView.setOnClickListener(new CrumbClickListener(fragment, (byte) 3));
                        } else if (pathCrumb.action != null) {
                            textView.setOnClickListener(new MultiClickListener(fragment, pathCrumb, (byte) 17));
                        }
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, fragment.dpToPx(34.0f));
                        layoutParams.setMargins(fragment.dpToPx(1.0f), 0, fragment.dpToPx(1.0f), 0);
                        fragment.breadcrumbLayout.addView(textView, layoutParams);
                    }
                    // Padding left by an earlier scroll adjustment is cleared, and then action 1
                    // is posted to recompute it for the new crumbs.
                    fragment.breadcrumbLayout.setPadding(0, 0, 0, 0);
                    fragment.breadcrumbScroll.post(new FragmentTask(fragment, (byte) 1));
                    // The up arrow is passed false on the drive list and true everywhere else.
                    FileExplorerFragment.setViewEnabledDimmed(fragment.upArrow, !driveListShown);
                    String selectedNav;
                    // selectedNav is the key of the navigation entry to highlight. It is this_pc
                    // or home on the drive list, ftp in the FTP view, empty with no directory,
                    // Recycle Bin inside the bin, one of five library folders, or else the drive
                    // holding the directory, with drive_c as the fallback.
                    if (fragment.isDriveListShown()) {
                        selectedNav = fragment.thisPcMode ? "this_pc" : "home";
                    } else if (fragment.ftpLayout != null && fragment.ftpLayout.getVisibility() == 0) {
                        selectedNav = "ftp";
                    } else if (fragment.currentDir == null) {
                        selectedNav = "";
                    } else if (fragment.isInRecycleBin()) {
                        selectedNav = "Recycle Bin";
                    } else {
                        String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String currentPath = fragment.currentDir.getAbsolutePath();
                        if (FileExplorerFragment.isSameOrChildPath(currentPath, externalPath)) {
                            // A path under external storage is rewritten to the "/sdcard" form
                            // before the library-folder checks. For example,
                            // "/storage/emulated/0/Music/x" becomes "/sdcard/Music/x" when
                            // external storage is "/storage/emulated/0". The drive checks below
                            // use the unmodified path.
                            currentPath = "/sdcard" + currentPath.substring(externalPath.length());
                        }
                        String[] folderKeys = {"Documents", "Downloads", "Music", "Pictures", "Videos"};
                        File[] folderDirs = {LauncherUtils.getDocumentsFolder(), LauncherUtils.getDownloadsFolder(), LauncherUtils.getMusicDirectory(), LauncherUtils.getPicturesFolder(), LauncherUtils.getDcimFolder()};
                        selectedNav = null;
                        // The first matching folder wins, checked in the order Documents,
                        // Downloads, Music, Pictures, then Videos, which is matched against the
                        // DCIM folder.
                        for (int index = 0; index < 5; index++) {
                            if (FileExplorerFragment.isSameOrChildPath(currentPath, folderDirs[index].getAbsolutePath())) {
                                selectedNav = folderKeys[index];
                                break;
                            }
                        }
                        if (selectedNav == null) {
                            if (fragment.sdCardDir != null && FileExplorerFragment.isSameOrChildPath(fragment.currentDir.getAbsolutePath(), fragment.sdCardDir.getAbsolutePath())) {
                                selectedNav = "drive_d";
                            } else if (fragment.usbDir != null && FileExplorerFragment.isSameOrChildPath(fragment.currentDir.getAbsolutePath(), fragment.usbDir.getAbsolutePath())) {
                                selectedNav = "drive_e";
                            } else {
                                selectedNav = "drive_c";
                            }
                        }
                    }
                    // Only the entry whose key equals selectedNav is activated, so an empty key
                    // deactivates every entry.
                    for (Map.Entry<String, TextView> entry : fragment.navMap.entrySet()) {
                        entry.getValue().setActivated(entry.getKey().equals(selectedNav));
                    }
                    // With a layoutHelper, crumb labels switch to white (-1) 15 sp text on an
                    // activated background and chevrons get a fixed tint, overriding the styles
                    // set above.
                    TaskbarStyler taskbarStyler = fragment.layoutHelper;
                    if (taskbarStyler != null) {
                        ViewGroup crumbLayout = fragment.breadcrumbLayout;
                        for (int index = 0; index < crumbLayout.getChildCount(); index++) {
                            View childAt = crumbLayout.getChildAt(index);
                            if (childAt instanceof TextView) {
                                TextView crumbText = (TextView) childAt;
                                crumbText.setTextColor(-1);
                                crumbText.setTextSize(15.0f);
                                childAt.setBackground(taskbarStyler.createActivatedDrawable(12.0f));
                            } else if (childAt instanceof ImageView) {
                                TaskbarStyler.tintImage(childAt, -924258561);
                            }
                        }
                        // The taskbar key is selectedNav itself for this_pc, home and ftp, and
                        // files for any other non-empty key. It stays empty when there is no
                        // directory.
                        if (!"this_pc".equals(selectedNav) && !"home".equals(selectedNav) && !"ftp".equals(selectedNav)) {
                            if (!selectedNav.isEmpty()) {
                                taskbarKey = "files";
                            }
                        } else {
                            taskbarKey = selectedNav;
                        }
                        for (Map.Entry<String, View> entry : taskbarStyler.viewsByName.entrySet()) {
                            entry.getValue().setActivated(entry.getKey().equals(taskbarKey));
                        }
                    }
                    if (driveListShown) {
                        fragment.refreshDriveCards();
                    }
                    fragment.updateSelectionUi();
                }
                break;
            case 13:
                fragment.renameSelection();
                break;
            case 14:
                fragment.shareSelection();
                break;
            case 15:
                // Menu actions 2, 3 and 5 in these three cases receive the adapter's allSelected
                // flag and the current list-view mode.
                fragment.runMenuAction(2, fragment.adapter.allSelected, fragment.listViewMode);
                break;
            case 16:
                fragment.runMenuAction(3, fragment.adapter.allSelected, fragment.listViewMode);
                break;
            case 17:
                fragment.runMenuAction(5, fragment.adapter.allSelected, fragment.listViewMode);
                break;
            case 18:
                fragment.syncSelectionToActivity();
                // Continues only if the activity, which must be a MainActivity for this cast,
                // holds a pending entry that has a file.
                FileListEntry pendingEntry = ((MainActivity) fragment.activity).pendingFile;
                if (pendingEntry != null && pendingEntry.getFile() != null) {
                    // A failure to dismiss the progress dialog is logged, and the operation still
                    // proceeds.
                    try {
                        fragment.progressDialog.dismiss();
                    } catch (Exception e) {
                        AppLog.logException("FileListFragment", e);
                    }
                    fragment.fileOpPending = Boolean.FALSE;
                    fragment.clearSelectionState();
                    File file = pendingEntry.getFile();
                    Activity activity = fragment.activity;
                    // The file work runs on a new thread, so run() returns without waiting for it.
                    new Thread(new BackgroundTask3((byte) 4, fragment, pendingEntry, file, activity, false)).start();
                }
                break;
            case 19:
                fragment.pasteClipboard();
                break;
            case 20:
                // historyList is emptied and then collects the ids of the commands this pass
                // hides.
                ArrayList<Integer> hiddenIds = fragment.historyList;
                hiddenIds.clear();
                // Skipped while the command bar is not visible or not yet measured (width 0).
                if (fragment.commandBar != null && fragment.commandBar.getVisibility() == 0 && fragment.commandBar.getWidth() != 0) {
                    boolean dividerVisible = false;
                    int[] commandIds = {R.id.cmd_view, R.id.cmd_sort, R.id.cmd_share, R.id.cmd_rename, R.id.cmd_delete, R.id.cmd_copy, R.id.cmd_cut, R.id.cmd_paste};
                    int availableWidth = (fragment.commandBar.getWidth() - fragment.commandBar.getPaddingLeft()) - fragment.commandBar.getPaddingRight();
                    int hiddenCount = 0;
                    // Hide commands one by one until the bar fits
                    while (true) {
                        int usedWidth = 0;
                        // Each pass sums the widths and horizontal margins of the visible children
                        // that have no layout weight.
                        for (int index = 0; index < fragment.commandBar.getChildCount(); index++) {
                            View childAt = fragment.commandBar.getChildAt(index);
                            if (childAt.getVisibility() != 8) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                                if (layoutParams.weight <= 0.0f) {
                                    int childWidth = layoutParams.width;
                                    // A TextView without a fixed width is measured from its text,
                                    // its start and end padding, and each compound drawable plus
                                    // drawable padding. Text measuring 40.2 px with 12 px padding
                                    // on each side and a 24 px icon with 8 px padding gives 41 +
                                    // 24 + 32 = 97 px.
                                    if (childWidth <= 0 && (childAt instanceof TextView)) {
                                        TextView textView = (TextView) childAt;
                                        int paddingStart = textView.getPaddingStart() + textView.getPaddingEnd() + ((int) Math.ceil(textView.getPaint().measureText(textView.getText().toString())));
                                        for (Drawable compoundDrawable : textView.getCompoundDrawablesRelative()) {
                                            if (compoundDrawable != null) {
                                                paddingStart = compoundDrawable.getBounds().width() + textView.getCompoundDrawablePadding() + paddingStart;
                                            }
                                        }
                                        childWidth = paddingStart;
                                    } else if (childWidth <= 0) {
                                        // Any other child without a fixed width counts its current
                                        // laid-out width.
                                        childWidth = childAt.getWidth();
                                    }
                                    usedWidth += childWidth + layoutParams.leftMargin + layoutParams.rightMargin;
                                }
                            }
                        }
                        // Stops when the children fit or after all eight commands have been tried.
                        // The divider then stays visible only if the sort or view command is still
                        // shown.
                        if (usedWidth <= availableWidth || hiddenCount >= 8) {
                            View sortButton = fragment.rootView.findViewById(R.id.cmd_sort);
                            if (sortButton.getVisibility() == 0 || fragment.rootView.findViewById(R.id.cmd_view).getVisibility() == 0) {
                                dividerVisible = true;
                            }
                            fragment.rootView.findViewById(R.id.cmd_div2).setVisibility(dividerVisible ? 0 : 8);
                            break;
                        }
                        // Commands are hidden in commandIds order, view first and paste last. An
                        // already hidden command is skipped but still counts toward the eight.
                        View commandView = fragment.rootView.findViewById(commandIds[hiddenCount]);
                        if (commandView.getVisibility() == 0) {
                            commandView.setVisibility(8);
                            hiddenIds.add(Integer.valueOf(commandView.getId()));
                        }
                        hiddenCount++;
                    }
                }
                break;
            case 21:
                fragment.selectAll(true);
                break;
            case 22:
                fragment.reloadCurrentFolder();
                break;
            case 23:
                fragment.showGotoPathDialog();
                break;
            case 24:
                fragment.setListView(false);
                break;
            case 25:
                fragment.setListView(true);
                break;
            case 26:
                fragment.postDelayedUpdate();
                break;
            case 27:
                fragment.openLocalDiskC();
                break;
            // Action bytes with no case of their own end here.
            default:
                fragment.refreshHomeView();
                break;
        }
    }
}
