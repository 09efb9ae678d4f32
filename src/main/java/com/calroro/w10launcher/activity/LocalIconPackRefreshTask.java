/*
 * Reapplies a local icon pack to the launcher: it reloads the theme icon background and mask,
 * updates the notification and start-menu icons, and redraws the taskbar list.
 */
package com.calroro.w10launcher.activity;

import unnamed.IconPackUtils;

public class LocalIconPackRefreshTask implements Runnable {

    private final MainActivity mainActivity;

    public LocalIconPackRefreshTask(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        boolean isMainActivityValid = !mainActivity.isFinishing() && !mainActivity.isDestroyed();
        // Returns early when the activity is finishing or destroyed, or when no local icon pack is
        // applied.
        if (!isMainActivityValid || !IconPackUtils.isLocalIconPackApplied(mainActivity)) {
            return;
        }

        try {
            mainActivity.getLocalThemeIconBgAndMask();
            mainActivity.changeNotiAndStartMenuIcon();
            mainActivity.taskbarRecyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
