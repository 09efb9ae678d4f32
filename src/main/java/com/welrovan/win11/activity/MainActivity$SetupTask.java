/*
 * Deferred setup of the launcher's main screen, run as one Runnable that holds the activity, its
 * saved state and two menu image views. It records the screen density, restores the lock screen
 * and user picture, and loads theme resources. It then registers the phone and system-settings
 * observers, seeds and builds the sectioned start-menu grid and the notification lists, and posts
 * a DelayedFetchTask two seconds out to start the staggered remote fetch chain. Finally it wires
 * every taskbar and start-menu listener; each listener calls back into MainActivity through this
 * task's mainActivity field.
 */
package com.welrovan.win11.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.win11.adapters.SectionGridAdapter;
import com.welrovan.win11.adapters.notification.MediaNotificationAdapter;
import com.welrovan.win11.util.DeviceUtils;
import com.welrovan.win11.util.LauncherPrefs;
import com.welrovan.win11.util.SystemSettingsObserver;
import com.welrovan.win11.util.SwipeCallback;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.recyclerview.widget.ItemTouchHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

class MainActivity$SetupTask
  implements Runnable
{
  final MainActivity mainActivity;

  /**
   * The activity's saved state, null on a fresh start; only its showScreenLock flag is read.
   */
  final Bundle savedInstanceState;

  /**
   * The settings and remove-ads image views are passed in by the caller rather than looked up
   * here; they receive click listeners near the end of run.
   */
  final ImageView ivSettings;

  final ImageView ivRemoveAds;
  
  MainActivity$SetupTask(MainActivity paramMainActivity, Bundle paramBundle, ImageView paramImageView1, ImageView paramImageView2)
  {
    mainActivity = paramMainActivity;
    savedInstanceState = paramBundle;
    ivSettings = paramImageView1;
    ivRemoveAds = paramImageView2;
  }
  
  public void run()
  {
    DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
    // A screen_density of -1 means no density has been stored yet, so the current one is just
    // saved. A different stored value, e.g. 2.0 stored and 3.0 now, saves 3.0, flags the grid for
    // refresh and resizes it with refreshGridViewSize(10). An equal value does nothing.
    if (mainActivity.screen_density == -1.0F)
    {
      LauncherPrefs.setScreenDensity(mainActivity.mContext, displayMetrics.density);
    }
    else if (mainActivity.screen_density != displayMetrics.density)
    {
      LauncherPrefs.setScreenDensity(mainActivity.mContext, displayMetrics.density);
      LauncherPrefs.setRefreshGrid(mainActivity.mContext, true);
      mainActivity.refreshGridViewSize(10);
    }
    boolean showScreenLock;
    // The lock is always shown on a fresh start. On recreation it follows the saved showScreenLock
    // flag, which defaults to false when the key is absent.
    if (savedInstanceState != null) {
      showScreenLock = savedInstanceState.getBoolean("showScreenLock", false);
    } else {
      showScreenLock = true;
    }
    if (showScreenLock) {
      mainActivity.showLauncherLock();
    }
    String localImage = LauncherPrefs.getUserPicPath(mainActivity.mContext);
    // The stored picture path is loaded with Glide, showing a thumbnail at 20% size first. The
    // load is skipped for a null or empty path or when the activity is finishing, and failures are
    // only logged.
    if ((localImage != null) && (!localImage.isEmpty())) {
      if (!mainActivity.mContext.isFinishing()) {
        try
        {
          Glide.with((Activity) mainActivity.mContext).load(localImage).thumbnail(0.2F).into((CircleImageView) mainActivity.findViewById(R.id.iv_userName));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    mainActivity.setActionCenterIconsColor();
    // Theme resources are read only when pkgeName is set. The size check guards index 1, and that
    // entry's pkgName text is stored as launcher params JSON only if it contains
    // "icon_size_factor". Any failure, such as getResourcesForApplication throwing
    // NameNotFoundException for a missing package, is logged and setup continues.
    if (mainActivity.pkgeName != null) {
      try
      {
        mainActivity.resources = mainActivity.getPackageManager().getResourcesForApplication(mainActivity.pkgeName);
        if ((mainActivity.parsedXMLInfo.size() > 1) && (mainActivity.parsedXMLInfo.get(1).pkgName != null) && (!mainActivity.parsedXMLInfo.get(1).pkgName.isEmpty()) && (mainActivity.parsedXMLInfo.get(1).pkgName.contains("icon_size_factor"))) {
          LauncherPrefs.setLauncherParamsJson(mainActivity.mContext, mainActivity.parsedXMLInfo.get(1).pkgName);
        }
        mainActivity.getThemeIconBgAndMask();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    mainActivity.openDesiredNotificationActivity(mainActivity.getIntent());
    // The static count is reloaded from the stored ad count on every setup run.
    MainActivity.count = LauncherPrefs.getAdCount(mainActivity.mContext);
    mainActivity.loadListView();
    mainActivity.initAppWidget();
    mainActivity.findViewById(R.id.tv_clearAll).setVisibility(View.VISIBLE);
    mainActivity.rl_recent_thumbs.setOnLongClickListener(new MainActivity$SetupTask$RecentAppsLongClick(this));
    DeviceUtils.setSoundLevel(mainActivity.mContext, mainActivity.iv_volume);
    // The phone listener is always created. When no telephony service is returned, it is never
    // registered, and a failure inside listen is only logged.
    mainActivity.mPhoneStatelistener = mainActivity.new CallStateListener();
    mainActivity.mTelephonyManager = ((TelephonyManager)mainActivity.getSystemService(Context.TELEPHONY_SERVICE));
    if (mainActivity.mTelephonyManager != null) {
      try
      {
        // 256: listen for signal strength changes
        mainActivity.mTelephonyManager.listen(mainActivity.mPhoneStatelistener, 256);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    // The observer is given the sound seek bar and the volume icon so it can reflect changes. With
    // notifyForDescendants set to true, it hears changes under any Settings.System entry.
    mainActivity.mSettingsContentObserver = new SystemSettingsObserver(mainActivity.mContext, new Handler(), mainActivity.sb_sound, mainActivity.iv_volume);
    mainActivity.getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mainActivity.mSettingsContentObserver);

    mainActivity.startMenuDAO = new U.StartMenuDao();
    // If either the saved flag or the updated flag is false, the start-menu store is wiped and
    // reseeded, then both flags are set so later runs skip this. deleteAll comes first so
    // reseeding does not duplicate items.
    if ((!LauncherPrefs.getIsLifeAtGlanceSaved(mainActivity.mContext)) || (!LauncherPrefs.getIsLifeAtGlanceUpdated(mainActivity.mContext)))
    {
      mainActivity.startMenuDAO.deleteAll();
      mainActivity.addLifeAtGlanceItemsToDB();
      LauncherPrefs.setIsLifeAtGlanceSaved(mainActivity.mContext, true);
      LauncherPrefs.setIsLifeAtGlanceUpdated(mainActivity.mContext, true);
    }

    // Three sections are added in a fixed order: life at a glance, play and explore, then apps.
    // SectionSpanLookup bounds positions by summing the same three lists plus 3.
    mainActivity.sectionAdapter = new SectionedRecyclerViewAdapter();
    mainActivity.lifeAtGlanceSectionedGrid = new SectionGridAdapter(mainActivity.mContext, mainActivity.getString(R.string.life_at_a_glance), mainActivity.getLifeAtGlanceList());
    mainActivity.playExploreSectionedGrid = new SectionGridAdapter(mainActivity.mContext, mainActivity.getString(R.string.play_and_explore), mainActivity.getPlaySectionList());
    mainActivity.appsSectionedGrid = new SectionGridAdapter(mainActivity.mContext, mainActivity.getString(R.string.apps), mainActivity.getAppsSectionList());
    mainActivity.sectionAdapter.addSection("life_at_a_glance", mainActivity.lifeAtGlanceSectionedGrid);
    mainActivity.sectionAdapter.addSection("play_and_explore", mainActivity.playExploreSectionedGrid);
    mainActivity.sectionAdapter.addSection("apps", mainActivity.appsSectionedGrid);
    RecyclerView sectionedRv = (RecyclerView) mainActivity.findViewById(R.id.rv_sectioned);
    // Two spans per row, matching SectionSpanLookup's 2 for full-width rows and 1 for half-width
    // cells.
    GridLayoutManager layoutManager = new GridLayoutManager(mainActivity.mContext, 2);
    layoutManager.setSpanSizeLookup(new MainActivity$SetupTask$SectionSpanLookup(this));
    sectionedRv.setLayoutManager(layoutManager);
    sectionedRv.setAdapter(mainActivity.sectionAdapter);
    mainActivity.getBrightness();
    // The name is set only when a non-empty one is stored; otherwise the layout's own text
    // remains.
    if ((LauncherPrefs.getUserName(mainActivity.mContext) != null) && (!LauncherPrefs.getUserName(mainActivity.mContext).isEmpty())) {
      mainActivity.tv_userName.setText(LauncherPrefs.getUserName(mainActivity.mContext));
    }
    mainActivity.rv_notifications.setAdapter(mainActivity.notificationAdapter);
    mainActivity.rv_notifications.setLayoutManager(new LinearLayoutManager(mainActivity.mContext));
    // The media adapter is created here over mediaNotificationList, while notificationAdapter
    // already exists on the activity before this run.
    mainActivity.customMediaNotificationAdapter = new MediaNotificationAdapter(mainActivity.mContext, mainActivity.mediaNotificationList);
    mainActivity.rv_media_notifications.setAdapter(mainActivity.customMediaNotificationAdapter);
    mainActivity.rv_media_notifications.setHasFixedSize(true);
    mainActivity.rv_indicator.attachToRecyclerView(mainActivity.rv_media_notifications);

    // notifications are dismissed by swiping right (8)
    MainActivity$SetupTask$NotificationSwipeListener swipeListener = new MainActivity$SetupTask$NotificationSwipeListener(this);
    // A drag-direction value of 0 turns off reordering, so the only gesture is the swipe handled
    // by NotificationSwipeListener.
    SwipeCallback swipeCallback = new SwipeCallback(0, 8, swipeListener);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
    itemTouchHelper.attachToRecyclerView(mainActivity.rv_notifications);
    // Remote fetching waits two seconds, then chains steps one and two seconds apart, so it begins
    // after the rest of this setup has finished.
    mainActivity.rl_viewpager.postDelayed(new MainActivity$SetupTask$DelayedFetchTask(this), 2000L);
    // Each icon and text pair (menu, file explorer, settings, remove ads, power, search) gets its
    // own listener object. Within a pair both call the same activity method, except the search
    // label, which also toggles the start menu.
    mainActivity.findViewById(R.id.iv_menu).setOnClickListener(new MainActivity$SetupTask$MenuIconClick(this));
    mainActivity.findViewById(R.id.tv_menu).setOnClickListener(new MainActivity$SetupTask$MenuTextClick(this));
    mainActivity.findViewById(R.id.ll_date_time).setOnClickListener(new MainActivity$SetupTask$DateTimeClick(this));
    mainActivity.findViewById(R.id.ll_date_time).setOnLongClickListener(new MainActivity$SetupTask$DateTimeLongClick(this));
    // The start button, action center icon and date area toggle their panels, while startMenu and
    // ll_action_center listen on their own background to close themselves.
    mainActivity.start.setOnClickListener(new MainActivity$SetupTask$StartButtonClick(this));
    mainActivity.startMenu.setOnClickListener(new MainActivity$SetupTask$StartMenuBackClick(this));
    mainActivity.iv_action_center.setOnClickListener(new MainActivity$SetupTask$ActionCenterClick(this));
    mainActivity.ll_action_center.setOnClickListener(new MainActivity$SetupTask$ActionCenterBackClick(this));
    mainActivity.ll_hidden_icons.setOnClickListener(new MainActivity$SetupTask$HideIconsClick(this));
    mainActivity.folder_opened.setOnClickListener(new MainActivity$SetupTask$FolderClick(this));
    mainActivity.iv_file_explorer.setOnClickListener(new MainActivity$SetupTask$FileExplorerIconClick(this));
    mainActivity.tv_file_explorer.setOnClickListener(new MainActivity$SetupTask$FileExplorerTextClick(this));
    ivSettings.setOnClickListener(new MainActivity$SetupTask$SettingsIconClick(this));
    mainActivity.findViewById(R.id.tv_settings).setOnClickListener(new MainActivity$SetupTask$SettingsTextClick(this));
    ivRemoveAds.setOnClickListener(new MainActivity$SetupTask$RemoveAdsIconClick(this));
    mainActivity.findViewById(R.id.tv_remove_ads).setOnClickListener(new MainActivity$SetupTask$RemoveAdsTextClick(this));
    mainActivity.findViewById(R.id.tv_power).setOnClickListener(new MainActivity$SetupTask$PowerTextClick(this));
    mainActivity.findViewById(R.id.iv_power).setOnClickListener(new MainActivity$SetupTask$PowerIconClick(this));
    mainActivity.tv_userName.setOnClickListener(new MainActivity$SetupTask$UserNameClick(this));
    mainActivity.findViewById(R.id.ll_userName).setOnClickListener(new MainActivity$SetupTask$UserPicClick(this));
    mainActivity.findViewById(R.id.iv_search).setOnClickListener(new MainActivity$SetupTask$SearchIconClick(this));
    mainActivity.findViewById(R.id.tv_search).setOnClickListener(new MainActivity$SetupTask$SearchTextClick(this));
    // Desktop items are arranged last, once every listener is in place.
    mainActivity.arrangeDesktopItemsList();
  }
}
