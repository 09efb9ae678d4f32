package com.calroro.w10launcher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import unnamed.IconPackUtils;
import unnamed.LauncherSettings;

//  broadcast receiver for theme icons refresh
public class ThemeRefreshReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;
    public ThemeRefreshReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any other action, or a null intent, is ignored.
        if (intent != null && MainActivity.THEME_REFRESH_ACTION.equals(intent.getAction())) {
            // The refresh runs as a callback once the icon cache is initialised, so every step
            // below sees the new icons.
            IconPackUtils.initCache(context, this::applyThemeRefresh);
        }
    }

    /**
     * Clears the cached launcher params, front panel and icon mask before
     * getLocalThemeIconBgAndMask reloads them. The widgets, colors and adapters are then restyled
     * for the new theme.
     */
    private void applyThemeRefresh() {
        //reset launcher json after icon refresh
        LauncherSettings.setLauncherParamsJson(mainActivity.mContext, "");
        mainActivity.launcherParam = null; //setting null launcher params on theme resfesh
        mainActivity.front_panel = null; //setting null front panel on theme refresh
        mainActivity.icon_mask = null; //setting null icon mask on theme refresh
        mainActivity.setViewPagerIsCreated();
        mainActivity.getLocalThemeIconBgAndMask();
        mainActivity.taskbarRecyclerViewAdapter.notifyDataSetChanged();
        mainActivity.changeNotiAndStartMenuIcon(); //change notification and start menu icons according to selected theme
        mainActivity.callDesktopRefresh();
        // analog clock
        if (mainActivity.analogClockWidget != null)
            mainActivity.analogClockWidget.updateTheme(mainActivity.mContext);
        //material battery
        if (mainActivity.materialBatteryTwoWidget != null)
            mainActivity.materialBatteryTwoWidget.applyTheme(mainActivity.mContext);
        // A widget is restyled only if it has been created; the others stay null.
        if (mainActivity.batteryMixOneWidget != null)
            mainActivity.batteryMixOneWidget.applyTheme(mainActivity.mContext);
        if (mainActivity.batteryMixTwoWidget != null)
            mainActivity.batteryMixTwoWidget.applyTheme(mainActivity.mContext);
        if (mainActivity.batteryMixThreeWidget != null)
            mainActivity.batteryMixThreeWidget.applyTheme(mainActivity.mContext);
        String wallpaperPath = LauncherSettings.getWallpaperPath(mainActivity.mContext);
        mainActivity.changeWallpaperBlur(wallpaperPath);
        mainActivity.setActionCenterIconsColor();
        if (mainActivity.lifeAtGlanceSectionedGrid != null)
            mainActivity.lifeAtGlanceSectionedGrid.getStartMenuTextColor(); //setting start menu text color
        if (mainActivity.playExploreSectionedGrid != null)
            mainActivity.playExploreSectionedGrid.getStartMenuTextColor(); //setting play and explore text color
        if (mainActivity.appsSectionedGrid != null)
            mainActivity.appsSectionedGrid.getStartMenuTextColor(); //setting apps section text color
        if (mainActivity.sectionAdapter != null) mainActivity.sectionAdapter.notifyDataSetChanged();
        if (mainActivity.sectionedAppListAdapter != null) {
            mainActivity.sectionedAppListAdapter.getStartMenuTextColor();
            mainActivity.sectionedAppListAdapter.notifyDataSetChanged();
        }
        mainActivity.initMotionEffect();
        String taskBarThemeColor;
        // "#EDEDED" is used when no taskbar color is saved. Both colors go through parseColor, so
        // an invalid stored value throws here.
        taskBarThemeColor = mainActivity.sharedPreferences.getString("taskbar_color", "#EDEDED");
        // set Taskbar color according to theme color and Start menu color according to theme color
        mainActivity.changeTaskBarAndStartMenuColor(Color.parseColor(taskBarThemeColor), Color.parseColor(mainActivity.getStartMenuColor()), null);
    }


}
