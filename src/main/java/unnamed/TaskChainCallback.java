/*
 * Holds one of several unrelated callbacks, chosen by the constructor's three objects: each method
 * casts first, second and third to the types its own call site passes, so an instance only works
 * through the method it was built for. The callbacks cover a resistor band-count change, in-place
 * refresh of three launcher lists, starting a widget drag, finishing a folder tile animation,
 * daily-game and pass-clock fetch results, online move responses, the outcome of adding a home
 * shortcut, and a draw request for a match. The fields are final and set once, and only
 * accept(AppDatabaseHolder) reads kind.
 */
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
import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback for several call sites; "kind" selects the behaviour where a method serves more than one.
public final class TaskChainCallback implements IntConsumer, FetchConsumer, InstallResultCallback, BooleanCallback {
    /**
     * Read only by accept(AppDatabaseHolder): 2 selects the daily-game branch, and every other
     * value selects the pass-clock branch.
     */
    public final byte kind;
    /**
     * Untyped on purpose per call site; passing objects of the wrong type surfaces as a
     * ClassCastException at the first cast in the invoked method.
     */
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
     * Handles a band-count choice: i is the picker index and bands = i + 4, so 0 gives 4 bands and
     * 1 gives 5. The current resistance is kept across the switch by decoding it from the old
     * digits and re-encoding it into the new layout.
     */
    @Override
    public final void accept(int i) {
        ElectronicsToolView electronicsToolView = (ElectronicsToolView) this.first;
        ResistorBandsView bandPicker = (ResistorBandsView) this.second;
        BandCalculator bandCalculator = (BandCalculator) this.third;
        double value = ElectronicsToolView.decodeResistance(electronicsToolView.bandDigits);
        SharedPreferences.Editor editor = electronicsToolView.prefs.edit();
        int bands = i + 4;
        editor.putInt("bands", bands).apply();
        electronicsToolView.bandDigits = ElectronicsToolView.bandLayout(bands);
        int[] digits = ElectronicsToolView.toSignificantDigits(value, bands);
        if (digits != null) {
            // Copies 3 leading entries for the 4-band layout and 4 for any other choice; for
            // example i = 1 gives bands = 5 and copies digits[0..3].
            int i2 = 3;
            if (i != 0) {
                i2 = 4;
            }
            System.arraycopy(digits, 0, electronicsToolView.bandDigits, 0, i2);
        }
        // Clears the picker's pending marker before redrawing, then the calculator recomputes from
        // the new bandDigits.
        bandPicker.pending = -1;
        bandPicker.invalidate();
        bandCalculator.run();
    }

    /**
     * Replaces the contents of MainActivity's three lists in place (clear then addAll) rather than
     * swapping references, so holders of those lists see the new data; refreshUi runs only after
     * all three are filled.
     */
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

    /**
     * Returns false when the widget is locked and an unlock prompt was started instead, and true
     * once the drag overlay is showing.
     */
    public final boolean startWidgetDrag() {
        TimeZoneAdapter timeZoneAdapter = (TimeZoneAdapter) this.first;
        WidgetEntry widgetEntry = (WidgetEntry) this.second;
        View view = (ImageView) this.third;
        WorldClockView worldClockView = timeZoneAdapter.clockView;
        MainActivity mainActivity = worldClockView.activity;
        // Only entries flagged locked are checked; if the widgets feature is still locked, the
        // unlock request gets a callback and no drag begins.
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
        // The widget type and position are recorded on the activity before the overlay appears.
        mainActivity2.activePointerId = s;
        mainActivity2.selectedIndex = i;
        LauncherUtils.dismissCurrentPopup();
        view.setDrawingCacheEnabled(true);
        Bitmap capturedWidget = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        // Stores the view's on-screen centre: x in dimAlpha and y in dimAlphaTarget; a view at x =
        // 100 with width 60 gives 130.
        mainActivity2.dimAlpha = iArr[0] + (view.getWidth() / 2.0f);
        mainActivity2.dimAlphaTarget = iArr[1] + (view.getHeight() / 2.0f);
        mainActivity2.showDragOverlay(capturedWidget);
        return true;
    }

