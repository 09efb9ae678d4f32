/*
 * Drag-dismiss callback for the hidden icons panel; when a dismiss drag completes, it calls the
 * activity's hideWidgetPanel.
 */
package com.calroro.w10launcher.activity;

import desktop.CustomViews.DragDismissLayout;

/**
 * Hides the hidden icons panel.
 */
public class HiddenIconsDismissListener implements DragDismissLayout.OnDragDismissListener {
    final MainActivity mainActivity;

    public HiddenIconsDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDragDismiss() {
        mainActivity.hideWidgetPanel();
    }
}
