/*
 * Reacts to paging on the desktop ViewPager. It shows the page indicator while dragging and
 * restarts a countdown when the pager is idle. It moves the system wallpaper offset in step with
 * the pages. On selection it points MainActivity.desktopView at the new page and posts the
 * deferred PageSelectedTask.
 */
package com.welrovan.win11.activity;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class MainActivity$PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainActivity mainActivity;
  
  MainActivity$PageChangeListener(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void onPageScrollStateChanged(int state)
  {
    // Any running indicator countdown is cancelled on every state change, so only the countdown
    // started at the latest idle state can finish.
    if (mainActivity.indicatorCountDownTimer != null) {
      mainActivity.indicatorCountDownTimer.cancel();
    }
    // State 1 is dragging; the indicator is made visible only if it is currently INVISIBLE.
    if ((state == 1) && (mainActivity.pageIndicatorView.getVisibility() == View.INVISIBLE)) {
      mainActivity.pageIndicatorView.setVisibility(View.VISIBLE);
    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
      // The countdown is created lazily the first time the pager settles.
      if (mainActivity.indicatorCountDownTimer == null) {
        mainActivity.initializeIndicatorCountDownTimer();
      }
      mainActivity.indicatorCountDownTimer.start();
    }
  }
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    try {
      // The offset is the fraction of the way across the pages: with 5 pages, page 2 half-scrolled
      // gives (2 + 0.5) / 4 = 0.625. A single page is excluded so the divisor is never 0, and no
      // offset is set while scrolling from the last position.
      if ((mainActivity.myWallpaperManager != null) && (Build.VERSION.SDK_INT >= 23) && (mainActivity.desktopViewPagerAdapter.getCount() > 1) && (position != mainActivity.desktopViewPagerAdapter.getCount() - 1)) {
        mainActivity.myWallpaperManager.setWallpaperOffsets(mainActivity.rl_viewpager.getWindowToken(), (position + positionOffset) / (mainActivity.desktopViewPagerAdapter.getCount() - 1), 0.0F);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void onPageSelected(int position) {
    // views may hold null for a page; then nothing else happens for this selection.
    mainActivity.desktopView = mainActivity.desktopViewPagerAdapter.views.get(position);
    if (mainActivity.desktopView != null) {
      mainActivity.desktopView.desktop_pos = position;
      mainActivity.rl_viewpager.postDelayed(new MainActivity$PageChangeListener$PageSelectedTask(this, position), 200L);
    }
  }
}
