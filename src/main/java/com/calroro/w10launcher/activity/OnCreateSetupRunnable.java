/*
 * Performs the activity's bulk startup work, reading and writing many MainActivity fields
 * directly, so the activity's views, preferences and lists must already exist when run is called.
 * It syncs the screen density, may show the launcher lock, loads the user picture and theme
 * resources, registers preference, event, signal and volume observers, and sets up both
 * notification lists with right-swipe dismissal. Section grids load through a chain of three
 * callbacks ending in SectionedGridsCallback. Every listener created here holds this runnable and
 * reaches the activity through it. The final step posts InitialLoadRunnable, which starts Firebase
 * init, app loading and desktop layout.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import unnamed.StartupPatches;
import unnamed.ViewIds;
import unnamed.NotificationAdapter;
import unnamed.SwipeTouchCallback;
import unnamed.SwipeListener;
import unnamed.VolumeObserver;
import unnamed.LauncherSettings;
import unnamed.oe0;
import unnamed.PrefsLoader;
import unnamed.LauncherUtils;

/**
 * Runs the bulk of MainActivity's startup setup: theme, notifications,
 * section grids and the click listeners of the start menu and taskbar.
 */
public class OnCreateSetupRunnable implements Runnable {

    /**
     * Activity whose fields this runnable and each listener it creates read and modify.
     */
    final MainActivity mainActivity;
    /**
     * Null on a fresh start, which makes the launcher lock show below.
     */
    final Bundle savedInstanceState;
    /**
     * Settings and remove-ads icons are passed in separately rather than read from activity
     * fields; they get their listeners near the end of run.
     */
    final ImageView ivSettings;
    final ImageView ivRemoveAds;

