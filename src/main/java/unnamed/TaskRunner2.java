/*
 * Runs one of many small jobs chosen by a byte task id, with up to three untyped arguments packed
 * into final fields and cast back when run executes. The constructors only fix the id and the
 * arguments, so the caller must pass the types that the matching case expects. Several cases do
 * blocking work such as file decoding or network calls, then hand their result onward: case 9
 * posts a case-10 runner to the activity handler, case 4 uses runOnUiThread, and cases 5 and 28
 * post result objects to a main handler. Ids without a case, such as 14, reach the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.impl.WorkDatabase;

import com.calroro.w10launcher.activity.ClockSettingsActivity;
import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.depth.DepthSettingsActivity;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.tools.AppReminders;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class TaskRunner2 implements Runnable {
    public final byte taskId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Fixes id 25 and stores the home screen, folder item and icon view in the order that case 25
     * casts them; the first parameter is not stored.
     */
    public TaskRunner2(HomeScreenView homeScreenView, HomeScreenView homeScreen, FolderItem item, TileLabelView icon) {
        this.taskId = 25;
        this.firstArg = homeScreen;
        this.secondArg = item;
        this.thirdArg = icon;
    }

    /**
     * General form: the id selects the branch in run, and each argument must match that branch's
     * casts, or run throws ClassCastException.
     */
    public TaskRunner2(Object first, Object second, Object third, byte id) {
        this.taskId = id;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * Fixes id 17 and keeps only the fragment, inflater and container that case 17 reads.
     */
    public TaskRunner2(BaseFragment baseFragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.taskId = 17;
        this.firstArg = baseFragment;
        this.secondArg = layoutInflater;
        this.thirdArg = viewGroup;
    }

    // Each task id unpacks its three arguments and runs one piece of work.
    @Override // java.lang.Runnable
    public final void run() {
        // The fields are final, so a runner always performs the same job and can be posted more
        // than once.
        switch (this.taskId) {
            case 2:
                GameRooms.startGame((GameActivity) this.firstArg, (PlayerInfo) this.secondArg, (RoomInfo) this.thirdArg);
                return;
            case 3:
                Dialog gameDialog = (Dialog) this.firstArg;
                GameActivity gameActivity = (GameActivity) this.secondArg;
                RoomInfo roomInfo = (RoomInfo) this.thirdArg;
                // The dialog is hidden before the room is shown.
                gameDialog.hide();
                GameRooms.showRoom(gameActivity, roomInfo, true);
                return;
            case 4:
                boolean saved = false;
                ClockSettingsActivity clockSettingsActivity = (ClockSettingsActivity) this.firstArg;
                Context context = (Context) this.secondArg;
                Uri uri2 = (Uri) this.thirdArg;
                try {
                    // If the decode returns null, no file is created, and saved stays false.
                    Bitmap bitmapDecodeSquareBitmap = ClockSettingsActivity.decodeSquareBitmap(context, uri2);
                    if (bitmapDecodeSquareBitmap != null) {
                        File fileF = ComposerSetter.createOutputFile(context);
                        FileOutputStream fileOutputStream = new FileOutputStream(fileF);
                        try {
                            // JPEG at quality 90; saved records whether compress reported success.
                            saved = bitmapDecodeSquareBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                        } catch (Throwable th) {
                            // On a failed write the stream is still closed, and any close error is
                            // attached as suppressed so the write error is the one rethrown.
                            try {
                                fileOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        fileOutputStream.close();
                        bitmapDecodeSquareBitmap.recycle();
                        // The file is applied only if compress succeeded; otherwise the partly
                        // written file is deleted.
                        if (saved) {
                            ComposerSetter.applyImage(context, fileF);
                        } else {
                            fileF.delete();
                        }
                    }
                } catch (Exception | OutOfMemoryError th3) {
                    Logger.error("ClockSettingsActivity", th3);
                }
                // The UI thread is notified in every outcome, with saved still false after any
                // failure that comes before compress succeeds.
                clockSettingsActivity.runOnUiThread(new NotificationTask((byte) 0, clockSettingsActivity, context, saved));
                return;
            case 5:
                File jsonFile = (File) this.firstArg;
                String source = (String) this.secondArg;
                JsonCallback jsonCallback = (JsonCallback) this.thirdArg;
                // A one-element array lets fetchJson hand back the parsed object alongside its
                // integer status; both go to the callback on the main handler.
                JSONObject[] results = new JSONObject[1];
                int status = NetUtils.fetchJson(jsonFile, source, false, results);
                NetUtils.mainHandler.post(new ResultTask(jsonCallback, results, status, (byte) 11));
                return;
            case 6:
                UnitConverterTool unitConverterTool = (UnitConverterTool) this.firstArg;
                PlaylistDialogState playlistDialogState = (PlaylistDialogState) this.secondArg;
                String str2 = (String) this.thirdArg;
                // The loading flag is cleared first, whether or not rates arrived.
                unitConverterTool.ratesLoading = false;
                if (playlistDialogState != null) {
                    unitConverterTool.rateTable = playlistDialogState;
                    unitConverterTool.ratesFailed = false;
                    // On success the raw JSON string and the current time are cached in
                    // preferences, and the failure flag is reset.
                    unitConverterTool.prefs.edit().putString("rates_json", str2).putLong("rates_time", System.currentTimeMillis()).apply();
                } else {
                    unitConverterTool.ratesFailed = true;
                }
                // The displayed result is recalculated only when category equals 7.
                if (unitConverterTool.category == 7) {
                    unitConverterTool.updateResult();
                    return;
                }
                return;
            case 7:
                CountdownView countdownTool = (CountdownView) this.firstArg;
                Context context2 = (Context) this.secondArg;
                CountdownEvent countdownItem = (CountdownEvent) this.thirdArg;
                // The reminder key is "countdown:" plus the item id; it is cancelled before the
                // item is removed and the list is saved, so no alarm outlives its entry.
                AppReminders.cancel(context2, "countdown:" + countdownItem.id);
                countdownTool.items.remove(countdownItem);
                countdownTool.saveItems();
                countdownTool.refreshList();
                return;
            case 8:
                ViewGroup viewGroup = (ViewGroup) this.firstArg;
                View animatedView = (View) this.secondArg;
                // Ends the view transition held on the parent, so a view kept drawn during its
                // removal can finally detach.
                viewGroup.endViewTransition(animatedView);
                return;
            case 9:
                DepthSettingsActivity depthSettingsActivity = (DepthSettingsActivity) this.firstArg;
                DepthWallpaper depthWallpaper = (DepthWallpaper) this.secondArg;
                int[] iArr = (int[]) this.thirdArg;
                ThreadPoolExecutor threadPoolExecutor = DepthSettingsActivity.backgroundExecutor;
                int size = depthWallpaper.layers.size();
                // The first half holds layer images and the second half holds masks, at index i
                // and size+i. With 3 layers and target dimensions 1080 and 1920, an image decodes
                // at 540 by 960, a mask decodes at 270 by 480, and layer 1's mask goes to slot 4.
                Bitmap[] bitmapArr = new Bitmap[size * 2];
                for (int i = 0; i < size; i++) {
                    DepthWallpaper.Layer layer = depthWallpaper.layers.get(i);
                    // Particle layers put their emit mask in the mask half; slots for layers with
                    // no file stay null.
                    if (layer.isParticles() && layer.emit_mask_file != null) {
                        bitmapArr[size + i] = DepthEffects.decodeBitmap(new File(layer.emit_mask_file), iArr[0] / 4, iArr[1] / 4);
                    }
                    if (layer.isImage()) {
                        if (layer.file != null) {
                            bitmapArr[i] = DepthEffects.decodeBitmap(new File(layer.file), iArr[0] / 2, iArr[1] / 2);
                        }
                        if (layer.mask_file != null) {
                            bitmapArr[size + i] = DepthEffects.decodeBitmap(new File(layer.mask_file), iArr[0] / 4, iArr[1] / 4);
                        }
                    }
                }
                // The decoded bitmaps go back to the activity handler as a case-10 runner.
                depthSettingsActivity.handler.post(new TaskRunner2(depthSettingsActivity, depthWallpaper, bitmapArr, (byte) 10));
                return;
            case 10:
                DepthSettingsActivity depthSettingsActivity2 = (DepthSettingsActivity) this.firstArg;
                DepthWallpaper depthWallpaper2 = (DepthWallpaper) this.secondArg;
                Bitmap[] bitmapArr2 = (Bitmap[]) this.thirdArg;
                ThreadPoolExecutor threadPoolExecutor2 = DepthSettingsActivity.backgroundExecutor;
                // Results that arrive after the activity is destroyed, or after the user switches
                // to a wallpaper with another id, are dropped so they cannot replace a newer
                // preview.
                if (depthSettingsActivity2.destroyed) {
                    return;
                }
                DepthWallpaper depthWallpaper3 = depthSettingsActivity2.currentWallpaper;
                if (depthWallpaper3 == null || !depthWallpaper2.id.equals(depthWallpaper3.id)) {
                    return;
                }
                depthSettingsActivity2.previewView.setAnimate(depthSettingsActivity2.settings.animate);
                DepthWallpaperView previewView = depthSettingsActivity2.previewView;
                DepthWallpaper previewWallpaper = depthSettingsActivity2.settings.applyTo(depthSettingsActivity2.currentWallpaper);
                previewView.clearBitmaps();
                // Bumping generation and clearing renderCache after clearBitmaps stops work based
                // on the old bitmaps from being reused.
                previewView.generation++;
                previewView.wallpaper = previewWallpaper;
                previewView.bitmaps = bitmapArr2;
                previewView.renderCache = null;
                // 0 is View.VISIBLE; invalidate then redraws with the new wallpaper and bitmaps.
                previewView.setVisibility(0);
                previewView.invalidate();
                depthSettingsActivity2.previewView.setMotionMode(depthSettingsActivity2.settings.motionMode, false);
                return;
            case 11:
                DepthWallpaperView depthWallpaperView = (DepthWallpaperView) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;
                Bitmap bitmap2 = (Bitmap) this.thirdArg;
                ThreadPoolExecutor threadPoolExecutor3 = DepthWallpaperView.blurExecutor;
                // The source bitmap always leaves the pending set, but a processed result is
                // stored under it only when one was produced.
                depthWallpaperView.pendingBitmaps.remove(bitmap);
                if (bitmap2 != null) {
                    depthWallpaperView.processedBitmaps.put(bitmap, bitmap2);
                    return;
                }
                return;
            case 12:
                DesktopStyleDialog desktopStyleDialog = (DesktopStyleDialog) this.firstArg;
                GridSpec gridSpec = (GridSpec) this.secondArg;
                ArrayList presets = (ArrayList) this.thirdArg;
                Activity activity = desktopStyleDialog.activity;
                // The dialog is built only while the activity is alive.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_desktop_style, (ViewGroup) null);
                desktopStyleDialog.tilesStyle = LauncherPrefs.isDesktopTileEnabled(activity);
                desktopStyleDialog.tilesOption = view.findViewById(R.id.desktop_style_option_tiles);
                desktopStyleDialog.iconsOption = view.findViewById(R.id.desktop_style_option_icons);
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.desktop_style_preview_tiles);
                desktopStyleDialog.tilesPreview = frameLayout;
                desktopStyleDialog.gridSpec = gridSpec;
                desktopStyleDialog.presets = presets;
                // The same grid and presets feed both previews; true binds the tile preview and
                // false the icon preview.
                desktopStyleDialog.bindPreview(frameLayout, gridSpec, presets, true);
                desktopStyleDialog.bindPreview((FrameLayout) view.findViewById(R.id.desktop_style_preview_icons), gridSpec, presets, false);
                View view2 = desktopStyleDialog.tilesPreview;
                if (view2 != null) {
                    // Both previews carry the aurora_dialog_leave tag set to TRUE; the icon
                    // preview is looked up again because it was not kept in a field.
                    view2.setTag(R.id.aurora_dialog_leave, Boolean.TRUE);
                }
                View viewFindViewById = view.findViewById(R.id.desktop_style_preview_icons);
                if (viewFindViewById != null) {
                    viewFindViewById.setTag(R.id.aurora_dialog_leave, Boolean.TRUE);
                }
                // Click listeners 0 to 3 and switch listeners 0 and 1 share the dialog state and
                // are told apart by their byte.
                desktopStyleDialog.tilesOption.setOnClickListener(new DesktopStyleClickListener(desktopStyleDialog, (byte) 0));
                desktopStyleDialog.iconsOption.setOnClickListener(new DesktopStyleClickListener(desktopStyleDialog, (byte) 1));
                desktopStyleDialog.glassRow = view.findViewById(R.id.desktop_style_glass_row);
                desktopStyleDialog.glassSwitch = (CompoundButton) view.findViewById(R.id.desktop_style_glass_switch);
                desktopStyleDialog.glassSwitch.setChecked(LauncherPrefs.isGlassTilesEnabled(activity));
                desktopStyleDialog.glassRow.setOnClickListener(new DesktopStyleClickListener(desktopStyleDialog, (byte) 2));
                desktopStyleDialog.glassSwitch.setOnCheckedChangeListener(new DesktopStyleSwitchListener(desktopStyleDialog, (byte) 0));
                desktopStyleDialog.auroraRow = view.findViewById(R.id.desktop_style_aurora_row);
                desktopStyleDialog.auroraSwitch = (CompoundButton) view.findViewById(R.id.desktop_style_aurora_switch);
                desktopStyleDialog.auroraSwitch.setChecked(LauncherPrefs.isAuroraGlass(activity));
                desktopStyleDialog.auroraRow.setOnClickListener(new DesktopStyleClickListener(desktopStyleDialog, (byte) 3));
                desktopStyleDialog.auroraSwitch.setOnCheckedChangeListener(new DesktopStyleSwitchListener(desktopStyleDialog, (byte) 1));
                // Called after both switches are set from preferences, so the option display
                // starts in step with them.
                desktopStyleDialog.updateOptions();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                dialogBuilder.setView(view);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton(R.string.done, new DialogDismissListener((byte) 2));
                DialogRegistry.show(activity, dialogBuilder.create());
                return;
            case 13:
                ResistorBandsView bandPicker = (ResistorBandsView) this.firstArg;
                TextView textView = (TextView) this.secondArg;
                BandCalculator bandCalculator = (BandCalculator) this.thirdArg;
                // Setting pending to -1 clears the pending band before the view redraws and the
                // calculator runs again.
                bandPicker.pending = -1;
                bandPicker.invalidate();
                textView.setText("");
                bandCalculator.run();
                return;
            case 15:
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                com.google.android.gms.tasks.TaskCompletionSource resultListener = (com.google.android.gms.tasks.TaskCompletionSource) this.thirdArg;
                // The completion source is set in finally, so anything waiting on it finishes even
                // if handleIntent throws.
                try {
                    firebaseMessagingService.handleIntent(intent);
                    return;
                } finally {
                    resultListener.setResult(null);
                }
            case 16:
                String str4 = (String) this.firstArg;
                File file = (File) this.secondArg;
                FontLoadCallback fontLoadCallback = (FontLoadCallback) this.thirdArg;
                try {
                    try {
                        okhttp3.Request.Builder multiStateHolder = new okhttp3.Request.Builder();
                        multiStateHolder.url(str4);
                        multiStateHolder.get();
                        okhttp3.Request chooseActionViews = multiStateHolder.build();
                        FontCache fontCache = FontCache.INSTANCE;
                        okhttp3.OkHttpClient httpClient = FontCache.httpClient;
                        // The shared HTTP client is created lazily with double-checked locking on
                        // the cache object, so concurrent downloads build it only once.
                        if (httpClient == null) {
                            synchronized (fontCache) {
                                httpClient = FontCache.httpClient;
                                if (httpClient == null) {
                                    okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();
                                    httpClient = FontCache.httpClient = clientBuilder.build();
                                }
                            }
                        }
                        okhttp3.Response response = httpClient.newCall(chooseActionViews).execute();
                        try {
                            // A non-2xx status or a missing body is turned into an exception and
                            // handled by the outer catch.
                            if (!response.isSuccessful()) {
                                throw new IllegalStateException("HTTP " + response.code() + " for " + str4);
                            }
                            okhttp3.ResponseBody responseBody = response.body();
                            if (responseBody == null) {
                                throw new IllegalStateException("Empty body for " + str4);
                            }
                            FontStore fontStore = FontStore.INSTANCE;
                            FontStore.writeTo(file, new BodyWriter(responseBody, (byte) 0));
                        } catch (Throwable th5) {
                            CloseableUtils.closeFinally(response, th5);
                            throw th5;
                        }
                        response.close();
                        // onLoaded is called only if the font loads from the saved file; when
                        // loadFont returns null, neither callback is called, but the index is
                        // still saved.
                        if (FontCache.loadFont(file, str4) != null) {
                            fontLoadCallback.onLoaded();
                        }
                        FontStore.saveIndex();
                    } catch (Throwable th6) {
                        Log.w("FontCache", "Font download failed for " + str4, th6);
                        // Throwables that are not exceptions are wrapped, because onFailed takes
                        // an Exception.
                        fontLoadCallback.onFailed(th6 instanceof Exception ? (Exception) th6 : new Exception(th6));
                        // The partial file is deleted, and the failure time is stored under the
                        // URL before the index is saved.
                        file.delete();
                        FontStore fontStore2 = FontStore.INSTANCE;
                        FontStore.failedAt.put(str4, System.currentTimeMillis());
                        FontStore.saveIndex();
                    }
                } finally {
                    // The URL always leaves the pending set, whether the download succeeded or
                    // failed, so a later request can start a new download.
                    FontCache.pendingDownloads.remove(str4);
                }
                return;
            case 17:
                BaseFragment baseFragment = (BaseFragment) this.firstArg;
                baseFragment.rootView = baseFragment.createView((LayoutInflater) this.secondArg, (ViewGroup) this.thirdArg);
                return;
            case 18:
                CurrencyState currencyState = (CurrencyState) this.firstArg;
                Context context3 = (Context) this.secondArg;
                Habit habitItem = (Habit) this.thirdArg;
                // The key is "habit:" plus the id; the order is the same as in case 7: cancel,
                // remove, save, refresh.
                AppReminders.cancel(context3, "habit:" + habitItem.id);
                ((ArrayList) currencyState.items).remove(habitItem);
                currencyState.saveItems();
                currencyState.refreshList();
                return;
            case 19:
                HardwareTestView hardwareTestTool = (HardwareTestView) this.firstArg;
                ((Dialog) this.secondArg).dismiss();
                hardwareTestTool.finishTest((TextView) this.thirdArg, true);
                return;
            case 20:
                HardwareTestView hardwareTestTool2 = (HardwareTestView) this.firstArg;
                ((ToneGenerator) this.secondArg).release();
                hardwareTestTool2.askResult(R.string.tool_hw_speaker_ask, (TextView) this.thirdArg);
                return;
            case 21:
                SensorTestListener sensorTestListener = (SensorTestListener) this.firstArg;
                ((SensorManager) this.secondArg).unregisterListener(sensorTestListener);
                sensorTestListener.tool.finishTest((TextView) this.thirdArg, false);
                return;
            case 22:
                ArrayList arrayList = (ArrayList) this.firstArg;
                long[] jArr = (long[]) this.secondArg;
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) this.thirdArg;
                // Ids are assigned by position, so the long array needs at least as many entries
                // as the list; then the continuation runs.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    ((FolderItem) arrayList.get(i2)).id = jArr[i2];
                }
                multiTaskRunnable.run();
                return;
            case 23:
                ViewItemEntity itemEntity = (ViewItemEntity) this.firstArg;
                ViewItemEntity itemEntity2 = (ViewItemEntity) this.secondArg;
                ViewItemDAO databaseHolder = (ViewItemDAO) this.thirdArg;
                // The first item moves to the desktop and takes the page, cell and span of the
                // second, which is then deleted; the update comes before the delete.
                itemEntity.parentFolder = "Desktop";
                itemEntity.pageNo = itemEntity2.pageNo;
                itemEntity.xP = itemEntity2.xP;
                itemEntity.yP = itemEntity2.yP;
                itemEntity.spanX = itemEntity2.spanX;
                itemEntity.spanY = itemEntity2.spanY;
                databaseHolder.update(itemEntity);
                databaseHolder.delete(itemEntity2);
                return;
            case 24:
                HomeScreenView homeScreenView = (HomeScreenView) this.firstArg;
                Activity activity2 = (Activity) this.secondArg;
                Runnable runnable = (Runnable) this.thirdArg;
                ConcurrentHashMap.KeySetView keySetView = HomeScreenView.pinnedItemIds;
                homeScreenView.runWhenGridReady(activity2, runnable);
                return;
            case 25:
                HomeScreenView homeScreenView2 = (HomeScreenView) this.firstArg;
                FolderItem folderItem = (FolderItem) this.secondArg;
                View view3 = (View) this.thirdArg;
                ConcurrentHashMap.KeySetView keySetView2 = HomeScreenView.pinnedItemIds;
                // The item is marked empty first; the icon then scales to 1.25 over 100 ms, and a
                // ViewTask with id 4 runs at the end. A null view skips the animation.
                homeScreenView2.markEmpty(folderItem);
                if (view3 != null) {
                    view3.animate().scaleX(1.25f).scaleY(1.25f).setDuration(100L).setInterpolator(Interpolators.standard).withEndAction(new ViewTask(view3, (byte) 4)).start();
                    return;
                }
                return;
            case 26:
                HomeScreenView homeScreenView3 = (HomeScreenView) this.firstArg;
                HomeScreenView homeScreenView4 = (HomeScreenView) this.secondArg;
                FolderItem folderItem2 = (FolderItem) this.thirdArg;
                ConcurrentHashMap.KeySetView keySetView3 = HomeScreenView.pinnedItemIds;
                // The item is marked empty on the second home screen, then the first runs its
                // callback step with null.
                homeScreenView4.markEmpty(folderItem2);
                homeScreenView3.runWithCallback(null);
                return;
            case 27:
                IconAnimator iconAnimator = (IconAnimator) this.firstArg;
                FolderItem folderItem3 = (FolderItem) this.secondArg;
                View view4 = (View) this.thirdArg;
                // The pending animation is cleared every time, but the icon is reset only if the
                // view still mapped to the item is this same instance.
                iconAnimator.pendingAnimation = null;
                if (iconAnimator.iconViews.get(folderItem3) == view4) {
                    IconAnimator.resetIcon(folderItem3, view4);
                    return;
                }
                return;
            case 28:
                String str3 = (String) this.firstArg;
                SharedPreferences sharedPreferences = (SharedPreferences) this.secondArg;
                JSONObject jSONObject2 = (JSONObject) this.thirdArg;
                HttpURLConnection httpURLConnection = null;
                int responseCode = -1;
                long j = 0;
                try {
                    // The string is sent as the UTF-8 body of a JSON POST, with a 10 s connect
                    // timeout and a 15 s read timeout.
                    httpURLConnection = (HttpURLConnection) new URL("https://api.promo-server.example/promo-api/events").openConnection();
                    httpURLConnection.setConnectTimeout(10000);
                    httpURLConnection.setReadTimeout(15000);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        outputStream.write(str3.getBytes(StandardCharsets.UTF_8));
                    } catch (Throwable th11) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable th12) {
                                th11.addSuppressed(th12);
                            }
                        }
                        throw th11;
                    }
                    outputStream.close();
                    responseCode = httpURLConnection.getResponseCode();
                    // For status 429, Retry-After is read as seconds and turned into milliseconds:
                    // a value of 30 gives 30000. A missing header becomes the text "null", which
                    // fails to parse, so the delay stays at 0.
                    if (responseCode == 429) {
                        try {
                            j = Long.parseLong(String.valueOf(httpURLConnection.getHeaderField("Retry-After")).trim()) * 1000;
                        } catch (NumberFormatException e) {
                            // An unparsable Retry-After header leaves the delay at zero.
                        }
                    }
                } catch (Exception e) {
                    // Failures are reported through the unchanged response code.
                } finally {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // The result is posted even after a failure; a code of -1 means no response code
                // was read.
                StartupManager.mainHandler.post(new PromoEventResult(responseCode, sharedPreferences, jSONObject2, j));
                return;
            default:
                boolean[] handled = (boolean[]) this.firstArg;
                Handler handler = (Handler) this.secondArg;
                Runnable runnable2 = (Runnable) this.thirdArg;
                // Runners that share the boolean array act only once: the first to run sets the
                // flag, removes every callback and message from the handler, and runs the task,
                // and later runs do nothing.
                if (!handled[0]) {
                    handled[0] = true;
                    handler.removeCallbacksAndMessages(null);
                    runnable2.run();
                }
                return;
        }
    }
}
