package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback for several call sites; "kind" selects the behaviour where a method serves more than one.
public final class TaskChainCallback implements BandCountListener, FetchConsumer, TileDropListener, ResistorRowAdder, RolloutsListener, CompleterResolver, ItemsCallback, InstallResultCallback, MoveResponseListener, SessionListener, AppListListener, StoreFunction, BlockingCall {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskChainCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Changes the band count to i + 4 and carries the current value over to the new layout. For
     * example, i = 0 gives 4 bands and 3 significant digits, and i = 1 gives 5 bands and 4 digits.
     */
    @Override
    public final void applyBandCount(int i) {
        ElectronicsToolView electronicsToolView = (ElectronicsToolView) this.first;
        BandPicker bandPicker = (BandPicker) this.second;
        BandCalculator bandCalculator = (BandCalculator) this.third;
        // Read the value before bandDigits is replaced below, because the replacement array no
        // longer holds the old digits.
        double value = ElectronicsToolView.decodeResistance(electronicsToolView.bandDigits);
        SharedPreferences.Editor editor = electronicsToolView.prefs.edit();
        int bands = i + 4;
        editor.putInt("bands", bands).apply();
        electronicsToolView.bandDigits = ElectronicsToolView.bandLayout(bands);
        int[] digits = ElectronicsToolView.toSignificantDigits(value, bands);
        // If the value can't be expressed in the new band count, the freshly created digits are
        // kept as they are.
        if (digits != null) {
            int i2 = 3;
            if (i != 0) {
                i2 = 4;
            }
            System.arraycopy(digits, 0, electronicsToolView.bandDigits, 0, i2);
        }
        // Clears any half-finished selection in the picker before it redraws and the result is
        // recomputed.
        bandPicker.pending = -1;
        bandPicker.invalidate();
        bandCalculator.run();
    }

