/*
 * Builds the badge screen in code. onCreate lays out a header with a back button and an empty
 * scrolling container, and onResume refills that container every time the screen comes to the
 * front. Each pass reads fresh progress and writes a level and badge-count summary. It then adds
 * one grid cell per catalog badge with its art and name, plus a small progress bar for locked
 * badges that are partway to their target. The grid's last row is padded with empty cells so every
 * column keeps the same width.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import unnamed.ToolHost;
import unnamed.DrawerState;
import unnamed.ProgressTrack;
import unnamed.ContextWrapperUtils;
import unnamed.RewardItem;
import unnamed.RewardDrawable;
import unnamed.BadgeCatalog;
import unnamed.StartClickListener;
import unnamed.FinishClickListener;
import unnamed.EventBus;

/**
 * Badge screen: shows the player's level and badge count, and every
 * badge in a grid. Locked badges are drawn dimmed.
 */
public final class BadgesActivity extends ToolHost {

    public static final int NONE = 0;

    /**
     * Filled only in onResume and cleared there first, so returning to the screen does not stack
     * duplicate summaries and grids.
     */
    public LinearLayout badgeContainer;

    /**
     * Rounds to the nearest pixel; at density 2.75, 4 dp gives 11 px.
     */
    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        // Header: back arrow + title.
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dpToPx(4), dpToPx(8), dpToPx(12), dpToPx(8));

        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(getString(R.string.games_back));
        back.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        TypedValue tv = new TypedValue();
        // Resolves the theme's borderless ripple so the back arrow shows touch feedback.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true);
        back.setBackgroundResource(tv.resourceId);
        back.setColorFilter(getColor(R.color.tg_text_primary));
        back.setOnClickListener(new FinishClickListener(this, (byte) 2));
        bar.addView(back, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));

        TextView title = ProgressTrack.createLabel(this, 20, R.color.tg_text_primary, true);
        title.setText(R.string.eng_badges);
        title.setPadding(dpToPx(8), 0, 0, 0);
        bar.addView(title);
        root.addView(bar);

        // Body scrolls so level + grid fit short screens.
        badgeContainer = new LinearLayout(this);
        badgeContainer.setOrientation(LinearLayout.VERTICAL);
        badgeContainer.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(24));

        ScrollView scroller = new ScrollView(this);
        scroller.addView(badgeContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 lets the scroller take all the height left under the header bar.
        root.addView(scroller, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        EventBus.log("games_badges_open");
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ContextWrapperUtils.onPostCreate(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        badgeContainer.removeAllViews();

        // Built anew on each resume so badges earned elsewhere show up when the user returns.
        DrawerState progress = new DrawerState(this);

        // Level + badge count summary line.
        TextView summary = ProgressTrack.createLabel(this, 15, R.color.tg_text_secondary, false);
        summary.setText(getString(R.string.eng_level, progress.level())
                + " \u00b7 "
                + getString(R.string.eng_badges_count, progress.earnedBadges().length(),
                BadgeCatalog.getBadges().size()));
        summary.setPadding(dpToPx(4), 0, 0, dpToPx(12));
        badgeContainer.addView(summary);

        // Grid: 3 columns on phones, 6 on wide screens.
        int columns = getResources().getConfiguration().screenWidthDp >= 600 ? 6 : 3;
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(columns);

        for (RewardItem badge : BadgeCatalog.getBadges()) {
            boolean earned = progress.earnedBadges().has(badge.id);

            LinearLayout cell = new LinearLayout(this);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dpToPx(4), dpToPx(10), dpToPx(4), dpToPx(10));

            // Badge art, dimmed when locked.
            ImageView art = new ImageView(this);
            art.setImageDrawable(new RewardDrawable(badge, !earned));
            cell.addView(art, new LinearLayout.LayoutParams(dpToPx(60), dpToPx(60)));

            TextView name = ProgressTrack.createLabel(this, 13,
                    earned ? R.color.tg_text_primary : R.color.tg_text_secondary, earned);
            name.setText(badge.getName(this));
            name.setGravity(Gravity.CENTER);
            name.setMaxLines(2);
            name.setPadding(0, dpToPx(6), 0, 0);
            cell.addView(name);

            // Partial progress bar for locked badges.
            if (!earned) {
                float fraction;
                // Counter badges without a prerequisite show a ratio capped at 1; with target 10
                // and a count of 4 the fraction is 0.4. Any other badge is all or nothing, so it
                // never gets a bar.
                if (badge.target > 0 && badge.prerequisite == null) {
                    fraction = Math.min(1f, (float) progress.getCount(badge.key) / badge.target);
                } else {
                    fraction = badge.isUnlocked(progress) ? 1f : 0f;
                }
                // Bars appear only strictly between empty and full; a locked badge at 0, or one
                // whose count already meets its target, shows none.
                if (fraction > 0f && fraction < 1f) {
                    // This throwaway bar is made only to read the default bar height, which the
                    // real bar then uses at a fixed 56 dp width.
                    LinearLayout.LayoutParams placeholder =
                            (LinearLayout.LayoutParams) ProgressTrack
                                    .createProgressBar(this, 0f, 0).getLayoutParams();
                    FrameLayout bar = ProgressTrack.createProgressBar(
                            this, fraction, getColor(R.color.tg_accent));
                    LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(
                            dpToPx(56), placeholder.height);
                    barLp.topMargin = dpToPx(4);
                    cell.addView(bar, barLp);
                }
            }

            // The click listener receives the badge together with whether it is earned.
            cell.setOnClickListener(new StartClickListener((byte) 0, this, badge, earned));

            // The row spec is left undefined, so GridLayout places cells in order and wraps after
            // each full set of columns.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0; // equal width from the columnSpec weight
            grid.addView(cell, lp);
        }

        // Pad an incomplete last row with empty cells.
        int remainder = grid.getChildCount() % columns;
        for (int i = remainder; i > 0 && i < columns; i++) {
            View filler = new View(this);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            // Zero height keeps fillers from adding to the row's height.
            lp.height = 0;
            grid.addView(filler, lp);
        }

        badgeContainer.addView(grid);
    }
}