    public OnCreateSetupRunnable(MainActivity mainActivity, Bundle savedInstanceState,
                                  ImageView ivSettings, ImageView ivRemoveAds) {
        this.mainActivity = mainActivity;
        this.savedInstanceState = savedInstanceState;
        this.ivSettings = ivSettings;
        this.ivRemoveAds = ivRemoveAds;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
        float screen_density = metrics.density;
        // A screen_density of -1 is taken as no earlier value, so the current density is only
        // saved. A different value, e.g. 2.0 against a current 2.75, also sets the refresh-grid
        // flag and resizes the grid; an equal value does nothing.
        if (mainActivity.screen_density == -1.0f) {
            LauncherSettings.setScreenDensity(mainActivity.mContext, screen_density);
        } else {
            if (mainActivity.screen_density != screen_density) {
                LauncherSettings.setScreenDensity(mainActivity.mContext, screen_density);
                LauncherSettings.setRefreshGrid(mainActivity.mContext, true);
                mainActivity.refreshGridViewSize();
            }
        }

        // With no saved state the lock is shown; after recreation it is shown only if the bundle
        // holds showScreenLock as true.
        boolean doLockScreen = savedInstanceState != null
                ? savedInstanceState.getBoolean("showScreenLock", false)
                : true;
        if (doLockScreen) {
            mainActivity.showLauncherLock();
        }

        String userImagePath = LauncherSettings.getUserPicPath(mainActivity.mContext);
        // Glide is skipped when the path is null or empty or the activity is finishing; a
        // 0.2-scale thumbnail is loaded first, and load errors are only printed.
        if (userImagePath != null && !userImagePath.isEmpty() && !mainActivity.mContext.isFinishing()) {
            try {
                Glide.with((Activity) mainActivity.mContext)
                        .load(userImagePath)
                        .thumbnail(0.2f)
                        .into((CircleImageView) mainActivity.findViewById(ViewIds.iv_userName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mainActivity.setActionCenterIconsColor();

        // Theme resources load only when a theme package is set; if the package cannot be
        // resolved, the exception is printed and the rest of this block is skipped.
        if (mainActivity.themePackageName != null) {
            try {
                mainActivity.resources = mainActivity.getPackageManager().getResourcesForApplication(mainActivity.themePackageName);
                // The second parsed XML entry is saved as launcher params JSON only if its pkgName
                // contains icon_size_factor; a list with fewer than two entries skips this.
                if (mainActivity.parsedXMLInfo.size() > 1 && mainActivity.parsedXMLInfo.get(1).pkgName != null
                        && !mainActivity.parsedXMLInfo.get(1).pkgName.isEmpty()
                        && mainActivity.parsedXMLInfo.get(1).pkgName.contains("icon_size_factor")) {
                    LauncherSettings.setLauncherParamsJson(mainActivity.mContext, mainActivity.parsedXMLInfo.get(1).pkgName);
                }
                mainActivity.getThemeIconBgAndMask();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mainActivity.savePushNotificationScreen(mainActivity.getIntent());
        mainActivity.openDesiredNotificationActivity();

        // The stored ad count goes into the static MainActivity.count, which every MainActivity
        // instance shares.
        MainActivity.count = LauncherSettings.getAdCount(mainActivity.mContext);

        mainActivity.loadListView();
        mainActivity.initAppWidget();

        StartupPatches.apply();

        //generate keys once, on first run
        if (mainActivity.sharedPreferences.getBoolean("generateKey", true)) {
            // An absent flag reads as true; the flag is cleared right after key generation is
            // started, and apply writes it asynchronously.
            mainActivity.genKeysAndShowProgressDiag(true);
            mainActivity.editor.putBoolean("generateKey", false);
            mainActivity.editor.apply();
        }
        PrefsLoader.getPrefs(mainActivity.getBaseContext()).registerOnSharedPreferenceChangeListener(mainActivity.prefsChangeListener);//register a shared pref change listener
        mainActivity.calcPubkeyFingerprints(); //initialize all fingerprints.

        oe0.getDefault().register(mainActivity.mContext);// register the activity for events.

        mainActivity.findViewById(ViewIds.tv_clearAll).setVisibility(View.VISIBLE);

        mainActivity.rl_recent_thumbs.setOnLongClickListener(new RecentAppsLongClickListener(this));

        LauncherUtils.setSoundLevel(mainActivity.mContext, mainActivity.iv_volume);

        // The listener is an inner instance of this activity; it is registered only when
        // TelephonyManager is available, and a failing listen call is printed, not rethrown.
        mainActivity.mPhoneStatelistener = mainActivity.new SignalStrengthListener();  //listens for signal strength changes
        mainActivity.mTelephonyManager = (TelephonyManager) mainActivity.getSystemService(Activity.TELEPHONY_SERVICE);
        if (mainActivity.mTelephonyManager != null) {
            try {
                mainActivity.mTelephonyManager.listen(mainActivity.mPhoneStatelistener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The observer gets the seek bar and volume icon to update and is registered on the
        // application's resolver for Settings.System, including descendant URIs.
        mainActivity.mSettingsContentObserver = new VolumeObserver(mainActivity.mContext, new Handler(), mainActivity.sb_sound, mainActivity.iv_volume);
        mainActivity.getApplicationContext().getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true,
                mainActivity.mSettingsContentObserver);//to change and observe volume level.

        // A fresh adapter is created before the section chain starts, because
        // SectionedGridsCallback fills this field's adapter when the last list arrives.
        mainActivity.sectionAdapter = new SectionedRecyclerViewAdapter();

        // Starts the three-step load: life at a glance, then apps, then play sections, each
        // callback passing its list forward so all three are installed together.
        mainActivity.getLifeAtGlanceListBackground(new AppsSectionCallback(this));

        // The name is set only when stored and non-empty; otherwise the view keeps its current
        // text.
        if (LauncherSettings.getUserName(mainActivity.mContext) != null && !LauncherSettings.getUserName(mainActivity.mContext).isEmpty())
            mainActivity.tv_userName.setText(LauncherSettings.getUserName(mainActivity.mContext));

        mainActivity.rv_notifications.setAdapter(mainActivity.notificationAdapter);
        mainActivity.rv_notifications.setLayoutManager(new LinearLayoutManager(mainActivity.mContext));
        mainActivity.customMediaNotificationAdapter = new NotificationAdapter(mainActivity.mContext, mainActivity.mediaNotificationList);
        mainActivity.rv_media_notifications.setAdapter(mainActivity.customMediaNotificationAdapter);
        mainActivity.rv_media_notifications.setHasFixedSize(true);
        mainActivity.rv_indicator.attachToRecyclerView(mainActivity.rv_media_notifications);
        SwipeListener swipeHandler = new NotificationSwipeCallback(this);
        // Passes 0 as the drag directions and RIGHT as the only swipe direction, with
        // NotificationSwipeCallback handling the dismissal.
        SwipeTouchCallback swiper = new SwipeTouchCallback(0, ItemTouchHelper.RIGHT, swipeHandler);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swiper);
        itemTouchHelper.attachToRecyclerView(mainActivity.rv_notifications);

        // Firebase fetches start two seconds after setup, and the status fetch follows one second
        // after that.
        mainActivity.rl_viewpager.postDelayed(new FirebaseFetchRunnable(this), 2000);

        mainActivity.findViewById(ViewIds.iv_menu).setOnClickListener(new StartMenuClickListener(this));
        mainActivity.findViewById(ViewIds.tv_menu).setOnClickListener(new StartMenuTextClickListener(this));
        mainActivity.findViewById(ViewIds.ll_date_time).setOnClickListener(new DateTimeClickListener(this));
        mainActivity.findViewById(ViewIds.ll_date_time).setOnLongClickListener(new DateSettingsLongClickListener(this));

        mainActivity.start.setOnClickListener(new StartMenuToggleListener(this));

        mainActivity.startMenu.setOnClickListener(new DesktopClickListener(this));

        mainActivity.iv_action_center.setOnClickListener(new ActionCenterToggleListener(this));

        mainActivity.ll_action_center.setOnClickListener(new ActionCenterDismissListener(this));

        mainActivity.ll_hidden_icons.setOnClickListener(new HiddenIconsDismissListener(this));

        mainActivity.folder_opened.setOnClickListener(new ShowHideFragmentListener(this));

        mainActivity.iv_file_explorer.setOnClickListener(new FileExplorerClickListener(this));
        mainActivity.tv_file_explorer.setOnClickListener(new FileExplorerClickListenerAlt(this));

        ivSettings.setOnClickListener(new OpenSettingsListener(this));
        mainActivity.findViewById(ViewIds.tv_settings).setOnClickListener(new OpenSettingsListenerAlt(this));

        ivRemoveAds.setOnClickListener(new ShowDialogClickListener(this));
        mainActivity.findViewById(ViewIds.tv_remove_ads).setOnClickListener(new RemoveAdsClickListener(this));
        mainActivity.findViewById(ViewIds.tv_power).setOnClickListener(new PowerClickListener(this));
        mainActivity.findViewById(ViewIds.iv_power).setOnClickListener(new PowerIconClickListener(this));

        mainActivity.tv_userName.setOnClickListener(new UserNameClickListener(this));
        mainActivity.findViewById(ViewIds.iv_userName).setOnClickListener(new GalleryClickListener(this));

        mainActivity.findViewById(ViewIds.iv_search).setOnClickListener(new SearchIconClickListener(this));
        mainActivity.findViewById(ViewIds.tv_search).setOnClickListener(new SearchTextClickListener(this));
        // Posted instead of run inline, so Firebase init, app loading and desktop layout run on a
        // later main-loop turn, after this setup has finished.
        mainActivity.rl_main.post(new InitialLoadRunnable(this));
    }
}