    /**
     * Finishes a tile drag out of a folder; a null folderItem means there is no target to animate
     * into.
     */
    public final void revealTile(FolderItem folderItem) {
        FolderPopup folderPopup = (FolderPopup) this.first;
        DragHelper z = (DragHelper) this.second;
        TileLabelView tileLabelView = (TileLabelView) this.third;
        HomeScreenView homeScreenView = folderPopup.screen;
        // After an outside touch the helper is always released: either the widget animates from
        // its bounds or the label is made visible again (0 is View.VISIBLE), then the popup
        // detaches only if canDismiss is set.
        if (folderPopup.outsideTouched) {
            if (folderItem != null) {
                Rect rectF = new Rect();
                z.getBounds(rectF);
                z.release();
                homeScreenView.animateWidgetFrom(folderItem, rectF);
            } else {
                z.release();
                tileLabelView.setVisibility(0);
            }
            folderPopup.dismissPending = false;
            if (folderPopup.canDismiss) {
                folderPopup.detach();
            }
            return;
        }
        // Inside the popup with no target, the helper settles over 150 ms instead of releasing at
        // once.
        if (folderItem == null) {
            int[] location = new int[2];
            z.settle(new ActionDispatcher(tileLabelView, location, (byte) 14), false, 150L, new TaskRunnable3(tileLabelView, (byte) 12));
            return;
        }
        // Bounds are read before release, the same order as the outside-touch branch.
        Rect rectF2 = new Rect();
        z.getBounds(rectF2);
        z.release();
        homeScreenView.animateWidgetFrom(folderItem, rectF2);
        folderPopup.close();
    }

    @Override
    public final void accept(AppDatabaseHolder offerwallPrefs) {
        switch (this.kind) {
            case 2:
                GamesActivity gamesActivity = (GamesActivity) this.first;
                PlayerInfo playerInfo = (PlayerInfo) this.second;
                TaskRunnable3 onChanged = (TaskRunnable3) this.third;
                if (offerwallPrefs.isSuccessful()) {
                    Object value = offerwallPrefs.value;
                    // A successful fetch with a null value leaves stored state untouched.
                    if (value == null) {
                        return;
                    }
                    DailyGame dailyGame = (DailyGame) value;
                    // An empty server date falls back to today's UTC date in LocalDate's ISO
                    // yyyy-MM-dd form.
                    gamesActivity.getApplicationContext().getSharedPreferences("games_daily", 0).edit().putString("date", dailyGame.date.isEmpty() ? LocalDate.now(ZoneOffset.UTC).toString() : dailyGame.date).putString("game", dailyGame.game).putLong("ends", dailyGame.endsAt).apply();
                    // Compared by reference: onChanged runs only when the game looked up after
                    // storing is a different object from playerInfo.
                    if (GameLookup.todaysGame(gamesActivity) != playerInfo) {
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
                    // A non-positive server time stops here, before pass_pending is removed.
                    if (dailyGame.serverMillis <= 0) {
                        return;
                    }
                    long abs = Math.abs(System.currentTimeMillis() - dailyGame.serverMillis);
                    JSONArray sessions = collectPassClock.sessionLog();
                    ((SharedPreferences) collectPassClock.prefs).edit().remove("pass_pending").apply();
                    // 93600000 ms is 26 hours; a clock skew above that is refused with no credit,
                    // though pass_pending has already been cleared.
                    if (abs > 93600000L) {
                        EventBus.send("games_pass_clock_refused");
                        return;
                    }
                    LevelProgress levelProgress = new LevelProgress();
                    levelProgress.streak = collectPassClock.currentStreak();
                    int length = sessions.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject optJSONObject = sessions.optJSONObject(i2);
                        // A session counts when its "at" is at most 26 hours after the server
                        // time, so all earlier sessions count; a missing "at" reads as 0 and is
                        // counted.
                        if (optJSONObject != null && optJSONObject.optLong("at") - dailyGame.serverMillis <= 93600000L) {
                            levelProgress.earned = AdPolicy.creditsFor(settings, optJSONObject.optLong("ms")) + levelProgress.earned;
                        }
                    }
                    levelProgress.startStreak = levelProgress.streak;
                    // The callback fires only when some credit was earned.
                    if (levelProgress.earned > 0) {
                        EventBus.send("games_pass_earned_streak");
                        onCredited.accept(levelProgress);
                    }
                }
                return;
        }
    }

