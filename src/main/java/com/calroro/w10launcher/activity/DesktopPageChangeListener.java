package com.calroro.w10launcher.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import unnamed.LauncherPrefs;
import unnamed.MainActivityTask2;

/**
 * PageChangeListener for the desktop ViewPager. Handles indicator visibility,
 * wallpaper parallax scrolling, and updating the current desktop position.
 */
public class DesktopPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;
    final byte kind;
    // Hides the page indicator again once the pages stop moving.
    final MainActivityTask2 hideIndicatorTask;

    public DesktopPageChangeListener(MainActivity mainActivity, byte kind) {
        this.mainActivity = mainActivity;
        this.kind = kind;
        this.hideIndicatorTask = new MainActivityTask2(mainActivity, (byte) 18);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mainActivity.pageIndicator.removeCallbacks(hideIndicatorTask);
        // state 1: dragging, state 0: idle
        if (state == 1 && mainActivity.pageIndicator.getVisibility() == View.INVISIBLE) {
            mainActivity.pageIndicator.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            mainActivity.pageIndicator.postDelayed(hideIndicatorTask, 1500L);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            int totalPages = mainActivity.homeScreenAdapter.getCount();

            // Always compute the wallpaper x offset
            try {
                if (totalPages > 1) {
                    mainActivity.deltaScale = (position + positionOffset) / (float) (totalPages - 1);
                } else {
                    mainActivity.deltaScale = 0.5f;
                }

                // When motion effects are enabled, delegate to the motion wallpaper offset
                if (LauncherPrefs.isMotionEffectEnabled(mainActivity)) {
                    mainActivity.applyTiltOffset();
                } else if (mainActivity.wallpaperBitmap != null && mainActivity.wallpaperImage != null) {
                    // Manual horizontal parallax based on viewport vs scaled bitmap width
                    int vpWidth = mainActivity.rootLayout.getWidth();
                    int overscroll = mainActivity.currentPage - vpWidth;
                    if (overscroll > 0 && mainActivity.homeScreenAdapter.getCount() > 1) {
                        float progress = (position + positionOffset) / (float) (mainActivity.homeScreenAdapter.getCount() - 1);
                        mainActivity.currentPageIndex = (int) (progress * overscroll);
                    } else {
                        mainActivity.currentPageIndex = 0;
                    }
                    mainActivity.updateWallpaperMatrix();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageSelected(int desktop_pos) {
        mainActivity.homeScreen = mainActivity.getHomeScreen(desktop_pos);
    }
}
