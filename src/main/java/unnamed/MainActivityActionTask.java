/*
 * Runs one of several MainActivity actions, chosen by a byte code that the activity posts or hands
 * to other components as a click action. Code 0 decides whether to show a tip bubble on the home
 * screen. It retries while the window lacks focus or the current page's grid is not ready. It then
 * tries a games tip, a go-pro tip and a customise tip, in that order, and stops after the first
 * one shown. Codes 4 and 5 are the click actions that code 0 attaches to the go-pro and customise
 * bubbles. The other codes open the customise screen, move a recycle-bin folder, reload widgets,
 * collapse the action center, sync the volume bar and so on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.activity.CustomiseActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

// Handler for MainActivity
public final class MainActivityActionTask implements Runnable {
    /**
     * Selects the switch branch in run(); any value not matched by cases 0 to 10, including
     * negative bytes, falls to the default branch.
     */
    public final byte kind;
    public final MainActivity activity;

    public MainActivityActionTask(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte actionType = this.kind;
        MainActivity mainActivity = this.activity;

        switch (actionType) {
            case 0:
                // Retries repost the activity's stored hideRunnable rather than this instance, so
                // the kind of that stored task decides what runs after the delay.
                MainActivityActionTask runnable = mainActivity.hideRunnable;
                // Retry later while the window has no focus yet
                if (!mainActivity.hasWindowFocus() && !mainActivity.isFinishing()) {
                    View decorView = mainActivity.rootLayout;
                    // itemCount is read before it is incremented, so stored values 0 through 9
                    // allow a repost. The grid-ready retry below uses the same counter, and
                    // nothing here resets it, so both retries together allow at most ten delayed
                    // attempts of one second each.
                    if (decorView != null && mainActivity.itemCount++ < 10) {
                        decorView.postDelayed(runnable, 1000);
                        return;
                    }
                }
                // Once retries are used up, a window that still lacks focus, a pending intro, or a
                // tip bubble already held in TypedHolder.activeTip ends the run with no tip.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed() || !mainActivity.hasWindowFocus() || LauncherPrefs.isIntroPending(mainActivity.activity) || TypedHolder.activeTip != null) {
                    return;
                }
                // Tips are only shown while no overlay panel covers the home screen
                if (mainActivity.rootLayout != null && mainActivity.rootLayout.getVisibility() == View.VISIBLE
                        && (mainActivity.startMenuLayout == null || mainActivity.startMenuLayout.getVisibility() != View.VISIBLE)
                        && (mainActivity.actionCenterLayout == null || mainActivity.actionCenterLayout.getVisibility() != View.VISIBLE)
                        && (mainActivity.panelLayout == null || mainActivity.panelLayout.getVisibility() != View.VISIBLE)
                        && (mainActivity.hiddenIconsLayout == null || mainActivity.hiddenIconsLayout.getVisibility() != View.VISIBLE)
                        && (mainActivity.hiddenCalendarLayout == null || mainActivity.hiddenCalendarLayout.getVisibility() != View.VISIBLE)
                        && !mainActivity.isMenuOpen && !mainActivity.dragActive && !mainActivity.editing && !mainActivity.selectionMode) {
                    PageAdapter adapter = mainActivity.homeScreenAdapter;
                    if (adapter != null) {
                        ViewPager pager = mainActivity.pager;
                        if (pager != null) {
                            // The current pager position indexes the adapter's page list, and the
                            // page is cast to HomeScreenView; a missing entry gives null, which
                            // the next check treats like a grid that is not ready.
                            HomeScreenView homePage = (HomeScreenView) adapter.pages.get(pager.getCurrentItem());
                            // When the retries are exhausted, control falls through, and the check
                            // below then skips every tip because it needs a non-null page with a
                            // ready grid.
                            if (homePage == null || !homePage.gridReady) {
                                if (mainActivity.rootLayout != null && mainActivity.itemCount++ < 10) {
                                    mainActivity.rootLayout.postDelayed(runnable, 1000);
                                    return;
                                }
                            }
                            // A tip also needs a page with no dragView, no anchored menu, no drag
                            // in progress and no open folder; any one of these ends the run
                            // silently.
                            if (homePage != null && homePage.gridReady && homePage.dragView == null) {
                                DropTarget dropTarget = homePage.menuController;
                                if (dropTarget != null && dropTarget.anchorView != null) {
                                    return;
                                }
                                DragController controller = homePage.dragController;
                                if (!(controller != null && controller.isDragging()) && !homePage.isFolderOpen()) {
                                    SharedPreferences prefs = UnlockChecker.getTipPrefs(mainActivity.activity);
                                    StateInfo triggeredAction = null;
                                    // The games-tip evaluation runs only when the stored
                                    // home_tip_last_day differs from UnlockChecker.currentDay().
                                    if (prefs.getLong("home_tip_last_day", 0L) != UnlockChecker.currentDay()) {
                                        Context context = mainActivity.activity;
                                        ThreadPoolExecutor ioExecutor = TipEngine.executor;
                                        SharedPreferences prefs2 = context.getApplicationContext().getSharedPreferences("game_times", 0);
                                        long now = System.currentTimeMillis();
                                        long globalCooldown = prefs2.getLong("next_tip", 0L);
                                        // Two cooldowns must both have passed: the stored next_tip
                                        // time, and three hours (10,800,000 ms) since last_play.
                                        // For example, last_play at 12:00 and now 14:30 is only
                                        // 2.5 hours, so no games tip is shown.
                                        boolean cooldownOk = now >= globalCooldown && now - prefs2.getLong("last_play", 0L) >= 10800000L;
                                        if (cooldownOk) {
                                            Calendar cal = Calendar.getInstance();
                                            cal.setTimeInMillis(now);
                                            int hour = cal.get(Calendar.HOUR_OF_DAY);
                                            int dow = cal.get(Calendar.DAY_OF_WEEK);
                                            // Despite its name, this flag marks Saturday or
                                            // Sunday, not an hour.
                                            boolean leisureHour = dow == Calendar.SATURDAY || dow == Calendar.SUNDAY;
                                            PlayerInfo bestGame = null;
                                            // With fewer than three recorded sessions, only the
                                            // intro tip (kind 3) is possible: any day from 19:00
                                            // to 21:59, or on weekends also from 10:00 to 12:59.
                                            // So Saturday at 11:15 qualifies, but Tuesday at 11:15
                                            // does not.
                                            if (prefs2.getInt("sessions", 0) < 3) {
                                                if ((hour >= 19 && hour < 22) || (leisureHour && hour >= 10 && hour < 13)) {
                                                    triggeredAction = new StateInfo(3, null, null);
                                                }
                                            } else {
                                                float[] weights = TipEngine.loadWeights(prefs2);
                                                // The week slot is (DAY_OF_WEEK - 1) * 24 + hour, in
                                                // the range 0..167, where Sunday is day 1. Monday at
                                                // 20:00 gives (2 - 1) * 24 + 20 = 44.
                                                float sexyRate = TipEngine.score(((cal.get(Calendar.DAY_OF_WEEK) - 1) * 24) + cal.get(Calendar.HOUR_OF_DAY), weights);
                                                float maxRate = 0.0f;
                                                // Scans all 168 week slots to find the peak score
                                                // that the current slot is compared against.
                                                for (int slot = 0; slot < 168; slot++) {
                                                    maxRate = Math.max(maxRate, TipEngine.score(slot, weights));
                                                }
                                                // The current slot must score at least 1.2 and at
                                                // least half the weekly peak. For example, with a
                                                // peak of 4.0 a current score of 1.8 is below 2.0,
                                                // so no tip is shown.
                                                if (!(sexyRate < 1.2f) && !(sexyRate < maxRate * 0.5f)) {
                                                    // Keys read below use the hour bucket from
                                                    // TipEngine.bucket, not the 0..167 week slot.
                                                    int currentSlot = TipEngine.bucket(hour);
                                                    float topRate = 0.0f;
                                                    for (PlayerInfo game : PlayerInfo.values()) {
                                                        if (game.isAvailable(context)) {
                                                            // A game's score is its per-bucket value
                                                            // p<bucket>_<NAME> plus 0.3 times its overall
                                                            // g_<NAME> value. For example, p = 2.0 and g = 5.0
                                                            // give 3.5. Because topRate starts at 0, only a
                                                            // positive score can win, and on a tie the game
                                                            // earlier in the enum order stays.
                                                            float rate2 = prefs2.getFloat(new StringBuilder("p").append(currentSlot).append("_").append(game.name()).toString(), 0.0f) + prefs2.getFloat("g_" + game.name(), 0.0f) * 0.3f;
                                                            if (rate2 > topRate) {
                                                                topRate = rate2;
                                                                bestGame = game;
                                                            }
                                                        }
                                                    }
                                                    if (bestGame != null) {
                                                        // An odd tips_shown count switches to suggesting an
                                                        // available game with no t_<NAME> key. Untried games
                                                        // in the favourite's category are preferred.
                                                        if (prefs2.getInt("tips_shown", 0) % 2 == 1) {
                                                            ArrayList<PlayerInfo> pool = new ArrayList<>();
                                                            ArrayList<PlayerInfo> catPool = new ArrayList<>();
                                                            for (PlayerInfo game : PlayerInfo.values()) {
                                                                if (game.isAvailable(context) && !prefs2.contains("t_" + game.name())) {
                                                                    pool.add(game);
                                                                    if (game.category() == bestGame.category()) {
                                                                        catPool.add(game);
                                                                    }
                                                                }
                                                            }
                                                            // If no untried game shares the favourite's
                                                            // category, any untried available game is used
                                                            // instead.
                                                            if (catPool.isEmpty()) {
                                                                catPool = pool;
                                                            }
                                                            // Days since the epoch, taken modulo the pool size,
                                                            // pick the game. The choice stays fixed within one
                                                            // UTC day and rotates daily, and floorMod keeps the
                                                            // index non-negative.
                                                            PlayerInfo oldGame = catPool.isEmpty() ? null : catPool.get(Math.floorMod((int) (System.currentTimeMillis() / 86400000L), catPool.size()));
                                                            if (oldGame != null) {
                                                                // Kind 2 carries both the untried game and the
                                                                // favourite, which the message below names together.
                                                                triggeredAction = new StateInfo(2, oldGame, bestGame);
                                                            }
                                                        }
                                                        // An even tips_shown count, or having no untried
                                                        // game, falls back to the favourite-game tip (kind
                                                        // 1).
                                                        if (triggeredAction == null) {
                                                            triggeredAction = new StateInfo(1, bestGame, null);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (triggeredAction != null) {
                                        PlayerInfo game2 = (PlayerInfo) triggeredAction.primary;
                                        byte kind = triggeredAction.kind;
                                        // The games tile is looked up under launcher_apps_games
                                        // first, then launcher_games. With neither present, no
                                        // games tip is shown and the go-pro and customise checks
                                        // still run.
                                        TileLabelView anchor = MainActivity.findTileForPackage(homePage, "launcher_apps_games");
                                        if (anchor == null) {
                                            anchor = MainActivity.findTileForPackage(homePage, "launcher_games");
                                        }
                                        if (anchor != null) {
                                            String title;
                                            String body;
                                            // Kind 1 uses the favourite text with one game label.
                                            // Kind 2 uses the new-game text with the secondary
                                            // game's label first and the primary's second. Any
                                            // other kind, which here can only be 3, uses the intro
                                            // text.
                                            if (kind != 1) {
                                                if (kind != 2) {
                                                    title = mainActivity.getString(R.string.games_tip_title_intro);
                                                    body = mainActivity.getString(R.string.games_tip_text_intro);
                                                } else {
                                                    title = mainActivity.getString(R.string.games_tip_title_new);
                                                    PlayerInfo old2 = (PlayerInfo) triggeredAction.secondary;
                                                    body = mainActivity.getString(R.string.games_tip_text_new, old2 == null ? "" : mainActivity.getString(old2.labelRes), game2 != null ? mainActivity.getString(game2.labelRes) : "");
                                                }
                                            } else {
                                                title = mainActivity.getString(R.string.games_tip_title_fav);
                                                body = mainActivity.getString(R.string.games_tip_text_fav, game2 != null ? mainActivity.getString(game2.labelRes) : "");
                                            }
                                            // The icon comes from the primary game. The intro tip
                                            // has no game, and a game whose iconRes is 0 falls
                                            // back to the generic apps drawable.
                                            int icon = game2 == null ? 0 : game2.iconRes;
                                            if (icon == 0) {
                                                icon = R.drawable.overview_ic_apps;
                                            }
                                            // Bubble type 3 marks the games tip, as the
                                            // markTipShown call below records.
                                            boolean sent = TypedHolder.showTipBubble(mainActivity, anchor,3, icon, title, body, mainActivity.getString(R.string.games_tip_button), new MainActivityTask(mainActivity, (byte) 9));
                                            if (sent) {
                                                Context shownContext = mainActivity.activity;
                                                ThreadPoolExecutor tipExecutor = TipEngine.executor;
                                                SharedPreferences gameTimesPrefs = shownContext.getApplicationContext().getSharedPreferences("game_times", 0);
                                                // The intro tip pushes next_tip back 5 days
                                                // (432,000,000 ms) and other kinds 2 days
                                                // (172,800,000 ms). Incrementing tips_shown flips
                                                // the odd/even alternation used above.
                                                long delay2 = kind == 3 ? 432000000L : 172800000L;
                                                gameTimesPrefs.edit().putLong("next_tip", System.currentTimeMillis() + delay2).putInt("tips_shown", gameTimesPrefs.getInt("tips_shown", 0) + 1).apply();
                                                UnlockChecker.markTipShown(mainActivity.activity, 3);
                                                EventLogger.logEvent("games_tip_shown");
                                                // Returning here keeps any run from showing more
                                                // than one tip.
                                                return;
                                            }
                                        }
                                    }
                                    // The go-pro tip is ruled out by either the activity's static
                                    // adsRemoved flag or the stored ad-free preference.
                                    boolean adFree = MainActivity.adsRemoved || LauncherPrefs.isAdFree(mainActivity.activity);
                                    SharedPreferences tipPrefs = UnlockChecker.getTipPrefs(mainActivity.activity);
                                    if (tipPrefs.getLong("home_tip_last_day", 0L) != UnlockChecker.currentDay()) {
                                        long now2 = System.currentTimeMillis();
                                        // Usage time is the stored home_tip_use_ms plus the time
                                        // since UnlockChecker.resumeTime, when that is set.
                                        // Negative gaps are clamped to 0. For example, 50 stored
                                        // minutes plus 15 minutes since resume gives 65 minutes.
                                        long useMs = tipPrefs.getLong("home_tip_use_ms", 0L);
                                        if (UnlockChecker.resumeTime != 0) {
                                            useMs += Math.max(0L, SystemClock.elapsedRealtime() - UnlockChecker.resumeTime);
                                        }
                                        // The go-pro tip needs its next time to have passed and
                                        // either at least five ads seen or at least one hour
                                        // (3,600,000 ms) of use. Tapping it runs kind 4 of this
                                        // task.
                                        if (!adFree && now2 >= tipPrefs.getLong("home_tip_next_go_pro", 0L) && (tipPrefs.getInt("home_tip_ads_seen", 0) >= 5 || useMs >= 3600000L)) {
                                            TileLabelView secTile = MainActivity.findTileForPackage(homePage, "computer.remove_ads");
                                            if (secTile != null && TypedHolder.showTipBubble(mainActivity, secTile, 2, 0, null, null, null, new MainActivityActionTask(mainActivity, (byte) 4))) {
                                                UnlockChecker.markTipShown(mainActivity.activity, 2);
                                                return;
                                            }
                                        } else if (useMs >= 1800000) {
                                            long cursor = tipPrefs.getLong("home_tip_next_customize", 0L);
                                            int order = now2 < cursor ? -1 : (now2 == cursor ? 0 : 1);
                                        }
                                    }
                                    // This step is reached when no earlier tip was shown,
                                    // including when the go-pro tile is missing or its bubble was
                                    // refused. It re-reads the tip prefs and repeats the day
                                    // check.
                                    SharedPreferences tipPrefs2 = UnlockChecker.getTipPrefs(mainActivity.activity);
                                    if (tipPrefs2.getLong("home_tip_last_day", 0L) != UnlockChecker.currentDay()) {
                                        long use = tipPrefs2.getLong("home_tip_use_ms", 0L);
                                        if (UnlockChecker.resumeTime != 0) {
                                            use += Math.max(0L, SystemClock.elapsedRealtime() - UnlockChecker.resumeTime);
                                        }
                                        // The customise tip needs 30 minutes (1,800,000 ms) of use
                                        // and its own next time to have passed. Tapping it runs
                                        // kind 5.
                                        if (use >= 1800000 && System.currentTimeMillis() >= tipPrefs2.getLong("home_tip_next_customize", 0L)) {
                                            TileLabelView anchor12 = MainActivity.findTileForPackage(homePage, "launcher_customise");
                                            if (anchor12 != null && TypedHolder.showTipBubble(mainActivity, anchor12, 1, 0, null, null, null, new MainActivityActionTask(mainActivity, (byte) 5))) {
                                                UnlockChecker.markTipShown(mainActivity.activity, 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            case 1:
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    MainActivity mainActivity2 = mainActivity.activity;
                    // Skipped during the first app load. Otherwise the ContextTask below is only
                    // started once the home screen is ready.
                    if (mainActivity2 != null && !LauncherPrefs.isFirstAppLoad(mainActivity2)) {
                        if (!mainActivity.isHomeScreenReady()) {
                            // dragCount allows five reposts of panelListener, four seconds apart,
                            // before giving up without starting the ContextTask.
                            if (mainActivity.dragCount++ < 5) {
                                mainActivity.rootLayout.postDelayed(mainActivity.panelListener, 4000);
                                return;
                            }
                            return;
                        }
                        Context applicationContext = mainActivity.getApplicationContext();
                        // Code 1 of ContextTask runs on BackgroundExecutor, off the calling
                        // thread.
                        BackgroundExecutor.execute(new ContextTask(mainActivity, applicationContext, (byte) 1));
                    }
                }
                return;
            case 2:
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // Request code 86 identifies this launch in the activity's result handling.
                LauncherUtils.startActivityForResultSafe(86, new Intent(mainActivity, CustomiseActivity.class), mainActivity);
                return;
            case 3:
                File clipboard2 = LauncherUtils.getFileToPaste();
                File shared = new File("/sdcard/Recycle Bin");
                // An existing visible /sdcard/Recycle Bin folder is renamed to the dot-prefixed
                // name. Both the old path and getRecycleBinDir() are then rescanned so media
                // listings drop the old entry and pick up the new one.
                if (shared.exists()) {
                    shared.renameTo(new File("/sdcard", ".Recycle Bin"));
                    LauncherUtils.scanFileAsync(mainActivity, new File("/sdcard/Recycle Bin"));
                    LauncherUtils.scanFileAsync(mainActivity, LauncherUtils.getRecycleBinDir());
                    return;
                } else {
                    // With no old folder, the dot-prefixed folder is created and scanned only when
                    // getRecycleBinDir() does not exist yet.
                    if (!LauncherUtils.getRecycleBinDir().exists()) {
                        LauncherUtils.makeDirectoryAndScan(mainActivity, "/sdcard", ".Recycle Bin");
                        LauncherUtils.scanFileAsync(mainActivity, LauncherUtils.getRecycleBinDir());
                        return;
                    }
                    return;
                }
            case 4:
                // Click action of the go-pro tip bubble posted by code 0.
                new HomeTipTracker(mainActivity, "home_tip").show();
                return;
            case 5:
                // Click action of the customise tip bubble posted by code 0; lastQuery is set
                // before finishLaunch runs.
                mainActivity.lastQuery = "Customize";
                mainActivity.finishLaunch();
                return;
            case 6:
                // The first-run guide opens only while the lifecycle is at least RESUMED and the
                // activity is not finishing or destroyed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                    mainActivity.showFirstRunGuide();
                }
                return;
            case 7:
                SlidePanel actDrawer2 = mainActivity.actionCenterShade;
                // The collapse happens only for a shade that is open, idle, not hidden and whose
                // layout is visible. If the layout is still visible right after collapse(), it is
                // hidden at once.
                if (actDrawer2 != null && actDrawer2.isOpen() && !mainActivity.actionCenterShade.isAnimating() && !mainActivity.actionCenterShade.hidden) {
                    if (mainActivity.actionCenterLayout.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    mainActivity.actionCenterShade.collapse();
                    if (mainActivity.actionCenterLayout.getVisibility() == View.VISIBLE) {
                        mainActivity.hideActionCenterNow();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                HomeScreenView homeViewLook = mainActivity.homeScreen;
                if (homeViewLook != null) {
                    homeViewLook.loadWidgetsAsync();
                    return;
                }
                return;
            case 9:
                mainActivity.checkPremiumState();
                return;
            case 10:
                // Stream 3 is AudioManager.STREAM_MUSIC. Volumes are read on whichever thread runs
                // this task, and the seek bar is updated on the UI thread.
                int volumeMax = mainActivity.audioManager.getStreamMaxVolume(3);
                int volumeCurrent = mainActivity.audioManager.getStreamVolume(3);
                mainActivity.runOnUiThread(() -> { mainActivity.volumeSeekBar.setMax(volumeMax); mainActivity.volumeSeekBar.setProgress(volumeCurrent); });
                return;
            default:
                mainActivity.checkPublicKey();
                return;
        }
    }
}
