/*
 * Receives the current contents of the target label and enforces the size limit before adding the
 * item at firstIndex through BitmapUtils.addToFolder, which calls FolderMergeCallback on success.
 */
package desktop.CustomViews;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

import unnamed.BitmapUtils;
import unnamed.DesktopItem;
import unnamed.ResultCallback2;
import unnamed.StringResources;

public class FolderSizeCallback implements ResultCallback2{
    final DuplicateCheckTask outer;
                public FolderSizeCallback(final DuplicateCheckTask outer){
                    this.outer = outer;
                }
            @Override
            public void onResult(ArrayList<DesktopItem> list) {
                    // Limit check: 19 existing entries pass, so the group can reach 20; 20 or more
                    // entries show the limit toast instead.
                    if (list.size() < 20) {
                        // When the two items share a label, the merge is dropped silently, with no
                        // toast and no database change.
                        if (!outer.outer.desktopView.mViews.get(outer.outer.secondIndex).label.equals(
                                outer.outer.desktopView.mViews.get(outer.outer.firstIndex).label)) {
                            BitmapUtils.addToFolder(((MainActivity) outer.outer.desktopView.mContext),
                                    outer.outer.desktopView.mViews.get(outer.outer.secondIndex).label,
                                    outer.outer.desktopView.mViews.get(outer.outer.firstIndex),
                                    new FolderMergeCallback(this));

                        }
                    } else {
                        // Same guard as the duplicate toast: no toast is shown on a finishing or
                        // destroyed activity.
                        if (outer.outer.desktopView.mContext != null &&
                                !((MainActivity) outer.outer.desktopView.mContext).isFinishing() &&
                                !((MainActivity) outer.outer.desktopView.mContext).isDestroyed()) {

                            Toast.makeText(outer.outer.desktopView.mContext,
                                    StringResources.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                        }
                    }

            }
        }
