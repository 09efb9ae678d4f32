package com.calroro.w10launcher.activity;

/**
 * Runs the desktop ad lookup in the background after a page is selected.
 */
public class DesktopPageAdTask implements Runnable {
    final DesktopPageChangeListener pageListener;
    final int position;

    public DesktopPageAdTask(DesktopPageChangeListener pageListener, int position) {
        this.pageListener = pageListener;
        this.position = position;
    }

    @Override
    public void run() {
        pageListener.mainActivity.executeInBackground(new AdsFetchTask(this));
    }
}
