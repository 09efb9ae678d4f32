/*
 * Runs one of many small launcher actions, chosen by the byte kind, each casting target to the
 * type that branch expects; a kind paired with the wrong target type fails with
 * ClassCastException. Kinds 8, 9 and 11 each handle one step of a batch file operation: they take
 * the first entry off MainActivity.selectedEntries and start a task for that single file, and a
 * later run that finds the list empty reports the result. Kinds 14, 20, 23 and 24 post the same
 * instance again to form a timer or animation loop. Kinds 10 and 15 expect an ActionTask of kind
 * 11 or 16 as their target, and any unlisted kind falls into the default lookup.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.WeakHashMap;

public final class ActionTask implements Runnable {
  /**
   * Fixed at construction; the only input, with target, to the switch in run().
   */
  public final byte kind;
  public final Object target;
  /**
   * Note the argument order: target first, then kind.
   */
  public ActionTask(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    byte kind = this.kind;
    // zero is the elapsed time for the first fling tick (kind 24), and index counts the physics
    // steps taken in kind 20.
    long zero = 0;
    int index = 0;

    switch (kind) {

      case 1:
        ((ThumbnailHolder) this.target).thumbView.setImageResource(R.drawable.filetype_apk);
            return;


      // Compresses the selected paths into a zip in the current folder, but only while the
      // activity is alive; an empty selection shows a toast and does nothing else.
      case 6: {
        DispatchTask3 fileTask = (DispatchTask3) this.target;
        final FileExplorerFragment fileFrag = (FileExplorerFragment) fileTask.target;
        final Activity activity = (Activity) fileTask.extra;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (fileFrag.pathList.isEmpty()) {
          MiscUtils.makeToast(activity, R.string.fm_select_to_compress, 0).show();
        } else if (fileFrag.isAdded()) {
          Calendar cal = Calendar.getInstance();
          // The name is "Zipped-" followed by a 14-digit yyyyMMddHHmmss timestamp and ".zip", so
          // two runs in the same second get the same name.
          SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
          String ts = fmt.format(cal.getTime());
          FileExportTask zipTask = new FileExportTask(fileFrag, fileFrag.pathList,
              MathUtils.join("Zipped-", ts, ".zip"));
          // The folder is passed as the task's argument. The view is then reloaded at once and
          // fileOpPending cleared, without waiting for the zip to finish.
          zipTask.execute(new File[] {fileFrag.currentDir});
          fileFrag.loadFolder(fileFrag.currentDir, null);
          fileFrag.fileOpPending = Boolean.FALSE;
        }
        return;
      }
      // Removes the progress dialog before showing the file's menu, so the two are never on screen
      // together.
      case 7: {
        BackgroundTask3 openTask = (BackgroundTask3) this.target;
        FileExplorerFragment openFrag = (FileExplorerFragment) openTask.owner;
        LauncherUtils.dismissDialog(openFrag.progressDialog);
        FileListEntry fileEntry = (FileListEntry) openTask.first;
        Activity openActivity = (Activity) openTask.third;
        WidgetInstanceFactory.showFileMenu(openActivity, fileEntry);
        return;
      }
      // One step of a sequential delete. Each run removes entry 0 from selectedEntries and hands
      // only that file to a FileOperationTask, so a list of N entries needs N runs plus one more
      // that finds it empty.
      case 8: {
        FileExplorerFragment deleteFrag = (FileExplorerFragment) ((HolderWrapper) this.target)
                                              .target;
        Activity deleteActivity = deleteFrag.activity;
        if (!(deleteActivity instanceof MainActivity)) {
          return;
        } else {
          MainActivity deleteMain = (MainActivity) deleteActivity;
          ArrayList deleteList = deleteMain.selectedEntries;
          // A null list means no batch is in progress, and nothing happens.
          if (deleteList == null) {
            return;
          } else if (deleteList.isEmpty()) {
            deleteMain.reloadPinnedApps();
            if (deleteMain.isFinishing() || deleteMain.isDestroyed()) return;
            MiscUtils.makeToast(deleteMain, R.string.fm_files_deleted, 1).show();
            return;
          } else {
            File[] deleteFiles = new File[] {
                ((FileListEntry) deleteMain.selectedEntries.get(0)).getFile()};
            deleteMain.selectedEntries.remove(0);
            FileOperationTask deleteTask = new FileOperationTask(deleteFrag, deleteFrag.deleteCallback);
            deleteTask.execute(deleteFiles);
            return;
          }
        }
      }
      // One step of a batch paste into currentDir. lastCutFlag picks mode 1 (move) or 0 (copy) for
      // the source and also picks the completion toast.
      case 9: {
        final FileExplorerFragment shareFrag = ((PasteCallback) this.target).fragment;
        Activity shareActivity = shareFrag.activity;
        if (!(shareActivity instanceof MainActivity)) {
          return;
        } else {
          MainActivity shareMain = (MainActivity) shareActivity;
          ArrayList shareList = shareMain.selectedEntries;
          if (shareList == null) {
            return;
          } else if (shareList.isEmpty()) {
            if (shareFrag.isAdded()) {
              shareMain.reloadPinnedApps();
              if (shareFrag.lastCutFlag) {
                if (!shareMain.isFinishing() && !shareMain.isDestroyed())
                  MiscUtils.makeToast(shareMain, R.string.move_complete, Toast.LENGTH_LONG).show();
              } else if (!shareMain.isFinishing() && !shareMain.isDestroyed())
                MiscUtils.makeToast(shareMain, R.string.copy_complete, Toast.LENGTH_LONG).show();
            }
            return;
          } else {
            File shareSrc = ((FileListEntry) shareMain.selectedEntries.get(0)).getFile();
            shareMain.selectedEntries.remove(0);
            // The source is registered before LauncherUtils.getPasteMode() is read, so the new
            // PasteTask is built after this file's mode has been set.
            if (shareFrag.lastCutFlag)
              LauncherUtils.setPasteSrcFile(shareSrc, 1);
            else
              LauncherUtils.setPasteSrcFile(shareSrc, 0);
            PasteTask pasteTask = new PasteTask(shareFrag, LauncherUtils.getPasteMode(),
                shareFrag.widgetCallback);
            pasteTask.execute(new File[] {shareFrag.currentDir});
            return;
          }
        }
      }
      // The target is the kind-11 ActionTask posted when the recycle-bin batch ends. The toast is
      // skipped while fileOpPending is true or the activity is going away, but the pinned-app
      // reload still happens.
      case 10: {
        PasteCallback pasteCb = (PasteCallback) ((ActionTask) this.target).target;
        if (!((FileExplorerFragment) pasteCb.fragment).isAdded()) return;
        Activity pasteActivity = ((FileExplorerFragment) pasteCb.fragment).activity;
        if (!(pasteActivity instanceof MainActivity)) return;
        MainActivity pasteMain = (MainActivity) pasteActivity;
        pasteMain.reloadPinnedApps();
        if (((FileExplorerFragment) pasteCb.fragment).fileOpPending ||
            pasteMain.isFinishing() || pasteMain.isDestroyed())
          return;
        MiscUtils.makeToast(pasteMain, R.string.fm_files_moved_to_bin, 0).show();
        return;
      }
      // One step of moving the selection into recycleBinDir, always in mode 1.
      case 11: {
        final FileExplorerFragment binFrag = (FileExplorerFragment) ((PasteCallback) this.target)
                                                 .fragment;
        Activity binActivity = binFrag.activity;
        if (!(binActivity instanceof MainActivity)) {
          return;
        } else {
          MainActivity binMain = (MainActivity) binActivity;
          ArrayList binList = binMain.selectedEntries;
          if (binList == null) {
            return;
          } else if (binList.isEmpty()) {
            // Finishing is reported 500 ms later by posting kind 10, which reaches the
            // PasteCallback through this task's target.
            binFrag.thisPcView.postDelayed(new ActionTask(this, (byte) 10), 500L);
          } else {
            File binSource = ((FileListEntry) binMain.selectedEntries.get(0)).getFile();
            binMain.selectedEntries.remove(0);
            // An entry named ".Recycle Bin" is not moved into the bin. pasteCallback.onComplete()
            // is called directly, in place of a paste task's completion.
            if (!binSource.getName().equals(".Recycle Bin")) {
              LauncherUtils.setPasteSrcFile(binSource, 1);
              PasteTask binPaste = new PasteTask(binFrag, LauncherUtils.getPasteMode(),
                  binFrag.pasteCallback);
              binPaste.execute(new File[] {binFrag.recycleBinDir});
            } else {
              binFrag.pasteCallback.onComplete();
            }
          }
        }
        return;
      }
      // Rebuilds the file list as a grid, and only when the fragment still has an activity.
      case 12: {
        FileExplorerFragment layoutFrag = (FileExplorerFragment) this.target;
        if (layoutFrag.activity != null) {
          layoutFrag.recyclerView.setHasFixedSize(true);
          // Decorations are removed from index 0 with the count read again each pass, until none
          // remain.
          while (layoutFrag.recyclerView.getItemDecorationCount() > 0) {
            int decoCount = layoutFrag.recyclerView.getItemDecorationCount();
            if (decoCount <= 0) {
              Checks.fail(ErrorUtils.format(decoCount, "0 is an invalid index for size "));
              return;
            } else {
              layoutFrag.recyclerView.removeItemDecoration(layoutFrag.recyclerView.getItemDecorationAt(0));
            }
          }
          // Span count comes from getSpanCount(). The same adapter is reattached to the new
          // manager and the grid layout animation is started.
          layoutFrag.recyclerView.setLayoutManager(
              new GridLayoutManager(layoutFrag.activity, layoutFrag.getSpanCount()));
          layoutFrag.recyclerView.setAdapter(layoutFrag.adapter);
          // Each run of this kind registers one more LayoutChangeListener of kind 2.
          layoutFrag.recyclerView.addOnLayoutChangeListener(
              new LayoutChangeListener(layoutFrag, (byte) 2));
          Interpolators.runLayoutAnimation(layoutFrag.recyclerView, R.anim.w11_layout_anim_grid);
          layoutFrag.registerForContextMenu(layoutFrag.recyclerView);
          layoutFrag.updateMaximizeButton();
          return;
        }
        return;
      }
      // Dismisses the listing progress dialog. Any exception is logged under "Finder" rather than
      // thrown.
      case 13:
        try {
          MaterialProgressDialog loadDialog = ((FileListingTask) this.target).fragment
                                                  .progressDialog;
          if (loadDialog != null) loadDialog.dismiss();
        } catch (Exception e) {
          Logger.error("Finder", e);
        }
        return;
      // Countdown tick: the bar holds the remaining time scaled so that 60 s maps to 1000; for
      // example, 30000 ms left gives 500, and negative time gives 0.
      case 14: {
        final FlagQuiz gameHost = (FlagQuiz) this.target;
        long gameLeft = gameHost.endAt - System.currentTimeMillis();
        ProgressBar sbar = gameHost.timerBar;
        if (sbar != null)
          sbar.setProgress((int) Math.max(0, gameLeft * 1000L / 60000L));
        // Once time is up the loop stops. finishGame() runs only if picked is still negative;
        // otherwise the tick reposts itself every 100 ms.
        if (gameLeft <= 0) {
          if (gameHost.picked < 0) gameHost.finishGame();
        } else {
          gameHost.mainHandler.postDelayed(this, 100);
        }
        return;
      }
      // The target is the kind-16 task posted to the UI thread after a folder is dissolved; it
      // tells the listener the menu is done.
      case 15:
        ((IconContextMenu) ((ActionTask) this.target).target).listener.onDismiss();
            return;
      // Dissolves an app folder icon. It looks up the AppFolderIcon rows for the item's label,
      // parent folder and page. Rows whose parentFolder is "Desktop" become "AppEmpty"
      // placeholders and are updated, with update failures logged. Every other row is inserted.
      // Then all folder items for the label and page are deleted.
      case 16: {
          ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
          IconContextMenu ctx = (IconContextMenu) this.target;
          ViewItem item = ctx.item;
          int p = item.pageNo;
          String label = item.label;
          String folder = item.parentFolder;

          List<ViewItemEntity> rows = dao.getItemByLabel(label, folder, "AppFolderIcon", p);
          for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).parentFolder.equals("Desktop")) {
              (rows.get(i)).type = "AppEmpty";
              (rows.get(i)).resIdName = "";
              try {
                dao.update(rows.get(i));
              } catch (Exception e) {
                Logger.error("ViewItemDAO", e);
              }
            } else {
              dao.insert(rows.get(i));
            }
          }
          dao.deleteFolderItems(label, p);

          // The in-memory item is cleared to match the database. The dismissal runs on the UI
          // thread, and only when a listener is set.
          item.type = "AppEmpty";
          item.icon = null;
          if (ctx.listener != null) ctx.activity.runOnUiThread(new ActionTask(this, (byte) 15));
          return;
      }
      // Refreshes only while the fragment has a host.
      case 17:
        if (((BaseFragment) this.target).host != null) {
          ((BaseFragment) this.target).refresh();
        }
        return;


      // Closes the hosting activity, reporting RESULT_OK to its caller.
      case 19: {
        PopupMenuAdapter inner = (PopupMenuAdapter)
            ((DispatchRunnable) this.target).target;
        inner.mContext.setResult(Activity.RESULT_OK);
        inner.mContext.finish();
        return;
      }

      // Fixed-timestep loop that runs only while the view is attached and running. One pass per
      // display frame, rescheduled through postOnAnimation.
      case 20: {
        final DesktopView desktopView = (DesktopView) this.target;
        if (!desktopView.attached || !desktopView.running) {
          return;
        }
        long frameTime = System.nanoTime();
        // Elapsed time is capped at 0.1 s, so a long pause cannot ask for many steps.
        desktopView.accumulator += Math.min(0.1F, (frameTime - desktopView.lastFrameNanos) / 1_000_000_000.0F);
        desktopView.lastFrameNanos = frameTime;
        // Fixed 1/120 s steps, at most six per frame.
        for (; desktopView.accumulator >= 0.008333334F
             && index < 6; index++) {
          if (!desktopView.attached) {
            break;
          }
          desktopView.stepFrame();
          desktopView.accumulator -= 0.008333334F;
        }
        // Any backlog left after six steps is dropped. For example, a 0.1 s gap owes 12 steps, six
        // run and the accumulator is reset to 0. A 20 ms frame runs 2 steps and carries about 3.3
        // ms forward.
        if (index == 6) {
          desktopView.accumulator = 0.0F;
        }
        desktopView.invalidate();
        desktopView.postOnAnimation(this);
        return;
      }

      // Sets up the gesture settings screen. The gesture map is built first; a banner is shown
      // only when the user is neither premium nor ad-free and LauncherPrefs allows ads, otherwise
      // the container is hidden and emptied.
      case 21: {
        GestureSettings gestureSettings = ((GestureLoader) this.target).settings;
        int offset = GestureSettings.DEFAULT_OFFSET;
        gestureSettings.buildGestureMap();

        if (!MainActivity.isPremium && !MainActivity.isAdFree &&
            LauncherPrefs.shouldShowAds(gestureSettings.activity)) {
          ((LinearLayout) gestureSettings.binding.adContainer).setVisibility(View.VISIBLE);
          gestureSettings.adView = new com.google.android.gms.ads.AdView(gestureSettings);
          gestureSettings.adView.setAdUnitId(gestureSettings.getString(R.string.banner_ad_unit_id));
          ((LinearLayout) gestureSettings.binding.adContainer).addView(gestureSettings.adView);
          com.google.android.gms.ads.AdView bannerView = gestureSettings.adView;
          com.google.android.gms.ads.AdRequest.Builder requestConfig = new com.google.android.gms.ads.AdRequest.Builder();
          LauncherUtils.loadBanner(bannerView, requestConfig.build(), gestureSettings);
          gestureSettings.adView.setAdListener(
              new ActionAdListener(gestureSettings, (byte) 1));
        } else {
          ((LinearLayout) gestureSettings.binding.adContainer).setVisibility(View.GONE);
          ((LinearLayout) gestureSettings.binding.adContainer).removeAllViews();
        }

        ((RecyclerView) gestureSettings.binding.gestureList).setHasFixedSize(true);
        ((RecyclerView) gestureSettings.binding.gestureList)
            .setLayoutManager(new LinearLayoutManager(gestureSettings.activity));
        ((RecyclerView) gestureSettings.binding.gestureList)
            .addItemDecoration(new ItemOffsetDecoration(gestureSettings.activity, R.dimen.medium_margin));
        // The adapter is stored on the settings object so that kind 22 can notify it later.
        gestureSettings.adapter = new MediaNotificationHolder(gestureSettings.activity);
        ((RecyclerView) gestureSettings.binding.gestureList).setAdapter(gestureSettings.adapter);
        return;
      }

      // Rebuilds the gesture map and redraws the list. If kind 21 has not yet created the adapter,
      // only the map is rebuilt.
      case 22: {
        GestureSettings refreshSettings = ((GestureLoader) this.target).settings;
        int refreshOffset = GestureSettings.DEFAULT_OFFSET;
        refreshSettings.buildGestureMap();
        RecyclerView.Adapter refreshAdapter = refreshSettings.adapter;
        if (refreshAdapter != null) {
          refreshAdapter.notifyDataSetChanged();
        }
        return;
      }

      // Slideshow tick: advances through five entries every 1700 ms, wrapping from 4 to 0, and
      // stops once the host is inactive or looks is null.
      case 23: {
        IconBuilder slideHost = (IconBuilder) this.target;
        if (!slideHost.active || slideHost.looks == null) {
          return;
        }
        slideHost.showIndex((slideHost.index + 1) % 5, true);
        slideHost.view.postDelayed(this, 1700L);
        return;
      }

      // Auto-scrolls the RecyclerView while a dragged item sits past an edge, and reposts itself
      // each frame until no scroll is needed.
      case 24: {
        FlingAnimator flingAnim = (FlingAnimator) this.target;
        MidiPlayer flingScroller = flingAnim.midi;
        if (flingAnim.holder == null) return;
        long tickNow = System.currentTimeMillis();
        long tickPrev = flingAnim.lastTime;
        // lastTime is Long.MIN_VALUE when idle. It is set only on the first scrolling tick, so
        // tickDt is the time since scrolling began, not since the previous tick.
        long tickDt = tickPrev != Long.MIN_VALUE ? tickNow - tickPrev : zero;

        LayoutManager flingLm = flingAnim.recyclerView.getLayoutManager();
        Rect flingRect = flingAnim.rect;
        if (flingRect == null) {
          flingRect = new Rect();
          flingAnim.rect = flingRect;
        }
        View flingItemView = flingAnim.holder.view;
        flingLm.calculateItemDecorationsForChild(flingItemView, flingRect);

        int flingHScroll = 0;
        if (flingLm.canScrollHorizontally()) {
          // The drag offset is added to the position and the decoration inset and padding are
          // removed. A negative result while moving left is the overshoot past the left edge.
          int viewWithDeltaLeft = (int) (flingAnim.posX + flingAnim.velX);
          flingHScroll = viewWithDeltaLeft - flingAnim.rect.left - flingAnim.recyclerView.getPaddingLeft();
          if (flingAnim.velX < 0 && flingHScroll < 0) {
            // Dragged past the left edge: scroll by the overshoot.
          } else if (flingAnim.velX > 0) {
            // Moving right measures the overshoot past the inner right edge. For example, with
            // width 1000, no padding or inset, left 900 and item width 150, the result is
            // 900+150-1000 = 50, so it scrolls 50 px right; 0 or less means no scroll.
            flingHScroll = viewWithDeltaLeft + flingAnim.holder.view.getWidth()
                + flingAnim.rect.right -
                (flingAnim.recyclerView.getWidth() - flingAnim.recyclerView.getPaddingRight());
            if (flingHScroll > 0) {
              flingHScroll = viewWithDeltaLeft + flingAnim.holder.view.getWidth()
                  + flingAnim.rect.right -
                  (flingAnim.recyclerView.getWidth() - flingAnim.recyclerView.getPaddingRight());
            } else {
              flingHScroll = 0;
            }
          } else {
            flingHScroll = 0;
          }
        }

        int flingVScroll = 0;
        if (flingLm.canScrollVertically()) {
          // Same test on the vertical axis, using top, height and the bottom padding.
          flingVScroll = (int) (flingAnim.posY + flingAnim.velY) - flingAnim.rect.top
              - flingAnim.recyclerView.getPaddingTop();
          if (flingAnim.velY < 0 && flingVScroll < 0) {
            // Dragged past the top edge: scroll by the overshoot.
          } else if (flingAnim.velY > 0) {
            flingVScroll = (int) (flingAnim.posY + flingAnim.velY)
                + flingAnim.holder.view.getHeight() + flingAnim.rect.bottom -
                (flingAnim.recyclerView.getHeight() - flingAnim.recyclerView.getPaddingBottom());
            if (flingVScroll > 0) {
              flingVScroll = (int) (flingAnim.posY + flingAnim.velY)
                  + flingAnim.holder.view.getHeight() + flingAnim.rect.bottom -
                  (flingAnim.recyclerView.getHeight() - flingAnim.recyclerView.getPaddingBottom());
            } else {
              flingVScroll = 0;
            }
          } else {
            flingVScroll = 0;
          }
        }

        if (flingHScroll != 0) {
          int itemWidth = flingAnim.holder.view.getWidth();
          flingAnim.recyclerView.getWidth();
          // computeScrollAmount turns the raw overshoot into this tick's scroll, from the item
          // size and the time since scrolling began.
          flingHScroll = flingScroller.computeScrollAmount(
              flingAnim.recyclerView, itemWidth, flingHScroll, tickDt);
        }
        if (flingVScroll != 0) {
          int itemHeight = flingAnim.holder.view.getHeight();
          flingAnim.recyclerView.getHeight();
          flingVScroll = flingScroller.computeScrollAmount(
              flingAnim.recyclerView, itemHeight, flingVScroll, tickDt);
        }

        // With nothing to scroll, the timer resets and the loop ends without reposting.
        if (flingHScroll == 0 && flingVScroll == 0) {
          flingAnim.lastTime = Long.MIN_VALUE;
          return;
        }
        if (flingAnim.lastTime == Long.MIN_VALUE) {
          flingAnim.lastTime = tickNow;
        }
        flingAnim.recyclerView.scrollBy(flingHScroll, flingVScroll);
        if (flingAnim.holder != null) {
          flingAnim.updateHolder(flingAnim.holder);
        }
        // A pending post of the animator's own runnable is cancelled, and this task is reposted
        // for the next animation frame.
        flingAnim.recyclerView.removeCallbacks(flingAnim.runnable);
        View flingRv2 = flingAnim.recyclerView;
        WeakHashMap flingVs = AccessibilityUtils.viewStates;
        flingRv2.postOnAnimation(this);
        return;
      }

      // Binds the launcher preferences to a writer and a refresh callback for the settings screen.
      case 25: {
          LauncherSettingsActivity settings = ((SettingsHolder2) this.target).activity;
          PreferenceHelper.bind(settings, new ValueWriter(settings, true), new SettingsRefreshCallback(settings));
          return;
      }


      // Reaches MainActivity through WorkerHolder.extra, then the UninstallRunnable's task, then
      // that task's PinDialog target. It then checks network state with false, refreshes the home
      // screen items and refreshes the app list.
      case 27: {
        final DatabaseHolder runnableHolder = (DatabaseHolder) ((WorkerHolder) this.target).extra;
        ((MainActivity) ((PinDialog)((ActionTask) ((UninstallRunnable)
                                                                    runnableHolder.second).task).target)
                           .activity)
            .checkNetworkState(Boolean.FALSE);
        ((MainActivity) ((PinDialog)((ActionTask) ((UninstallRunnable)
                                                                    runnableHolder.second).task).target)
            .activity).homeScreen.refreshItems(null);
        ((MainActivity) ((PinDialog)((ActionTask) ((UninstallRunnable)
                                                                    runnableHolder.second).task).target)
            .activity).appListAdapter2.refresh();
        return;
      }

      // Removes every app lock: the "Locked Apps" folder items and locked-app rows are deleted,
      // and five start-menu, recent and taskbar tables are unlocked.
      case 28: {
        FileExplorerApp.getDatabase().viewItemDao().deleteAllItemsInFolder("Locked Apps");
        FileExplorerApp.getDatabase().lockedAppDao().deleteAll();
        FileExplorerApp.getDatabase().startMenuLifeDao().unlockAll();
        FileExplorerApp.getDatabase().recentAppDao().unlockAll();
        FileExplorerApp.getDatabase().startMenuAppsDao().unlockAll();
        FileExplorerApp.getDatabase().startMenuPlayDao().unlockAll();
        FileExplorerApp.getDatabase().taskBarAppDao().unlockAll();
        // The old bindingQueue is walked before it is replaced, so each package that was locked
        // gets its desktop items unlocked. Only then is the queue reloaded from lockedAppDao.
        ArrayList queue = ((MainActivity) ((PinDialog) this.target).activity).bindingQueue;
        int queueSize = queue.size();
        for (int bi = 0; bi < queueSize; bi++) {
          LockedAppEntity binding = (LockedAppEntity) queue.get(bi);
          DesktopUtils.setItemsLocked(binding.getPkg(), binding.isCurrentUser(), false);
        }
        ((MainActivity) ((PinDialog) this.target).activity).bindingQueue = new ArrayList<>(FileExplorerApp.getDatabase().lockedAppDao().getAll());
        ((MainActivity) ((PinDialog) this.target).activity).setStartPanelVisible(false);
        ((MainActivity) ((PinDialog) this.target).activity).appInfos.clear();
        ((MainActivity) ((PinDialog) this.target).activity).appInfos.addAll(FileExplorerApp.getDatabase().recentAppDao().getAll());
        ((MainActivity) ((PinDialog) this.target).activity).runInstallCallback(new MainSettingsCallback((MainActivity) ((PinDialog) this.target).activity));
        return;
      }

      // Finds the index in recentItems whose package and activity name both match the app and
      // passes it to the callback. When nothing matches, 0 is passed, the same value as a match at
      // the first position.
      default: {
        DispatchTask3 queryTask = (DispatchTask3) this.target;
        AppDetail queryAppInfo = (AppDetail) queryTask.payload;
        MainActivity queryActivity = (MainActivity) queryTask.target;
        int queryFound = 0;
        for (int qi = 0; qi < queryActivity.recentItems.size(); qi++) {
          if (((ThemeInfo) queryActivity.recentItems.get(qi)).pkgName
                  .equals(queryAppInfo.pkg) &&
              ((ThemeInfo) queryActivity.recentItems.get(qi)).info != null &&
              ((ThemeInfo) queryActivity.recentItems.get(qi)).info
                  .equals(queryAppInfo.activityInfoName)) {
            queryFound = qi;
            break;
          }
        }
        ((AppLaunchCallback) queryTask.extra).accept(queryFound);
        return;
      }
    }
  }
}
