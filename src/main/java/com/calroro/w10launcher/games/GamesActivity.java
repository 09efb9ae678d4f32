/*
 * Builds and refreshes a games hub screen entirely in code, with no layout file. onCreate creates
 * the shared DrawerState (gameStats), the header, the search bar, a scrolling contentLayout and a
 * banner slot, then posts background load tasks. rebuildContent clears contentLayout and refills
 * it from gameStats preferences, the pass preferences, searchQuery, events and popularGameIds. It
 * shows either a single search grid, or the pass, profile, daily, challenge and event cards
 * followed by game rows and per-category grids. onResume runs the first rebuild after onCreate,
 * marks an expired pass once, and moves the finished day's play counts into a pending slot that is
 * uploaded when a token exists.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import unnamed.AdPolicy;
import unnamed.Analytics;
import unnamed.RewardItem;
import unnamed.BadgeCatalog;
import unnamed.RewardDrawable;
import unnamed.BannerSlot;
import unnamed.BaseActivity;
import unnamed.ChallengeCallback;
import unnamed.QueueStore;
import unnamed.ClickDispatcher;
import unnamed.LoadTask;
import unnamed.TaskChainCallback;
import unnamed.DrawerState;
import unnamed.EventInfo;
import unnamed.EventRequest;
import unnamed.GameCategory;
import unnamed.GameLookup;
import unnamed.GamesCallback;
import unnamed.GradientColors;
import unnamed.LayoutUtils;
import unnamed.PendingTask;
import unnamed.ContextWrapperUtils;
import unnamed.MultiClickListener;
import unnamed.MainThreadBus;
import unnamed.PlayerInfo;
import unnamed.PlaysUploadTask;
import unnamed.Profile;
import unnamed.ProgressTrack;
import unnamed.TaskRunnable3;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SearchBar;
import unnamed.ActionDispatcher;
import unnamed.StatsListener;
import unnamed.TileLongClickListener;

public final class GamesActivity extends BaseActivity {
    /**
     * Set once in the static initializer below.
     */
    public static final int DEFAULT_STATE;
    public static final int unusedZero = 0;

    /**
     * Container that rebuildContent empties and refills on every call; it is created in onCreate,
     * so rebuilding before onCreate has run would fail.
     */
    public LinearLayout contentLayout;
    public ImageView profileButton;
    /**
     * Created first in onCreate. Its prefs hold the xp, streak, last_day, saved_day, reward_day,
     * reminder, recent, played and plays keys that rebuildContent and onResume read.
     */
    public DrawerState gameStats;
    /**
     * While null, the "popular" row is skipped entirely; entries that GameLookup cannot resolve
     * are dropped.
     */
    public List<String> popularGameIds;
    /**
     * While null, no event cards are built.
     */
    public List<EventInfo> events;
    /**
     * When set, onDestroy cancels it and clears its listener and handle.
     */
    public PendingTask loader;
    /**
     * Set in onResume when an expired pass is seen for the first time; rebuildContent then shows
     * the end-of-pass offer instead of the first-week hint.
     */
    public boolean passEnded;
    public boolean loaded;
    /**
     * An empty query selects the full home layout; any other text switches rebuildContent to the
     * single search grid.
     */
    public String searchQuery = "";
    /**
     * Registered in the constructor because activity result registration has to happen before the
     * activity is started.
     */
    public final ActivityResultLauncher resultLauncher;

    static {
        DEFAULT_STATE = 0;
    }

    public GamesActivity() {
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // The permission result is handed to GamesCallback mode 3 together with this activity.
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new GamesCallback(this, (byte) 3));
    }

    /**
     * Rebuilds the whole content area from current state. It is called from onResume, from
     * saveStreak and through refreshIfActive, and each call starts from an empty contentLayout.
     */
    public final void rebuildContent() {
        // Clearing first keeps repeated calls from stacking duplicate cards and grids.
        contentLayout.removeAllViews();

        // Search mode: show matching games in a single grid
        if (!searchQuery.isEmpty()) {
            // Best scores are keyed by the game's enum name; -1 stands for "no best yet" and hides
            // the best line on the tile.
            SharedPreferences bestPrefs = getSharedPreferences("games_best", MODE_PRIVATE);
            // This uses the current screen width, which changes on rotation, unlike isWideScreen,
            // which uses the smallest width. A 700dp-wide landscape phone therefore gets 5 columns
            // here.
            boolean wide = getResources().getConfiguration().screenWidthDp >= 600;
            int columns = wide ? 5 : 3;
            GridLayout grid = new GridLayout(this);
            grid.setColumnCount(columns);
            for (PlayerInfo game : PlayerInfo.values()) {
                if (!game.isAvailable(this)) continue;
                // A game is listed when the query matches either its own label or its category's
                // label, and only if it is available on this device.
                if (!SearchBar.matchesQuery(searchQuery, getString(game.labelRes), getString(game.category().labelRes))) continue;
                LinearLayout tile = createGameTile(game, bestPrefs.getInt(game.name(), -1), "search");
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                // A zero width with column weight 1 makes all columns share the row width equally.
                params.width = 0;
                grid.addView(tile, params);
            }
            // No match leaves the grid empty, so a centred "nothing found" message is shown
            // instead of an empty grid.
            if (grid.getChildCount() == 0) {
                TextView none = ProgressTrack.createLabel(this, 15f, R.color.tg_text_secondary, false);
                none.setText(R.string.search_none);
                none.setGravity(Gravity.CENTER);
                none.setPadding(dpToPx(24), dpToPx(48), dpToPx(24), dpToPx(24));
                contentLayout.addView(none);
            } else {
                // Blank cells fill out the last row. For example, 7 tiles in 3 columns leaves rest
                // 1, so blanks are added for i = 1 and 2, giving 9 cells. With rest 0 the loop
                // does not run.
                int rest = grid.getChildCount() % columns;
                for (int i = rest; i > 0 && i < columns; i++) {
                    View blank = new View(this);
                    GridLayout.LayoutParams bparams = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    bparams.width = 0;
                    bparams.height = 0;
                    grid.addView(blank, bparams);
                }
                contentLayout.addView(grid, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Returning here keeps the home sections out of search results.
            return;
        }

        // Pro users get no pass card at all; for everyone else the card is built from the pro_pass
        // preferences.
        LinearLayout proBox = AdPolicy.isProUser(this) ? null : createCard();
        if (proBox != null) {
            TextView ptitle = ProgressTrack.createLabel(this, 12f, R.color.tg_accent, true);
            ptitle.setText(R.string.eng_pass_title);
            proBox.addView((View) ptitle);
            // Time left on an active pass, clamped at 0. A missing pro_pass_until reads as 0,
            // which also gives 0 remaining.
            long remaining = Math.max(0L, getApplicationContext().getSharedPreferences("pro_pass", 0)
                    .getLong("pro_pass_until", 0L) - System.currentTimeMillis());
            long wallet = getApplicationContext().getSharedPreferences("pro_pass", 0).getLong("pro_pass_wallet", 0L);
            if (remaining > 0) {
                TextView on = ProgressTrack.createLabel(this, 16f, R.color.tg_text_primary, true);
                on.setText(getString(R.string.eng_pass_on, ProgressTrack.formatDuration(this, remaining)));
                proBox.addView(on);
            }
            if (wallet > 0) {
                // Converts stored pass time from milliseconds to whole days, rounded down but
                // never below 1. For example, 129,600,000 ms (1.5 days) gives 1, and 10 hours
                // (36,000,000 ms) also shows 1.
                int days = (int) Math.max(1, wallet / 86_400_000L);
                proBox.addView(createActionRow(getResources().getQuantityString(R.plurals.eng_pass_ready, days, days),
                        getString(R.string.eng_pass_start), new GamesClickListener(this, (byte) 6)));
            }
            // With neither an active pass nor stored time, the card shows either the end-of-pass
            // purchase buttons or a hint.
            if (remaining <= 0 && wallet <= 0) {
                if (passEnded) {
                    TextView end = ProgressTrack.createLabel(this, 16f, R.color.tg_text_primary, true);
                    end.setText(R.string.eng_pass_end_title);
                    proBox.addView(end);
                    TextView hint = ProgressTrack.createLabel(this, 14f, R.color.tg_text_secondary, false);
                    hint.setText(R.string.eng_pass_end_text);
                    proBox.addView(hint);
                    LinearLayout buttons = new LinearLayout(this);
                    buttons.setPadding(0, dpToPx(10), 0, 0);
                    TextView lifetime = ProgressTrack.createFilledButton(this, getString(R.string.eng_pass_lifetime));
                    lifetime.setOnClickListener(new GamesClickListener(this, (byte) 7));
                    buttons.addView(lifetime);
                    View monthly = ProgressTrack.createOutlinedButton(this, getString(R.string.eng_pass_monthly));
                    monthly.setOnClickListener(new GamesClickListener(this, (byte) 8));
                    LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mparams.leftMargin = dpToPx(8);
                    buttons.addView(monthly, mparams);
                    proBox.addView(buttons);
                } else {
                TextView text = ProgressTrack.createLabel(this, 14f, R.color.tg_text_primary, false);
                // The pass_first7 flag in gameStats chooses between the "more" hint and the
                // first-time hint.
                text.setText(gameStats.hasFlag("pass_first7")
                        ? R.string.eng_pass_hint_more : R.string.eng_pass_hint_first);
                proBox.addView(text);
                }
            }
        }
        if (proBox != null) contentLayout.addView(proBox);

        LinearLayout profileCard = createCard();
        int level = gameStats.level();
        int xp = ((SharedPreferences) gameStats.prefs).getInt("xp", 0);
        // XP needed to reach the current and the next level
        int cur = (level - 1) * (level * 50);
        // Thresholds grow as 50·L·(L−1) for the current level and 50·L·(L+1) for the next, so each
        // level's start equals the previous level's end. For example, level 3 gives cur 300 and
        // next 600.
        int next = level * (level + 1) * 50;
        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView levelText = ProgressTrack.createLabel(this, 17f, R.color.tg_text_primary, true);
        levelText.setText(getString(R.string.eng_level, level));
        top.addView(levelText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView streak = ProgressTrack.createLabel(this, 15f, R.color.tg_text_primary, true);
        int streakValue = gameStats.currentStreak();
        // A streak of 0 shows the "no streak" text instead of a count.
        streak.setText(streakValue > 0 ? "🔥 " + getResources().getQuantityString(
                R.plurals.eng_streak, streakValue, streakValue) : getString(R.string.eng_streak_none));
        top.addView(streak);
        profileCard.addView(top);

        // The bar fills with the share of the current level already earned. For example, level 3
        // with 450 XP gives (450−300)/300 = 0.5. Math.max(1, …) keeps the divisor from reaching 0.
        View progress = ProgressTrack.createProgressBar(
                this, (float) (xp - cur) / Math.max(1, next - cur), getColor(R.color.tg_accent));
        ((LinearLayout.LayoutParams) progress.getLayoutParams()).topMargin = dpToPx(8);
        profileCard.addView(progress);

        TextView xpText = ProgressTrack.createLabel(this, 12f, R.color.tg_text_secondary, false);
        // Shows XP within the level rather than the total, e.g. "150 / 300" for the example above.
        xpText.setText(getString(R.string.eng_xp, xp - cur, next - cur));
        xpText.setPadding(0, dpToPx(4), 0, 0);
        profileCard.addView(xpText);

        SharedPreferences prefs = (SharedPreferences) gameStats.prefs;
        // Offer to save a streak that was missed yesterday, at most once a week
        if (prefs.getLong("last_day", Long.MIN_VALUE) == DrawerState.today() - 2
                && prefs.getInt("streak", 0) >= 2
                && DrawerState.today() - prefs.getLong("saved_day", -4611686018427387904L) >= 7) {
            // Reached only when last_day is exactly two days back (yesterday missed), the streak
            // is at least 2, and no save happened in the last 7 days. A missing last_day defaults
            // to Long.MIN_VALUE, which never matches. The far negative saved_day default lets a
            // never-saved streak pass the 7-day check.
            profileCard.addView(createActionRow(getResources().getQuantityString(R.plurals.eng_streak_risk,
                            prefs.getInt("streak", 0), prefs.getInt("streak", 0)),
                    getString(R.string.eng_streak_save), new GamesClickListener(this, (byte) 2)));
        }
        // The reward row appears until reward_day equals today.
        if (prefs.getLong("reward_day", Long.MIN_VALUE) != DrawerState.today()) {
            // The reward grows by 5 per streak day, capped at 10 days. For example, a streak of 4
            // gives 20 + 20 = 40, and a streak of 15 gives 20 + 50 = 70.
            int reward = 20 + Math.min(gameStats.currentStreak(), 10) * 5;
            profileCard.addView(createActionRow(getString(R.string.eng_reward, reward),
                    getString(R.string.eng_reward_claim), new GamesClickListener(this, (byte) 3)));
        }
        // The reminder link appears only while a streak is running and reminders are still off.
        if (streakValue > 0 && !prefs.getBoolean("reminder", false)) {
            TextView reminder = ProgressTrack.createLabel(this, 13f, R.color.tg_accent, true);
            reminder.setText(R.string.eng_reminder);
            reminder.setPadding(0, dpToPx(10), 0, 0);
            reminder.setOnClickListener(new GamesClickListener(this, (byte) 4));
            profileCard.addView(reminder);
        }
        // A tap anywhere on the card goes to GamesClickListener mode 5, separate from the buttons
        // in its action rows.
        profileCard.setOnClickListener(new GamesClickListener(this, (byte) 5));
        contentLayout.addView(profileCard);

        PlayerInfo daily = GameLookup.todaysGame(this);
        LinearLayout dailyCard = createCard();
        dailyCard.setOrientation(LinearLayout.HORIZONTAL);
        dailyCard.setGravity(Gravity.CENTER_VERTICAL);
        dailyCard.addView(ProgressTrack.createGameIcon(this, daily, 56));
        LinearLayout dailyText = new LinearLayout(this);
        dailyText.setOrientation(LinearLayout.VERTICAL);
        dailyText.setPadding(dpToPx(14), 0, dpToPx(8), 0);
        TextView dailyLabel = ProgressTrack.createLabel(this, 12f, R.color.tg_accent, true);
        dailyLabel.setText(R.string.eng_today);
        TextView dailyName = ProgressTrack.createLabel(this, 17f, R.color.tg_text_primary, true);
        dailyName.setText(daily.labelRes);
        TextView dailyTime = ProgressTrack.createLabel(this, 12f, R.color.tg_text_secondary, false);
        SharedPreferences dailyPrefs = getApplicationContext().getSharedPreferences("games_daily", 0);
        // The stored end time counts only if games_daily's "date" equals today's UTC date as an
        // ISO string (yyyy-MM-dd) and the time is still in the future.
        long endsAt = dailyPrefs.getLong("ends", 0L);
        ZoneOffset utc = ZoneOffset.UTC;
        // A stale or past end time falls back to the next UTC midnight
        long until = !LocalDate.now(utc).toString().equals(dailyPrefs.getString("date", null))
                || endsAt <= System.currentTimeMillis()
                ? LocalDate.now(utc).plusDays(1L).atStartOfDay(utc).toInstant().toEpochMilli() : endsAt;
        // The countdown text is the distance from now to the chosen end time.
        String ends = getString(R.string.eng_ends_in,
                ProgressTrack.formatDuration(this, until - System.currentTimeMillis()));
        // A finished daily game keeps the countdown but prefixes it with the "done" text; the
        // button below switches to "play again".
        dailyTime.setText(gameStats.dailyDone(daily) ? getString(R.string.eng_today_done) + " · " + ends : ends);
        dailyText.addView(dailyLabel);
        dailyText.addView(dailyName);
        dailyText.addView(dailyTime);
        dailyCard.addView(dailyText, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        View dailyPlay = ProgressTrack.createFilledButton(this, getString(gameStats.dailyDone(daily)
                ? R.string.eng_today_again : R.string.eng_today_play));
        // One listener serves both the button and the card, so either tap opens the same daily
        // game.
        MultiClickListener openDaily = new MultiClickListener(this, daily, (byte) 20);
        dailyPlay.setOnClickListener(openDaily);
        dailyCard.setOnClickListener(openDaily);
        dailyCard.addView(dailyPlay);
        contentLayout.addView(dailyCard);

        // Built inline rather than with createCard because it is horizontal, but it uses the same
        // padding and margin values in dp.
        LinearLayout challengeCard = new LinearLayout(this);
        challengeCard.setOrientation(LinearLayout.HORIZONTAL);
        challengeCard.setGravity(Gravity.CENTER_VERTICAL);
        challengeCard.setPadding(ProgressTrack.dpToPx(16.0F, this), ProgressTrack.dpToPx(14.0F, this),
                ProgressTrack.dpToPx(16.0F, this), ProgressTrack.dpToPx(14.0F, this));
        challengeCard.setBackground(ProgressTrack.createCardBackground(this));
        LinearLayout.LayoutParams challengeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = ProgressTrack.dpToPx(8.0F, this);
        challengeParams.setMargins(margin, ProgressTrack.dpToPx(6.0F, this), margin, ProgressTrack.dpToPx(6.0F, this));
        challengeCard.setLayoutParams(challengeParams);
        FrameLayout iconFrame = new FrameLayout(this);
        ImageView icon = new ImageView(this);
        icon.setImageResource(R.drawable.ic_game_versus);
        // -1 as an ARGB colour is opaque white, which tints the icon white over the gradient.
        icon.setColorFilter(-1);
        int iconPadding = ProgressTrack.dpToPx(14.0F, this);
        icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        GradientDrawable iconBackground = new GradientDrawable(GradientDrawable.Orientation.TL_BR, GradientColors.ICON);
        iconBackground.setCornerRadius(ProgressTrack.dpToPx(17.0F, this));
        icon.setBackground(iconBackground);
        iconFrame.addView(icon, new FrameLayout.LayoutParams(ProgressTrack.dpToPx(56.0F, this),
                ProgressTrack.dpToPx(56.0F, this)));
        // The dot is added to the icon frame only while QueueStore reports unseen results; each
        // rebuild checks again.
        if (QueueStore.hasNewResults(this)) {
            // Red dot marking unseen challenge results
            View dot = new View(this);
            GradientDrawable dotBackground = new GradientDrawable();
            dotBackground.setShape(GradientDrawable.OVAL);
            dotBackground.setColor(-50384);
            dotBackground.setStroke(ProgressTrack.dpToPx(2.0F, this), getColor(R.color.tg_sheet_group));
            dot.setBackground(dotBackground);
            dot.setContentDescription(getString(R.string.chl_new_results));
            iconFrame.addView(dot, new FrameLayout.LayoutParams(ProgressTrack.dpToPx(16.0F, this),
                    ProgressTrack.dpToPx(16.0F, this), Gravity.TOP | Gravity.END));
        }
        challengeCard.addView(iconFrame, new LinearLayout.LayoutParams(ProgressTrack.dpToPx(60.0F, this),
                ProgressTrack.dpToPx(60.0F, this)));
        LinearLayout challengeText = new LinearLayout(this);
        challengeText.setOrientation(LinearLayout.VERTICAL);
        challengeText.setPadding(ProgressTrack.dpToPx(12.0F, this), 0, ProgressTrack.dpToPx(8.0F, this), 0);
        TextView challengeTitle = ProgressTrack.createLabel(this, 17f, R.color.tg_text_primary, true);
        challengeTitle.setText(R.string.chl_title);
        TextView challengeHint = ProgressTrack.createLabel(this, 12f, R.color.tg_text_secondary, false);
        challengeHint.setText(R.string.chl_entry_hint);
        challengeText.addView(challengeTitle);
        challengeText.addView(challengeHint);
        // Weight 1 lets the title and hint take all the width left over after the icon and the
        // join button.
        LayoutUtils.addWithParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, challengeCard, challengeText);
        TextView join = ProgressTrack.createFilledButton(this, getString(R.string.chl_join_button));
        GradientDrawable joinBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                GradientColors.BUTTON);
        joinBackground.setCornerRadius(ProgressTrack.dpToPx(20.0F, this));
        join.setBackground(joinBackground);
        join.setTextColor(-1);
        join.setContentDescription(getString(R.string.chl_join));
        // The join button (mode 0) and the card body (mode 1) use different listener modes.
        join.setOnClickListener(new GamesClickListener(this, (byte) 0));
        challengeCard.addView(join);
        challengeCard.setOnClickListener(new GamesClickListener(this, (byte) 1));
        contentLayout.addView(challengeCard);

        if (events != null) for (EventInfo event : events) {
            List<PlayerInfo> gamesToShow = new ArrayList<>();
            // Ids that GameLookup cannot resolve are dropped, so an event keeps only the games it
            // can show.
            for (Object id : event.playerIds) {
                PlayerInfo item = GameLookup.findGame(this, (String) id);
                if (item != null) gamesToShow.add(item);
            }
            // A card is built only if at least one game resolved and the event's start time has
            // passed; otherwise eventCard stays null and nothing is added.
            LinearLayout eventCard = gamesToShow.isEmpty() ? null
                    : event.startTime <= System.currentTimeMillis() ? createCard() : null;
            if (eventCard != null) {
                TextView title = ProgressTrack.createLabel(this, 12f, R.color.tg_accent, true);
                title.setText(getString(R.string.eng_event)
                        + (event.endTime > 0 ? " · " + getString(R.string.eng_ends_in,
                        ProgressTrack.formatDuration(this, event.endTime - System.currentTimeMillis())) : ""));
                TextView name = ProgressTrack.createLabel(this, 17f, R.color.tg_text_primary, true);
                name.setText(event.title);
                eventCard.addView(title);
                eventCard.addView(name);
                if (!event.description.isEmpty()) {
                    TextView description = ProgressTrack.createLabel(this, 13f, R.color.tg_text_secondary, false);
                    description.setText(event.description);
                    eventCard.addView(description);
                }
                // The badge line is optional and is null-checked, unlike the description.
                if (event.badge != null && !event.badge.isEmpty()) {
                    TextView badge = ProgressTrack.createLabel(this, 13f, R.color.tg_text_secondary, false);
                    badge.setText(getString(R.string.eng_event_badge, event.badge));
                    eventCard.addView(badge);
                }
                LinearLayout row = new LinearLayout(this);
                row.setPadding(0, dpToPx(10), 0, 0);
                for (PlayerInfo item : gamesToShow) {
                    LinearLayout tile = new LinearLayout(this);
                    tile.setOrientation(LinearLayout.VERTICAL);
                    tile.setGravity(Gravity.CENTER_HORIZONTAL);
                    tile.addView(ProgressTrack.createGameIcon(this, item, 48));
                    TextView game = ProgressTrack.createLabel(this, 12f, R.color.tg_text_primary, false);
                    game.setText(item.labelRes);
                    game.setMaxLines(2);
                    game.setGravity(Gravity.CENTER);
                    tile.addView(game, new LinearLayout.LayoutParams(dpToPx(76),
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    tile.setPadding(0, 0, dpToPx(10), 0);
                    // Event tiles pass the event along with the game, so a launch from here is
                    // tied to that event.
                    tile.setOnClickListener(new ClickDispatcher(this, item, event, (byte) 11));
                    row.addView(tile);
                }
                HorizontalScrollView rowScroll = new HorizontalScrollView(this);
                rowScroll.setHorizontalScrollBarEnabled(false);
                rowScroll.addView(row);
                eventCard.addView(rowScroll);
            }
            if (eventCard != null) contentLayout.addView(eventCard);
        }

        SharedPreferences bestPrefs = getSharedPreferences("games_best", MODE_PRIVATE);
        ArrayList<PlayerInfo> recentGames = new ArrayList<>();
        // "recent" is a comma-separated list of enum names kept in stored order. An empty value
        // splits to one empty string, which is skipped, and unknown names make valueOf throw and
        // are ignored.
        for (String recent : prefs.getString("recent", "").split(",")) {
            try {
                if (!recent.isEmpty()) {
                    recentGames.add(PlayerInfo.valueOf(recent));
                }
            } catch (IllegalArgumentException e) {
                // Skip names of games that no longer exist
            }
        }
        addGameRow(R.string.eng_continue_playing, recentGames, bestPrefs, "recent");
        ArrayList<PlayerInfo> newGames = new ArrayList<>();
        for (PlayerInfo item : PlayerInfo.values()) {
            // "New for you" takes, in enum order, up to 8 available games that are neither in the
            // played set nor have a best score.
            if (item.isAvailable(this)
                    && !prefs.getStringSet("played", new HashSet<>()).contains(item.name())
                    && bestPrefs.getInt(item.name(), -1) < 0 && newGames.size() < 8) newGames.add(item);
        }
        addGameRow(R.string.eng_new_for_you, newGames, bestPrefs, "new");
        if (popularGameIds != null) {
            ArrayList<PlayerInfo> popularGames = new ArrayList<>();
            for (String id : popularGameIds) {
                PlayerInfo item = GameLookup.findGame(this, id);
                // Capped at 8 entries, in the order the ids arrive.
                if (item != null && popularGames.size() < 8) popularGames.add(item);
            }
            addGameRow(R.string.eng_popular, popularGames, bestPrefs, "popular");
        }

        boolean wide = getResources().getConfiguration().screenWidthDp >= 600;
        int columns = wide ? 5 : 3;

        // One section per category. The title and grid are created lazily on the first available
        // game, so a category with none adds nothing.
        for (GameCategory category : GameCategory.values()) {
            GridLayout grid = null;
            for (PlayerInfo game : PlayerInfo.values()) {
                if (game.category() != category || !game.isAvailable(this)) continue;
                if (grid == null) {
                    contentLayout.addView(createSectionTitle(category.labelRes));
                    grid = new GridLayout(this);
                    grid.setColumnCount(columns);
                    contentLayout.addView(grid, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }

                LinearLayout tile = createGameTile(game, bestPrefs.getInt(game.name(), -1), "grid");
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                params.width = 0;
                grid.addView(tile, params);
            }
            if (grid != null) {
                // Pad to a full row so tiles stay the same width
                int rem = grid.getChildCount() % columns;
                // For example, 6 tiles in 3 columns gives rem 0 and no blanks; 5 tiles gives rem 2
                // and one blank.
                for (int i = rem; i > 0 && i < columns; i++) {
                    View blank = new View(this);
                    GridLayout.LayoutParams bparams = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED),
                            GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    bparams.width = 0;
                    bparams.height = 0;
                    grid.addView(blank, bparams);
                }
            }
        }
    }

    /**
     * Skips the rebuild once the activity is finishing or destroyed, so its views are not rebuilt
     * at that point.
     */
    public final void refreshIfActive() {
        if (!isFinishing() && !isDestroyed()) {
            rebuildContent();
        }
    }

    public final void autoRefresh() {
        refreshIfActive();
    }

    /**
     * Adds a titled, horizontally scrolling row of tiles. An empty list adds nothing, not even the
     * title. Tiles are 120dp wide on wide screens and 96dp otherwise.
     */
    public final void addGameRow(int titleRes, ArrayList<PlayerInfo> games, SharedPreferences bestPrefs, String source) {
        if (games.isEmpty()) {
            return;
        }
        contentLayout.addView(createSectionTitle(titleRes));
        LinearLayout row = new LinearLayout(this);
        for (PlayerInfo game : games) {
            row.addView(createGameTile(game, bestPrefs.getInt(game.name(), -1), source),
                    new LinearLayout.LayoutParams(dpToPx(isWideScreen() ? 120 : 96),
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        HorizontalScrollView rowScroll = new HorizontalScrollView(this);
        rowScroll.setHorizontalScrollBarEnabled(false);
        rowScroll.addView(row);
        contentLayout.addView(rowScroll);
    }

    /**
     * Repairs a missed day by setting last_day to yesterday, so the two-days-ago condition in
     * rebuildContent stops matching. Stamping saved_day with today blocks another offer for 7
     * days. It then rebuilds to drop the offer row.
     */
    public final void saveStreak() {
        ((SharedPreferences) gameStats.prefs).edit().putLong("last_day", DrawerState.today() - 1L)
                .putLong("saved_day", DrawerState.today()).apply();
        Analytics.log("games_streak_saved");
        Toast.makeText(this, R.string.eng_streak_saved, Toast.LENGTH_LONG).show();
        rebuildContent();
    }

    /**
     * Builds one vertical tile with icon, name and an optional best score. The source tag
     * ("search", "grid", "recent", "new" or "popular") is passed to the click dispatcher along
     * with the game.
     */
    public final LinearLayout createGameTile(PlayerInfo game, int best, String source) {
        LinearLayout tile = new LinearLayout(this);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        // Wide screens scale the icon and vertical padding by 1.35. For example, the 64dp icon
        // becomes 86.4dp and the 12dp padding becomes 16.2dp.
        float scale = isWideScreen() ? 1.35F : 1.0F;
        int side = dpToPx(4);
        float vertical = 12.0F * scale;
        tile.setPadding(side, dpToPx(vertical), dpToPx(4), dpToPx(vertical));
        TypedValue value = new TypedValue();
        // Resolves the theme's selectable background so the tile shows touch feedback;
        // resolveAttribute is asked to resolve references so resourceId is usable.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        tile.setBackgroundResource(value.resourceId);
        tile.addView(ProgressTrack.createGameIcon(this, game, 64.0F * scale));
        TextView name = new TextView(this);
        name.setText(game.labelRes);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, isWideScreen() ? 16.0F : 13.0F);
        name.setTextColor(getColor(R.color.tg_text_primary));
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(2);
        name.setPadding(0, dpToPx(scale * 8.0F), 0, 0);
        tile.addView(name);
        // A negative best, as produced by the -1 default everywhere here, hides the score line.
        if (best >= 0) {
            TextView bestText = new TextView(this);
            bestText.setText(getString(R.string.games_best, best));
            bestText.setTextSize(TypedValue.COMPLEX_UNIT_SP, !isWideScreen() ? 11.0F : 13.0F);
            bestText.setTextColor(getColor(R.color.tg_text_secondary));
            bestText.setGravity(Gravity.CENTER);
            tile.addView(bestText);
        }
        tile.setOnClickListener(new ClickDispatcher(this, source, game, (byte) 10));
        tile.setOnLongClickListener(new TileLongClickListener((byte) 1, this, game));
        return tile;
    }

    /**
     * Common vertical card with 16/14dp padding and 8/6dp margins. Its layout params are set on
     * the view, so addView calls without params keep them.
     */
    public final LinearLayout createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        card.setBackground(ProgressTrack.createCardBackground(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
        card.setLayoutParams(params);
        return card;
    }

    /**
     * A row with weighted text on the left and an outlined button on the right; the button alone
     * receives the listener.
     */
    public final LinearLayout createActionRow(String textValue, String actionText, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dpToPx(10), 0, 0);
        TextView text = ProgressTrack.createLabel(this, 14f, R.color.tg_text_primary, false);
        text.setText(textValue);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        View button = ProgressTrack.createOutlinedButton(this, actionText);
        button.setOnClickListener(listener);
        row.addView(button);
        return row;
    }

    /**
     * Rounds to the nearest pixel. For example, at density 2.75, 14dp is 38.5, which becomes 39.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Section headings use 20sp on wide screens and 17sp otherwise, with medium weight.
     */
    public final TextView createSectionTitle(int resId) {
        TextView title = new TextView(this);
        title.setText(resId);
        boolean wide = isWideScreen();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, wide ? 20 : 17);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(8), dpToPx(16), dpToPx(8), dpToPx(4));
        return title;
    }

    /**
     * Based on the smallest screen width, so the answer does not change when the device rotates.
     */
    public final boolean isWideScreen() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // The base context is wrapped before the activity uses it, so resources and strings come
        // from the wrapped context.
        super.attachBaseContext(ContextWrapperUtils.wrap(context));
    }

    /**
     * Builds the static frame (header, search bar, scroll area and banner) and starts background
     * loads. It does not fill the content; the first rebuildContent happens in onResume, which the
     * lifecycle runs after this.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before anything that reads gameStats, including the rebuild in onResume.
        gameStats = new DrawerState(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        TextView title = new TextView(this);
        title.setText(R.string.games_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28.0F);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(12));
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        ImageView badgesButton = new ImageView(this);
        // Uses the first catalogue badge as the button image; an empty catalogue would make get(0)
        // throw.
        RewardItem firstBadge = BadgeCatalog.getBadges().get(0);
        badgesButton.setImageDrawable(new RewardDrawable(firstBadge, false));
        badgesButton.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        badgesButton.setContentDescription(getString(R.string.eng_badges));
        badgesButton.setOnClickListener(new GamesClickListener(this, (byte) 9));
        LinearLayout.LayoutParams badgesParams = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        badgesParams.rightMargin = dpToPx(8);
        badgesParams.topMargin = dpToPx(8);
        header.addView(badgesButton, badgesParams);
        profileButton = new ImageView(this);
        profileButton.setContentDescription(getString(R.string.lb_profile));
        profileButton.setOnClickListener(new GamesClickListener(this, (byte) 10));
        LinearLayout.LayoutParams profileParams = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        profileParams.rightMargin = dpToPx(20);
        profileParams.topMargin = dpToPx(8);
        header.addView(profileButton, profileParams);
        root.addView(header);
        // Search text changes are reported to GamesCallback mode 4 with this activity.
        SearchBar searchBar = new SearchBar(this, R.string.games_search_hint, new GamesCallback(this, (byte) 4));
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchParams.setMargins(dpToPx(20), 0, dpToPx(20), dpToPx(8));
        root.addView(searchBar, searchParams);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(24));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(contentLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the scroll area take all space between the header and the
        // banner.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout bannerFrame = new FrameLayout(this);
        root.addView(bannerFrame, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The banner frame sits below the scroll area and stays fixed while content scrolls.
        BannerSlot.attach(this, bannerFrame);
        setContentView(root);
        TaskRunnable3 callback = new TaskRunnable3(this, (byte) 8);
        PlayerInfo daily = GameLookup.todaysGame(this);
        // Today's daily game is resolved here and chained with TaskRunnable3 mode 8 to the result
        // of load task 4.
        TaskChainCallback dailyTask = new TaskChainCallback(this, daily, callback, (byte) 2);
        MainThreadBus.post(dailyTask, new LoadTask(getApplicationContext(), (byte) 4));
        GamesCallback firstCallback = new GamesCallback(this, (byte) 0);
        // Three more loads run with GamesCallback modes 0, 1 and 2, each holding this activity.
        MainThreadBus.post(firstCallback, new LoadTask(getApplicationContext(), (byte) 10));
        GamesCallback secondCallback = new GamesCallback(this, (byte) 1);
        MainThreadBus.post(secondCallback, new LoadTask(getApplicationContext(), (byte) 9));
        GamesCallback thirdCallback = new GamesCallback(this, (byte) 2);
        MainThreadBus.post(thirdCallback, new LoadTask(getApplicationContext(), (byte) 11));
    }

    @Override
    public final void onDestroy() {
        // Marks the pending loader cancelled, drops its listener and cancels its handle before the
        // activity is torn down.
        PendingTask loader = this.loader;
        if (loader != null) {
            PendingTask task = loader;
            task.cancelled = true;
            task.listener = null;
            FileExplorerApp.cancelRequest((Runnable) task.handle);
            task.handle = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after the base class's onPostCreate so the wrapper sees a fully created activity.
        ContextWrapperUtils.onPostCreate(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences passPrefs = getApplicationContext().getSharedPreferences("pro_pass", 0);
        long passUntil = passPrefs.getLong("pro_pass_until", 0L);
        // Detects pass expiry exactly once: the pass existed, its end time has passed, and the end
        // has not been recorded as seen.
        if (passUntil > 0L && System.currentTimeMillis() >= passUntil
                && !passPrefs.getBoolean("pro_pass_end_seen", false)) {
            passEnded = true;
            // Stores the seen flag and copies the end time to pro_pass_ended_at in one edit, so
            // later resumes skip this block.
            getApplicationContext().getSharedPreferences("pro_pass", 0).edit().putBoolean("pro_pass_end_seen", true)
                    .putLong("pro_pass_ended_at",
                    getApplicationContext().getSharedPreferences("pro_pass", 0).getLong("pro_pass_until", 0L)).apply();
            Analytics.log("games_pass_ended");
            // The end event is dispatched only for non-pro users; the local log line is written
            // either way.
            if (!AdPolicy.isProUser(this)) {
                Analytics.dispatch(new EventRequest((byte) 9, "pro_pass_end", false));
            }
        }
        // Stats sync reports to StatsListener mode 1; the rebuild below runs immediately with the
        // data already stored.
        gameStats.sync(this, new StatsListener(this, (byte) 1));
        Profile profile = MainThreadBus.getProfile(this);
        // A missing profile passes a null avatar URL at size 40.
        LeaderboardActivity.loadAvatar(profileButton, profile == null ? null : profile.avatarUrl, 40);
        rebuildContent();
        TaskRunnable3 callback = new TaskRunnable3(this, (byte) 8);
        // Challenge data is refreshed before its new-results flag is read and handed to
        // ChallengeCallback.
        QueueStore.refresh(this, null);
        boolean hasNewResults = QueueStore.hasNewResults(this);
        ChallengeCallback challengeCallback = new ChallengeCallback(this, hasNewResults, callback);
        MainThreadBus.post(challengeCallback, new LoadTask(getApplicationContext(), (byte) 1));
        gameStats.updateDay(this);
        long today = DrawerState.today();
        JSONObject plays = gameStats.jsonFor("plays");
        SharedPreferences prefs = (SharedPreferences) gameStats.prefs;
        // Move the finished day's play counts to the pending upload slot
        if (prefs.getLong("plays_day", today) != today && plays.length() > 0) {
            // Moves counts only when the stored day differs from today and there is something to
            // move. A missing plays_day defaults to today, so it never triggers. The live counts
            // reset to "{}" and plays_day becomes today.
            prefs.edit().putString("plays_send", plays.toString())
                    .putLong("plays_send_day", prefs.getLong("plays_day", 0L)).putString("plays", "{}")
                    .putLong("plays_day", today).apply();
        }
        JSONObject pending = gameStats.jsonFor("plays_send");
        // Upload happens only when a pending payload exists and a token is stored. The day is the
        // ISO date of plays_send_day, defaulting to yesterday.
        if (pending.length() != 0 && MainThreadBus.prefs(this).getString("token", null) != null) {
            String json = pending.toString();
            String day = LocalDate.ofEpochDay(prefs.getLong("plays_send_day", today - 1L)).toString();
            // The dispatcher receives gameStats and the exact JSON sent, so the result can be
            // matched to that payload.
            ActionDispatcher statsCallback = new ActionDispatcher(gameStats, json, (byte) 11);
            MainThreadBus.post(statsCallback, new PlaysUploadTask(getApplicationContext(), pending, day));
        }
        // The game reminder is scheduled on every resume, after the stats and upload work above.
        GameReminder.scheduleReminder(this);
    }
}
