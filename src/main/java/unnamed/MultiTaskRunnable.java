/*
 * Carries out one small piece of launcher work chosen by a byte code, on an untyped target and
 * argument that each case casts to the types it expects. The work ranges from saving calendar
 * events and building desktop-style previews to toggling the torch, preparing game sounds,
 * building a context menu and animating home-screen items. Several cases hand work on instead of
 * finishing it: case 7 delivers its results through runOnUiThread, case 14 posts a failure
 * callback to the torch handler, and case 27 submits icon loading with a new callback of the same
 * generation. The fields are final and set once, so a single instance always runs the same task.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.tools.ExploreActivity;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.MenuItem;
import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that runs one of several small tasks, selected by a type code,
 * on a target object and an argument.
 */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the switch case in run(); target and argument must hold the types that case casts
     * to, or run() fails with ClassCastException.
     */
    public final byte type;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(Object target, Object argument, byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes the code at 3 for a report wrapper and its throwable info.
     */
    public MultiTaskRunnable(ReportWrapper wrapper, ThrowableInfo info) {
        this.type = (byte) 3;
        Map<String, String> map = Collections.emptyMap();
        this.target = wrapper;
        this.argument = info;
    }

    @Override
    public final void run() {
        // Each case returns when its work is done; only case 23 leaves by break, when its popup is
        // already closing.
        switch (this.type) {
            case 0: {
                EventStore eventStore = (EventStore) this.target;
                String title = (String) this.argument;
                SharedPreferences prefs = eventStore.prefs;
                // "edit" holds the id of the event being edited; the loop does not stop at the
                // first match, so with duplicate ids the last one is taken.
                long editingId = prefs.getLong("edit", 0);
                List<CalendarEvent> list = eventStore.events;
                CalendarEvent event = null;
                for (CalendarEvent candidate : list) {
                    if (candidate.id == editingId) event = candidate;
                }
                // With no match, a new event is made, given the current time in milliseconds as
                // its id, and appended to the store's list.
                if (event == null) {
                    event = new CalendarEvent();
                    event.id = System.currentTimeMillis();
                    list.add(event);
                }
                event.name = title;
                LocalDate today = LocalDate.now();
                // The d_ keys hold the draft values. A missing date falls back to today, stored as
                // an epoch-day count; a missing colour falls back to palette entry 1.
                event.date = LocalDate.ofEpochDay(prefs.getLong("d_date", today.toEpochDay()));
                event.colour = prefs.getInt("d_colour", ViewKit.palette[1]);
                event.yearly = prefs.getBoolean("d_yearly", false);
                boolean alert = prefs.getBoolean("d_notify", false);
                event.notify = alert;
                // Saves first, then notifies observers and reschedules, so both act on the event
                // as stored.
                EventStore.save(eventStore.getContext(), event);
                eventStore.notifyChanged();
                eventStore.reschedule();
                return;
            }
            case 5: {
                Callable callable = (Callable) this.target;
                TileWidgetView tileWidgetView = (TileWidgetView) this.argument;
                // The callable's value or its exception goes into the widget holder's result sink,
                // so no checked exception escapes run().
                ResultSink sink = (ScheduledFutureTask) tileWidgetView.holder;
                try {
                    sink.setResult(callable.call());
                    return;
                } catch (Exception e) {
                    sink.setError(e);
                    return;
                }
            }
            case 6: {
                DepthTiltSensor sensor = (DepthTiltSensor) this.target;
                ((SensorManager) this.argument).unregisterListener(sensor);
                return;
            }
            case 7: {
                // Builds up to 16 sample apps for the desktop-style preview. Cached items come
                // first, then installed launcher apps, then a single fallback when both give
                // nothing.
                DesktopStyleDialog request = (DesktopStyleDialog) this.target;
                GridSpec grid = (GridSpec) this.argument;
                Activity activity = request.activity;
                ArrayList<FolderItem> results = new ArrayList<>(16);
                HashSet<String> seenPkg = new HashSet<>();
                List<FolderItem> cache = request.items;
                if (cache != null) {
                    // Only cached items of type 1 whose icon exists and is not recycled are
                    // reused, and their packages are marked as seen so the scan below skips them.
                    for (int i = 0; i < cache.size() && results.size() < 16; i++) {
                        FolderItem cached = cache.get(i);
                        if (cached.type == 1) {
                            Bitmap icon = cached.icon;
                            if (icon != null && !icon.isRecycled()) {
                                results.add(cached);
                                String cachedPkg = cached.packageName;
                                if (cachedPkg != null) {
                                    seenPkg.add(cachedPkg);
                                }
                            }
                        }
                    }
                }
                if (results.size() < 16) {
                    // Icons are drawn at 1.5 times the grid icon size, rounded, so an iconSize of
                    // 40 gives 60×60 bitmaps; when the size is 0 or less, no bitmap is made and
                    // the app is skipped.
                    int size = Math.round(grid.iconSize * 1.5f);
                    PackageManager pm = activity.getPackageManager();
                    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    List<ResolveInfo> resolved = pm.queryIntentActivities(intent, 0);
                    for (int i = 0; i < resolved.size() && results.size() < 16; i++) {
                        ResolveInfo info = resolved.get(i);
                        String pkg = info.activityInfo.packageName;
                        // Skips this launcher's own package. seenPkg.add returns false for a
                        // package already taken, so an app with several launcher activities
                        // appears once.
                        if (!pkg.equals(activity.getPackageName()) && seenPkg.add(pkg)) {
                            Drawable drawable = info.loadIcon(pm);
                            Bitmap bmp = null;
                            if (drawable != null && size > 0) {
                                bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bmp);
                                drawable.setBounds(0, 0, size, size);
                                drawable.draw(canvas);
                            }
                            if (bmp != null) {
                                FolderItem item = new FolderItem();
                                item.type = 1;
                                CharSequence loaded = info.loadLabel(pm);
                                String labelStr = String.valueOf(loaded);
                                item.title = labelStr;
                                item.packageName = pkg;
                                item.icon = bmp;
                                String iconKey;
                                // Chooses colorKey. Breaking out of counters means a colour was
                                // read from the icon; breaking out of palette, or a caught
                                // RuntimeException, falls through to the colour picked from the
                                // label's hash.
                                counters:
                                {
                                    palette:
                                    {
                                        if (bmp.isRecycled()) {
                                            break palette;
                                        }
                                        Bitmap probe = null;
                                        try {
                                            // The colour is read from a 48×48 copy.
                                            // createScaledBitmap can return the source bitmap
                                            // itself, so the copy is recycled on each path only
                                            // when it is a different object from bmp, which the
                                            // item keeps.
                                            probe = Bitmap.createScaledBitmap(bmp, 48, 48, true);
                                            Integer tinted = ComposeRenderer.extractColor(probe);
                                            if (tinted == null) {
                                                if (probe == null || probe == bmp) {
                                                    break palette;
                                                }
                                                probe.recycle();
                                                break palette;
                                            }
                                            iconKey = IconNameCodec.formatColor(tinted);
                                            if (probe == null || probe == bmp) {
                                                break counters;
                                            }
                                            probe.recycle();
                                            break counters;
                                        } catch (RuntimeException e) {
                                            if (probe != null && probe != bmp) {
                                                probe.recycle();
                                            }
                                        } catch (Throwable t) {
                                            // Errors other than RuntimeException still free the
                                            // copy, then propagate out of run().
                                            if (probe != null && probe != bmp) {
                                                probe.recycle();
                                            }
                                            throw t;
                                        }
                                    }
                                    // No colour from the icon: pick one from the label's hash
                                    int hash = labelStr.hashCode();
                                    // floorMod keeps the index in 0..14 even for negative hashes:
                                    // a hash of -7 gives 8, where % would give -7.
                                    int idx = Math.floorMod(hash, 15);
                                    iconKey = IconNameCodec.formatColor(ComposeRenderer.palette[idx]);
                                }
                                item.colorKey = iconKey;
                                results.add(item);
                            }
                        }
                    }
                }
                // An empty result is replaced by one sample item with the app's own launcher icon
                // and sample label, so the list handed on is never empty; its icon stays null when
                // the size is 0 or less.
                if (results.isEmpty()) {
                    FolderItem item = new FolderItem();
                    item.type = 1;
                    item.title = activity.getString(R.string.desktop_style_sample);
                    Drawable dk = activity.getDrawable(R.mipmap.ic_launcher);
                    int size = Math.round(grid.iconSize * 1.5f);
                    Bitmap bmp = null;
                    if (dk != null && size > 0) {
                        bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        dk.setBounds(0, 0, size, size);
                        dk.draw(canvas);
                    }
                    item.icon = bmp;
                    results.add(item);
                }
                // Results are delivered through runOnUiThread as TaskRunner2 code 12, together
                // with the request and grid.
                activity.runOnUiThread(new TaskRunner2(request, grid, results, (byte) 12));
                return;
            }
            case 8: {
                StartupTask task = (StartupTask) this.target;
                Context ctx = (Context) this.argument;
                task.run();
                // The context is cleared only after the startup task returns.
                ContextCleaner.clear(ctx);
                return;
            }
            case 9: {
                TileRenderer renderer = (TileRenderer) this.target;
                Bitmap wallpaper = (Bitmap) this.argument;
                // The wallpaper is stored as the renderer's preview before the refresh is
                // requested.
                renderer.preview = wallpaper;
                renderer.refresher.refresh();
                return;
            }
            case 10: {
                ExploreActivity host = (ExploreActivity) this.target;
                ToolKind kind = (ToolKind) this.argument;
                int defaultState = ExploreActivity.DEFAULT_STATE;
                Intent detail = new Intent(host, ToolsActivity.class);
                Intent withCategory = detail.putExtra("category", kind.name());
                // The tool kind is passed to ToolsActivity as its enum constant name in the
                // "category" extra.
                host.startActivity(withCategory);
                return;
            }
            case 11:
                LocationStore.ensureGranted((Context) this.target, (Runnable) this.argument);
                return;
            case 12: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.target;
                File file = (File) this.argument;
                boolean clipboard = FileExplorerFragment.hasClipboard;
                fragment.openFolder(file);
                return;
            }
            case 13: {
                FileExplorerFragment fragment = (FileExplorerFragment) this.target;
                FileListEntry entry = (FileListEntry) this.argument;
                boolean clipboard = FileExplorerFragment.hasClipboard;
                // Selection state is cleared even when the entry has no file; only entries with a
                // file are opened.
                fragment.clearSelectionState();
                if (entry.getFile() != null) {
                    fragment.openFile(entry.getFile());
                    return;
                }
                return;
            }
            case 14: {
                Context context = (Context) this.target;
                Task task = (Task) this.argument;
                ExecutorService executor = TorchController.executor;
                // Dereferences the context so that a null context fails here with
                // NullPointerException, before init runs.
                context.getClass();
                TorchController.init(context);
                Object cameraService = context.getSystemService("camera");
                CameraManager manager = null;
                if (cameraService instanceof CameraManager) {
                    manager = (CameraManager) cameraService;
                }
                String cameraId = TorchController.cameraId;
                // Without a camera manager or a known camera id, no toggle is tried and the
                // failure callback is posted below.
                if (manager != null && cameraId != null) {
                    Object attempt;
                    try {
                        // Requests the opposite of the current torchOn state; a thrown error
                        // becomes a FailureResult instead of leaving run().
                        manager.setTorchMode(cameraId, !TorchController.torchOn);
                        attempt = Boolean.TRUE;
                    } catch (Throwable t) {
                        attempt = new FailureResult(t);
                    }
                    Throwable failure = ResultUtils.exceptionOf(attempt);
                    // When ResultUtils.exceptionOf finds a throwable in the attempt, it is logged
                    // and the attempt counts as false; only a true result returns without a
                    // callback.
                    if (failure != null) {
                        Log.w("FlashlightController", "Torch toggle failed", failure);
                        attempt = Boolean.FALSE;
                    }
                    boolean succeeded = (Boolean) attempt;
                    if (succeeded) {
                        return;
                    }
                }
                // Reached when no toggle was tried or the toggle failed: TaskRunnable3 code 0 with
                // the task is posted to the controller's handler.
                Handler handler = (Handler) TorchController.handler.getValue();
                TaskRunnable3 failureCallback = new TaskRunnable3(task, (byte) 0);
                handler.post(failureCallback);
                return;
            }
            case 15: {
                GridItemAdapter adapter = (GridItemAdapter) this.target;
                Exception e = (Exception) this.argument;
                Activity activity = (Activity) adapter.activity;
                Object[] messageArgs = {e.getMessage()};
                // The exception message fills the placeholder of the font-download-failed string.
                MiscUtils.makeToastText(activity, activity.getString(R.string.font_download_failed, messageArgs), 0).show();
                return;
            }
            case 16: {
                GameActivity gameScreen = (GameActivity) this.target;
                String packageName = (String) this.argument;
                int gameState = GameActivity.DEFAULT_STATE;
                // Forwards the package name to the game engine's input sink.
                gameScreen.gameView.engine.inputSink.submit(packageName);
                return;
            }
            case 17: {
                GameEventListener listener = (GameEventListener) this.target;
                File cacheDir = (File) this.argument;
                // Sounds are set up only when the cache folder exists or can be made; otherwise a
                // warning is logged and no sound ids are filled.
                if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
                    // Files matched by FileTypeFilter code 5 are deleted first; a failed delete is
                    // only logged.
                    File[] oldFiles = cacheDir.listFiles(new FileTypeFilter((byte) 5));
                    if (oldFiles != null) {
                        for (File old : oldFiles) {
                            if (!old.delete()) {
                                Log.w("GameSounds", "could not remove " + old.getName());
                            }
                        }
                    }
                    // Loading order is the listener's required effects first, then any remaining
                    // effects in enum order, with no duplicates, so the required ones are loaded
                    // first.
                    List<FeedbackEffect> wanted = new ArrayList<>(Arrays.asList(listener.requiredEffects));
                    for (FeedbackEffect effect : FeedbackEffect.values()) {
                        if (!wanted.contains(effect)) wanted.add(effect);
                    }
                    for (FeedbackEffect effect : wanted) {
                        int[] resIds = GameEventListener.resIdsFor(effect);
                        if (resIds != null) {
                            // Each load runs under the listener's lock and the whole task stops
                            // once released is seen, so no load starts after release is observed.
                            synchronized (listener) {
                                if (listener.released) {
                                    return;
                                }
                                int[] ids = new int[resIds.length];
                                for (int i5 = 0; i5 < resIds.length; i5++) {
                                    ids[i5] = listener.soundPool.load(listener.context, resIds[i5], 1);
                                }
                                // soundIds is indexed by effect ordinal and holds one pool id per
                                // resource of that effect.
                                listener.soundIds[effect.ordinal()] = ids;
                            }
                        }
                    }
                    FeedbackEffect[] allEffects = FeedbackEffect.values();
                    for (FeedbackEffect effect : allEffects) {
                        if (GameEventListener.resIdsFor(effect) == null) {
                            // Effects with no resources use a synthesized WAV cached as v2_ plus
                            // the lower-cased effect name; Locale.ROOT keeps the file name the
                            // same under every device locale.
                            File out = new File(cacheDir, "v2_" + effect.name().toLowerCase(Locale.ROOT) + ".wav");
                            try {
                                // An existing non-empty file is reused; a missing or empty one is
                                // written again.
                                if (!out.isFile() || out.length() == 0) {
                                    GameEventListener.writeWavFile(out, GameEventListener.synthesizeWav(effect));
                                }
                                synchronized (listener) {
                                    if (listener.released) return;
                                    listener.soundIds[effect.ordinal()] = new int[] { listener.soundPool.load(out.getPath(), 1) };
                                }
                            } catch (IOException ioException) {
                                // An IO failure skips only that effect; the loop goes on with the
                                // rest.
                                Log.w("GameSounds", "could not make sound " + effect + ": " + ioException.getMessage());
                            }
                        }
                    }
                    return;
                }
                Log.w("GameSounds", "no cache folder for the sounds; the games stay silent");
                return;
            }
            case 18: {
                TabScroller scroller = (TabScroller) this.target;
                HorizontalScrollView row = (HorizontalScrollView) this.argument;
                // Scrolls so that the selected tab sits one 72dp tab from the left edge, clamped
                // at 0. With dp(72) = 216 px, tab 3 scrolls to 648 - 216 = 432 px and tab 0 to 0.
                row.smoothScrollTo(Math.max(0, scroller.selected * scroller.dp(72.0f) - scroller.dp(72.0f)), 0);
                return;
            }
            case 20:
                ((HintPresenter) this.target).showHint(R.string.tool_hw_vibration_ask, (TextView) this.argument);
                return;
            case 21: {
                StyleCustomizer customizer = (StyleCustomizer) this.target;
                ImageView iconView = (ImageView) this.argument;
                // The view is removed and its drawable detached before the bitmap is recycled, so
                // the view no longer refers to the recycled bitmap.
                customizer.root.removeView(iconView);
                Drawable drawable = iconView.getDrawable();
                iconView.setImageDrawable(null);
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    if (bitmapDrawable.getBitmap() != null) {
                        bitmapDrawable.getBitmap().recycle();
                        return;
                    }
                    return;
                }
                return;
            }
            case 22: {
                DragController layout = (DragController) this.target;
                TileLabelView selectedViewTemp = (TileLabelView) this.argument;
                // Bounces only when the view is still the last drop target and the system animator
                // duration scale is above 0, meaning animations are not turned off.
                layout.clearHighlight();
                if (selectedViewTemp == layout.lastTarget && Settings.Global.getFloat(layout.host.getContext().getContentResolver(), "animator_duration_scale", 1.0f) > 0.0f) {
                    float currentTranslation = selectedViewTemp.getTranslationY();
                    // Endless 560 ms linear 0→1 loop; the listener gets the view's starting
                    // translationY so the bounce moves around that offset.
                    layout.bounceAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    layout.bounceAnimator.setDuration(560L);
                    layout.bounceAnimator.setRepeatCount(-1);
                    layout.bounceAnimator.setInterpolator(new LinearInterpolator());
                    layout.bounceAnimator.addUpdateListener(new BounceAnimatorListener(layout, selectedViewTemp, currentTranslation));
                    layout.bounceAnimator.start();
                    return;
                }
                return;
            }
            case 23: {
                PopupRequest request = (PopupRequest) this.target;
                Rect anchor = (Rect) this.argument;
                FolderPopup popup = (FolderPopup) request.popup;
                // onReady and any pending hide are cleared before closing is checked, so a closing
                // popup is neither reopened nor hidden again by the old task.
                popup.onReady = null;
                popup.removeCallbacks(popup.hideTask);
                if (!popup.closing) {
                    // Alpha is reset to fully opaque before the popup opens at the anchor
                    // rectangle.
                    popup.sheetView.setAlpha(1.0f);
                    popup.open(anchor);
                    return;
                }
                break;
            }
            case 24: {
                HomeItemContextMenu menu = (HomeItemContextMenu) this.target;
                ViewItem item = (ViewItem) this.argument;
                Context host = menu.activity;
                // The item is stored on the menu, which is also each row's click listener, so
                // clicks can refer to it.
                menu.currentItem = item;
                // The remove-ads entry shows the go-pro text only while the user has not given it
                // a name of its own.
                boolean adsRemovalEntry = "computer.remove_ads".equals(item.pkg) && (item.rename == null || item.rename.isEmpty());
                TextView labelView = menu.itemLabel;
                if (adsRemovalEntry) {
                    labelView.setText(host.getString(R.string.go_pro));
                } else {
                    labelView.setText(item.label);
                }
                ArrayList<MenuItem> menuItems = new ArrayList<>();
                String[] bottomLabels = null;
                int[] bottomIcons = null;
                int bottomCount = 0;
                // The special entries get extra rows: recycle bin 4 (adds empty and properties),
                // this PC 3, locked apps 3 (adds unlock); any other item gets open and remove.
                boolean isRecycleBinItem = menu.matchesItem(R.string.recycle_bin, "computer.recycle.bin");
                if (isRecycleBinItem) {
                    bottomCount = 4;
                    bottomIcons = new int[] { R.drawable.folder_icon, R.drawable.remove, R.drawable.recycle_bin, R.drawable.properties };
                    bottomLabels = new String[] { host.getString(R.string.open), host.getString(R.string.remove), host.getString(R.string.empty_recycle_bin), host.getString(R.string.properties) };
                } else {
                    boolean isThisPcItem = menu.matchesItem(R.string.this_pc, "computer.this.pc");
                    if (isThisPcItem) {
                        bottomCount = 3;
                        bottomIcons = new int[] { R.drawable.folder_icon, R.drawable.remove, R.drawable.properties };
                        bottomLabels = new String[] { host.getString(R.string.open), host.getString(R.string.remove), host.getString(R.string.properties) };
                    } else {
                        boolean isLockedApp = menu.matchesItem(R.string.locked_apps, "launcher_app_locked");
                        if (isLockedApp) {
                            bottomCount = 3;
                            bottomIcons = new int[] { R.drawable.folder_icon, R.drawable.remove, R.drawable.unlocked_icon };
                            bottomLabels = new String[] { host.getString(R.string.open), host.getString(R.string.remove), host.getString(R.string.unlock_apps) };
                        } else {
                            bottomCount = 2;
                            bottomIcons = new int[] { R.drawable.folder_icon, R.drawable.remove };
                            bottomLabels = new String[] { host.getString(R.string.open), host.getString(R.string.remove) };
                        }
                    }
                }
                for (int i6 = 0; i6 < bottomCount; i6++) {
                    MenuItem mi = new MenuItem();
                    mi.label = bottomLabels[i6];
                    mi.icon = bottomIcons[i6];
                    menuItems.add(mi);
                }
                // secondaryActionTag is the index of the Colors row, equal to the count of the
                // rows above (2 for a plain item). openActionTag is set to the tile-size row index
                // only when desktop tiles are on, and is left as it was otherwise.
                menu.secondaryActionTag = menuItems.size();
                MenuItem colorsMi = new MenuItem();
                colorsMi.label = host.getString(R.string.colors);
                colorsMi.icon = R.drawable.colors_icon;
                menuItems.add(colorsMi);
                if (LauncherPrefs.isDesktopTileEnabled(host)) {
                    menu.openActionTag = menuItems.size();
                    MenuItem sizeMi = new MenuItem();
                    sizeMi.label = host.getString(R.string.tile_size);
                    sizeMi.icon = R.drawable.reset_size;
                    menuItems.add(sizeMi);
                }
                for (int idx = 0; idx < menuItems.size(); idx++) {
                    LayoutInflater inflater = LayoutInflater.from(host);
                    View row = null;
                    // Every row but the last uses menu_item; the last uses last_desktop_menu_item.
                    if (idx < menuItems.size() - 1) {
                        row = inflater.inflate(R.layout.menu_item, null, false);
                    } else {
                        row = inflater.inflate(R.layout.last_desktop_menu_item, null, false);
                    }
                    TextView labelRow = (TextView) row.findViewById(R.id.item_text);
                    labelRow.setText(menuItems.get(idx).label);
                    View iconView = row.findViewById(R.id.item_image);
                    iconView.setBackgroundResource(menuItems.get(idx).icon);
                    menu.menuContainer.addView(row);
                    // The tag is the row's index in menuItems, matching the two action tags above.
                    row.setTag(Integer.valueOf(idx));
                    row.setOnClickListener(menu);
                }
                return;
            }
            case 25: {
                Activity activity = (Activity) this.target;
                BooleanCallback callback = (BooleanCallback) this.argument;
                MiscUtils.makeToast(activity, R.string.Shortcut_already_present, 0).show();
                if (callback != null) {
                    // A non-null callback is told the shortcut was not added.
                    callback.onResult(false);
                    return;
                }
                return;
            }
            case 26: {
                TileLabelView tappedView = (TileLabelView) this.target;
                ItemRemoveAction action = (ItemRemoveAction) this.argument;
                // Scale and alpha are restored before the removal action runs.
                tappedView.setScaleX(1.0f);
                tappedView.setScaleY(1.0f);
                tappedView.setAlpha(1.0f);
                action.run();
                return;
            }
            case 27: {
                PlacementCallback refreshTask = (PlacementCallback) this.target;
                ArrayList<FolderItem> items = (ArrayList<FolderItem>) this.argument;
                HomeScreenView homeView = refreshTask.homeView;
                int taskGeneration = refreshTask.generation;
                Activity activity = refreshTask.activity;
                ConcurrentHashMap.KeySetView trackedKeys = HomeScreenView.pinnedItemIds;
                // Only apply results that belong to the latest load
                if (taskGeneration == homeView.pageGeneration) {
                    // Items are applied, then icons are loaded with a new callback of the same
                    // generation, so the icon results face the same pageGeneration check when they
                    // arrive.
                    homeView.setItems(items);
                    HomeIconLoader.submitIconTask(activity, items, homeView.grid, new PlacementCallback(homeView, taskGeneration, activity));
                    return;
                }
                return;
            }
            case 28: {
                HomeScreenView home = (HomeScreenView) this.target;
                HashMap previousLayout = (HashMap) this.argument;
                ConcurrentHashMap.KeySetView trackedKeys = HomeScreenView.pinnedItemIds;
                Set<Map.Entry<FolderItem, PointF>> layoutEntries = previousLayout.entrySet();
                // For each item with a previous position, its view is offset back to that spot and
                // then animated to its new layout position over 250 ms; items with no view are
                // skipped.
                for (Map.Entry entry : layoutEntries) {
                    View movedView = home.viewForItem((FolderItem) entry.getKey());
                    if (movedView != null) {
                        PointF previousPosition = (PointF) entry.getValue();
                        movedView.setTranslationX(previousPosition.x - movedView.getLeft());
                        movedView.setTranslationY(previousPosition.y - movedView.getTop());
                        movedView.animate().translationX(0.0f).translationY(0.0f).setDuration(250).setInterpolator(Interpolators.decelerate).start();
                    }
                }
                return;
            }
            default: {
                // Handles every code without a case of its own: the view's alpha and scale are
                // restored, then the removal action runs.
                View gridItemView = (View) this.target;
                ItemRemoveAction afterRemove = (ItemRemoveAction) this.argument;
                ConcurrentHashMap.KeySetView trackedKeys = HomeScreenView.pinnedItemIds;
                gridItemView.setAlpha(1.0f);
                gridItemView.setScaleX(1.0f);
                gridItemView.setScaleY(1.0f);
                afterRemove.run();
                return;
            }
        }
    }
}