    /**
     * Handles the reply for move mid in match matchId. awaitingResponse is cleared before any
     * check, so it resets even for stale replies.
     */
    public final void onMoveResponse(AppDatabaseHolder response) {
        ChronoController chronoController = (ChronoController) this.first;
        String matchId = (String) this.second;
        String mid = (String) this.third;
        ArrayDeque pendingMoves = chronoController.pendingMoves;
        chronoController.awaitingResponse = false;
        // Replies for a closed controller, a missing match or a different match id are ignored.
        if (!chronoController.closed && chronoController.match != null) {
            TimerState timerState = chronoController.match;
            if (timerState.id.equals(matchId)) {
                boolean g = response.isSuccessful();
                Object obj = response.value;
                if (g && obj != null) {
                    // Dequeues only when the queue head is this move, so a reply never removes a
                    // different pending move.
                    if (!pendingMoves.isEmpty() && mid.equals(pendingMoves.peek())) {
                        pendingMoves.poll();
                    }
                    chronoController.applyMatch((TimerState) obj);
                    return;
                }
                // source carries the error code; null becomes "" and falls to the default branch.
                String str3 = (String) response.source;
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
                        // Transient errors retry after 3000 ms; the reconnecting status is shown
                        // once retryCount reaches 2.
                        chronoController.retryCount++;
                        if (chronoController.retryCount >= 2) {
                            chronoController.showStatus(chronoController.formatString(new Object[0], R.string.online_reconnecting));
                        }
                        chronoController.handler.postDelayed(new MatchCallback(chronoController, (byte) 4), 3000L);
                        return;
                    default:
                        // Any unrecognised code drops all queued moves, resets lastMoveIndex to -1
                        // and refreshes from the server state.
                        Log.d("OnlineSession", "move " + mid + " refused: " + str3);
                        pendingMoves.clear();
                        chronoController.lastMoveIndex = -1;
                        chronoController.refresh();
                        return;
                }
            }
        }
    }

    /** An item added through MainActivity.addHomeItem (ItemTask) was stored, or not. */
    @Override
    public final void onResult(boolean stored) {
        onShortcutAdded(stored);
    }

    /**
     * z reports whether the item was stored. On success it relocates a misplaced copy, may toast
     * and reports true; on failure it toasts and reports false.
     */
    public final void onShortcutAdded(boolean z) {
        MainActivity mainActivity = (MainActivity) this.first;
        ViewItem viewItem = (ViewItem) this.second;
        BooleanCallback booleanCallback = (BooleanCallback) this.third;
        boolean z2 = MainActivity.adsRemoved;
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
                    // Looks for the new shortcut (non-folder, on Desktop, same package and title)
                    // that ended up without a usable cell: invalid, outside the grid, or
                    // overlapping a larger item.
                    if (!folderItem2.isFolder() && "Desktop".equals(folderItem2.container) && TextUtils.equals(folderItem2.packageName, viewItem.pkg) && TextUtils.equals(folderItem2.title, viewItem.label) && (!folderItem2.cell.isValid() || !homeScreenView.grid.fits(folderItem2.cell) || homeScreenView.overlapsLargerItem(folderItem2.cell))) {
                        folderItem = folderItem2;
                        break;
                    }
                }
            }
            if (folderItem != null) {
                // Place the shortcut on the next page with room, adding a page if there are fewer than 5.
                int i4 = currentItem + 1;
                // Walks pages after the current one. A ready page with no visible items is
                // skipped, and one with items receives the tile. A page that is not ready is used
                // only when its colorIndex count is between 1 and cellCount - 1; for cellCount 16,
                // a count of 5 places the tile and 16 skips the page.
                while (true) {
                    int activeIndex = mainActivity.activeIndex;
                    // Past the last page: with 5 or more pages nothing is placed; otherwise a page
                    // is appended and the tile goes to index activeIndex.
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
            // quietAdd suppresses the toast. The label comes from ItemLabels when it has a
            // resource for the package, and the built-in entries listed below never toast.
            if (!viewItem.quietAdd) {
                String label = String.valueOf(ItemLabels.labelRes(viewItem.pkg) != 0 ? ItemLabels.getLabel(mainActivity.activity, viewItem.pkg) : viewItem.label);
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
        // A present home screen is taken as a full-screen limit; without one, a generic error is
        // shown.
        if (currentHomeScreen2 != null) {
            ToastHelper.makeToast(activity, R.string.shortcut_limit_reached, 0).show();
        } else {
            ToastHelper.makeToast(activity, R.string.something_went_wrong, 0).show();
        }
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }

    /**
     * POSTs {"action": third} to /matches/{second}/draw and converts the response's "match" object
     * into a TimerState; a missing "match" throws JSONException, and request failures propagate to
     * the caller.
     */
    public final Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, FetchException {
        Context context = (Context) this.first;
        String str = (String) this.second;
        String str2 = (String) this.third;
        String a = "/matches/" + str + "/draw";
        JSONObject jSONObject = new JSONObject().put("action", str2);
        return TimerState.fromJson(MainThreadBus.request(context, "POST", a, jSONObject).getJSONObject("match"));
    }
}
