/*
 * Runs on the UI thread with the rows that FolderMergeTask queried, and decides whether the merge
 * may continue. If any row matches the first item's label and isCurrentUser flag, a toast is shown
 * and the merge stops. Otherwise it asks BitmapUtils.getData for the entries stored under the
 * second item's label on the current page, and hands the result to FolderSizeCallback, which keeps
 * this task as its outer link.
 */
package desktop.CustomViews;

import android.widget.Toast;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;

import java.util.List;

import unnamed.BitmapUtils;
import unnamed.StringResources;
import unnamed.ViewItemEntity;

public class DuplicateCheckTask implements Runnable{
    final FolderMergeTask outer;
    /**
     * A raw list of ViewItemEntity rows; each element is cast when it is read.
     */
    final List viewItems;
    final AppDatabase db;
                public DuplicateCheckTask(final FolderMergeTask outer,
                                   final List viewItems,
                                   final AppDatabase db){
                    super();
                    this.outer = outer;
                    this.viewItems = viewItems;
                    this.db = db;
                }

                @Override
                public void run() {
                    // Check for duplicates
                    if (!viewItems.isEmpty()) {
                        boolean foundDuplicate = false;
                        for (int i = 0; i < viewItems.size(); i++) {
                            // A row counts as a duplicate only when both its label and its
                            // isCurrentUser value equal those of the item at firstIndex; a row
                            // with the same label but a different isCurrentUser value is not a
                            // duplicate.
                            if (((ViewItemEntity) viewItems.get(i)).label.equals(
                                    outer.desktopView.mViews.get(outer.firstIndex).label) &&
                                    ((ViewItemEntity) viewItems.get(i)).isCurrentUser ==
                                            outer.desktopView.mViews.get(outer.firstIndex).isCurrentUser) {
                                foundDuplicate = true;
                                break;
                            }
                        }
                        if (foundDuplicate) {
                            // The toast is skipped when the activity is finishing or destroyed,
                            // but the return below still stops the merge.
                            if (outer.desktopView.mContext != null &&
                                    !((MainActivity) outer.desktopView.mContext).isFinishing() &&
                                    !((MainActivity) outer.desktopView.mContext).isDestroyed()) {
                                Toast.makeText(outer.desktopView.mContext,
                                        StringResources.Shortcut_already_present,
                                        Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }

                    // Check folder size
                    BitmapUtils.getData(((MainActivity) outer.desktopView.mContext),
                            outer.desktopView.mViews.get(outer.secondIndex).label,
                            ((MainActivity) outer.desktopView.mContext).pager.getCurrentItem(),
                            new FolderSizeCallback(this));
                }
            }
