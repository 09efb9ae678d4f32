/*
 * Runs one deferred action on a stored target, with the branch chosen by a one-byte type code that
 * is fixed at construction. run() casts the target to the class its branch expects, so a code
 * paired with the wrong target throws ClassCastException. Some branches only touch views: showing
 * a dialog, building a context menu, animating a tile during a drag. Others block: an HTTP POST,
 * database deletes, a move search on a seven-column board, and blurred icon rendering. The caller
 * must therefore run each action on a thread that suits its branch. Codes with no case of their
 * own, such as 2, go to the default branch, which treats the target as a work queue.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.SystemClock;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompat;
import androidx.room.util.DBUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FontItem;
import com.real.launcher.wp.ten.R;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

// Runs one of several deferred actions, selected by type, on the given target.
public final class ButtonAction implements Runnable {
    /**
     * Chooses the branch in run(). Cases exist for 0, 1 and 3 through 28, and every other value
     * falls through to the default work-queue branch.
     */
    public final byte type;
    public final Object target;

    /**
     * Always sets code 13, so run() calls refresh() on the given Refreshable.
     */
    public ButtonAction(Refreshable refreshable, ArrayList refresher) {
        this.type = (byte) 13;
        this.target = refreshable;
    }

    public ButtonAction(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((PinDialog) this.target).show();
                return;
            case 1:
                FontItem item = (FontItem) this.target;
                // Sends the font's id as the request body. Every Exception from building, writing
                // or sending the request is caught and logged under FontAdapter, so network
                // failures do not leave this branch.
                try {
                    URL url = new URL("https://api.launcher-fonts.example/fonts-api");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    String jsonBody = "" + item.id + "\"}";
                    // try-with-resources closes the output stream before the response is read.
                    // getResponseCode() is what sends the request and waits for the reply; its
                    // value is then discarded.
                    try (OutputStream os = connection.getOutputStream()) {
                        byte[] input = jsonBody.getBytes(StandardCharsets.UTF_8);
                        os.write(input, 0, input.length);
                    }
                    connection.getResponseCode();
                } catch (Exception e) {
                    ErrorLogger.log("FontAdapter", e);
                }
                break;
            case 3:
                GridLayout2 board = (GridLayout2) this.target;
                int[][] grid = board.cells;
                // Columns are tried from the centre outward. Only a strictly higher score replaces
                // best, so on a tie the more central column is kept. For example, if columns 3 and
                // 2 both score 10, column 3 stays. bestCol starts at 3 in case no column is open.
                int[] columnOrder = {3, 2, 4, 1, 5, 0, 6};
                int best = Integer.MIN_VALUE;
                int bestCol = 3;
                for (int i = 0; i < 7; i++) {
                    int col = columnOrder[i];
                    // A zero in row 0 means the column still has room for another piece.
                    if (grid[0][col] == 0) {
                        // Places a trial piece for player 2 in this column and scores the
                        // resulting board.
                        GridLayout2.reserveColumn(grid, col, 2);
                        int score = board.scoreColumn(5, Integer.MIN_VALUE, Integer.MAX_VALUE, false);
                        // Undoes the trial move. The scan runs from row 0 downward and treats the
                        // first non-zero cell in the column as the trial piece, which it clears.
                        for (int r = 0; r < 6; r++) {
                            if (grid[r][col] != 0) {
                                grid[r][col] = 0;
                                break;
                            }
                        }
                        if (score > best) {
                            best = score;
                            bestCol = col;
                        }
                    }
                }
                // Commits the chosen column. A drop time is recorded only when reserveColumn
                // returns a non-negative row.
                int finalRow = GridLayout2.reserveColumn(grid, bestCol, 2);
                if (finalRow >= 0) {
                    board.dropTimes[finalRow][bestCol] = SystemClock.uptimeMillis();
                }
                board.performFeedback(FeedbackEffect.DISC_DROP);
                // animating is cleared before invalidate(), so the redraw shows the finished move.
                board.animating = false;
                if (!board.hasPendingSlots(2)) {
                    board.pendingState = 1;
                }
                board.invalidate();
                break;
            case 4:
                ResultHolder holder = (ResultHolder) this.target;
                Iterator items = holder.results.iterator();
                // An empty result list does nothing. Any leftover result makes this branch throw
                // the exception that newIllegalState builds from the iterator.
                if (items.hasNext()) {
                    throw BitFormatter.newIllegalState(items);
                }
                break;
            case 5:
                // Clears the pending opponent move and match id and hides the result overlay. If a
                // piece is still being dragged, the drag is finished and the board redrawn.
                GameActivity ga = (GameActivity) ((ActivityHolder3) this.target).target;
                ga.pendingOpponentMove = null;
                ga.pendingMatchId = null;
                ga.resultOverlay.hide();
                DesktopView dv = ga.gameView;
                if (dv.dragged != null) {
                    dv.finishDrag();
                    dv.invalidate();
                }
                break;
            case 6:
                FolderView fv = (FolderView) this.target;
                // Nothing happens while the folder is animating. Otherwise the folder is set to
                // View.GONE (8), and if its overlay is VISIBLE (0), the content is hidden too.
                if (!fv.animating) {
                    fv.setVisibility(8);
                    if (fv.overlay.getVisibility() == 0) {
                        fv.hideContent(null, false);
                    }
                }
                break;
            case 7:
                ((RootContainer) this.target).postInvalidateOnAnimation();
                break;
            case 8:
                GamesActivity gamesActivity = (GamesActivity) this.target;
                gamesActivity.autoRefresh();
                break;
            case 9:
                SearchView sv = (SearchView) this.target;
                sv.refreshRecent();
                break;
            case 10:
                CurrencyState cs = (CurrencyState) this.target;
                // apply() updates the in-memory preferences immediately and writes to disk in the
                // background, so any read that follows sees 1200 at once.
                cs.prefs.edit().putInt("d_remind", 1200).apply();
                cs.startDiamondReminderCycle();
                break;
            case 11:
                DragController cv = (DragController) this.target;
                // settleCell is taken and cleared before any check, so a posted settle is used at
                // most once, even when a guard below exits early.
                GridPosition holdCell = cv.settleCell;
                cv.settleCell = null;
                // Proceeds only during a live drag that has a drag item and no hover item, and
                // only if the cell still equals pendingTarget. A cell that has changed since this
                // action was posted means the hover is stale.
                if (holdCell == null || cv.dragItem == null || cv.hoverItem != null || !cv.dragging) {
                    break;
                }
                if (!holdCell.equals(cv.pendingTarget)) {
                    break;
                }
                PageDragHelper pagerHost = cv.pagerHelper;
                // The combine is skipped when the pager's current page differs from the page of
                // the hosting home view.
                if (pagerHost != null) {
                    ViewPager p = pagerHost.getPager();
                    if (p != null && p.getCurrentItem() != ((HomeScreenView) pagerHost.page).getPage()) {
                        break;
                    }
                }
                Rect comboBounds = new Rect();
                HomeScreenView homeView = cv.host;
                cv.resetHover();
                // dragItem is checked again after resetHover().
                if (cv.dragItem == null) {
                    break;
                }
                FolderItem other = homeView.itemAt(holdCell.row, holdCell.col);
                // Only single-cell items combine. A missing target, the dragged item itself, or a
                // row or column span above 1 on either item cancels it.
                if (other == null || other == cv.dragItem || cv.dragItem.cell.colSpan > 1 || cv.dragItem.cell.rowSpan > 1 || other.cell.colSpan > 1 || other.cell.rowSpan > 1) {
                    break;
                }
                TileLabelView tv = homeView.viewForItem(other);
                if (tv == null) {
                    break;
                }

                // Slides the target tile onto the dragged item's cell over 250 ms. The offset is
                // the cell rect's corner minus the tile's layout corner: a cell left of 300 and a
                // tile left of 100 give translationX 200. When the slide ends, a type-22
                // MultiTaskRunnable runs with the controller and the tile.
                homeView.getGrid().toRect(cv.dragItem.cell, comboBounds);
                tv.animate().translationX(comboBounds.left - tv.getLeft())
                        .translationY(comboBounds.top - tv.getTop())
                        .setDuration(250L)
                        .setInterpolator(Interpolators.EASE_OUT)
                        .withEndAction(new MultiTaskRunnable(cv, tv, (byte) 22))
                        .start();
                cv.lastTarget = tv;
                break;
            case 12:
                ((TileLabelView) this.target).setVisibility(0);
                break;
            case 13:
                ((Refreshable) this.target).refresh();
                break;
            case 14:
                IconContextMenu cm = (IconContextMenu) this.target;
                Context ctx = cm.activity;
                cm.itemLabel.setText(cm.item.label);
                ArrayList<MenuItem> items2 = new ArrayList();
                ArrayList<Integer> ids = new ArrayList();
                int[] icons = {R.drawable.folder_icon, R.drawable.rename_icon, R.drawable.remove, R.drawable.more_apps_icon, R.drawable.theme_icon_pack, R.drawable.colors_icon, R.drawable.reset_size};
                // The seventh entry, tile size, appears only when no listener is set and desktop
                // tiles are enabled. Otherwise the menu has six entries.
                int count = (!(cm.listener == null) || !LauncherPrefs.isDesktopTileEnabled(ctx)) ? 6 : 7;
                for (int i3 = 0; i3 < count; i3++) {
                    MenuItem mi = new MenuItem();
                    if (i3 == 0) {
                        mi.label = ctx.getString(R.string.open);
                        mi.icon = icons[i3];
                    } else if (i3 == 1) {
                        mi.label = ctx.getString(R.string.rename);
                        mi.icon = icons[i3];
                    } else if (i3 == 2) {
                        mi.label = ctx.getString(R.string.remove);
                        mi.icon = icons[i3];
                    } else if (i3 == 3) {
                        mi.label = ctx.getString(R.string.add_apps);
                        mi.icon = icons[i3];
                    } else if (i3 == 4) {
                        mi.label = ctx.getString(R.string.change_foler_icon);
                        mi.icon = icons[i3];
                    } else if (i3 == 5) {
                        mi.label = ctx.getString(R.string.colors);
                        mi.icon = icons[i3];
                    } else {
                        mi.label = ctx.getString(R.string.tile_size);
                        mi.icon = icons[i3];
                    }
                    items2.add(mi);
                }
                // Each entry's id starts as its original index. That id becomes the view's tag,
                // and the click listener cm uses it to tell entries apart.
                for (int i4 = 0; i4 < items2.size(); i4++) {
                    ids.add(Integer.valueOf(i4));
                }
                // Locked folders lose add-apps (index 3) and rename (index 1). Index 3 is removed
                // first so that removing index 1 is not thrown off by the shift. ids.remove(int)
                // removes by position, which keeps it in step with items2. An unlock entry with id
                // 100 then goes in at position 2, so ids 0,1,2,3,4,5 become 0,2,100,4,5.
                if ("LockedAppFolderIcon".equals(cm.item.type)) {
                    items2.remove(3);
                    ids.remove(3);
                    items2.remove(1);
                    ids.remove(1);
                    MenuItem unlock = new MenuItem();
                    unlock.label = ctx.getString(R.string.unlock_apps);
                    unlock.icon = R.drawable.unlocked_icon;
                    items2.add(2, unlock);
                    ids.add(2, Integer.valueOf(100));
                }
                // The final entry inflates a separate last-item layout; every earlier entry uses
                // menu_item.
                for (int i5 = 0; i5 < items2.size(); i5++) {
                    LayoutInflater inflater = LayoutInflater.from(ctx);
                    View v = (i5 < items2.size() - 1 ? inflater.inflate(R.layout.menu_item, null, false) : inflater.inflate(R.layout.last_desktop_menu_item, null, false));
                    ((TextView) v.findViewById(R.id.item_text)).setText(items2.get(i5).label);
                    v.findViewById(R.id.item_image).setBackgroundResource(items2.get(i5).icon);
                    cm.menuContainer.addView(v);
                    v.setTag(ids.get(i5));
                    v.setOnClickListener(cm);
                }
                break;
            case 15:
                // Deletes each row on the app database and blocks the calling thread until done.
                // Negative ids are skipped. A failure on one row is logged and the loop moves on.
                // The cast to int keeps only the low 32 bits of each id.
                for (long itemId : (long[]) this.target) {
                    if (itemId >= 0) {
                        try {
                            DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getInstance().getHomeRepository().database, false, true,
                                    new IntTask((int) itemId, (byte) 12));
                        } catch (Exception e2) {
                            ColumnFactory.logFailure(e2, BitFormatter.describe(itemId, "could not delete row ", ": "), "HomeRepository");
                        }
                    }
                }
                break;
            case 16:
                ((PickerCallbacks) this.target).showInputError(R.string.write_another_folder_name);
                break;
            case 17:
                ((ResizeHandleView) this.target).updateBoundsFromItem();
                break;
            case 18:
                AdLoader loader = (AdLoader) this.target;
                // Loads a house-ads-only AdItem through the loader. Case 19 instead hands the same
                // kind of item straight to the listener as already loaded.
                final AdItem houseAd = new AdItem(3, "House ads only", "house", null, null);
                loader.loadAd(houseAd);
                break;
            case 19:
                AdListener2 fallbackListener = (AdListener2) this.target;
                AdItem chosen = new AdItem(3, "House ads only", "house", null, null);
                fallbackListener.onAdLoaded(chosen);
                break;
            case 20:
                StartupTask task = (StartupTask) this.target;
                // Always clears the initialized flag. A null task leaves the existing callback in
                // place.
                StartupManager.initialized = false;
                if (task != null) {
                    StartupManager.callback = task;
                }
                break;
            case 21:
                final IconBuilder builder = (IconBuilder) this.target;
                final int[] blurRadii = IconBuilder.BLUR_RADII;
                final Context appCtx = builder.context;
                // Indexed by blur level, then icon. Five levels come from the first five
                // BLUR_RADII entries. An icon whose drawable is null leaves its column of entries
                // null.
                final Bitmap[][] themedForeground = new Bitmap[5][builder.iconIds.length];
                for (int i = 0; i < builder.iconIds.length; i++) {
                    Drawable drawable = appCtx.getDrawable(builder.iconIds[i]);
                    if (drawable != null) {
                        int iconSize = builder.size;
                        Bitmap sharpBmp = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(sharpBmp);
                        // Draws a mutated copy when the drawable has a constant state, so the
                        // bounds set here stay off the shared instance.
                        Drawable sharpDrawable = (drawable.getConstantState() != null) ? drawable.getConstantState().newDrawable().mutate() : drawable;
                        sharpDrawable.setBounds(0, 0, iconSize, iconSize);
                        sharpDrawable.draw(canvas);
                        for (int li = 0; li < 5; li++) {
                            int radius = blurRadii[li];
                            // A radius of 0, or a null result from applyEffect, falls back to the
                            // sharp bitmap. Several levels of one icon can therefore share a
                            // single Bitmap object.
                            Bitmap blurred = (radius == 0) ? null : DisplaySettings.applyEffect(appCtx, sharpBmp, new TypedHolder((byte) 8, null, null, drawable, true), new ThemeConfig(radius, 0, 135.0F, 1.0F, false));
                            themedForeground[li][i] = blurred != null ? blurred : sharpBmp;
                        }
                    }
                }
                final Bitmap[] themedDefaultForeground = new Bitmap[5];
                // The default adaptive icon gets the same five blur levels and is rendered with
                // builder.inset.
                AdaptiveIconDrawable defaultIcon = AdaptiveIconHelper.createDefaultAdaptiveIcon();
                Bitmap sharpDefaultBmp = AdaptiveIconHelper.renderToBitmap(defaultIcon, builder.inset);
                for (int det = 0; det < 5; det++) {
                    int det_blur_radius = blurRadii[det];
                    Bitmap det_blurred = (det_blur_radius == 0) ? null : DisplaySettings.applyEffect(appCtx, sharpDefaultBmp, new TypedHolder((byte) 8, null, null, defaultIcon, true), new ThemeConfig(det_blur_radius, 0, 135.0F, 1.0F, false));
                    themedDefaultForeground[det] = det_blurred != null ? det_blurred : sharpDefaultBmp;
                }
                // view.post hands both bitmap tables to a BackgroundTask that runs on the view's
                // UI thread.
                builder.view.post(new BackgroundTask(builder, themedForeground, themedDefaultForeground, (byte) 1));
                break;
            case 22:
                ((Refresher) this.target).refresh();
                break;
            case 23:
                ((CompoundButton) this.target).setChecked(true);
                break;
            case 24:
                ((SettingsHolder) this.target).activity.lockFileToggle.setChecked(true);
                break;
            case 25:
                ((SettingsHolder) this.target).activity.lockLauncherToggle.setChecked(true);
                break;
            case 26:
                Listener2 listener = (Listener2) this.target;
                // A null listener is skipped; otherwise it receives a null result.
                if (listener != null) {
                    listener.onResult(null);
                }
                break;
            case 27:
                LocationHelper helper = (LocationHelper) this.target;
                helper.listener = null;
                helper.onLocationChanged((Location) null);
                break;
            case 28:
                AppearanceUtils.closeQuietly((ByteArrayInputStream) this.target);
                break;
            default:
                // Does nothing when no processor is set. Otherwise it holds one semaphore permit
                // while the next item from source is processed, swallows InterruptedException, and
                // releases the permit in finally.
                WorkQueue taskQueue = (WorkQueue) this.target;
                Semaphore maxTasks = taskQueue.permits;
                Processor runner = taskQueue.processor;
                if (runner != null) {
                    try {
                        maxTasks.acquire();
                        runner.process(taskQueue.source.next());
                    } catch (InterruptedException ignored) {
                    } finally {
                        maxTasks.release();
                    }
                }
                break;
        }
    }
}
