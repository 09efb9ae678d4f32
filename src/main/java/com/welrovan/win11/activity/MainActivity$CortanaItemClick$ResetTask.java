/*
 * Resets the search panel after a result has been opened. It empties the search text field, drops
 * its focus, clears the suggestion adapter and collapses the expandable layout;
 * MainActivity$CortanaItemClick posts it with a delay.
 */
package com.welrovan.win11.activity;

import android.widget.AutoCompleteTextView;

import com.real.launcher.wp.ten.R;

import net.cachapa.expandablelayout.ExpandableLayout;

class MainActivity$CortanaItemClick$ResetTask
  implements Runnable
{
  final MainActivity$CortanaItemClick cortanaItemClick;
  
  MainActivity$CortanaItemClick$ResetTask(MainActivity$CortanaItemClick paramMainActivity$CortanaItemClick)
  {
    cortanaItemClick = paramMainActivity$CortanaItemClick;
  }
  
  public void run()
  {
    ((AutoCompleteTextView)cortanaItemClick.mainActivity.findViewById(R.id.ac_tv_search_cortana)).setText("");
    cortanaItemClick.mainActivity.findViewById(R.id.ac_tv_search_cortana).clearFocus();
    cortanaItemClick.mainActivity.cortana_adapter.clear();
    ((ExpandableLayout)cortanaItemClick.mainActivity.findViewById(R.id.expandable_layout_cortana)).collapse();
  }
}
