package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.PageChangeListener;

/**
 * PageChangeListener for the desktop ViewPager. Handles indicator visibility,
 * wallpaper parallax scrolling, and updating the current desktop position.
 */
public class DesktopPageChangeListener implements PageChangeListener {
    final MainActivity mainActivity;

    public DesktopPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mainActivity.indicatorCountDownTimer != null) {
            mainActivity.indicatorCountDownTimer.cancel();
        }
        // state 1: dragging, state 0: idle
        if (state == 1 && mainActivity.pageIndicatorView.getVisibility() == View.INVISIBLE) {
            mainActivity.pageIndicatorView.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            if (mainActivity.indicatorCountDownTimer == null) {
                mainActivity.initializeIndicatorCountDownTimer();
            }
            mainActivity.indicatorCountDownTimer.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            int totalPages = mainActivity.desktopViewPagerAdapter.getCount();

            // Always compute currentWallpaperXOffset
            try {
                if (totalPages > 1) {
                    mainActivity.currentWallpaperXOffset = (position + positionOffset) / (float) (totalPages - 1);
                } else {
                    mainActivity.currentWallpaperXOffset = 0.5f;
                }

                // When motion effects are enabled, delegate to the motion wallpaper offset
                if (mainActivity.isMotionEffectEnabled) {
                    mainActivity.updateMotionWallpaperOffset();
                } else if (mainActivity.wallpaperBitmap != null && mainActivity.iv_background != null) {
                    // Manual horizontal parallax based on viewport vs scaled bitmap width
                    int vpWidth = mainActivity.rl_main.getWidth();
                    int overscroll = mainActivity.wallpaperScaledWidth - vpWidth;
                    if (overscroll > 0 && mainActivity.desktopViewPagerAdapter.getCount() > 1) {
                        float progress = (position + positionOffset) / (float) (mainActivity.desktopViewPagerAdapter.getCount() - 1);
                        mainActivity.wallpaperScrollX = (int) (progress * overscroll);
                    } else {
                        mainActivity.wallpaperScrollX = 0;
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
        if (mainActivity.desktopView != null && mainActivity.isDraggingFromStartMenu) {
            mainActivity.desktopView.endExternalDragPreview();
        }
        mainActivity.desktopView = mainActivity.desktopViewPagerAdapter.views.get(desktop_pos);
        if (mainActivity.desktopView != null) {
            mainActivity.desktopView.desktop_pos = desktop_pos;
            mainActivity.rl_viewpager.postDelayed(new DesktopPageAdTask(this, desktop_pos), 200);
        }
    }
}
