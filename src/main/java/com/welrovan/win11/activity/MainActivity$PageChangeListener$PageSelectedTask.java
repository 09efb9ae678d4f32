/*
 * Work done 200 ms after a desktop page is selected: shows the Desktop ad image if it belongs to
 * this page, builds the page's app grid on first visit and refreshes its widgets if they were
 * flagged.
 */
package com.welrovan.win11.activity;

import java.util.List;

import r0.AdItem;

class MainActivity$PageChangeListener$PageSelectedTask
  implements Runnable
{
  final MainActivity$PageChangeListener pageChangeListener;
  
  final int position;
  
  MainActivity$PageChangeListener$PageSelectedTask(MainActivity$PageChangeListener paramMainActivity$PageChangeListener, int paramInt)
  {
    pageChangeListener = paramMainActivity$PageChangeListener;
    position = paramInt;
  }
  
  public void run()
  {
    List<AdItem> adsItems = AdItem.getAdsItem("Desktop");
    // Only the first Desktop ad item is checked, and it is shown only when its pageNo equals the
    // selected position.
    if ((!adsItems.isEmpty()) && (adsItems.get(0).pageNo == position)) {
      pageChangeListener.
              mainActivity.loadAdImage(adsItems.get(0).url);
    }
    // isCreated and refreshWidgets act as one-shot flags: each is flipped right after its work, so
    // later selections of the same page skip it.
    if (!pageChangeListener.mainActivity.desktopView.isCreated)
    {
      pageChangeListener.mainActivity.desktopView.refreshAppGrid();
      pageChangeListener.mainActivity.desktopView.isCreated = true;
    }
    if (pageChangeListener.mainActivity.desktopView.refreshWidgets)
    {
      pageChangeListener.mainActivity.desktopView.refreshWidgets();
      pageChangeListener.mainActivity.desktopView.refreshWidgets = false;
    }
  }
}
