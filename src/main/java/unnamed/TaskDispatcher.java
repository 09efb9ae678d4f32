/*
 * Runs many small jobs through one Runnable: the action byte picks a switch branch, which casts
 * target and argument to the types that branch expects and acts on them. Some branches hand off to
 * a later one by building a new TaskDispatcher with a follow-up code. Case 5 saves a bitmap and
 * queues case 6 on the activity's UI thread, case 26 does the same for case 27, and case 14 runs a
 * fetch and posts its result to case 15. Branches also read and write shared static state, such as
 * StartupManager's queue and MainActivity's cached fields. Any code without its own case,
 * including the 29 set by the audio constructor, falls to the default branch, which streams a
 * click track until its synth stops running.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * Runs one of several small tasks, selected by the action code, on the two objects it holds.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the switch branch in run; codes 0 to 28 have their own case, and any other value,
     * such as 29, runs the audio loop in the default branch.
     */
    public final byte action;
    /**
     * Each branch casts this to the type it needs, so a mismatch between action and object type
     * only shows up as a ClassCastException when run executes.
     */
    public final Object target;
    /**
     * Second object of the pair; its type also depends on action, and several branches read it as
     * a result handed over by an earlier dispatcher.
     */
    public final Object argument;

    /**
     * Note the parameter order: target first, argument second, action code last.
     */
    public TaskDispatcher(Object obj, Object obj2, byte b) {
        this.action = b;
        this.target = obj;
        this.argument = obj2;
    }

    /**
     * Builds the dispatcher for the default audio branch with code 29; the callback later receives
     * onComplete(false) when the track cannot be built or playback fails.
     */
    public TaskDispatcher(final AudioSynth audioSynth, final AudioManager audioManager, final CompletionCallback completionCallback) {
        this.action = 29;
        this.target = audioSynth;
        this.argument = completionCallback;
    }

    /** Runs a broadcast follow-up (MainBroadcastReceiver) off the main thread. */
    public static void dispatch(Runnable task) {
        AppUtils.runInBackground(task);
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                TopViewDrawing chargingRingView = (TopViewDrawing) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                ConcurrentHashMap.KeySetView set = HomeScreenView.pinnedItemIds;
                // Marks the drawing finished and drops its bitmap reference and particles before
                // invalidating and hiding it, so the view no longer holds the bitmap that is
                // recycled at the end of this branch.
                chargingRingView.finished = true;
                chargingRingView.bitmap = null;
                chargingRingView.particles.clear();
                chargingRingView.particlesMode = false;
                chargingRingView.invalidate();
                chargingRingView.setVisibility(8);
                // Recycled last, after the view has let go of it; drawing a recycled bitmap
                // throws, which is why the view's reference is cleared first.
                bitmap.recycle();
                return;
            case 1:
                ((ViewGroup) this.target).removeView((FolderPopup) this.argument);
                return;
            case 2:
                TypedHolder holder = (TypedHolder) this.target;
                View view = (View) this.argument;
                // Runs the pop-in only when the holder's flag is false: the view starts at 86%
                // scale and grows to full size and full opacity over 280 ms, overshooting slightly
                // with tension 1.1.
                if (!holder.flag) {
                    view.setScaleX(0.86f);
                    view.setScaleY(0.86f);
                    view.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(280L).setInterpolator(new OvershootInterpolator(1.1f)).start();
                    return;
                }
                return;
            case 3:
                Runnable callback = (Runnable) this.target;
                Context context = (Context) this.argument;
                // Keeps the first callback registered; a later one does not replace it.
                if (StartupManager.callback == null) {
                    StartupManager.callback = callback;
                }
                // Set before the queued tasks run, so code run by those tasks already sees the
                // manager as initialized.
                StartupManager.initialized = true;
                // Copies the queue and clears it before running anything, so a task that adds to
                // pendingTasks while running does not disturb this iteration; such additions stay
                // in the now-cleared queue.
                ArrayList arrayList = new ArrayList(StartupManager.pendingTasks);
                StartupManager.pendingTasks.clear();
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                // Called only after every queued task has run.
                StartupManager.onInitialized(context);
                return;
            case 4:
                Supplier supplier = (Supplier) this.target;
                ValueListener listener = (ValueListener) this.argument;
                // An exception thrown by onSuccess itself is also caught here and reported through
                // onError, so one listener can receive both calls.
                try {
                    listener.onSuccess(supplier.get());
                    return;
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                }
            case 5:
                DocumentTarget uri = (DocumentTarget) this.target;
                Bitmap bitmap2 = (Bitmap) this.argument;
                ImageViewerActivity imageViewerActivity = (ImageViewerActivity) ((ActivityRef) uri.activityRef).owner;
                // Builds the path of an unsent folder under the app's private files directory and
                // creates it, along with any missing parents, if absent.
                File file = new File(imageViewerActivity.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Saves the bitmap as Wallpaper.jpg and hands the file returned by saveImage to
                // case 6, queued to run on the activity's UI thread.
                imageViewerActivity.runOnUiThread(new TaskDispatcher(uri, LauncherUtils.saveImage(bitmap2, file, "Wallpaper.jpg"), (byte) 6));
                return;
            case 6:
                DocumentTarget uri2 = (DocumentTarget) this.target;
                File file2 = (File) this.argument;
                ImageViewerActivity imageViewerActivity2 = (ImageViewerActivity) ((ActivityRef) uri2.activityRef).owner;
                // Does nothing once the activity is finishing or destroyed, so the path is not
                // stored and the dialog is left as it is.
                if (!imageViewerActivity2.isFinishing() && !imageViewerActivity2.isDestroyed()) {
                    // Stores the saved file's absolute path as the wallpaper path before the
                    // progress dialog is dismissed.
                    LauncherPrefs.setWallpaperPath(imageViewerActivity2, file2.getAbsolutePath());
                    int defaultIndex = ImageViewerActivity.DEFAULT_INDEX_ZERO;
                    try {
                        MaterialProgressDialog dialog = imageViewerActivity2.wallpaperProgressDialog;
                        // Dismisses only a dialog that exists and is showing; any exception during
                        // the check or the dismissal is logged and ignored.
                        if (dialog != null && dialog.dialog.isShowing() && !imageViewerActivity2.isFinishing()) {
                            LauncherUtils.dismissDialog(imageViewerActivity2.wallpaperProgressDialog);
                        }
                    } catch (Exception e) {
                        Logger.logError("ImageViewerActivity", e);
                    }
                }
                return;
            case 7:
                ImageFadeState fadeState = (ImageFadeState) this.target;
                Bitmap bitmap3 = (Bitmap) this.argument;
                // A cancelled fade leaves the view untouched; otherwise the bitmap is set and the
                // view's alpha animates to 1 over 280 ms.
                if (!fadeState.cancelled) {
                    fadeState.view.setImageBitmap(bitmap3);
                    fadeState.view.animate().alpha(1.0f).setDuration(280L).start();
                }
                return;
            case 8:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Reports the job as done with false, so the scheduler does not reschedule it.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 9:
                ServerSocket serverSocket = (ServerSocket) this.target;
                Socket socket = (Socket) this.argument;
                try {
                    // Either socket may be null and is then skipped.
                    if (serverSocket != null) {
                        serverSocket.close();
                    }
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    return;
                }
            case 10:
                ((PrintWriter) this.target).println((String) this.argument);
                return;
            case 11:
                ControllerHolder controllerHolder = (ControllerHolder) this.target;
                ModelEvent modelEvent = (ModelEvent) this.argument;
                ModelController controller = controllerHolder.controller;
                // Cleared before handleEvent runs, so the controller is no longer marked pending
                // while it handles the event.
                controller.pending = false;
                controller.handleEvent(modelEvent);
                return;
            case 12:
                OnlineMenuOverlay onlineMenuOverlay = (OnlineMenuOverlay) this.target;
                EditText editText = (EditText) this.argument;
                // Shows the keyboard for the field only when the input service exists and the
                // field is attached to a window.
                InputMethodManager imm = (InputMethodManager) onlineMenuOverlay.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && editText.isAttachedToWindow()) {
                    imm.showSoftInput(editText, 0);
                    return;
                }
                return;
            case 13:
                LauncherSettingsActivity settingsActivity = (LauncherSettingsActivity) this.target;
                Runnable runnable = (Runnable) this.argument;
                int selectedPage = LauncherSettingsActivity.DEFAULT_SECTION;
                // Refreshes the lock icons before running the supplied runnable.
                settingsActivity.updateLockIcons();
                runnable.run();
                return;
            case 14:
                RemoteFetcher fetcher = (RemoteFetcher) this.target;
                FetchConsumer consumer = (FetchConsumer) this.argument;
                AppDatabaseHolder result;
                // Turns every outcome into one holder: the fetched value with a null reason on
                // success, or a null value with the exception's reason, offline for an
                // IOException, or internal_error for anything else. The first matching catch wins,
                // so a FetchException keeps its own reason.
                try {
                    result = new AppDatabaseHolder(fetcher.run(), null);
                } catch (FetchException e) {
                    result = new AppDatabaseHolder(null, e.reason);
                } catch (IOException e) {
                    result = new AppDatabaseHolder(null, "offline");
                } catch (Exception e) {
                    result = new AppDatabaseHolder(null, "internal_error");
                }
                // Delivers the holder to the consumer through case 15, posted on MainThreadBus's
                // handler.
                MainThreadBus.handler.post(new TaskDispatcher(consumer, result, (byte) 15));
                return;
            case 15:
                ((FetchConsumer) this.target).accept((AppDatabaseHolder) this.argument);
                return;
            case 16:
                MainActivity mainActivity = (MainActivity) this.target;
                MarketObj marketObj = (MarketObj) this.argument;
                boolean started = MainActivity.isActivityStarted;
                // Stores the market object even when it is null; only a non-null object updates
                // the static cachedLanguage from its getPassword value.
                mainActivity.marketItem = marketObj;
                if (marketObj != null) {
                    MainActivity.cachedLanguage = marketObj.getPassword();
                    return;
                }
                return;
            case 17:
                MainActivity mainActivity2 = (MainActivity) this.target;
                BillingClient billingClient = (BillingClient) this.argument;
                boolean started2 = MainActivity.isActivityStarted;
                // Connects only if the client is still the activity's current billingClient2; a
                // different client queued earlier returns without connecting. A failing
                // startConnection is logged.
                if (billingClient == mainActivity2.billingClient2) {
                    try {
                        billingClient.startConnection(new ActivityCallback(mainActivity2));
                        return;
                    } catch (Exception e) {
                        Logger.logError("MainActivity", e);
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                MainActivity mainActivity3 = (MainActivity) this.target;
                WidgetHost appWidgetHost = (WidgetHost) this.argument;
                boolean started3 = MainActivity.isActivityStarted;
                // A failure to start listening is logged but does not stop the ButtonState task
                // from being queued on the activity's executor.
                try {
                    appWidgetHost.startListening();
                } catch (Exception e) {
                    Log.e("MainActivity", "Error starting widget host listening", e);
                }
                mainActivity3.executor.execute(new ButtonState(mainActivity3, appWidgetHost));
                return;
            case 19:
                MainActivity mainActivity4 = (MainActivity) this.target;
                AppDetail appDetail = (AppDetail) this.argument;
                boolean started4 = MainActivity.isActivityStarted;
                ArrayList list = mainActivity4.allApps2;
                // With no hide-app PIN set yet, opens the set-PIN dialog and stops, so nothing is
                // hidden or removed.
                if (LauncherPrefs.getHideAppPin(mainActivity4.activity).isEmpty()) {
                    new PinDialogState(mainActivity4.activity, "set_pin").show();
                    return;
                }
                // Opens the app panel for this app with a launch callback, then removes the app
                // from allApps2.
                mainActivity4.pickAppPanel(appDetail, new AppLaunchCallback2(mainActivity4));
                // Remove the first entry that is this app (same package, user and activity).
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index) instanceof AppDetail) {
                        AppDetail other = (AppDetail) list.get(index);
                        // The same object always matches; another AppDetail matches only if its
                        // package, user flag and activity name all equal this app's, and a null
                        // package on the argument never matches a different object.
                        if (other != appDetail) {
                            String packageName = appDetail.pkg;
                            if (packageName == null || !packageName.equals(other.pkg)
                                    || appDetail.isCurrentUser != other.isCurrentUser
                                    || !Objects.equals(appDetail.activityInfoName, other.activityInfoName)) {
                                continue;
                            }
                        }
                        // Removing and then breaking right away means indexes after the removal
                        // are never read, and at most one entry is removed.
                        list.remove(index);
                        break;
                    }
                }
                // Announces the change under the hidden_apps key after the list has been updated.
                EventBus.post("hidden_apps");
                // Builds a hidden-app row from the app's label, package and user flag and hands it
                // to a new background thread through DispatchTask3 with code 6.
                HiddenAppPackageTable entry = new HiddenAppPackageTable();
                String label = appDetail.label;
                String pkg = appDetail.pkg;
                boolean isCurrentUser = appDetail.isCurrentUser;
                entry.setName(label);
                entry.setPkg(pkg);
                entry.setCurrentUser(isCurrentUser);
                new Thread(new DispatchTask3((byte) 6, mainActivity4, entry, appDetail, false)).start();
                return;
            case 20:
                MainActivity mainActivity5 = (MainActivity) this.target;
                ViewItem viewItem = (ViewItem) this.argument;
                boolean started5 = MainActivity.isActivityStarted;
                if (mainActivity5.homeScreen != null) {
                    // If no folder is open, or the item's parent is Desktop, runWithCallback(null)
                    // is called; otherwise the item's parent folder is opened. A null homeScreen
                    // does nothing.
                    if (!mainActivity5.homeScreen.isFolderOpen() || viewItem.parentFolder.equals("Desktop")) {
                        mainActivity5.homeScreen.runWithCallback(null);
                        return;
                    } else {
                        mainActivity5.homeScreen.openFolder(viewItem.parentFolder);
                        return;
                    }
                } else {
                    return;
                }
            case 21:
                HomeScreenView homeScreenView = (HomeScreenView) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                boolean started6 = MainActivity.isActivityStarted;
                // Wraps the runnable in an ActionDispatcher with code 25 and passes that as
                // runWithCallback's callback.
                homeScreenView.runWithCallback(new ActionDispatcher(homeScreenView, runnable2, (byte) 25));
                return;
            case 22:
                AppDetailCallback appDetailCallback = (AppDetailCallback) this.target;
                ViewItem viewItem2 = (ViewItem) this.argument;
                boolean started7 = MainActivity.isActivityStarted;
                // Forwards the view item straight to the callback.
                appDetailCallback.onResult(viewItem2);
                return;
            case 23:
                MainActivity mainActivity6 = (MainActivity) this.target;
                BooleanCallback booleanCallback = (BooleanCallback) this.argument;
                boolean started8 = MainActivity.isActivityStarted;
                try {
                    // Lists the external storage root; a null or empty array counts as having no
                    // files.
                    File[] listFiles = android.os.Environment.getExternalStorageDirectory().listFiles();
                    // True unless storage access is granted and the storage root has files.
                    booleanCallback.onResult(!((Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? LauncherUtils.checkAndroidRStoragePermission(mainActivity6.activity, -1) : PermissionUtils2.hasPermission(mainActivity6.activity, MainActivity.storagePermissions)) && (listFiles != null && listFiles.length != 0)));
                    return;
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                    // Any exception is logged and reported as true, the same answer given when
                    // access is missing.
                    booleanCallback.onResult(true);
                    return;
                }
            case 24:
                CameraManager cameraManager = (CameraManager) this.target;
                CameraManager.TorchCallback torchCallback = (CameraManager.TorchCallback) this.argument;
                boolean started9 = MainActivity.isActivityStarted;
                try {
                    // Errors while unregistering the torch callback are logged, not rethrown.
                    cameraManager.unregisterTorchCallback(torchCallback);
                    return;
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                    return;
                }
            case 25:
                MainActivity mainActivity7 = (MainActivity) this.target;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.argument;
                boolean started10 = MainActivity.isActivityStarted;
                // Shows nothing once the activity is finishing or destroyed; a true flag shows the
                // restored message and false the nothing-to-restore message, as a long toast.
                if (!mainActivity7.isFinishing() && !mainActivity7.isDestroyed()) {
                    Toast.makeText(mainActivity7, atomicBoolean.get() ? R.string.premium_restored : R.string.premium_nothing_to_restore, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 26:
                GpidStore uri3 = (GpidStore) this.target;
                Bitmap bitmap4 = (Bitmap) this.argument;
                MainActivity mainActivity8 = uri3.activity;
                // Uses the same unsent folder and Wallpaper.jpg name as case 5, but for
                // MainActivity; the saved file goes to case 27 on its UI thread.
                File file3 = new File(mainActivity8.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                if (!file3.exists()) {
                    file3.mkdirs();
                }
                mainActivity8.runOnUiThread(new TaskDispatcher(uri3, LauncherUtils.saveImage(bitmap4, file3, "Wallpaper.jpg"), (byte) 27));
                return;
            case 27:
                GpidStore uri4 = (GpidStore) this.target;
                File file4 = (File) this.argument;
                MainActivity mainActivity9 = uri4.activity;
                boolean started11 = MainActivity.isActivityStarted;
                // Only a live activity stores the path and reloads the wallpaper from it;
                // otherwise nothing more happens.
                if (mainActivity9.isActivityAlive()) {
                    LauncherPrefs.setWallpaperPath(mainActivity9.activity, file4.getAbsolutePath());
                    Log.i("Wallpaper Apply", "saveAndApplyWallpaper");
                    mainActivity9.loadWallpaperFromPath(file4.getAbsolutePath());
                    return;
                }
                return;
            case 28:
                DispatchRunnable runnable3 = (DispatchRunnable) this.target;
                String removedPackage = (String) this.argument;
                // Casts the DispatchRunnable's target to MainActivity to find the current home
                // screen; with none, the removal is skipped.
                HomeScreenView currentHomeScreen = ((MainActivity) runnable3.target).getCurrentHomeScreen();
                if (currentHomeScreen != null) {
                    // Removes the items of the removed package and redraws the screen.
                    currentHomeScreen.removeByPackage(removedPackage);
                    currentHomeScreen.invalidate();
                    return;
                }
                return;
            default:
                AudioSynth audioSynth = (AudioSynth) this.target;
                CompletionCallback completionCallback = (CompletionCallback) this.argument;
                // Raises the calling thread's priority, which stays in effect for the streaming
                // loop below.
                android.os.Process.setThreadPriority(-19);
                int nativeOutputSampleRate = AudioTrack.getNativeOutputSampleRate(3);
                // A non-positive native rate falls back to 48000 Hz, and the chosen rate is stored
                // on the synth.
                if (nativeOutputSampleRate <= 0) {
                    nativeOutputSampleRate = 48000;
                }
                audioSynth.sampleRate = nativeOutputSampleRate;
                int minBufferSize = AudioTrack.getMinBufferSize(nativeOutputSampleRate, 4, AudioFormat.ENCODING_PCM_16BIT);
                AudioTrack build;
                try {
                    // Buffer size in bytes is the larger of the platform minimum and 50 ms of mono
                    // 16-bit audio: at 48000 Hz, 48000 / 20 = 2400 frames, times 2 bytes, gives
                    // 4800 bytes.
                    build = new AudioTrack.Builder()
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build())
                            .setAudioFormat(new AudioFormat.Builder()
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setSampleRate(nativeOutputSampleRate)
                                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                    .build())
                            .setTransferMode(AudioTrack.MODE_STREAM)
                            .setBufferSizeInBytes(Math.max(minBufferSize, (nativeOutputSampleRate / 20) * 2))
                            .build();
                } catch (UnsupportedOperationException | IllegalArgumentException e) {
                    // A builder failure ends here with running cleared and onComplete(false); no
                    // track exists yet, so nothing needs releasing.
                    audioSynth.running = false;
                    completionCallback.onComplete(false);
                    return;
                }
                // A track that did not initialize is released at once and reported the same way as
                // a builder failure.
                if (build.getState() != AudioTrack.STATE_INITIALIZED) {
                    build.release();
                    audioSynth.running = false;
                    completionCallback.onComplete(false);
                    return;
                }
                // Four tones are precomputed once at the output rate; the loop only copies samples
                // from these arrays.
                short[] generateTone = AudioSynth.generateTone(1760.0d, 0.90d, nativeOutputSampleRate);
                short[] generateTone2 = AudioSynth.generateTone(1320.0d, 0.80d, nativeOutputSampleRate);
                short[] generateTone3 = AudioSynth.generateTone(1100.0d, 0.65d, nativeOutputSampleRate);
                short[] generateTone4 = AudioSynth.generateTone(880.0d, 0.35d, nativeOutputSampleRate);
                // Frames per write: 5 ms of audio, but at least 64. At 48000 Hz that is 48000 /
                // 200 = 240 frames; at 8000 Hz it would be 40, so 64 is used.
                int max = Math.max(64, nativeOutputSampleRate / 200);
                short[] buffer = new short[max];
                double rate = nativeOutputSampleRate;
                // Frame at which the next step starts; the first one comes after 50 ms.
                double nextStepFrame = 0.05d * rate;
                try {
                    try {
                        build.play();
                        // The track is stored on the synth only after play succeeds, and the
                        // finally block clears it again.
                        audioSynth.track = build;
                        long framesWritten = 0;
                        int step = 0;
                        int beat = 0;
                        int position = 0;
                        short[] currentTone = null;
                        // Fill the buffer frame by frame, starting a tone at every step, until stopped.
                        while (true) {
                            // Checked once per chunk, so a stop takes effect after the current
                            // chunk is written; this normal stop does not call the completion
                            // callback.
                            if (!audioSynth.running) {
                                break;
                            }
                            int frame = 0;
                            while (true) {
                                if (frame >= max) {
                                    break;
                                }
                                // Absolute frame index since playback began; comparing it with
                                // nextStepFrame keeps tick timing independent of chunk boundaries.
                                long framePosition = frame + framesWritten;
                                if (framePosition >= ((long) nextStepFrame)) {
                                    // Beats per bar and steps per beat are read again at each tick
                                    // and clamped to at least 1, so changes apply from the next
                                    // tick. With 4 beats and 1 step, ticks run beat 0, 1, 2, 3,
                                    // then wrap back to 0.
                                    int beats = Math.max(1, audioSynth.beatsPerBar);
                                    int steps = Math.max(1, audioSynth.stepsPerBeat);
                                    if (step >= steps) {
                                        beat++;
                                        step = 0;
                                    }
                                    if (beat >= beats) {
                                        beat = 0;
                                    }
                                    // Tone choice: any step after the first gets the fourth tone;
                                    // step 0 of beat 0 gets the first when melodic; other beats
                                    // divisible by 3 get the second when melodic and alternate,
                                    // such as beat 3 in a bar of 4; the rest get the third.
                                    if (step > 0) {
                                        currentTone = generateTone4;
                                    } else if (beat == 0 && audioSynth.melodic) {
                                        currentTone = generateTone;
                                    } else if (audioSynth.melodic && audioSynth.alternate && beat % 3 == 0) {
                                        currentTone = generateTone2;
                                    } else {
                                        currentTone = generateTone3;
                                    }
                                    // The synth is told the beat, step and absolute frame of each
                                    // tick.
                                    audioSynth.playNote(beat, step, framePosition);
                                    step++;
                                    // The next tick comes 60 * rate / bpm / steps frames later. At
                                    // 48000 Hz, 120 bpm and 2 steps that is 12000 frames, a
                                    // quarter second. The value accumulates as a double, so no
                                    // per-tick integer truncation builds up.
                                    nextStepFrame += 60.0d * rate / Math.max(1, audioSynth.bpm) / steps;
                                    // Each tick restarts from the tone's first sample, so a tone
                                    // longer than the interval is cut off by the next tick.
                                    position = 0;
                                }
                                // Copies the current tone sample by sample and writes silence
                                // after it ends, until the next tick.
                                if (currentTone != null) {
                                    buffer[frame] = currentTone[position];
                                    position++;
                                    if (position >= currentTone.length) {
                                        currentTone = null;
                                    }
                                } else {
                                    buffer[frame] = 0;
                                }
                                frame++;
                            }
                            // A negative write result stops the synth and reports false.
                            if (build.write(buffer, 0, max) < 0) {
                                audioSynth.running = false;
                                completionCallback.onComplete(false);
                                break;
                            }
                            framesWritten += max;
                        }
                    } catch (IllegalStateException e) {
                        audioSynth.running = false;
                        completionCallback.onComplete(false);
                    }
                } finally {
                    // Runs on every exit after the track has been built and initialized: the track
                    // is detached from the synth, pause, flush and stop are attempted with
                    // IllegalStateException ignored, and release always runs.
                    audioSynth.track = null;
                    try {
                        build.pause();
                        build.flush();
                        build.stop();
                    } catch (IllegalStateException e) {
                    }
                    build.release();
                }
                return;
        }
    }
}
