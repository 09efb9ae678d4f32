/*
 * Background job that reads the life-at-glance start menu rows from the database, restores
 * defaults for rows whose apps are gone, and turns each row into an AppEntry, taking its color and
 * icon by position from resource arrays. The finished list goes to the callback on the UI thread
 * through DeliverResultTask. deliverResult passes a ready list straight to a callback on the
 * calling thread.
 */
package com.calroro.w10launcher.activity;

import android.content.res.TypedArray;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;
import unnamed.ArrayResources;
import unnamed.DeliverResultTask;
import unnamed.LauncherUtils;
import unnamed.StartMenuAppInfo;
import unnamed.StringUtils;

/**
 * Loads the life-at-glance start menu items and delivers them on the UI thread.
 */
public class LifeAtGlanceLoader implements Runnable {
    final MainActivity mainActivity;
    final AppsListCallback callback;

    public LifeAtGlanceLoader(MainActivity mainActivity, AppsListCallback callback) {
        this.mainActivity = mainActivity;
        this.callback = callback;
    }

    public static void deliverResult(AppsListCallback callback, ArrayList<AppEntry> niceIcons) {
        notifyResult(callback, niceIcons);
    }

    private static void notifyResult(AppsListCallback callback, ArrayList<AppEntry> niceIcons) {
        callback.onResult(niceIcons);
    }

    @Override
    public void run() {
        try {
            // If the query throws, the list already held in startMenu_list is kept and used below.
            mainActivity.startMenu_list = FileExplorerApp.getDatabase().startMenuLifeSectionDAO().getAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<AppEntry> niceIcons;
        for (StartMenuAppInfo info : mainActivity.startMenu_list) {
            // For each row whose package is not installed, its play-section entry is deleted and
            // the default life-at-glance item is restored by package. The in-memory list is not
            // changed here, so that row is still converted below.
            if (!LauncherUtils.isAppInstalled(mainActivity.mContext, info.getPkg())) {
                FileExplorerApp.getDatabase().startMenuPlaySectionDAO().deleteItemByPkg(info.getPkg());
                mainActivity.restoreDefaultItemLifeAtGlance(info.getPkg());
            }
        }
        String[] colors = mainActivity.getResources().getStringArray(ArrayResources.life_at_glance_colors);
        TypedArray images = mainActivity.getResources().obtainTypedArray(ArrayResources.life_at_glance_icons);
        niceIcons = new ArrayList<>(mainActivity.startMenu_list.size());
        int i = 0, count = mainActivity.startMenu_list.size();
        while (i < count) {
            // Colors are matched to rows by index, and rows past the end of the array fall back to
            // 3B5998. With 4 colors, the fifth row gets #3B5998.
            String color = i < colors.length ? colors[i] : "3B5998";
            // Rows with both a package and an info name become full app entries. Weather and
            // calendar rows become name-only tiles. Any other row takes its icon from the typed
            // array, or -1 when index i has none.
            if (!mainActivity.startMenu_list.get(i).getPkg().isEmpty() && !mainActivity.startMenu_list.get(i).getInfoName().isEmpty()) {
                niceIcons.add(new AppEntry(mainActivity.startMenu_list.get(i).getUserId(), mainActivity.startMenu_list.get(i).getName(), mainActivity.startMenu_list.get(i).getPkg(), mainActivity.startMenu_list.get(i).getInfoName(), mainActivity.startMenu_list.get(i).isLocked(), mainActivity.startMenu_list.get(i).isCurrentUser(), -1, StringUtils.prefixWith("#", color), "lifeAtGlance"));
            } else if (mainActivity.startMenu_list.get(i).getName().equals("weather") || mainActivity.startMenu_list.get(i).getName().equals("calendar")) {
                niceIcons.add(new AppEntry(mainActivity.startMenu_list.get(i).getName(), "", "", "lifeAtGlance"));
            } else {
                niceIcons.add(new AppEntry(mainActivity.startMenu_list.get(i).getName(), mainActivity.startMenu_list.get(i).getPkg(), "", mainActivity.startMenu_list.get(i).isLocked(), images.getResourceId(i, -1), StringUtils.prefixWith("#", color), "lifeAtGlance"));
            }
            i++;
        }
        if (images != null) {
            images.recycle();
        }
        if (callback != null)
            mainActivity.runOnUiThread(new DeliverResultTask(callback, niceIcons, 1));

    }
}
