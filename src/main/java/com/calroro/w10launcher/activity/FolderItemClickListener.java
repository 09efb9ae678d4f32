/*
 * Handles a pick in the folder icon dialog: it dismisses the dialog, writes the chosen icon into
 * the folder's database row on a background thread, then posts a refresh of the desktop or open
 * folder window to the UI thread.
 */
package com.calroro.w10launcher.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

import unnamed.ArrayResources;
import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.ViewItemEntity;

// Select the folder image from the alert window
public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    final DesktopItem viewItem;
    final AlertDialog alert;

    public FolderItemClickListener(MainActivity mainActivity, DesktopItem viewItem, AlertDialog alert) {
        this.mainActivity = mainActivity;
        this.viewItem = viewItem;
        this.alert = alert;
    }
    ///background task
    private void updateFolderIcon(DesktopItem item, int i) {
        // Only the first row matching label, parentFolder, type and pageNo is changed; with no
        // match nothing is written.
        List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao().getItemByLabel(item.label, item.parentFolder, item.type, item.pageNo);
        if (!items.isEmpty()) {

            //update folder iconResIdName, useTheme, folderIconIndex properties
            DesktopItem desktopItems = BitmapUtils.convertViewItemDBToViewItem(items.get(0));
            // The clicked position indexes folder_imgs_name directly: position 2 stores the third
            // name and folderIconIndex 2.
            desktopItems.resIdName = mainActivity.getResources().getStringArray(ArrayResources.folder_imgs_name)[i];
            desktopItems.folderIconIndex = i;
            desktopItems.useTheme = false;
            BitmapUtils.updateDBItem(items.get(0), desktopItems);
        }
        mainActivity.runOnUiThread(() -> refreshFolderWindow(item));

    }
    // main thread task
    private void refreshFolderWindow(DesktopItem item) {
        if (mainActivity.desktopView != null) {
            // Desktop items, or any item when no folder window is open, refresh the whole grid;
            // otherwise the folder window's menu is removed and the window rebuilt.
            if (mainActivity.desktopView.appFolderWindow == null || item.parentFolder.equals("Desktop"))
                mainActivity.desktopView.refreshAppGrid(null);
            else {
                mainActivity.desktopView.removeView(mainActivity.desktopView.appFolderWindow.getMenu());
                mainActivity.desktopView.createFolderWindow(item.parentFolder);
            }

        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        mainActivity.executeInBackground(() -> updateFolderIcon(viewItem, i));
        try {
            // Exceptions from dismiss are printed and ignored; the icon update is already queued.
            alert.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
