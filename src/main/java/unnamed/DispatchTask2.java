/*
 * Runs one of many small actions picked by the kind byte, casting the two untyped arguments to
 * whatever that action needs. The creator picks the thread by where it posts or executes the task.
 * Several cases pass work on by posting further runnables: kind 2 posts a kind 3 task to
 * Dispatch.handler so the result reaches its sink there, and kind 13 posts its folder statistics
 * to the main looper. The casts are unchecked, so an argument pair that doesn't match the kind
 * fails with ClassCastException when run, not when the task is built.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.games.PlayerProfileActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch in run: 0 to 28 have their own cases, and any other value falls to the
     * default stats branch.
     */
    public final byte kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Kind comes last in the argument order, and nothing is checked here, so a mismatch only shows
     * up in run.
     */
    public DispatchTask2(Object firstArg, Object secondArg, byte kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Removes the note and clears both the in-memory open note and its saved "open"
                // key, then notifies listeners before persisting the list.
                NotesState notesState = (NotesState) firstArg;
                NoteItem note = (NoteItem) secondArg;
                notesState.items.remove(note);
                notesState.openNote = null;
                notesState.prefs.edit().remove("open").apply();
                notesState.notifyChanged();
                notesState.persist();
                return;
            case 1:
                NotificationService notificationService = (NotificationService) firstArg;
                Intent intent = (Intent) secondArg;
                try {
                    // An exception from the broadcast is logged and swallowed, so a failed send
                    // never reaches the running thread.
                    LocalBroadcastManager.getInstance(notificationService.context).sendBroadcast(intent);
                } catch (Exception e) {
                    Logger.log("NotificationService", e);
                }
                return;
            case 2:
                Worker work = (Worker) firstArg;
                ResultSink sink = (ResultSink) secondArg;
                IntentPair pair = null;
                try {
                    // Every outcome becomes an IntentPair: either a result with a null error, or a
                    // null result with an error string. The string is the ApiException's code,
                    // "offline" for IOException, or "internal_error" for anything else. The catch
                    // order matters, since the last clause would also take the first two.
                    pair = new IntentPair(work.run(), null, (byte) 11);
                } catch (ApiException e) {
                    pair = new IntentPair(null, e.code, (byte) 11);
                } catch (IOException e) {
                    pair = new IntentPair(null, "offline", (byte) 11);
                } catch (Exception e) {
                    pair = new IntentPair(null, "internal_error", (byte) 11);
                }
                // Delivery hops to Dispatch.handler as a kind 3 task, so sink.deliver runs on that
                // handler's thread rather than the worker's.
                Dispatch.handler.post(new DispatchTask2(sink, pair, (byte) 3));
                return;
            case 3:
                sink = (ResultSink) firstArg;
                pair = (IntentPair) secondArg;
                sink.deliver(pair);
                return;
            case 4:
                ChronoController controller = (ChronoController) firstArg;
                String action = (String) secondArg;
                controller.handle(action);
                return;
            case 5:
                PdfRenderer renderer = (PdfRenderer) firstArg;
                ParcelFileDescriptor pfd = (ParcelFileDescriptor) secondArg;
                // Either handle may be null; the renderer is closed first, and an IOException
                // while closing the descriptor is ignored.
                if (renderer != null) {
                    renderer.close();
                }
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (IOException io) {
                    }
                }
                return;
            case 6:
                PhotoListLoader listPanel = (PhotoListLoader) firstArg;
                ArrayList entries = (ArrayList) secondArg;
                // Every string is added before a single refresh, which is skipped unless the panel
                // is attached and its list is VISIBLE (0).
                int count = entries.size();
                for (int i = 0; i < count; ++i) {
                    listPanel.addItem((String) entries.get(i));
                }
                if (listPanel.isAttachedToWindow() && listPanel.listView.getVisibility() == 0) {
                    listPanel.refreshView();
                }
                return;
            case 7:
                ToolPageView page = (ToolPageView) firstArg;
                Bitmap bitmap = (Bitmap) secondArg;
                // The field is set even when the bitmap is null; in that case an error toast and
                // the empty state appear, and the canvas is invalidated either way.
                page.extraState = bitmap;
                if (page.extraState == null) {
                    AppUtils.showError(page.getContext(), R.string.ap_photokit_open_failed);
                    page.showEmptyState();
                }
                ((PhotoCanvasView) page.secondaryView).invalidate();
                return;
            case 8:
                PlayerProfileActivity profileActivity = (PlayerProfileActivity) firstArg;
                Uri uri = (Uri) secondArg;
                ExecutorService decodeExecutor = PlayerProfileActivity.executor;
                profileActivity.decodeAvatar(uri);
                return;
            case 9:
                PlayerProfileActivity activity = (PlayerProfileActivity) firstArg;
                byte[] avatarBytes = (byte[]) secondArg;
                ExecutorService ioExecutor = PlayerProfileActivity.executor;
                // A finishing or destroyed activity gets nothing, not even a reset of its saving
                // flag.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A null decode result clears the saving flag and shows the invalid-photo toast
                // without posting anything.
                if (avatarBytes == null) {
                    activity.saving = false;
                    activity.showToast(activity.getString(R.string.lb_photo_invalid));
                    return;
                }
                // Valid bytes go to MainThreadBus together with the application context, not the
                // activity, paired with a ProfileCallback for the activity.
                MainThreadBus.post(
                        new ProfileCallback(activity, (byte) 0),
                        new ActionDispatcher(avatarBytes, activity.getApplicationContext(), (byte) 19));
                return;
            case 10:
                Activity activity2 = (Activity) firstArg;
                PinDialogState state = (PinDialogState) secondArg;
                // hasBackup stays true unless both the hidden and the locked app lists are empty.
                // A RuntimeException from the database is logged and also leaves it true. The
                // answer then reaches the UI thread in a NotificationTask.
                boolean hasBackup = true;
                try {
                    if (FileExplorerApp.getDatabase().hiddenAppDao().getAll().isEmpty()
                            && FileExplorerApp.getDatabase().lockedAppDao().getAll().isEmpty()) {
                        hasBackup = false;
                    }
                } catch (RuntimeException e) {
                    Logger.log("ProFeature", e);
                }
                activity2.runOnUiThread(new NotificationTask((byte) 3, activity2, state, hasBackup));
                return;
            case 11:
                EventHub hub = (EventHub) firstArg;
                Event event = (Event) secondArg;
                // Listeners are notified while hub.lock is held, so each notify call runs under
                // the lock, and the count is read once inside it.
                synchronized (hub.lock) {
                    ArrayList listeners = hub.listeners;
                    int listenerCount = listeners.size();
                    for (int k = 0; k < listenerCount; ++k) {
                        ((Listener) listeners.get(k)).notify(event, false);
                    }
                }
                return;
            case 12:
                VoiceRecorderScreen recorderScreen = (VoiceRecorderScreen) firstArg;
                File file = (File) secondArg;
                // The recorder is reset first if this is its current file. Then the file and its
                // "len:" entry are removed and the list refreshed; the result of the delete isn't
                // checked.
                if (file.equals(recorderScreen.currentFile)) {
                    recorderScreen.reset();
                }
                file.delete();
                recorderScreen.prefs.edit().remove("len:" + file.getName()).apply();
                recorderScreen.refresh();
                return;
            case 13:
                DocumentTarget target = (DocumentTarget) firstArg;
                File folder = (File) secondArg;
                long size = 0L;
                String emptyLabel = null;
                long lastModified = 0L;
                // When the folder is missing, the label stays null and both size and time stay 0.
                // Otherwise the static LauncherUtils counters are zeroed before dirInfo and
                // dirSize run.
                if (folder.exists()) {
                    LauncherUtils.folders = 0;
                    LauncherUtils.files = 0;
                    emptyLabel = LauncherUtils.dirInfo(folder);
                    size = LauncherUtils.dirSize(folder);
                    lastModified = folder.lastModified();
                }
                new Handler(Looper.getMainLooper()).post(
                        new FolderStatsRunnable(target, emptyLabel, size, lastModified));
                return;
            case 14:
                ReportScheduler scheduler = (ReportScheduler) firstArg;
                CountDownLatch latch = (CountDownLatch) secondArg;
                // Any exception from the load is swallowed, so the latch is counted down either
                // way and a thread waiting on it is released.
                try {
                    LoadRequest request = scheduler.store.queue.create(LoadPriority.HIGHEST);
                    LoaderRegistry.instance().loader.load(request, 1);
                } catch (Exception ignored) {
                }
                latch.countDown();
                return;
            case 15:
                FontTarget target2 = (FontTarget) firstArg;
                Typeface typeface = (Typeface) secondArg;
                target2.applyTypeface(typeface);
                return;
            case 16:
                ScrollState scrollState = (ScrollState) firstArg;
                PendingEntry pendingEntry = (PendingEntry) secondArg;
                // busy and the holder's callback are cleared before the finished check, so both
                // are reset even when onPause is skipped.
                scrollState.busy = false;
                pendingEntry.holder.callback = null;
                if (scrollState.finished) {
                    return;
                }
                ((ScrollCallbacks) scrollState.listener).onPause();
                return;
            case 17:
                WheelDialog wheelDialog = (WheelDialog) firstArg;
                Context context = (Context) secondArg;
                // Only the currently active dialog is updated; a task for an older dialog returns
                // without touching anything.
                if (wheelDialog != SpinHelper.activeDialog) {
                    return;
                }
                SpinHelper.checkStartMillis = 0L;
                MiscUtils.makeToast(context, R.string.error_invalid_advertising_id,
                        1).show();
                wheelDialog.setSpinEnabled(false);
                wheelDialog.setSpinLeftText(
                        context.getString(R.string.invalid_advertising_id));
                return;
            case 18:
                CurrencyState currencyState = (CurrencyState) firstArg;
                JSONObject entry = (JSONObject) secondArg;
                // Removes only the first element that is the same object as entry, compared by
                // reference rather than equals. The state is saved and persisted under "list" even
                // when nothing matched.
                JSONArray transactions = (JSONArray) currencyState.entries;
                int j = 0;
                while (j < transactions.length()) {
                    if (transactions.optJSONObject(j) != entry) {
                        ++j;
                        continue;
                    }
                    transactions.remove(j);
                    break;
                }
                currencyState.save();
                currencyState.persist("list");
                return;
            case 19:
                ShortcutWidgetView widgetView = (ShortcutWidgetView) firstArg;
                AnimStarter starter = (AnimStarter) secondArg;
                View view = widgetView.view;
                Bundle options = null;
                // If building the scale-up options throws, options stays null and the start goes
                // ahead without that animation.
                try {
                    options = ActivityOptions.makeScaleUpAnimation(
                            view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
                } catch (RuntimeException e) {
                }
                // The widget is held only through a static weak reference, and the reveal task
                // runs on its view after 0x384 ms (900).
                ShortcutWidgetView.instance = new WeakReference<>(widgetView);
                starter.start(options);
                view.postDelayed(new ShortcutRevealTask(widgetView, (byte) 1), 0x384);
                return;
            case 20:
                LaunchState launchState = (LaunchState) firstArg;
                LaunchCallback callback = (LaunchCallback) secondArg;
                // The callback receives the state only when it wasn't cancelled and both target
                // and result are set; otherwise the task does nothing.
                if (!launchState.cancelled && launchState.target != null && launchState.result != null) {
                    callback.deliver(launchState);
                    return;
                }
                return;
            case 21:
                Owner owner = (Owner) firstArg;
                LaunchState launchState3 = (LaunchState) secondArg;
                Pager pager = owner.pager;
                // A launch state that is no longer the pager's current one leaves the controller
                // alone.
                if (pager.current != launchState3) {
                    return;
                }
                pager.controller.reset();
                return;
            case 22:
                ThrottleGate throttleGate = (ThrottleGate) firstArg;
                ScreenHost screenHost = (ScreenHost) secondArg;
                DeferredOwner home = (DeferredOwner) throttleGate.owner;
                home.view().bringToFront();
                MainActivity hostActivity = screenHost.activity;
                boolean adsVisible = MainActivity.adsRemoved;
                home.commit();
                hostActivity.showFirstRunGuide();
                return;
            case 23:
                EventBus.postString((String) firstArg, (String) secondArg);
                return;
            case 24:
                EventBus.postBundle((String) firstArg, (Bundle) secondArg);
                return;
            case 25:
                ThemeDetailActivity detailActivity = (ThemeDetailActivity) firstArg;
                File themeFile = (File) secondArg;
                ThreadPoolExecutor detailExecutor = ThemeDetailActivity.EXECUTOR;
                detailActivity.downloadTheme(themeFile);
                return;
            case 26:
                ThemeDetailActivity detailActivity2 = (ThemeDetailActivity) firstArg;
                Exception error = (Exception) secondArg;
                ThreadPoolExecutor detailExecutor2 = ThemeDetailActivity.EXECUTOR;
                // Clears the in-progress flag, hides the progress indicator (8 is GONE) and
                // re-enables the apply button before the error message shows.
                detailActivity2.taskInProgress = false;
                detailActivity2.progressIndicator.setVisibility(8);
                detailActivity2.applyButton.setEnabled(true);
                MiscUtils.makeToastText(detailActivity2.activity,
                        detailActivity2.activity.getString(R.string.error_applying_theme, error.getMessage()),
                        0).show();
                return;
            case 27:
                PreviewIconAdapter taskFile = (PreviewIconAdapter) firstArg;
                File outputFile = (File) secondArg;
                ThreadPoolExecutor detailExecutor3 = ThemeDetailActivity.EXECUTOR;
                taskFile.iconDir = outputFile;
                taskFile.start();
                return;
            case 28:
                Cancellable cancellable = (Cancellable) firstArg;
                HomeScreenView homeView = (HomeScreenView) secondArg;
                // A non-null Cancellable is cancelled; only when it is null does the home view run
                // with a null callback.
                if (cancellable != null) {
                    cancellable.cancel();
                    return;
                } else {
                    homeView.runWithCallback(null);
                    return;
                }
            default:
                // Any kind above 28 or below 0 lands here and records the entry with 3.
                StatsTask home2 = (StatsTask) firstArg;
                StatsEntry swap = (StatsEntry) secondArg;
                ((StatsInput) home2.stats).record(swap, 3);
                return;
        }
    }
}
