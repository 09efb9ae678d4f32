/*
 * Shows a leaderboard screen for one game, built entirely in code, with period tabs, an own-rank
 * row, a scrolling list and a loading and status overlay. onCreate reads the game, period and
 * optional event id from the launching intent. It falls back to the all-time period when the
 * period is unknown or an event is requested without an id, then builds the view tree and keeps
 * the views that later code updates in public fields. onResume refreshes the profile avatar and
 * calls loadLeaderboard, which shows the spinner and posts a remote request with a callback
 * through MainThreadBus. Static helpers format scores, map server error codes to messages and load
 * avatars with Glide.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.real.launcher.wp.ten.R;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.DrawableFactory;
import unnamed.Errors;
import unnamed.PlayerInfo;
import unnamed.IntEnums;
import unnamed.Interpolation;
import unnamed.LeaderboardCallback;
import unnamed.LeaderboardClickListener;
import unnamed.RemoteRequest;
import unnamed.ContextWrapperUtils;
import unnamed.MainThreadBus;
import unnamed.Profile;
import unnamed.ProgressTrack;

public final class LeaderboardActivity extends BaseActivity {

    // Leaderboard periods, in the order the tabs are shown
    private static final int PERIOD_ALL = 1;
    private static final int PERIOD_WEEK = 2;
    private static final int PERIOD_DAY = 3;
    private static final int PERIOD_EVENT = 4;

    /**
     * Set from the intent in onCreate; the activity finishes before building views when the game
     * is missing or unknown, so later methods can rely on it being non-null.
     */
    public PlayerInfo game;
    /**
     * Null when the intent has no event extra; in that case the event tab is hidden and the event
     * period is never requested.
     */
    public String eventId;
    /**
     * Current period, one of the PERIOD_ constants; both the selected tab and the request read it.
     */
    public int period = PERIOD_ALL;

    public LinearLayout tabsContainer;
    public LinearLayout listContainer;
    public LinearLayout ownRankRow;
    public ProgressBar loadingIndicator;
    public TextView statusText;
    public TextView retryButton;
    public ImageView profileButton;

    // region Lifecycle


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A missing extra becomes the string "null", which matches no constant, so valueOf
            // throws and the screen closes instead of running with no game.
            game = PlayerInfo.valueOf(String.valueOf(getIntent().getStringExtra("game")));
        } catch (IllegalArgumentException e) {
            finish();
            return;
        }
        eventId = getIntent().getStringExtra("event");
        int requested;
        try {
            // A missing extra again becomes "null" and falls to the last branch; if the error
            // helper throws, the catch selects the all-time period.
            String name = String.valueOf(getIntent().getStringExtra("period"));
            if (name.equals("ALL")) {
                requested = PERIOD_ALL;
            } else if (name.equals("WEEK")) {
                requested = PERIOD_WEEK;
            } else if (name.equals("DAY")) {
                requested = PERIOD_DAY;
            } else if (name.equals("EVENT")) {
                requested = PERIOD_EVENT;
            } else {
                Errors.throwIllegalArgument(
                        "No enum constant com.calroro.w10launcher.games.Leaderboard.Period.".concat(name));
                requested = 0;
            }
            period = requested;
        } catch (IllegalArgumentException ignored) {
            period = PERIOD_ALL;
            requested = PERIOD_ALL;
        }
        // For example, period=EVENT with no event extra shows the all-time board, because the
        // event period has nothing to query without an id.
        if (requested == PERIOD_EVENT && eventId == null) period = PERIOD_ALL;

        // region View tree

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dpToPx(4), dpToPx(8), dpToPx(12), dpToPx(8));

        String backDesc = getString(R.string.games_back);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(backDesc);
        back.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        TypedValue ripple = new TypedValue();
        // The borderless ripple from the theme gives the back icon touch feedback without a
        // rectangular background.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        back.setBackgroundResource(ripple.resourceId);
        back.setColorFilter(getColor(R.color.tg_text_primary));
        back.setOnClickListener(new LeaderboardClickListener(this, (byte) 0));
        header.addView(back, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));

        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setPadding(dpToPx(8), 0, 0, 0);
        TextView title = createTextView(20, R.color.tg_text_primary, true);
        title.setText(R.string.lb_title);
        TextView subtitle = createTextView(13, R.color.tg_text_secondary, false);
        subtitle.setText(getString(game.labelRes) + " \u00B7 " + getString(R.string.lb_top100));
        titles.addView(title);
        titles.addView(subtitle);
        // Zero width with weight 1 lets the title column take all spare space, which pushes the
        // profile button to the right edge.
        header.addView(titles, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        profileButton = new ImageView(this);
        profileButton.setContentDescription(getString(R.string.lb_profile));
        profileButton.setOnClickListener(new LeaderboardClickListener(this, (byte) 1));
        header.addView(profileButton, new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)));
        root.addView(header);

        tabsContainer = new LinearLayout(this);
        tabsContainer.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(6));
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.addView(tabsContainer);
        root.addView(tabScroll);
        // Called only after tabsContainer exists and period and eventId are settled, since
        // populateTabs reads all three.
        populateTabs();

        ownRankRow = new LinearLayout(this);
        ownRankRow.setOrientation(LinearLayout.HORIZONTAL);
        ownRankRow.setGravity(Gravity.CENTER_VERTICAL);
        ownRankRow.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        GradientDrawable ownRankBg = new GradientDrawable();
        ownRankBg.setCornerRadius(dpToPx(16));
        ownRankBg.setColor(getColor(R.color.tg_sheet_group));
        ownRankRow.setBackground(ownRankBg);
        LinearLayout.LayoutParams ownParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ownParams.setMargins(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(8));
        // Starts hidden; nothing in onCreate makes it visible.
        ownRankRow.setVisibility(View.GONE);
        ownRankRow.setOnClickListener(new LeaderboardClickListener(this, (byte) 2));
        root.addView(ownRankRow, ownParams);

        FrameLayout content = new FrameLayout(this);

        listContainer = new LinearLayout(this);
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(24));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(listContainer);
        content.addView(scroll);

        LinearLayout overlay = new LinearLayout(this);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setPadding(dpToPx(32), 0, dpToPx(32), 0);
        loadingIndicator = new ProgressBar(this);
        overlay.addView(loadingIndicator);
        statusText = createTextView(15, R.color.tg_text_secondary, false);
        statusText.setGravity(Gravity.CENTER);
        overlay.addView(statusText);
        retryButton = createTextView(15, R.color.tg_on_accent, true);
        retryButton.setText(R.string.lb_retry);
        GradientDrawable retryBg = Interpolation.paddedBackground(retryButton,
                dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        retryBg.setCornerRadius(dpToPx(20));
        retryBg.setColor(getColor(R.color.tg_accent));
        retryButton.setBackground(retryBg);
        retryButton.setOnClickListener(new LeaderboardClickListener(this, (byte) 3));
        LinearLayout.LayoutParams retryParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryParams.topMargin = dpToPx(16);
        overlay.addView(retryButton, retryParams);
        // The overlay is added after the scroll view, so the FrameLayout draws the spinner, status
        // text and retry button on top of the list.
        content.addView(overlay, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the content area fill whatever space the header, tabs and
        // own-rank row leave.
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // endregion

        setContentView(root);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContextWrapperUtils.onPostCreate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a changed profile photo and fresh standings appear after
        // returning from another screen.
        Profile me = MainThreadBus.getProfile(this);
        loadAvatar(profileButton, me == null ? null : me.avatarUrl, 40);
        loadLeaderboard();
    }

    // endregion

    // region Loading


    public final void populateTabs() {
        // Clears the container first because every chip click calls this again; without it the
        // tabs would be duplicated.
        tabsContainer.removeAllViews();
        for (int tab : IntEnums.values(4)) {
            // Skips the event tab when there is no event id, which matches the fallback in
            // onCreate.
            if (tab == PERIOD_EVENT && eventId == null) continue;
            int titleRes = tab == PERIOD_DAY ? R.string.eng_tab_today
                    : tab == PERIOD_WEEK ? R.string.eng_tab_week
                    : tab == PERIOD_EVENT ? R.string.eng_event : R.string.eng_tab_all;
            View chip = tab == period ? ProgressTrack.selectedChip(this, getString(titleRes))
                    : ProgressTrack.unselectedChip(this, getString(titleRes));
            // The lambda captures this chip's tab value; rebuilding the tabs moves the selected
            // style to it before the reload.
            chip.setOnClickListener(v -> {
                period = tab;
                populateTabs();
                loadLeaderboard();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dpToPx(8);
            tabsContainer.addView(chip, lp);
        }
    }

    public final void loadLeaderboard() {
        // Resets the overlay to its loading state before each request, hiding any earlier error
        // text and retry button.
        loadingIndicator.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        String gameName = game.name();
        // The event id is passed only for the event period, so requests for other periods never
        // carry it.
        MainThreadBus.post(new LeaderboardCallback(period, this),
                new RemoteRequest(period, getApplicationContext(),
                        period == PERIOD_EVENT ? eventId : null, gameName));
    }

    // endregion

    // region Helpers


    public static void loadAvatar(ImageView view, String url, int sizeDp) {
        Context context = view.getContext();
        // For 40 dp at density 2.5 this gives 100 px, used as Glide's target size and to derive 20
        // px of placeholder padding.
        int sizePx = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        GradientDrawable background = DrawableFactory.shape(1);
        background.setColor(context.getColor(R.color.tg_sheet_cell));
        view.setBackground(background);
        view.setClipToOutline(true);
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null && !url.isEmpty()) {
            // Padding and tint are cleared because the same view may have shown the padded, tinted
            // placeholder earlier.
            view.setPadding(0, 0, 0, 0);
            view.clearColorFilter();
            Glide.with(view).load(url).centerCrop().override(sizePx, sizePx).into(view);
            return;
        }
        // No photo: drop any pending load and show the placeholder icon
        Glide.with(view).clear(view);
        // A fifth of the size on each side shrinks the icon inside the circular background.
        int padding = sizePx / 5;
        view.setPadding(padding, padding, padding, padding);
        view.setImageResource(R.drawable.ic_player);
        view.setColorFilter(context.getColor(R.color.tg_text_secondary));
    }

    public static String formatScore(Context ctx, String unit, long score) {
        // A null unit is treated as points, which falls to the default grouped-integer format, so
        // 12345 shows as 12,345 in an English locale.
        switch (unit == null ? "points" : unit) {
            case "ms": return ctx.getString(R.string.lb_unit_ms, (int) score);
            case "moves": return ctx.getString(R.string.lb_unit_moves, (int) score);
            // Seconds become minutes plus zero-padded seconds, so 125 shows as 2:05.
            case "seconds": return String.format(Locale.getDefault(), "%d:%02d", score / 60, score % 60);
            case "level": return ctx.getString(R.string.lb_unit_level, (int) score);
            default: return NumberFormat.getIntegerInstance().format(score);
        }
    }

    public static String errorMessageFor(Context ctx, String error) {
        // Null and any unrecognised code both produce the generic error message.
        if (error == null) return ctx.getString(R.string.lb_error);
        switch (error) {
            case "name_not_allowed": return ctx.getString(R.string.lb_name_blocked);
            case "name_locked": return ctx.getString(R.string.lb_name_locked);
            case "invalid_name": return ctx.getString(R.string.lb_name_invalid);
            case "invalid_image": return ctx.getString(R.string.lb_photo_invalid);
            case "image_too_large": return ctx.getString(R.string.lb_photo_too_large);
            case "rate_limited": return ctx.getString(R.string.lb_rate_limited);
            case "offline": return ctx.getString(R.string.lb_offline);
            case "game_disabled": return ctx.getString(R.string.lb_game_off);
            default: return ctx.getString(R.string.lb_error);
        }

    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel, so 16 dp at density 3 gives 48 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final TextView createTextView(float sizeSp, int colorRes, boolean bold) {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(getColor(colorRes));
        // Bold text uses the medium sans-serif family with a normal style rather than a synthetic
        // bold.
        if (bold) tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return tv;
    }

    // endregion
}
