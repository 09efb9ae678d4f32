/*
 * Gives each position in the two-column sectioned start-menu grid its width in spans.
 */
package com.welrovan.win11.activity;

import androidx.recyclerview.widget.GridLayoutManager;

class MainActivity$SetupTask$SectionSpanLookup
  extends GridLayoutManager.SpanSizeLookup
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$SectionSpanLookup(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public int getSpanSize(int position)
  {
    try
    {
      // three section headers plus the items of all sections
      if ((position >= 0) && (position < setupTask.mainActivity.lifeAtGlanceList.size() + setupTask.mainActivity.playSectionList.size() + setupTask.mainActivity.appsSectionList.size() + 3)) {
        // View type 0 gets 2 spans, a full row, and any other type gets 1. For example, with 2, 3
        // and 4 items the accepted range is 0 to 11.
        return setupTask.mainActivity.sectionAdapter.getSectionItemViewType(position) != 0 ? 1 : 2;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // An out-of-range position, or an exception from the lookup, returns 0 spans.
    return 0;
  }
}
