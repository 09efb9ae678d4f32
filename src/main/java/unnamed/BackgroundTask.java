/*
 * Runs one of many small jobs chosen by the byte kind: photo import and naming, icon previews,
 * network service discovery, joining an online game, launcher database and icon-pack reads, torch
 * and camera setup, tone playback, work-manager completion, reminders, ads and media. The three
 * object slots carry each job's arguments and every branch casts them to the types it expects, so
 * the kind and the slot contents must match or the cast fails. Branches that do blocking work hand
 * their results to the main thread through runOnMainThread, runOnUiThread or a Handler, usually as
 * LogoImportTask, DispatchTask2 or another BackgroundTask. Kind 12 re-posts itself as kind 8 and
 * kind 23 posts kind 22, so some jobs are two-step chains across threads.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioTrack;
import android.media.ImageReader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.model.XMLParserObj;
import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Immutable task object: the constructor choice only decides which argument lands in which slot,
 * and run reads them once per call.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case and any other value falls to
     * the share-result branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(byte kind, Object first, Object second, Object third, boolean unused) {
        this.kind = kind;
        this.first = first;
        // this constructor stores its last two arguments in swapped slots
        this.third = second;
        this.second = third;
    }

    /**
     * Leaves third null, so it only fits branches that never read the third slot.
     */
    public BackgroundTask(Object first, Object second, byte kind) {
        this(first, second, null, kind);
    }

    public BackgroundTask(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 2 and places url, prefs and context in exactly the slots the config-refresh
     * branch casts.
     */
    public BackgroundTask(Context context, String url, SharedPreferences prefs) {
        this.kind = 2;
        this.third = context;
        this.first = url;
        this.second = prefs;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                // Copies each chosen uri into the panel's cache directory, then derives a
                // human-readable label for every copy that succeeded.
                ImageResizePanel panel = (ImageResizePanel) first;
                ArrayList uris = (ArrayList) second;
                Context ctx = (Context) third;
                ArrayList names = new ArrayList<>();
                for (Object o : uris) {
                    Uri uri = (Uri) o;
                    // names.size() counts only successful copies, so output files stay densely
                    // numbered: if the second of three uris fails to copy, the third is written to
                    // in1.
                    File out = new File(panel.cacheDir, "in" + names.size());
                    if (AppUtils.copyUriToFile(ctx, uri, out)) {
                        // One-based position among successful copies, used only for the fallback
                        // label.
                        int number = names.size() + 1;
                        String name = null;
                        try {
                            // Any RuntimeException from the provider query or cursor leaves name
                            // null, which falls through to the numbered fallback below.
                            Cursor cursor = ctx.getContentResolver()
                                    .query(uri, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        name = cursor.getString(0);
                                    }
                                } finally {
                                    try {
                                        cursor.close();
                                    } catch (RuntimeException ignored) {
                                    }
                                }
                            }
                        } catch (RuntimeException e) {
                            name = null;
                        }
                        // The extension is cut only when the dot is past the first character, so
                        // "IMG_1.jpg" becomes "IMG_1" while ".hidden" is kept whole.
                        int dot = name == null ? -1 : name.lastIndexOf('.');
                        if (name == null) {
                            name = "";
                        } else if (dot > 0) {
                            name = name.substring(0, dot);
                        }
                        // fall back to a numbered label when the file name carries no text
                        if (name.trim().isEmpty() || name.matches("\\d+")) {
                            // For example "4711.jpg" trims to "4711", which is all digits, so the
                            // label is built from its position number and the "Photo " prefix
                            // instead.
                            name = StringHelper.numbered(number, "Photo ");
                        }
                        // names stays in step with successful copies only, while uris still holds
                        // every uri passed in, so the two lists differ in length whenever a copy
                        // failed.
                        names.add(name);
                    }
                }
                // The follow-up task receives both lists plus the context and runs on the main
                // thread.
                AppUtils.runOnMainThread(new LogoImportTask(panel, names, uris, ctx, (byte) 11));
                return;
            }
            case 1: {
                IconBuilder builder = (IconBuilder) first;
                Bitmap[][] originals = (Bitmap[][]) second;
                Bitmap[] scaledPrefix = (Bitmap[]) third;
                // loading is cleared and the full set of looks installed before any preview
                // changes, so later reads of looks see the new bitmaps.
                builder.loading = false;
                builder.looks = originals;
                // At most five previews are filled, bounded also by the view count; scaledPrefix
                // must have an entry for each, and a null entry leaves that view's current image.
                for (int p = 0; p < builder.previewViews.length && p < 5; p++) {
                    Bitmap bmp = scaledPrefix[p];
                    if (bmp != null) builder.previewViews[p].setImageBitmap(bmp);
                }
                // Re-shows the current index with the new looks; the false argument is passed
                // unchanged to showIndex.
                builder.showIndex(builder.index, false);
                // The stepping callback is rescheduled after 1700 ms only while the builder is
                // still active, so a stopped builder does not restart its cycle.
                if (builder.active) builder.handler.postDelayed(builder.stepTask, 1700L);
                return;
            }
            case 2: {
                Context ctx = (Context) third;
                String url = (String) first;
                SharedPreferences prefs = (SharedPreferences) second;
                // Refreshes from the url first; only afterwards is the cached response entry
                // dropped.
                ConfigLoader.refresh(ctx, url);
                if (prefs.contains("cached_config_response")) {
                    // commit writes synchronously, so the key is gone before this task returns;
                    // the contains check skips the edit when nothing is cached.
                    prefs.edit().remove("cached_config_response").commit();
                }
                return;
            }
            case 3: {
                ServiceDiscoveryListener listener = (ServiceDiscoveryListener) first;
                NsdServiceInfo serviceInfo = (NsdServiceInfo) second;
                CallbackPair pair = (CallbackPair) third;
                LanDiscovery discovery = listener.discovery;
                // Queues the found service and then lets discovery resolve the next one with the
                // same callback pair.
                discovery.pendingServices.add(serviceInfo);
                discovery.resolveNext(pair);
                return;
            }
            case 4: {
                ServiceDiscoveryListener listener = (ServiceDiscoveryListener) first;
                CallbackPair pair = (CallbackPair) second;
                String serviceName = (String) third;
                // Loss events after discovery stopped or its manager was released are ignored.
                if (!listener.discovery.stopped && listener.discovery.nsdManager != null) {
                    LanDiscovery discovery = (LanDiscovery) pair.first;
                    LobbyState lobby = (LobbyState) pair.second;
                    // The pair records which discovery this callback belongs to; if the lobby has
                    // since switched to another discovery, the stale event changes nothing.
                    if (discovery != lobby.discovery) return;
                    // Walking backwards keeps remaining indices valid during removal, so every
                    // host with that service name is dropped, not just the first.
                    for (int index = lobby.hosts.size() - 1; index >= 0; index--) {
                        if (((HostEntry) lobby.hosts.get(index)).serviceName.equals(serviceName)) {
                            lobby.hosts.remove(index);
                        }
                    }
                    if (lobby.overlay != null) lobby.overlay.showHosts(lobby.hosts);
                }
                return;
            }
            case 5: {
                ControllerHolder holder = (ControllerHolder) first;
                CallbackPair pair = (CallbackPair) second;
                NsdServiceInfo serviceInfo = (NsdServiceInfo) third;
                LanDiscovery discovery = holder.discovery;
                // The resolving flag is cleared before anything else, and resolveNext at the end
                // runs even when discovery has stopped, so the queue is always advanced.
                discovery.resolving = false;
                if (!discovery.stopped && discovery.nsdManager != null) {
                    String serviceName = serviceInfo.getServiceName();
                    // Strips the discovery prefix plus one separator character: with a prefix of
                    // length 4, "game-Room1" becomes "Room1"; Math.min keeps names shorter than
                    // that from throwing and yields an empty label.
                    String displayName = serviceName.substring(Math.min(serviceName.length(), discovery.servicePrefix.length() + 1));
                    Map<String, byte[]> attributes = serviceInfo.getAttributes();
                    int version = 0;
                    if (attributes != null) {
                        // A non-empty "n" attribute replaces the label taken from the service
                        // name.
                        byte[] nameBytes = attributes.get("n");
                        if (nameBytes != null && nameBytes.length > 0) {
                            displayName = new String(nameBytes, StandardCharsets.UTF_8);
                        }
                        // The "v" attribute is parsed as a trimmed integer, so " 3" gives 3;
                        // missing or malformed values leave version at 0.
                        byte[] versionBytes = attributes.get("v");
                        if (versionBytes != null) {
                            try {
                                version = Integer.parseInt(new String(versionBytes, StandardCharsets.UTF_8).trim());
                            } catch (NumberFormatException nfe) {
                                version = 0;
                            }
                        }
                    }
                    HostEntry entry = new HostEntry(serviceName, displayName, version, serviceInfo);
                    LanDiscovery current = (LanDiscovery) pair.first;
                    LobbyState lobby = (LobbyState) pair.second;
                    // Same staleness check as for lost services: results for a discovery the lobby
                    // no longer uses are not stored.
                    if (current == lobby.discovery) {
                        boolean replaced = false;
                        // An entry with the same service name is replaced in place, keeping its
                        // list position; otherwise the entry is appended, and the overlay is
                        // refreshed in both cases.
                        for (int index = 0; index < lobby.hosts.size(); index++) {
                            if (((HostEntry) lobby.hosts.get(index)).serviceName.equals(entry.serviceName)) {
                                lobby.hosts.set(index, entry);
                                if (lobby.overlay != null) lobby.overlay.showHosts(lobby.hosts);
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            lobby.hosts.add(entry);
                            if (lobby.overlay != null) lobby.overlay.showHosts(lobby.hosts);
                        }
                    }
                }
                holder.discovery.resolveNext(pair);
                return;
            }
            case 6: {
                OnlineMenuOverlay menu = (OnlineMenuOverlay) first;
                EditText input = (EditText) second;
                ControllerTask joinTask = (ControllerTask) third;
                String code = input.getText().toString().trim();
                // Only a code of exactly six characters after trimming is acted on; anything else
                // returns and leaves the form and keyboard as they are.
                if (code.length() != 6) return;
                menu.collapseJoinForm();
                InputMethodManager imm = (InputMethodManager) menu.getContext().getSystemService("input_method");
                if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                ChronoController controller = joinTask.controller;
                // Pending controller work is cancelled before the state changes to 2 and the
                // joining status is shown.
                controller.cancelPending();
                controller.state = 2;
                controller.showStatus(R.string.online_join, controller.formatString(new Object[0], R.string.online_joining));
                Context ctx = controller.view.getContext();
                // The kind 7 controller task handles the outcome of the submitted join request,
                // which carries the application context and the code.
                ControllerTask task = new ControllerTask(controller, (byte) 7);
                ExecutorService executor = OnlineTasks.EXECUTOR;
                Context app = ctx.getApplicationContext();
                OnlineTasks.submit(task, new ContextTask(app, code, (byte) 5));
                return;
            }
            case 7: {
                OnlineMenuOverlay menu = (OnlineMenuOverlay) first;
                EditText input = (EditText) second;
                InviteInfo action = (InviteInfo) third;
                InputMethodManager imm = (InputMethodManager) menu.getContext().getSystemService("input_method");
                if (imm != null) imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                // The keyboard is hidden before the action runs, so the action starts with the
                // soft input already closed.
                action.run();
                return;
            }
            case 8: {
                MainActivity act = (MainActivity) first;
                Consumer2 consumer = (Consumer2) second;
                Boolean result = (Boolean) third;
                boolean inProgress = MainActivity.purchaseInProgress;
                // The result is delivered only while the activity is alive; it may be null when
                // the kind 12 read failed.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    consumer.accept(result);
                }
                return;
            }
            case 9: {
                MainActivity act = (MainActivity) first;
                ViewItem viewItem = (ViewItem) third;
                ArrayList entries = (ArrayList) second;
                boolean inProgress = MainActivity.purchaseInProgress;
                // Looks up the stored row for this item and deletes it only when it sits in the
                // "Desktop" folder and isSameItem matches, so unrelated rows with the same id
                // stay.
                ViewItemEntity stored = null;
                try {
                    ViewItemDAO database = FileExplorerApp.getDatabase().viewItemDao();
                    List list = database.findById(viewItem.mID);
                    if (!list.isEmpty()) {
                        stored = (ViewItemEntity) list.get(0);
                    }
                    if (stored != null && "Desktop".equals(stored.parentFolder) && DesktopUtils.isSameItem(FileExplorerApp.getAppContext(), stored, viewItem)) {
                        database.deleteById(stored.id);
                    }
                } catch (Exception e) {
                    // Database failures are logged and syncAppEntries still runs with the given
                    // entries.
                    Logger.logException("MainActivity", e);
                }
                act.syncAppEntries(entries);
                return;
            }
            case 10: {
                MainActivity act = (MainActivity) first;
                CameraManager cameraManager = (CameraManager) second;
                Handler handler = (Handler) third;
                boolean inProgress = MainActivity.purchaseInProgress;
                String id = null;
                try {
                    // Picks the first camera that reports a flash; if none does, or listing fails,
                    // id stays null and is still handed on.
                    for (String s : cameraManager.getCameraIdList()) {
                        CameraCharacteristics cc = cameraManager.getCameraCharacteristics(s);
                        if (Boolean.TRUE.equals(cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            id = s;
                            break;
                        }
                    }
                } catch (Exception e2) {
                    Logger.logException("MainActivity", e2);
                }
                TorchStateCallback callback = new TorchStateCallback(act, (byte) 0);
                try {
                    // If the torch callback cannot be registered the branch stops without posting
                    // the follow-up.
                    cameraManager.registerTorchCallback(callback, handler);
                } catch (Exception e3) {
                    Logger.logException("MainActivity", e3);
                    return;
                }
                // The follow-up gets the manager, the registered callback and the chosen id, and
                // runs on the same handler the callback uses.
                handler.post(new LogoImportTask(act, cameraManager, callback, id, (byte) 12));
                return;
            }
            case 11: {
                MainActivity act = (MainActivity) first;
                PackageManager pm = (PackageManager) second;
                String packageName = (String) third;
                boolean inProgress = MainActivity.purchaseInProgress;
                ArrayList<Object> mixedList = new ArrayList<>();
                Resources res;
                try {
                    // Reads the icon pack's appfilter XML from the other package's resources; a
                    // missing resource makes getXml throw, which is logged and ends the branch.
                    res = pm.getResourcesForApplication(packageName);
                    int appFilterId = res.getIdentifier("appfilter", "xml", packageName);
                    XmlResourceParser parser = res.getXml(appFilterId);
                    // Two events are consumed before the loop, moving past the document start and
                    // the root tag.
                    parser.next(); parser.next();
                    // The loop runs until END_DOCUMENT; end tags have a name but no attribute
                    // count above zero, so they add nothing.
                    while (parser.next() > XmlResourceParser.END_DOCUMENT) {
                        if (parser.getName() != null) {
                            if (parser.getAttributeCount() > 1) {
                                // Attributes are read by position, not by name: the first is taken
                                // as the component and the second, when present, as the drawable.
                                String component = parser.getAttributeValue(0);
                                String drawable = parser.getAttributeValue(1);
                                mixedList.add(new XMLParserObj(component, drawable));
                            } else if (parser.getAttributeCount() == 1) {
                                String component = parser.getAttributeValue(0);
                                mixedList.add(new XMLParserObj(component));
                            }
                            // One extra event is consumed after each named tag, which for a
                            // self-closing item is its own end tag.
                            parser.next();
                        }
                    }
                } catch (Exception e4) {
                    Logger.logException("MainActivity", e4);
                    return;
                }
                // The parsed list and the pack's Resources go to the UI thread together.
                act.runOnUiThread(new LogoImportTask(act, packageName, res, mixedList, (byte) 13));
                return;
            }
            case 12: {
                MainActivity act = (MainActivity) first;
                Callable call = (Callable) second;
                Consumer2 consumer = (Consumer2) third;
                boolean inProgress = MainActivity.purchaseInProgress;
                Boolean value = null;
                try {
                    // Any exception from the callable is logged as a warning and leaves value
                    // null.
                    value = (Boolean) call.call();
                } catch (Exception e5) {
                    Log.w("MainActivity", "Could not read system state: " + e5.getMessage());
                }
                // Re-posts itself as kind 8 so the consumer runs on the UI thread with the
                // liveness check.
                act.runOnUiThread(new BackgroundTask(act, consumer, value, (byte) 8));
                return;
            }
            case 13: {
                MainActivity act = (MainActivity) first;
                AtomicInteger remaining = (AtomicInteger) second;
                AtomicBoolean flag = (AtomicBoolean) third;
                boolean inProgress = MainActivity.purchaseInProgress;
                // Only the call that brings the counter to exactly zero posts the final task:
                // starting from 3, the third call posts, and any later call goes negative and
                // posts nothing.
                if (remaining.decrementAndGet() == 0) {
                    act.runOnUiThread(new TaskDispatcher(act, flag, (byte) 25));
                }
                return;
            }
            case 14: {
                AudioTrack track = (AudioTrack) first;
                // tones holds durations in milliseconds; even positions are tones and odd
                // positions are silences.
                long[] tones = (long[]) second;
                AtomicBoolean on = (AtomicBoolean) third;
                try {
                    track.play();
                    // phase step of a 650 Hz tone at 22050 Hz
                    double phaseStep = 0.1852186144973574;
                    double phase = 0.0;
                    long written = 0;
                    // 1102 samples is about 50 ms at 22050 Hz, so the on flag is rechecked at
                    // least that often.
                    short[] buf = new short[1102];
                    for (int n = 0; n < tones.length && on.get(); n++) {
                        // Milliseconds become samples, so 200 ms gives 200 * 22050 / 1000 = 4410
                        // samples.
                        int numSamples = (int) (tones[n] * 22050L / 1000L);
                        boolean audible = (n % 2 == 0);
                        int idx = 0;
                        while (idx < numSamples && on.get()) {
                            int p = Math.min(1102, numSamples - idx);
                            for (int i = 0; i < p; i++) {
                                if (audible) {
                                    // Amplitude rises linearly over the first 110 samples and
                                    // falls over the last 110, so sample 55 plays at half
                                    // strength; inner samples are capped at 1.0.
                                    double env = Math.min(idx + i, numSamples - 1 - (idx + i)) / 110.0;
                                    double amp = Math.min(1.0, env);
                                    // Peaks at 0.6 of full scale; phase advances only on audible
                                    // samples, so each tone continues the phase where the previous
                                    // one stopped.
                                    buf[i] = (short) (Math.sin(phase) * amp * 0.6 * Short.MAX_VALUE);
                                    phase += phaseStep;
                                } else {
                                    buf[i] = 0;
                                }
                            }
                            track.write(buf, 0, p);
                            idx += p;
                            written += p;
                        }
                    }
                    // When playback was not cancelled, waits up to one second, polling every 20
                    // ms, for the head position (read as unsigned 32 bits) to reach the samples
                    // written before stopping.
                    if (on.get()) {
                        long deadline = android.os.SystemClock.uptimeMillis() + 1000L;
                        while (on.get() && (track.getPlaybackHeadPosition() & 4294967295L) < written && android.os.SystemClock.uptimeMillis() < deadline) {
                            android.os.SystemClock.sleep(20L);
                        }
                        track.stop();
                    } else {
                        // When cancelled, pause and flush discard audio still queued in the track.
                        track.pause();
                        track.flush();
                    }
                } catch (RuntimeException ignored2) {
                } finally {
                    // The track is released on every path, including swallowed RuntimeExceptions.
                    track.release();
                }
                return;
            }
            case 15: {
                PhotoListLoader loader = (PhotoListLoader) first;
                JSONArray batch = (JSONArray) second;
                Context ctx = (Context) third;
                ArrayList missing = new ArrayList<>();
                for (int ix = 0; ix < batch.length(); ix++) {
                    String uri = batch.optJSONObject(ix).optString("u");
                    boolean ok;
                    // A uri counts as present only if it opens for reading; any IO or runtime
                    // failure marks it missing.
                    try (ParcelFileDescriptor pfd = ctx.getContentResolver().openFileDescriptor(Uri.parse(uri), "r")) {
                        ok = pfd != null;
                    } catch (IOException | RuntimeException e) {
                        ok = false;
                    }
                    if (!ok) missing.add(uri);
                }
                // The missing list reaches the loader's handler only when at least one uri failed.
                if (!missing.isEmpty()) loader.handler.post(new DispatchTask2(loader, missing, (byte) 6));
                return;
            }
            case 16: {
                if (first instanceof ToolPageView) {
                    // ToolPageView.loadPhoto: the photo decoded to at most second px a side.
                    ToolPageView page = (ToolPageView) first;
                    page.post(new DispatchTask2(page, AppUtils.decodeBitmap((Integer) second, (File) page.primaryView), (byte) 7));
                    return;
                }
                PhotoEditorView editor = (PhotoEditorView) first;
                Bitmap source = (Bitmap) second;
                Bitmap preview = (Bitmap) third;
                PhotoCanvasView canvas = editor.canvas;
                // loading is cleared first so the editor does not stay in its loading state on
                // either path.
                editor.loading = false;
                // If the editor is both detached and parentless, the new bitmaps are recycled and
                // nothing is stored.
                if (!editor.isAttachedToWindow() && editor.getParent() == null) {
                    if (source != null) source.recycle();
                    if (preview != null) preview.recycle();
                    return;
                }
                // Previous bitmaps are recycled before being replaced, so only the new pair stays
                // held by the editor.
                Bitmap oldSource = editor.sourceBitmap, oldPreview = editor.previewBitmap;
                if (oldSource != null) oldSource.recycle();
                if (oldPreview != null) oldPreview.recycle();
                editor.sourceBitmap = source;
                editor.previewBitmap = preview;
                // A null source marks the canvas failed and shows the open-failed state; otherwise
                // the placeholder is removed once and its reference cleared.
                if (source == null) {
                    canvas.failed = true;
                    AppUtils.showToast(editor.getContext(), R.string.ap_photokit_open_failed);
                    editor.showOpenFailed();
                } else if (editor.placeholderLayout != null) {
                    editor.removeView(editor.placeholderLayout);
                    editor.placeholderLayout = null;
                }
                editor.updateControls();
                canvas.invalidate();
                return;
            }
            case 17: {
                WorkProcessor processor = (WorkProcessor) first;
                FutureHolder holder = (FutureHolder) second;
                WorkRunner runner = (WorkRunner) third;
                boolean reschedule;
                try {
                    // The future's Boolean decides rescheduling; interruption or an execution
                    // failure is treated as reschedule = true.
                    reschedule = (Boolean) holder.future.get();
                } catch (InterruptedException | ExecutionException ee) {
                    reschedule = true;
                }
                // Runs under the processor lock so runner removal and listener calls are not
                // interleaved with other changes.
                synchronized (processor.lock) {
                    WorkKey key = WorkKeys.of(runner.workSpec);
                    String id = key.workSpecId;
                    // The runner is removed only if it is still the one registered for this id, so
                    // a newer runner under the same id is kept.
                    if (processor.getRunner(id) == runner) processor.removeRunner(id);
                    androidx.work.Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                    for (Object listener : processor.listeners) {
                        ((ExecutedListener) listener).onExecuted(key, reschedule);
                    }
                }
                return;
            }
            case 18: {
                WidgetRepainter painter = (WidgetRepainter) first;
                Context ctx = (Context) third;
                BroadcastReceiver.PendingResult pending = (BroadcastReceiver.PendingResult) second;
                try {
                    painter.apply(ctx);
                } catch (Exception e) {
                    Log.e("ReceiverWork", "Widget repaint failed", e);
                } finally {
                    if (pending != null) {
                        try {
                            pending.finish();
                        } catch (IllegalStateException e) {
                            Log.w("ReceiverWork", "Broadcast was already finished", e);
                        }
                    }
                }
                return;
            }
            case 19: {
                ReminderPanel panel = (ReminderPanel) first;
                Context ctx = (Context) third;
                Reminder reminder = (Reminder) second;
                // The scheduled alarm is cancelled by its "rem:" tag before the reminder leaves
                // the list, then the list is saved and the view refreshed.
                AppReminders.cancel(ctx, "rem:" + reminder.id);
                ((ArrayList) panel.reminders).remove(reminder);
                panel.saveReminders();
                panel.refreshReminders();
                return;
            }
            case 20: {
                WheelDialog request = (WheelDialog) first;
                Context ctx = (Context) third;
                String code = (String) second;
                // Work proceeds only while this dialog is still the active one; a superseded
                // dialog's request is dropped.
                if (request == SpinHelper.activeDialog) {
                    String advertisingId = "";
                    try {
                        // Failure to read the advertising id is logged and leaves the empty
                        // string.
                        String adId = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(ctx).getId();
                        if (adId != null) advertisingId = adId;
                    } catch (Exception ex) {
                        Logger.logException("RewardsHelper", ex);
                    }
                    // A fetched id equal to this fixed constant posts a DispatchTask2 of kind 17;
                    // any other value posts a LogoImportTask of kind 17 with the id and code, both
                    // on the main thread.
                    if ("00000000-0000-0000-0000-000000000000".equals(advertisingId)) {
                        Runnable denial = new DispatchTask2(request, ctx, (byte) 17);
                        if (ctx instanceof Activity) {
                            ((Activity) ctx).runOnUiThread(denial);
                        } else {
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(denial);
                        }
                    } else {
                        Runnable granted = new LogoImportTask(request, advertisingId, code, ctx, (byte) 17);
                        if (ctx instanceof Activity) {
                            ((Activity) ctx).runOnUiThread(granted);
                        } else {
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(granted);
                        }
                    }
                }
                return;
            }
            case 21: {
                ReminderPanel panel = (ReminderPanel) first;
                JSONArray entries = (JSONArray) second;
                JSONObject entry = (JSONObject) third;
                for (int ix = 0; ix < entries.length(); ix++) {
                    // Matching is by identity, and only the first match is removed; entries are
                    // saved and refreshed even when nothing matched.
                    if (entries.optJSONObject(ix) == entry) { entries.remove(ix); break; }
                }
                panel.saveEntries();
                panel.refreshEntries();
                return;
            }
            case 22: {
                CameraPreview preview = (CameraPreview) first;
                CameraSession session = (CameraSession) second;
                CameraInfo info = (CameraInfo) third;
                // Results for a session the preview has already replaced are ignored.
                if (preview.session != session) return;
                preview.cameraInfo = info;
                preview.onCameraReady();
                return;
            }
            case 23: {
                CameraPreview preview = (CameraPreview) first;
                CameraSession session = (CameraSession) second;
                SurfaceTexture texture = (SurfaceTexture) third;
                // A session cancelled while waiting is closed here and never opens a camera.
                if (session.cancelled) {
                    session.opening = false;
                    session.close();
                    return;
                }
                CameraManager manager = (CameraManager) preview.context.getSystemService(Context.CAMERA_SERVICE);
                CameraInfo camera = null;
                try {
                    // A missing camera service or any failure while picking counts as no camera.
                    camera = manager == null ? null : preview.pickCamera(manager);
                } catch (CameraAccessException | RuntimeException ignored) { }
                if (camera == null) {
                    session.opening = false;
                    preview.showError(session, R.string.tl_sensors_cam_none);
                    return;
                }
                session.camera = camera;
                // The preview is told about the chosen camera on the main thread before the
                // surface and camera are set up.
                preview.mainHandler.post(new BackgroundTask(preview, session, camera, (byte) 22));
                // The texture buffer is sized to the chosen preview size before the Surface is
                // created from it.
                texture.setDefaultBufferSize(camera.previewSize.getWidth(), camera.previewSize.getHeight());
                session.surface = new Surface(texture);
                if (preview.imageListener != null && camera.analysisSize != null) {
                    // An analysis reader is created only when there is a listener and the camera
                    // offers an analysis size; it holds up to 3 YUV images and delivers on the
                    // session handler.
                    session.imageReader = ImageReader.newInstance(camera.analysisSize.getWidth(), camera.analysisSize.getHeight(), ImageFormat.YUV_420_888, 3);
                    session.imageReader.setOnImageAvailableListener(preview.imageListener, session.handler);
                }
                try {
                    // Later open, error and disconnect events arrive on the session handler
                    // through CameraStateCallback.
                    manager.openCamera(camera.cameraId, new CameraStateCallback(preview, session), session.handler);
                } catch (CameraAccessException | SecurityException | IllegalArgumentException bad) {
                    // If openCamera throws, opening is cleared and a busy error is shown for this
                    // session.
                    session.opening = false;
                    preview.showError(session, R.string.tl_sensors_cam_busy);
                }
                return;
            }
            case 24: {
                SharedPreferences sp = (SharedPreferences) first;
                String key = (String) second;
                EditText input = (EditText) third;
                // The current text is stored under the given key; apply writes asynchronously.
                sp.edit().putString(key, input.getText().toString()).apply();
                return;
            }
            case 25: {
                ThemeDetailActivity activity = (ThemeDetailActivity) first;
                String pkg = (String) second;
                PreviewIconAdapter adapter = (PreviewIconAdapter) third;
                // Icons are cached per package under the app's "preview_icons_cache" external
                // files folder.
                File cacheDir = new File(activity.getExternalFilesDir("preview_icons_cache"), pkg);
                File[] kept = null;
                if (cacheDir.isDirectory()) kept = cacheDir.listFiles();
                // A non-empty cache is handed straight to the adapter; otherwise the loading UI is
                // shown and a new thread fills the folder.
                if (kept != null && kept.length > 0) {
                    activity.runOnUiThread(new DispatchTask2(adapter, cacheDir, (byte) 27));
                } else {
                    activity.runOnUiThread(new ActivityTask(activity, (byte) 10));
                    new Thread(new LogoImportTask(activity, pkg, cacheDir, adapter, (byte) 21)).start();
                }
                return;
            }
            case 26: {
                ThemeDetailActivity activity = (ThemeDetailActivity) first;
                PreviewIconAdapter adapter = (PreviewIconAdapter) second;
                File iconDir = (File) third;
                // Hides the loading view, then points the adapter at the icon folder and reloads
                // it.
                activity.previewLoading.setVisibility(View.GONE);
                adapter.iconDir = iconDir;
                adapter.reload();
                return;
            }
            case 27: {
                Activity activity = (Activity) first;
                com.google.android.gms.ads.AdView tracker = (com.google.android.gms.ads.AdView) second;
                com.google.android.gms.ads.AdRequest action = (com.google.android.gms.ads.AdRequest) third;
                // The banner loads only while the activity is alive and the ad view is still
                // attached to a parent.
                if (!activity.isFinishing() && !activity.isDestroyed() && tracker.getParent() != null) {
                    LauncherUtils.loadBanner(tracker, action, activity);
                }
                return;
            }
            case 28: {
                MediaPlayer mp = (MediaPlayer) first;
                Context ctx = (Context) third;
                Uri uri = (Uri) second;
                try {
                    mp.setDataSource(ctx, uri);
                    // Preparation finishes asynchronously; the player's own listeners report
                    // readiness.
                    mp.prepareAsync();
                } catch (IllegalStateException ise) {
                    Log.w("VideoWallpaperView", "player dropped before prepare: " + ise);
                    // An IllegalStateException releases the player; other failures are only logged
                    // and the player is not released here.
                    mp.release();
                } catch (Exception e) {
                    Logger.logException("VideoWallpaperView", e);
                }
                return;
            }
            default: {
                ShareTool tool = (ShareTool) first;
                ArrayList uris = (ArrayList) second;
                ToolActivity activity = (ToolActivity) third;
                // picking and the title are reset before the result is checked, so the tool leaves
                // the picking state on both paths.
                tool.picking = false;
                tool.titleLabel.setText("");
                if (uris.isEmpty()) {
                    AppUtils.showToast(activity, R.string.ap_photokit_share_failed);
                } else {
                    // Files are shared as JPEG only if the activity still exists; an empty list
                    // shows the failure toast instead.
                    if (!activity.isDestroyed()) AppUtils.shareFiles(activity, uris, "image/jpeg");
                }
                return;
            }
        }
    }
}