    @Override
    public final Object apply(Object obj) {
        long extra;
        // Kind 16 writes one event inside a transaction, kind 17 reads events from a cursor, and
        // any other kind builds client metrics.
        switch (this.kind) {
            case 16:
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) this.first;
                EventRecord2 eventRecord = (EventRecord2) this.second;
                EncodedPayload encodedPayload = eventRecord.payload;
                String str = eventRecord.transportName;
                LoadRequest loadRequest = (LoadRequest) this.third;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                long simpleQueryForLong = sQLiteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long simpleQueryForLong2 = sQLiteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                EventStoreConfig eventStoreConfig = sQLiteEventStore.config;
                // The database size is page_count × page_size. For example, 1000 pages of 4096
                // bytes is 4,096,000 bytes. Once this reaches the limit, the event is counted as
                // dropped for CACHE_FULL and -1 is returned instead of a row id.
                if (simpleQueryForLong * simpleQueryForLong2 >= eventStoreConfig.maxStorageBytes) {
                    sQLiteEventStore.recordDropped(1L, LogEventDropReason.CACHE_FULL, str);
                    return -1L;
                }
                // A transport context row is reused if one exists. Otherwise one is inserted with
                // next_request_ms 0.
                Long g = SQLiteEventStore.getTransportContextId(sQLiteDatabase, loadRequest);
                if (g != null) {
                    extra = g;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", loadRequest.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(loadRequest.priority)));
                    contentValues.put("next_request_ms", (Integer) 0);
                    if (loadRequest.extras != null) {
                        contentValues.put("extras", Base64.encodeToString(loadRequest.extras, 0));
                    }
                    extra = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }
                // Payloads up to maxBlobBytesPerRow are stored inline. Larger ones leave an empty
                // inline payload and go to event_payloads.
                boolean z = encodedPayload.bytes.length <= eventStoreConfig.maxBlobBytesPerRow;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(extra));
                contentValues2.put("transport_name", str);
                contentValues2.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
                contentValues2.put("payload_encoding", encodedPayload.encoding.name);
                contentValues2.put("code", eventRecord.code);
                contentValues2.put("num_attempts", (Integer) 0);
                contentValues2.put("inline", Boolean.valueOf(z));
                contentValues2.put("payload", z ? encodedPayload.bytes : new byte[0]);
                contentValues2.put("product_id", eventRecord.productId);
                contentValues2.put("pseudonymous_id", eventRecord.pseudonymousId);
                contentValues2.put("experiment_ids_clear_blob", eventRecord.experimentIdsClear);
                contentValues2.put("experiment_ids_encrypted_blob", eventRecord.experimentIdsEncrypted);
                long insert = sQLiteDatabase.insert("events", null, contentValues2);
                if (!z) {
                    // Payloads too large for one row are split into chunks of maxBlobBytesPerRow.
                    int ceil = (int) Math.ceil((double) encodedPayload.bytes.length / eventStoreConfig.maxBlobBytesPerRow);
                    // Chunk numbering starts at 1. For example, 2500 bytes with a 1000-byte limit
                    // gives ceil(2.5) = 3 chunks covering [0,1000), [1000,2000) and [2000,2500).
                    for (int i2 = 1; i2 <= ceil; i2++) {
                        byte[] bArr = encodedPayload.bytes;
                        byte[] copyOfRange = Arrays.copyOfRange(bArr, (i2 - 1) * eventStoreConfig.maxBlobBytesPerRow, Math.min(i2 * eventStoreConfig.maxBlobBytesPerRow, bArr.length));
                        ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(i2));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata entry becomes its own row keyed by the new event id.
                for (Iterator iterator = Collections.unmodifiableMap(eventRecord.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                return Long.valueOf(insert);
            case 17:
                SQLiteEventStore sQLiteEventStore2 = (SQLiteEventStore) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                LoadRequest loadRequest2 = (LoadRequest) this.third;
                Cursor cursor = (Cursor) obj;
                // Column order assumed here: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag, 8 product id, 9 pseudonymous
                // id, 10 and 11 experiment id blobs.
                while (cursor.moveToNext()) {
                    long j = cursor.getLong(0);
                    boolean z2 = cursor.getInt(7) != 0;
                    EventRecordBuilder eventRecordBuilder = new EventRecordBuilder((byte) 1);
                    eventRecordBuilder.metadata = new HashMap();
                    String string = cursor.getString(1);
                    // A null transport name stops the whole read and returns null. Events added to
                    // the list before it stay there.
                    if (string == null) {
                        Logger3.reportNull("Null transportName");
                        return null;
                    }
                    eventRecordBuilder.transportName = string;
                    eventRecordBuilder.eventMillis = cursor.getLong(2);
                    eventRecordBuilder.uptimeMillis = cursor.getLong(3);
                    if (z2) {
                        String string2 = cursor.getString(4);
                        // A null encoding falls back to the store's default encoding.
                        PayloadEncoding payloadEncoding = string2 == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(string2);
                        byte[] blob = cursor.getBlob(5);
                        eventRecordBuilder.payload = new EncodedPayload(payloadEncoding, blob);
                    } else {
                        String string3 = cursor.getString(4);
                        PayloadEncoding payloadEncoding2 = string3 == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(string3);
                        // Chunks are ordered by sequence_num so they are joined back in the order
                        // they were written.
                        Cursor query = sQLiteEventStore2.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j)}, null, null, "sequence_num");
                        byte[] bArr2;
                        try {
                            ArrayList arrayList2 = new ArrayList();
                            int i3 = 0;
                            // The total length is summed first so the result array is allocated
                            // once at its exact size.
                            while (query.moveToNext()) {
                                byte[] blob2 = query.getBlob(0);
                                arrayList2.add(blob2);
                                i3 += blob2.length;
                            }
                            bArr2 = new byte[i3];
                            int offset = 0;
                            for (int index = 0; index < arrayList2.size(); index++) {
                                byte[] bArr3 = (byte[]) arrayList2.get(index);
                                System.arraycopy(bArr3, 0, bArr2, offset, bArr3.length);
                                offset += bArr3.length;
                            }
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            query.close();
                        }
                        eventRecordBuilder.payload = new EncodedPayload(payloadEncoding2, bArr2);
                    }
                    // Nullable columns are only set when present, so the builder keeps its own
                    // defaults otherwise.
                    if (!cursor.isNull(6)) {
                        eventRecordBuilder.code = Integer.valueOf(cursor.getInt(6));
                    }
                    if (!cursor.isNull(8)) {
                        eventRecordBuilder.productId = Integer.valueOf(cursor.getInt(8));
                    }
                    if (!cursor.isNull(9)) {
                        eventRecordBuilder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        eventRecordBuilder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        eventRecordBuilder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    arrayList.add(new PersistedEvent(j, loadRequest2, eventRecordBuilder.build()));
                }
                return null;
            default:
                SQLiteEventStore sQLiteEventStore3 = (SQLiteEventStore) this.first;
                HashMap hashMap = (HashMap) this.second;
                MetricsBuilder metricsBuilder = (MetricsBuilder) this.third;
                ArrayList arrayList3 = (ArrayList) metricsBuilder.sourceMetrics;
                Cursor cursor2 = (Cursor) obj;
                while (cursor2.moveToNext()) {
                    String string4 = cursor2.getString(0);
                    int i4 = cursor2.getInt(1);
                    LogEventDropReason logEventDropReason = LogEventDropReason.REASON_UNKNOWN;
                    // Stored reason codes 0 to 6 map to drop reasons. Any other value is logged
                    // and counted as REASON_UNKNOWN.
                    if (i4 == 0) {
                        logEventDropReason = LogEventDropReason.REASON_UNKNOWN;
                    } else if (i4 == 1) {
                        logEventDropReason = LogEventDropReason.MESSAGE_TOO_OLD;
                    } else if (i4 == 2) {
                        logEventDropReason = LogEventDropReason.CACHE_FULL;
                    } else if (i4 == 3) {
                        logEventDropReason = LogEventDropReason.PAYLOAD_TOO_BIG;
                    } else if (i4 == 4) {
                        logEventDropReason = LogEventDropReason.MAX_RETRIES_REACHED;
                    } else if (i4 == 5) {
                        logEventDropReason = LogEventDropReason.INVALID_PAYLOD;
                    } else if (i4 == 6) {
                        logEventDropReason = LogEventDropReason.SERVER_ERROR;
                    } else {
                        Logging.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i4));
                    }
                    long j2 = cursor2.getLong(2);
                    // Drop counts are grouped into one list per log source.
                    if (!hashMap.containsKey(string4)) {
                        hashMap.put(string4, new ArrayList());
                    }
                    ((List) hashMap.get(string4)).add(new DroppedEventCount(j2, logEventDropReason));
                }
                Iterator it = hashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it.next();
                    int i5 = LogSourceMetrics.DEFAULT_COUNT;
                    new ArrayList();
                    arrayList3.add(new LogSourceMetrics((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                long j3 = sQLiteEventStore3.clock.getTime();
                SQLiteDatabase b = sQLiteEventStore3.getDb();
                b.beginTransaction();
                GlobalLogState globalLogState;
                try {
                    // The query's moveToNext result is not checked, so this expects
                    // global_log_event_state to hold a row.
                    Cursor rawQuery = b.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        globalLogState = new GlobalLogState(rawQuery.getLong(0), j3);
                    } finally {
                        rawQuery.close();
                    }
                    b.setTransactionSuccessful();
                } finally {
                    b.endTransaction();
                }
                metricsBuilder.timeWindow = globalLogState;
                long simpleQueryForLong3 = sQLiteEventStore3.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long simpleQueryForLong4 = sQLiteEventStore3.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // The reported limit comes from EventStoreConfig.DEFAULT, not from this store's
                // config.
                long j4 = EventStoreConfig.DEFAULT.maxStorageBytes;
                StorageStats storageStats = new StorageStats(simpleQueryForLong4 * simpleQueryForLong3, j4);
                metricsBuilder.storageMetrics = new TargetHolder(storageStats);
                metricsBuilder.appNamespace = (String) sQLiteEventStore3.packageNameProvider.get();
                return new ClientMetrics((GlobalLogState) metricsBuilder.timeWindow, Collections.unmodifiableList(arrayList3), (TargetHolder) metricsBuilder.storageMetrics, (String) metricsBuilder.appNamespace);
        }
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        MainActivity mainActivity = (MainActivity) this.first;
        ArrayList arrayList = (ArrayList) this.second;
        ArrayList arrayList2 = (ArrayList) this.third;
        boolean z = MainActivity.adsRemoved;
        ArrayList iconPaths = mainActivity.iconPaths;
        iconPaths.clear();
        iconPaths.addAll(list);
        ArrayList cachedIcons = mainActivity.cachedIcons;
        cachedIcons.clear();
        cachedIcons.addAll(arrayList);
        ArrayList favoriteApps = mainActivity.favoriteApps;
        favoriteApps.clear();
        favoriteApps.addAll(arrayList2);
        mainActivity.refreshUi();
    }

    @Override
    public final boolean startWidgetDrag() {
        TimeZoneAdapter timeZoneAdapter = (TimeZoneAdapter) this.first;
        WidgetEntry widgetEntry = (WidgetEntry) this.second;
        View view = (ImageView) this.third;
        WorldClockView worldClockView = timeZoneAdapter.clockView;
        MainActivity mainActivity = worldClockView.activity;
        if (widgetEntry.locked) {
            LockFeature lockFeature = LockFeature.LAUNCHER_WIDGETS;
            if (lockFeature.isLocked(mainActivity)) {
                lockFeature.requestUnlock(mainActivity, new ClockViewCallback(worldClockView, (byte) 0));
                return false;
            }
        }
        worldClockView.close();
        MainActivity mainActivity2 = timeZoneAdapter.activity;
        short s = widgetEntry.type;
        int i = widgetEntry.position;
        mainActivity2.cancelLongPress();
        mainActivity2.dragActive = true;
        mainActivity2.isAddingWidget = true;
        mainActivity2.activePointerId = s;
        mainActivity2.selectedIndex = i;
        LauncherUtils.dismissCurrentPopup();
        // The drawing cache is enabled only long enough to copy it into a bitmap that stays usable
        // after the cache is disabled.
        view.setDrawingCacheEnabled(true);
        Bitmap capturedWidget = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // These store the centre of the view on screen. For example, x = 100 with width 200 gives
        // 200.
        mainActivity2.dimAlpha = iArr[0] + (view.getWidth() / 2.0f);
        mainActivity2.dimAlphaTarget = iArr[1] + (view.getHeight() / 2.0f);
        mainActivity2.showDragOverlay(capturedWidget);
        return true;
    }

    /**
     * Finishes a drag from a folder popup. With an item, it animates from the dragged bounds.
     * Without one, the tile is restored.
     */
    public final void revealTile(FolderItem folderItem) {
        FolderPopup folderPopup = (FolderPopup) this.first;
        DragHelper z = (DragHelper) this.second;
        TileLabelView tileLabelView = (TileLabelView) this.third;
        HomeScreenView homeScreenView = folderPopup.screen;
        if (folderPopup.outsideTouched) {
            if (folderItem != null) {
                Rect rectF = new Rect();
                // Bounds are read before release so the animation starts where the drag ended.
                z.getBounds(rectF);
                z.release();
                homeScreenView.animateWidgetFrom(folderItem, rectF);
            } else {
                z.release();
                // 0 is View.VISIBLE. This shows the label again because nothing took its place.
                tileLabelView.setVisibility(0);
            }
            folderPopup.dismissPending = false;
            if (folderPopup.canDismiss) {
                // The popup is detached only when dismissal is currently allowed.
                folderPopup.detach();
            }
            return;
        }
        if (folderItem == null) {
            int[] location = new int[2];
            // With nothing to drop onto, the drag animates back over 150 ms.
            z.settle(new ActionDispatcher(tileLabelView, location, (byte) 14), false, 150L, new TaskRunnable3(tileLabelView, (byte) 12));
            return;
        }
        Rect rectF2 = new Rect();
        z.getBounds(rectF2);
        z.release();
        homeScreenView.animateWidgetFrom(folderItem, rectF2);
        folderPopup.close();
    }

    @Override
    public final void publishRolloutsState(Object obj) {
        AppRepository appRepository = (AppRepository) this.first;
        Event event = (Event) this.second;
        RolloutsSubscriber subscriber = (RolloutsSubscriber) this.third;
        try {
            ExperimentPayload payload = (ExperimentPayload) event.getResult();
            // A null payload publishes nothing.
            if (payload != null) {
                RolloutsState buildState = ((SharedStateHolder) appRepository.stateHolder).parseRollouts(payload);
                ((Executor) appRepository.executor).execute(new SubscriberNotifier(subscriber, buildState, (byte) 1));
            }
        } catch (ConfigException e) {
            // The failure is only logged, so later rollout changes are still published.
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
        }
    }

    @Override
    public final void onGamesStateUpdated(AppDatabaseHolder offerwallPrefs) {
        // Kind 2 stores the daily game. Any other kind checks a pass claim against the server
        // clock.
        switch (this.kind) {
            case 2:
                GamesActivity gamesActivity = (GamesActivity) this.first;
                PlayerInfo playerInfo = (PlayerInfo) this.second;
                TaskRunnable3 onChanged = (TaskRunnable3) this.third;
                if (offerwallPrefs.isSuccessful()) {
                    Object value = offerwallPrefs.value;
                    if (value == null) {
                        return;
                    }
                    DailyGame dailyGame = (DailyGame) value;
                    // An empty server date is replaced with today's UTC date.
                    gamesActivity.getApplicationContext().getSharedPreferences("games_daily", 0).edit().putString("date", dailyGame.date.isEmpty() ? LocalDate.now(ZoneOffset.UTC).toString() : dailyGame.date).putString("game", dailyGame.game).putLong("ends", dailyGame.endsAt).apply();
                    // PlayerInfo is compared by reference, so onChanged runs unless load returns
                    // this same instance.
                    if (PlayerInfoStore.load(gamesActivity) != playerInfo) {
                        onChanged.run();
                    }
                }
                return;
            default:
                DrawerState collectPassClock = (DrawerState) this.first;
                ToolHost settings = (ToolHost) this.second;
                Consumer onCredited = (Consumer) this.third;
                boolean successful = offerwallPrefs.isSuccessful();
                Object result = offerwallPrefs.value;
                if (successful && result != null) {
                    DailyGame dailyGame = (DailyGame) result;
                    // A non-positive server time is ignored, and in that case the pending flag is
                    // left set.
                    if (dailyGame.serverMillis <= 0) {
                        return;
                    }
                    long abs = Math.abs(System.currentTimeMillis() - dailyGame.serverMillis);
                    JSONArray sessions = collectPassClock.sessionLog();
                    ((SharedPreferences) collectPassClock.prefs).edit().remove("pass_pending").apply();
                    // 93,600,000 ms is 26 hours. A device clock further than that from the server
                    // refuses the claim.
                    if (abs > 93600000L) {
                        EventBus.send("games_pass_clock_refused");
                        return;
                    }
                    LevelProgress levelProgress = new LevelProgress();
                    levelProgress.streak = collectPassClock.currentStreak();
                    int length = sessions.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject optJSONObject = sessions.optJSONObject(i2);
                        // Sessions up to 26 hours past the server time count, including all
                        // earlier ones. For example, a session at server time + 25 h counts and
                        // one at + 27 h does not.
                        if (optJSONObject != null && optJSONObject.optLong("at") - dailyGame.serverMillis <= 93600000L) {
                            levelProgress.earned = AdPolicy.creditsFor(settings, optJSONObject.optLong("ms")) + levelProgress.earned;
                        }
                    }
                    levelProgress.startStreak = levelProgress.streak;
                    // onCredited only runs when at least one credit was earned.
                    if (levelProgress.earned > 0) {
                        EventBus.send("games_pass_earned_streak");
                        onCredited.accept(levelProgress);
                    }
                }
                return;
        }
    }

    @Override
    public final void onMoveResponse(IntentPair response) {
        ChronoController chronoController = (ChronoController) this.first;
        String matchId = (String) this.second;
        String mid = (String) this.third;
        ArrayDeque pendingMoves = chronoController.pendingMoves;
        // Cleared first so another move can be sent, even when this response is ignored.
        chronoController.awaitingResponse = false;
        if (!chronoController.closed && chronoController.match != null) {
            TimerState timerState = chronoController.match;
            // Responses for a closed session or a different match are dropped.
            if (timerState.id.equals(matchId)) {
                boolean g = response.isOk();
                Object obj = response.body;
                if (g && obj != null) {
                    // Only the move this response answers is removed from the head of the queue.
                    if (!pendingMoves.isEmpty() && mid.equals(pendingMoves.peek())) {
                        pendingMoves.poll();
                    }
                    chronoController.applyMatch((TimerState) obj);
                    return;
                }
                String str3 = (String) response.error;
                // A missing error code is treated as "" and falls through to the refusal branch.
                if (str3 == null) {
                    str3 = "";
                }
                switch (str3) {
                    case "version_mismatch":
                        chronoController.onVersionMismatch();
                        return;
                    case "not_in_match":
                    case "match_not_found":
                        chronoController.showError(R.string.online_error_title, chronoController.errorMessage(str3));
                        return;
                    case "rate_limited":
                    case "offline":
                    case "internal_error":
                        // retryCount isn't reset here. The reconnecting status appears from the
                        // second transient failure, and a retry runs after 3 seconds.
                        chronoController.retryCount++;
                        if (chronoController.retryCount >= 2) {
                            chronoController.showStatus(chronoController.format(new Object[0], R.string.online_reconnecting));
                        }
                        chronoController.handler.postDelayed(new InviteInfo(chronoController, (byte) 4), 3000L);
                        return;
                    default:
                        Log.d("OnlineSession", "move " + mid + " refused: " + str3);
                        // A refused move discards all queued moves and reloads the whole match
                        // (-1) to resync the board.
                        pendingMoves.clear();
                        chronoController.lastMoveIndex = -1;
                        OnlineApi.loadMatch(chronoController.board.getContext(), matchId, -1, new SessionCallback(chronoController, (byte) 8));
                        return;
                }
            }
        }
    }

    @Override
    public final void onShortcutAdded(boolean z) {
        MainActivity mainActivity = (MainActivity) this.first;
        ViewItem viewItem = (ViewItem) this.second;
        BooleanCallback booleanCallback = (BooleanCallback) this.third;
        boolean z2 = MainActivity.adsRemoved;
        // z is whether the shortcut was added. false only shows a toast and reports false.
        if (z) {
            HomeScreenView currentHomeScreen = mainActivity.getCurrentHomeScreen();
            FolderItem folderItem = null;
            if (currentHomeScreen != null && !currentHomeScreen.addItemFromView(viewItem)) {
                currentHomeScreen.runWithCallback(null);
            }
            SparseIntArray sparseIntArray = mainActivity.colorIndex;
            ViewPager viewPager = mainActivity.pager;
            int currentItem = viewPager != null ? viewPager.getCurrentItem() : -1;
            PageAdapter homeScreenAdapter = mainActivity.homeScreenAdapter;
            HomeScreenView homeScreenView = homeScreenAdapter != null ? (HomeScreenView) homeScreenAdapter.pages.get(currentItem) : null;
            if (homeScreenView != null) {
                Iterator it = homeScreenView.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    FolderItem folderItem2 = (FolderItem) it.next();
                    // Looks on the current page for a non-folder item with no parent that matches
                    // the package and label, and whose cell is single, unoccupied, or overlaps a
                    // larger item.
                    if (!folderItem2.isFolder() && !PrefsUtil.hasValue(folderItem2.parentId) && TextUtils.equals(folderItem2.packageName, viewItem.pkg) && TextUtils.equals(folderItem2.title, viewItem.label) && (!folderItem2.cell.spansMultiple() || !homeScreenView.grid.isOccupied(folderItem2.cell) || homeScreenView.overlapsLargerItem(folderItem2.cell))) {
                        folderItem = folderItem2;
                        break;
                    }
                }
            }
            if (folderItem != null) {
                // Place the shortcut on the next page with room, adding a page if there are fewer than 5.
                int i4 = currentItem + 1;
                while (true) {
                    int activeIndex = mainActivity.activeIndex;
                    // After the last page: if there are fewer than 5 pages, a page is added and
                    // the tile is placed at the new index. For example, with 3 pages it goes to
                    // index 3. With 5 or more pages it is not placed.
                    if (i4 >= activeIndex) {
                        if (activeIndex >= 5) {
                            break;
                        }
                        DesktopUtils.addDesktopPage(mainActivity);
                        mainActivity.placeTile(homeScreenView, folderItem, activeIndex);
                        break;
                    }
                    HomeScreenView homeScreenView2 = (HomeScreenView) mainActivity.homeScreenAdapter.pages.get(i4);
                    if (homeScreenView2 != null && homeScreenView2.gridReady) {
                        if (homeScreenView2.countVisibleItems() < 1) {
                            i4++;
                        } else {
                            mainActivity.populateHomeItems(homeScreenView, Collections.singletonList(folderItem), i4, new RefreshTask((byte) 7), false);
                            break;
                        }
                    } else if (sparseIntArray.get(i4) <= 0 || sparseIntArray.get(i4) >= homeScreenView.getGrid().cellCount()) {
                        i4++;
                    } else {
                        mainActivity.placeTile(homeScreenView, folderItem, i4);
                        break;
                    }
                }
            }
            View view = mainActivity.homeScreen;
            if (view != null) {
                view.invalidate();
            }
            // Built-in shortcuts with these titles are added without a toast.
            if (!viewItem.quietAdd) {
                String label = String.valueOf(ShortcutNames.titleFor(mainActivity.activity, viewItem.pkg, viewItem.label));
                switch (label) {
                    case "Locked Apps":
                    case "Remove Ads":
                    case "Booster":
                    case "Recycle Bin":
                    case "Widgets":
                    case "Spin Wheel":
                    case "Theme":
                    case "Daily Checkin":
                    case "Network":
                    case "This PC":
                    case "User":
                    case "Wallpapers":
                    case "Flashlight":
                    case "Launcher Settings":
                        break;
                    default:
                        ToastHelper.makeToast(mainActivity.activity, R.string.shortcut_created, 0).show();
                        break;
                }
            }
            if (booleanCallback != null) {
                booleanCallback.onResult(true);
                return;
            }
            return;
        }
        HomeScreenView currentHomeScreen2 = mainActivity.getCurrentHomeScreen();
        MainActivity activity = mainActivity.activity;
        // With a current home screen, the failure is reported as the shortcut limit.
        if (currentHomeScreen2 != null) {
            ToastHelper.makeToast(activity, R.string.shortcut_limit_reached, 0).show();
        } else {
            ToastHelper.makeToast(activity, R.string.something_went_wrong, 0).show();
        }
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }

    @Override
    public final Object storeEvent() {
        EventPersister persister = (EventPersister) this.first;
        LoadRequest loadRequest = (LoadRequest) this.second;
        EventRecord2 eventRecord = (EventRecord2) this.third;
        SQLiteEventStore eventStore = persister.eventStore;
        Priority priority = loadRequest.priority;
        String transportName = eventRecord.transportName;
        String backendName = loadRequest.backendName;
        if (Log.isLoggable("TRuntime.SQLiteEventStore", 3)) {
            Log.d("TRuntime.SQLiteEventStore", "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }
        // The event is stored in one transaction before the upload is scheduled.
        eventStore.runInTransaction(new TaskChainCallback(eventStore, eventRecord, loadRequest, (byte) 16));
        persister.scheduler.schedule(loadRequest, 1, false);
        return null;
    }

    @Override
    public final Object executeTask(FutureCompleter completer) {
        switch (this.kind) {
            case 9:
                // Kind 9 starts a coroutine. Any other kind runs the supplier on the given
                // executor and returns the tag.
                nz0 context = (nz0) this.first;
                zz0 start = (zz0) this.second;
                ComposeFunction composeFunction = (ComposeFunction) this.third;
                Listener2 listener = (Listener2) context.H(ContextKeys.JOB);
                TaskRunnable3 cancelTask = new TaskRunnable3(listener, (byte) 26);
                ListenableResult cancellation = completer.cancellationFuture;
                if (cancellation != null) {
                    // Cancelling the future cancels the job. The listener runs inline on the
                    // cancelling thread.
                    cancellation.addListener(cancelTask, InlineExecutor.INSTANCE);
                }
                return QuickTileUtils.launchWithDefaults(LayoutFactory.scopeOf(context), null, start, new SuspendedCall(composeFunction, completer, null, (byte) 17), 1);
            default:
                Executor executor = (Executor) this.first;
                String tag = (String) this.second;
                ResultSupplier supplier = (ResultSupplier) this.third;
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // Cancellation only sets a flag that the task reads.
                CancelFlag cancelFlag = new CancelFlag(atomicBoolean, (byte) 0);
                ListenableResult cancellation2 = completer.cancellationFuture;
                if (cancellation2 != null) {
                    cancellation2.addListener(cancelFlag, InlineExecutor.INSTANCE);
                }
                executor.execute(new CompleterTask(atomicBoolean, completer, supplier, (byte) 0));
                return tag;
        }
    }

    @Override
    public final Event handleTokenRefresh(Object t) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String str = (String) this.second;
        StoredToken storedToken = (StoredToken) this.third;
        String str2 = (String) t;
        TokenStore c = FirebaseMessaging.c(firebaseMessaging.b);
        AppHandle firebaseApp = firebaseMessaging.a;
        firebaseApp.ensureAlive();
        // The default app uses an empty key prefix. Other apps use their persistence key.
        String b = "[DEFAULT]".equals(firebaseApp.name) ? "" : firebaseApp.persistenceKey();
        String c2 = firebaseMessaging.j.versionCode();
        // The token is written under the store lock. commit() writes before this returns.
        synchronized (c) {
            String a = StoredToken.encode(System.currentTimeMillis(), str2, c2);
            if (a != null) {
                SharedPreferences.Editor edit = ((SharedPreferences) c.prefs).edit();
                // The key has the form prefix|T|sender|*. For example, the default app with sender
                // "123" gives "|T|123|*".
                edit.putString(b + "|T|" + str + "|*", a);
                edit.commit();
            }
        }
        // onNewToken is sent when d is enabled, when there is no stored token, or when the token
        // changed. It is only sent for the default app.
        if (firebaseMessaging.d.isEnabled() || storedToken == null || !str2.equals((String) storedToken.token)) {
            AppHandle firebaseApp2 = firebaseMessaging.a;
            firebaseApp2.ensureAlive();
            String b2 = firebaseApp2.name;
            if ("[DEFAULT]".equals(b2)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseApp2.ensureAlive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + b2);
                }
                boolean r = firebaseMessaging.d.isEnabled();
                Intent intent = new Intent();
                intent.putExtra("token", str2);
                if (r) {
                    intent.setAction("com.google.firebase.messaging.FCM_REGISTERED");
                } else {
                    intent.setAction("com.google.firebase.messaging.NEW_TOKEN");
                }
                new DatabaseHolder(firebaseMessaging.b).dispatch(intent);
            }
        }
        return TaskCombiner.forResult(str2);
    }

    @Override
    public final Object chainFetchTask(Event task) {
        switch (this.kind) {
            case 0:
                ViewModelLoader viewModelLoader = (ViewModelLoader) this.first;
                Event event = (Event) this.second;
                Event event2 = (Event) this.third;
                // Both the installation auth token and the installation ID must succeed before a
                // connection is opened.
                if (!event.isSuccessful()) {
                    return TaskCombiner.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", event.getException()));
                }
                if (!event2.isSuccessful()) {
                    return TaskCombiner.forException(new ConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", event2.getException()));
                }
                try {
                    URL url = null;
                    try {
                        url = new URL(viewModelLoader.getUrl());
                    } catch (MalformedURLException e) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    String token = ((InstallationToken) event.getResult()).token;
                    viewModelLoader.setHeaders(httpURLConnection, (String) event2.getResult(), token);
                    return TaskCombiner.forResult(httpURLConnection);
                } catch (IOException e2) {
                    return TaskCombiner.forException(new ConfigClientException("Failed to open HTTP stream connection", e2));
                }
            case 1:
                ResultListener connectedTask = (ResultListener) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                CancellationHandle handle = (CancellationHandle) this.third;
                // A success passes the result through and a failure passes the exception.
                if (task.isSuccessful()) {
                    connectedTask.setResult(task.getResult());
                } else if (task.getException() != null) {
                    connectedTask.setException(task.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    ((Event) handle.source.task).setResult(null);
                }
                return TaskCombiner.forResult(null);
            default:
                ConfigActivator activator = (ConfigActivator) this.first;
                Event event3 = (Event) this.second;
                Event event4 = (Event) this.third;
                // Activation only happens when a fetch exists and its timestamp differs from the
                // active config. Otherwise the result is false.
                if (event3.isSuccessful() && event3.getResult() != null) {
                    ExperimentPayload fetched = (ExperimentPayload) event3.getResult();
                    if (!event4.isSuccessful() || event4.getResult() == null || !fetched.timestamp.equals(((ExperimentPayload) event4.getResult()).timestamp)) {
                        RemoteConfigStorage storage = activator.storage;
                        Executor executor = storage.executor;
                        return TaskCombiner.call(new StorageWriter(storage, fetched, (byte) 0), executor).onSuccessTask(executor, new ActionDispatcher(storage, fetched, (byte) 3)).continueWith(activator.executor, new ActivateCallback(activator));
                    }
                } else {
                    return TaskCombiner.forResult(Boolean.FALSE);
                }
                return TaskCombiner.forResult(Boolean.FALSE);
        }
    }

    @Override
    public final Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, SessionException, ResponseException {
        Context context = (Context) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        // POSTs {"action": str2} to /matches/{str}/draw and parses the returned match.
        String a = Strings.concat("/matches/", str, "/draw");
        JSONObject jSONObject = new JSONObject().put("action", str2);
        return OnlineApi.readMatch(OnlineApi.request(context, "POST", a, jSONObject));
    }
}
