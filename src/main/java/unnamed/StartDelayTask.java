/*
 * Runs one small job, chosen by the kind byte given at construction, on two untyped operands whose
 * meaning changes with kind. Each case casts first and second to the types it expects, so whoever
 * builds the task must pair the right objects with the right kind or run throws
 * ClassCastException. Kinds 0 to 17 have their own cases and every other value, negatives
 * included, falls to the scroll-callback default. Some cases chain work: kind 16 builds and sorts
 * a time zone list, then posts a new task of kind 17 that shows it in a dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.icu.text.TimeZoneNames;
import android.icu.util.ULocale;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calroro.w10launcher.model.WidgetModel;
import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.text.Collator;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class StartDelayTask implements Runnable {
    /**
     * Fixed for the life of the task; values above 17 or below 0 run the default branch.
     */
    public final byte kind;
    /**
     * Operands whose types depend on kind; run casts them without checking.
     */
    public final Object first;
    public final Object second;

    public StartDelayTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Reads counter[0] when the task runs, not when it was built, so changes made to the
            // array in between are shown.
            case 0:
                TextView textView = (TextView) this.first;
                int[] counter = (int[]) this.second;
                textView.setText(String.format(Locale.getDefault(), "", Integer.valueOf(counter[0])));
                return;
            case 1:
                // Drops the model entries matched by the filter, then refreshes the items before
                // updating the views, so the views are drawn from the trimmed list.
                DateRefresher dateRefresher = (DateRefresher) this.first;
                ToolActivity toolActivity = (ToolActivity) this.second;
                ((TodoListEntry) dateRefresher.model).entries.removeIf(new SettingsOrTodoFilter(toolActivity, (byte) 1));
                dateRefresher.refreshItems();
                dateRefresher.updateViews();
                return;
            case 2:
                Runnable runnable = (Runnable) this.first;
                ReleasableLock releasableLock = (ReleasableLock) this.second;
                // The finally releases the lock even when the runnable throws; the exception still
                // propagates to whatever runs this task.
                try {
                    runnable.run();
                    return;
                } finally {
                    releasableLock.release();
                }
            case 3:
                TypingLessonView typingLessonView = (TypingLessonView) this.first;
                Context context = (Context) this.second;
                // Does nothing when the view has no input field or the input method service is
                // unavailable.
                if (typingLessonView.inputField != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(typingLessonView.inputField, 0);
                    }
                }
                return;
            case 4:
                // Forwards the list with the store's key to its target; the fields are cast, so
                // they must hold a ScanResultSink and a String.
                PreferenceStore2 preferenceStore2 = (PreferenceStore2) this.first;
                List list = (List) this.second;
                ((ScanResultSink) preferenceStore2.target).onResults((String) preferenceStore2.key, list);
                return;
            case 5:
                BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) this.first;
                Context bluetoothContext = (Context) this.second;
                // Toggles the adapter: an enabled adapter is disabled and a disabled one is
                // enabled.
                try {
                    if (bluetoothAdapter.isEnabled()) {
                        bluetoothAdapter.disable();
                    } else {
                        bluetoothAdapter.enable();
                    }
                    return;
                } catch (Exception e) {
                    // Any failure from the toggle is not rethrown; instead a BluetoothRetryTask of
                    // kind 15 is posted to the main thread.
                    new Handler(Looper.getMainLooper()).post(new BluetoothRetryTask(bluetoothContext, (byte) 15));
                    return;
                }
            case 6:
                Activity activity = (Activity) this.first;
                File file = (File) this.second;
                try {
                    // The probe file sits directly inside the folder that is to be scanned.
                    String dummyPath = file.getAbsolutePath() + File.separator + "dummy.txt";
                    File dummyFile = new File(dummyPath);
                    DocumentFile target;
                    // Folders under the first external storage directory go through a
                    // DocumentFile; an empty directory array would throw here and be caught below.
                    if (LauncherUtils.externalMemoryAvailable(activity) && file.getAbsolutePath().startsWith(LauncherUtils.getExternalStorageDirectories(activity)[0])) {
                        DocumentFile folderTarget = LauncherUtils.getDocumentFileIfAllowedToWrite(new File(file.getAbsolutePath()), activity);
                        if (folderTarget != null) {
                            Context documentContext = activity;
                            Uri folderUri = folderTarget.getUri();
                            Uri documentUri = null;
                            try {
                                // Creation failures are swallowed and leave documentUri null.
                                documentUri = DocumentsContract.createDocument(documentContext.getContentResolver(), folderUri, "txt", "dummy");
                            } catch (Exception e) {
                            }
                            target = documentUri != null ? DocumentFile.fromSingleUri(documentContext, documentUri) : null;
                        } else {
                            target = null;
                        }
                    } else {
                        // createNewFile returns false when the probe already exists; then the
                        // folder itself is scanned and no listener is attached.
                        if (!dummyFile.createNewFile()) {
                            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                            return;
                        }
                        target = null;
                    }
                    // Reached after either external-storage outcome and after creating a fresh
                    // local probe; the listener receives the probe file and the activity.
                    MediaScannerConnection.scanFile(activity, new String[]{dummyFile.toString()}, null, new MediaScanListener(dummyFile, activity, (byte) 0));
                } catch (Exception e) {
                    // Every failure in this case is logged under the Util tag and the task ends
                    // normally.
                    Logger.error("Util", e);
                }
                return;
            case 7:
                Context audioContext = (Context) this.first;
                ImageView imageView = (ImageView) this.second;
                // Stream 3 is AudioManager.STREAM_MUSIC.
                AudioManager audioManager = (AudioManager) audioContext.getSystemService("audio");
                int streamVolume = audioManager.getStreamVolume(3);
                int streamMaxVolume = audioManager.getStreamMaxVolume(3);
                // Picks one of four icons by thirds of the maximum, using integer division: with a
                // maximum of 15, volume 0 gives sound0, 1 to 5 sound_1, 6 to 10 sound_2 and 11 to
                // 15 sound_3.
                int iconRes = streamVolume == 0 ? R.drawable.sound0 : (streamVolume <= 0 || streamVolume > streamMaxVolume / 3) ? (streamVolume <= streamMaxVolume / 3 || streamVolume > (streamMaxVolume * 2) / 3) ? R.drawable.sound_3 : R.drawable.sound_2 : R.drawable.sound_1;
                // The icon is set on the UI thread only when the context is an Activity; for any
                // other context nothing is shown.
                if (audioContext instanceof Activity) {
                    ((Activity) audioContext).runOnUiThread(() -> imageView.setImageResource(iconRes));
                    return;
                }
                return;
            case 8:
                MediaPlayer mediaPlayer = (MediaPlayer) this.first;
                Surface surface = (Surface) this.second;
                ThreadPoolExecutor threadPoolExecutor = VideoWallpaperView.playbackExecutor;
                if (mediaPlayer != null) {
                    // stop can fail in some player states, so its error is ignored and release
                    // still runs; a release error is logged instead.
                    try {
                        mediaPlayer.stop();
                    } catch (Exception e) {
                    }
                    try {
                        mediaPlayer.release();
                    } catch (Exception e) {
                        Logger.error("VideoWallpaperView", e);
                    }
                }
                // The surface is released whether or not a player was given.
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 9:
                Context reminderContext = (Context) this.first;
                JSONObject warranty = (JSONObject) this.second;
                // optLong yields 0 when the warranty has no id.
                long optLong = warranty.optLong("id");
                // Cancels existing reminders for this id before scheduling new ones below.
                WarrantyUtils.cancelReminders(reminderContext, optLong);
                LocalDate expiryDate = WarrantyUtils.getExpiryDate(warranty);
                // Without an expiry date only the cancellation happens.
                if (expiryDate != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Two reminders, 30 and 7 days before expiry, each at 09:00 in the device's
                    // default zone; a time already past is skipped, so for an expiry 10 days away
                    // only the 7-day reminder is scheduled.
                    for (int daysBefore : new int[]{30, 7}) {
                        long epochMilli = expiryDate.minusDays(daysBefore).atTime(LocalTime.of(9, 0)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                        if (epochMilli > currentTimeMillis) {
                            // Keys of the form warranty:<id>:<days>, for example warranty:42:7,
                            // keep the two lead times of one warranty apart.
                            AppReminders.schedule(reminderContext, "warranty:" + optLong + ":" + daysBefore, epochMilli, 0L, reminderContext.getString(R.string.ap_warranty_reminder_title), reminderContext.getString(R.string.ap_warranty_reminder_text, warranty.optString("name"), DateFormatUtils.format(expiryDate), Integer.valueOf(daysBefore)), ReminderType.WARRANTY);
                        }
                    }
                    return;
                }
                return;
            case 10:
                boolean[] cancelled = (boolean[]) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.second;
                // The shared flag makes cancelling one-shot: the first run cancels the signal and
                // notifies WallpaperCancelHelper, later runs do nothing.
                if (!cancelled[0]) {
                    cancelled[0] = true;
                    cancellationSignal.cancel();
                    WallpaperCancelHelper.onCancelled();
                    return;
                }
                return;
            case 11:
                Context weatherContext = (Context) this.first;
                Registry registry = (Registry) this.second;
                ExecutorService executorService = WeatherRepository.executor;
                try {
                    // A null context throws here and is handled by the failure branch below.
                    weatherContext.getClass();
                    Location location = WeatherRepository.getLastLocation(weatherContext);
                    // Without a last known location no request is made and only the status
                    // changes; refreshing is still cleared at the end.
                    if (location == null) {
                        WeatherRepository.status = WeatherStatus.NO_LOCATION_FIX;
                    } else {
                        WeatherRequestBuilder builder = new WeatherRequestBuilder();
                        // The same connect and read timeouts, 10 and 15, apply to both the
                        // forecast and the current-conditions request.
                        builder.connectTimeout(10L);
                        builder.readTimeout(15L);
                        WeatherRequestConfig config = new WeatherRequestConfig(builder);
                        ModelEvent modelEvent = new ModelEvent(config);
                        // A forecast failure throws to the outer catch, so no snapshot is written.
                        WeatherForecastResult forecast = modelEvent.fetchForecast(location.getLatitude(), location.getLongitude());
                        Object currentResult;
                        try {
                            // The current-conditions call is wrapped in a Kotlin Result so its
                            // failure only drops air quality and UV index rather than the whole
                            // refresh.
                            currentResult = modelEvent.fetchCurrent(location.getLatitude(), location.getLongitude());
                        } catch (Throwable error) {
                            currentResult = new kotlin.Result.Failure(error);
                        }
                        // A failed current-conditions lookup is treated as missing data
                        WeatherCurrentResult weatherCurrentResult = (WeatherCurrentResult) (currentResult instanceof kotlin.Result.Failure ? null : currentResult);
                        String locationName = WeatherRepository.resolveLocationName(weatherContext, location);
                        // When the name cannot be resolved, the previous snapshot's name is
                        // reused, or an empty name if there is no snapshot or it has no name.
                        if (locationName == null) {
                            WeatherSnapshot weatherSnapshot = WeatherRepository.snapshot;
                            String previousName = weatherSnapshot != null ? weatherSnapshot.locationName : null;
                            locationName = previousName == null ? "" : previousName;
                        }
                        float temperature = forecast.temperature;
                        float apparentTemperature = forecast.apparentTemperature;
                        float minTemperature = forecast.minTemperature;
                        float maxTemperature = forecast.maxTemperature;
                        int weatherCode = forecast.weatherCode;
                        float windSpeed = forecast.windSpeed;
                        String condition = forecast.condition;
                        String iconName = forecast.iconName;
                        String description = forecast.description;
                        long sunrise = forecast.sunrise;
                        long sunset = forecast.sunset;
                        List hourly = forecast.hourly;
                        // fetchedAt is wall-clock time, while lastFailureTime uses
                        // elapsedRealtime, so the two are on different clocks and are not
                        // comparable.
                        long fetchedAt = System.currentTimeMillis();
                        List daily = forecast.daily;
                        Integer airQuality = weatherCurrentResult != null ? weatherCurrentResult.airQuality : null;
                        Float uvIndex = weatherCurrentResult != null ? weatherCurrentResult.uvIndex : null;
                        WeatherSnapshot weatherSnapshot2 = new WeatherSnapshot(locationName, temperature, apparentTemperature, minTemperature, maxTemperature, weatherCode, windSpeed, condition, iconName, description, sunrise, sunset, hourly, fetchedAt, Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()), daily, airQuality, uvIndex);
                        // Success replaces the in-memory snapshot, clears the status and failure
                        // time, then saves the snapshot as JSON under snapshot in the
                        // launcher_widgets_weather preferences.
                        WeatherRepository.snapshot = weatherSnapshot2;
                        WeatherRepository.status = null;
                        WeatherRepository.lastFailureTime = 0L;
                        weatherContext.getApplicationContext().getSharedPreferences("launcher_widgets_weather", 0).edit().putString("snapshot", WeatherRepository.json.encodeToString((Serializer2) WeatherSnapshot.Companion.serializer(), weatherSnapshot2)).apply();
                        // The registry is notified only after the snapshot is set in memory; apply
                        // writes the preferences asynchronously, so they may not be on disk yet.
                        if (registry != null) {
                            registry.notifyChanged();
                        }
                    }
                } catch (Throwable failure) {
                    // Any throwable marks the weather unavailable and records the failure time on
                    // the elapsed-realtime clock.
                    try {
                        WeatherRepository.status = WeatherStatus.UNAVAILABLE;
                        WeatherRepository.lastFailureTime = SystemClock.elapsedRealtime();
                        Log.w("WeatherRepository", "Weather refresh failed", failure);
                    } catch (Throwable cleanupError) {
                        // If recording the failure itself throws, refreshing is still cleared
                        // before the error is rethrown, so the flag never stays set.
                        WeatherRepository.refreshing.set(false);
                        throw cleanupError;
                    }
                }
                // Cleared on every path that returns normally, whether the refresh succeeded,
                // failed or had no location.
                WeatherRepository.refreshing.set(false);
                return;
            case 12:
                ImageView imageView2 = (ImageView) this.first;
                // Shows the icon already held by the widget model; nothing is loaded here.
                imageView2.setImageDrawable(((WidgetModel) this.second).icon);
                return;
            case 13:
                WorldClockView worldClockView = (WorldClockView) this.first;
                ArrayList loadedZones = (ArrayList) this.second;
                ArrayList zones = worldClockView.zones;
                // Results that arrive after the dialog has closed are dropped and loaded stays
                // unchanged.
                if (worldClockView.dialog.isShowing()) {
                    zones.clear();
                    zones.addAll(loadedZones);
                    worldClockView.loaded = true;
                    TimeZoneAdapter timeZoneAdapter = worldClockView.adapter;
                    // Text typed while the zones were loading is reapplied, trimmed and lowercased
                    // in the default locale, so the new list is filtered by it straight away.
                    String searchText = worldClockView.searchField.getText().toString();
                    timeZoneAdapter.getClass();
                    timeZoneAdapter.query = searchText.trim().toLowerCase(Locale.getDefault());
                    timeZoneAdapter.applyFilter();
                    worldClockView.refreshList();
                    return;
                }
                return;
            case 14:
                TouchHandler touchHandler = (TouchHandler) this.first;
                View view = (View) this.second;
                // Clears the pending long-press reference whether or not a drag starts.
                touchHandler.longPressTask = null;
                // A drag starts only if the press is still active; the parent is asked not to
                // intercept later touch events, and the drag begins at the original down
                // coordinates.
                if (touchHandler.pressState.isActive()) {
                    touchHandler.dragging = true;
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    touchHandler.host.listener.onDragStart(touchHandler.downX, touchHandler.downY);
                    return;
                }
                return;
            case 15:
                TextView fitTextView = (TextView) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                // Runs only if the view still shows the text this task was given; a newer text is
                // left alone.
                if (TextUtils.equals(fitTextView.getText(), charSequence)) {
                    // Width inside both paddings; zero or less, as before layout, means nothing is
                    // changed.
                    int width = fitTextView.getWidth() - fitTextView.getTotalPaddingLeft();
                    int totalPaddingRight = width - fitTextView.getTotalPaddingRight();
                    if (totalPaddingRight > 0) {
                        TextPaint paint = fitTextView.getPaint();
                        TextPaint textPaint = new TextPaint(paint);
                        // Shrink from 14sp in 0.5sp steps down to 11sp until the text fits
                        float textSize;
                        // The loop stops at the first size whose measured width fits, or at 11sp:
                        // text that fits at 12.5sp ends there, while text too wide at every step
                        // ends at 11sp. applyDimension with unit 2 converts sp to pixels.
                        for (textSize = 14.0f; textSize > 11.0f && PreferenceStore.measureText(charSequence, textPaint, TypedValue.applyDimension(2, textSize, fitTextView.getResources().getDisplayMetrics())) > totalPaddingRight; textSize -= 0.5f) {
                        }
                        fitTextView.setTextSize(2, textSize);
                        // Text still too wide at the final size is allowed two lines; otherwise
                        // one.
                        fitTextView.setMaxLines(PreferenceStore.measureText(charSequence, textPaint, TypedValue.applyDimension(2, textSize, fitTextView.getResources().getDisplayMetrics())) > totalPaddingRight ? 2 : 1);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                WorldClockPicker worldClockPicker = (WorldClockPicker) this.first;
                Locale locale = (Locale) this.second;
                ArrayList items = new ArrayList();
                Instant now = Instant.now();
                // If ICU zone names cannot be loaded, null is passed on to getCityName.
                TimeZoneNames timeZoneNames = null;
                try {
                    timeZoneNames = TimeZoneNames.getInstance(ULocale.getDefault());
                } catch (RuntimeException e) {
                }
                for (String zoneId : ZoneId.getAvailableZoneIds()) {
                    String[] prefixes = WorldClockPicker.REGION_PREFIXES;
                    int i = 0;
                    while (true) {
                        // Only the first nine entries of REGION_PREFIXES are checked, so the array
                        // must hold at least nine.
                        if (i >= 9) {
                            break;
                        }
                        String prefix = prefixes[i];
                        // The first matching prefix adds the zone and breaks, so each zone appears
                        // at most once; zones matching no prefix are left out.
                        if (zoneId.startsWith(prefix)) {
                            String cityName = WorldClockPicker.getCityName(timeZoneNames, zoneId);
                            ZoneId zone = ZoneId.of(zoneId);
                            TimeZone timeZone = TimeZone.getTimeZone(zoneId);
                            // Style 1 is TimeZone.LONG; the daylight flag picks the daylight or
                            // standard name in effect at now.
                            String displayName = timeZone.getDisplayName(timeZone.inDaylightTime(Date.from(now)), 1, locale);
                            String region = zoneId.substring(0, zoneId.indexOf(47)).replace('_', ' ');
                            StringBuilder sb = new StringBuilder();
                            // ZoneOffset ids look like +05:30, or Z for a zero offset.
                            String offset = zone.getRules().getOffset(now).getId();
                            sb.append("GMT");
                            sb.append(offset.replace("", ""));
                            String gmtOffset = sb.toString();
                            String label = cityName + "\n" + displayName + "" + gmtOffset;
                            // The search key joins city, zone id with spaces for underscores,
                            // display name and region, lowercased in the picker's locale, so a
                            // filter can match any of them.
                            StringBuilder searchKey = Interpolation.builderOf(cityName, " ");
                            searchKey.append(zoneId.replace('_', ' '));
                            searchKey.append(" ");
                            searchKey.append(displayName);
                            searchKey.append(" ");
                            searchKey.append(region);
                            items.add(new TimeZoneItem(zoneId, cityName, label, searchKey.toString().toLowerCase(locale)));
                            break;
                        }
                        i++;
                    }
                }
                // Sorting uses a collator for the picker's locale, passed to ZoneComparator.
                Collator collator = Collator.getInstance(locale);
                Collections.sort(items, new ZoneComparator(collator, (byte) 2));
                // The finished list goes to uiHandler as a kind 17 task, which builds the dialog.
                worldClockPicker.uiHandler.post(new StartDelayTask(worldClockPicker, items, (byte) 17));
                return;
            case 17:
                final WorldClockPicker picker = (WorldClockPicker) this.first;
                final ArrayList zoneItems = (ArrayList) this.second;
                // loading is cleared even when no dialog is shown.
                picker.loading = false;
                // A picker that was detached while zones loaded gets no dialog.
                if (picker.isAttachedToWindow()) {
                    Context dialogContext = picker.getContext();
                    LinearLayout layout = Interpolation.createLinearLayout(dialogContext, 1);
                    layout.setPadding(picker.dpToPx(16.0f), picker.dpToPx(8.0f), picker.dpToPx(16.0f), 0);
                    final TextView searchField = new EditText(dialogContext);
                    searchField.setSingleLine(true);
                    searchField.setInputType(1);
                    searchField.setHint(R.string.tl_worldclock_search_hint);
                    layout.addView(searchField);
                    ListView listView = new ListView(dialogContext);
                    // The adapter gets its own copy, so changes to its list leave zoneItems, which
                    // SearchWatcher also receives, untouched.
                    final ArrayAdapter arrayAdapter = new ArrayAdapter(dialogContext, android.R.layout.simple_list_item_1, new ArrayList(zoneItems));
                    listView.setAdapter(arrayAdapter);
                    // The list spans the full width and is half the screen height tall.
                    layout.addView(listView, new LinearLayout.LayoutParams(-1, Math.round(picker.getResources().getDisplayMetrics().heightPixels * 0.5f)));
                    final AlertDialog dialog = new AlertDialog.Builder(dialogContext).setTitle(R.string.tl_worldclock_add_city).setView(layout).setNegativeButton(android.R.string.cancel, null).create();
                    searchField.addTextChangedListener(new SearchWatcher(arrayAdapter, zoneItems, (byte) 1));
                    // The click listener receives the picker, the adapter and the dialog.
                    listView.setOnItemClickListener(new ZonePickerItemClickListener(picker, arrayAdapter, dialog));
                    dialog.show();
                    return;
                }
                return;
            default:
                ScrollState scrollState = (ScrollState) this.first;
                ScrollCallback scrollCallback = (ScrollCallback) this.second;
                // A disposed state never gets the callback, and onAttached is not called.
                if (!scrollState.disposed) {
                    scrollState.callback = scrollCallback;
                    scrollCallback.onAttached(scrollState);
                    return;
                }
                return;
        }
    }
}
