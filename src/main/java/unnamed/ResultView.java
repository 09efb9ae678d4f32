/*
 * Builds and animates a full-screen results overlay for a finished game round: a dimmed scrim, a
 * burst layer and a scrollable card holding a title badge, stars, score, subtitle, best-score
 * line, reward chips and action buttons. The constructor builds the fixed layers once, and each
 * show call clears the card and rebuilds its content from a GameResult. Show keeps handles to some
 * of the new views so that updateButtons and showMessage can change them later. The generation
 * counter is bumped by show and hide, and show hands its value to every delayed task it posts. On
 * short landscape screens show moves the card's children into two side-by-side columns and scales
 * the panel down to fit the height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The overlay stays GONE until show runs; hide and show both cancel the running animator before
 * doing anything else.
 */
public final class ResultView extends FrameLayout {
    public final GameHost callbacks;
    public final View scrim;
    public final ScrollView scroller;
    public final LinearLayout card;
    public final FrameLayout panel;
    public final BurstView burstView;
    public final TextView title;
    public LinearLayout splitAnchor;
    public LinearLayout leftColumn;
    public LinearLayout rightColumn;
    /**
     * True from show until hide; hide uses it to skip the visibility work when the overlay is
     * already hidden.
     */
    public boolean showing;
    public GameEventListener listener;
    public FrameLayout progressBar;
    public TextView continueLabel;
    public LinearLayout continuePanel;
    public LinearLayout submitButton;
    public TextView submitLabel;
    public LinearLayout challengeButton;
    public LinearLayout playAgainButton;
    public TextView playAgainLabel;
    public LinearLayout newMatchButton;
    public LinearLayout extraLayout;
    /**
     * The result message after the score has been removed from it; showMessage compares against it
     * to avoid repeating text.
     */
    public String subtitle;
    public TextView messageView;
    /**
     * Raised by every show and hide, so a token captured by an earlier show no longer equals the
     * current value once either runs again.
     */
    public int generation;
    public ValueAnimator runningAnimator;

    public ResultView(GameActivity activity, GameHost callbacks) {
        super(activity);
        this.callbacks = callbacks;
        // The constructor builds the fixed layers once; setClickable(true) makes the overlay take
        // touches so they do not fall through to the game beneath it.
        setVisibility(GONE);
        setClickable(true);
        scrim = new View(activity);
        scrim.setBackgroundColor(0xB3000000);
        // Children are stacked in add order: scrim at the back, then the burst layer, then the
        // scroller with the card, so the burst draws between the dim layer and the card.
        addView(scrim, new LayoutParams(-1, -1));

        burstView = new BurstView(activity);
        addView(burstView, new LayoutParams(-1, -1));

        scroller = new ScrollView(activity);
        scroller.setFillViewport(true);
        scroller.setVerticalScrollBarEnabled(false);
        FrameLayout wrap = new FrameLayout(activity);
        card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(20), dp(40), dp(20), dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(28));
        background.setColor(getContext().getColor(R.color.tg_sheet_group));
        card.setBackground(background);
        card.setElevation(dp(12));
        FrameLayout panelFrame = new FrameLayout(activity);
        LayoutParams cardParams = new LayoutParams(-1, -2);
        // The card starts 26dp below the top of the panel frame so the title badge, added
        // afterwards at the top centre with a higher elevation, overlaps the card's upper edge.
        cardParams.topMargin = dp(26);
        panelFrame.addView(card, cardParams);
        title = scribe(22, 0xFFFFFFFF, true);
        title.setGravity(Gravity.CENTER);
        title.setMaxLines(2);
        title.setPadding(dp(26), dp(11), dp(26), dp(11));
        title.setElevation(dp(16));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        panelFrame.addView(title, titleParams);
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                Math.min(dp(360), getResources().getDisplayMetrics().widthPixels - dp(40)),
                -2, Gravity.CENTER);
        panelParams.setMargins(0, dp(24), 0, dp(24));
        wrap.addView(panelFrame, panelParams);
        panel = panelFrame;
        scroller.addView(wrap, new FrameLayout.LayoutParams(-1, -1));
        addView(scroller, new LayoutParams(-1, -1));
    }

    /**
     * Builds a pill button with a vertical gradient; the icon is child 0 and the label child 1,
     * and show relies on that order when it reads getChildAt(1) as the label.
     */
    public final LinearLayout createButton(int iconRes, String label, int[] colors) {
        LinearLayout button = new LinearLayout(getContext());
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        background.setCornerRadius(dp(28));
        button.setBackground(background);
        button.setElevation(dp(3));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        icon.setColorFilter(0xFFFFFFFF);
        button.addView(icon, new LinearLayout.LayoutParams(dp(26), dp(26)));
        TextView text = scribe(18, 0xFFFFFFFF, true);
        text.setText(label);
        text.setPadding(dp(10), 0, 0, 0);
        button.addView(text);
        button.setOnTouchListener(new PressFeedback((byte) 3));
        return button;
    }

    public final LinearLayout createInfoChip(String text, RewardItem reward) {
        LinearLayout chip = new LinearLayout(getContext());
        chip.setGravity(Gravity.CENTER_VERTICAL);
        // With an icon the left padding drops to 6dp so the icon sits close to the edge; text-only
        // chips keep 12dp on both sides.
        int padX = dp(reward != null ? 6 : 12);
        chip.setPadding(padX, dp(6), dp(12), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(16));
        background.setColor(getContext().getColor(R.color.tg_sheet_cell));
        chip.setBackground(background);
        if (reward != null) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(new RewardDrawable(reward, false));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(22), dp(22));
            iconParams.rightMargin = dp(6);
            chip.addView(icon, iconParams);
        }
        // A colour resource id is passed here, which scribe resolves through getColor because its
        // top byte is not 0xFF.
        TextView label = scribe(13, R.color.tg_text_primary, true);
        label.setText(text);
        chip.addView(label);
        LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(-2, -2);
        chipParams.setMargins(dp(3), 0, dp(3), 0);
        chip.setLayoutParams(chipParams);
        return chip;
    }

    public final int dp(float dp) {
        // Converts density-independent units to pixels with rounding; at density 2.75, dp(20)
        // gives 55 and dp(3) gives round(8.25) = 8.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void hide() {
        // The counter, animator and burst layer are reset before the showing check, so these parts
        // run even when the overlay is already hidden.
        generation++;
        if (runningAnimator != null) {
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        // A zero start time is given to the burst view, and invalidate makes it redraw with that
        // value.
        burstView.startTime = 0L;
        burstView.invalidate();
        if (!showing) {
            return;
        }
        showing = false;
        // Pending enter animations on the overlay and the panel are stopped before the view is
        // hidden.
        animate().cancel();
        panel.animate().cancel();
        setVisibility(GONE);
    }

    public final void playEffect(FeedbackEffect effect, float volume, float pitch) {
        // Effects go only to the listener passed to the latest show; with no listener the call
        // does nothing.
        GameEventListener listener = this.listener;
        if (listener != null) {
            listener.onFeedbackEffect(effect, volume, pitch);
        }
    }

    public final int getAvailableHeight() {
        View parent = (View) getParent();
        // Falls back from the parent's laid-out height to this view's own, then to the display
        // height, so a value is available even before the first layout pass.
        int height = parent != null && parent.getHeight() > 0 ? parent.getHeight() : getHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    public final int getAvailableWidth() {
        View parent = (View) getParent();
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds a round icon over a small label; width 0 with weight 1 gives each action in the row
     * an equal share of its width.
     */
    public final LinearLayout createActionButton(int iconRes, int labelRes, View.OnClickListener click) {
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        icon.setColorFilter(getContext().getColor(R.color.tg_text_primary));
        icon.setPadding(dp(13), dp(13), dp(13), dp(13));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(getContext().getColor(R.color.tg_sheet_cell));
        icon.setBackground(circle);
        button.addView(icon, new LinearLayout.LayoutParams(dp(50), dp(50)));
        TextView label = scribe(12, R.color.tg_text_secondary, false);
        label.setText(labelRes);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(1);
        label.setPadding(0, dp(4), 0, 0);
        button.addView(label);
        // The caller's click listener is wrapped together with this view rather than set directly.
        button.setOnClickListener(new ActionClickListener5(this, click, (byte) 13));
        button.setOnTouchListener(new PressFeedback((byte) 3));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, -2, 1f);
        button.setLayoutParams(buttonParams);
        return button;
    }

    /**
     * Each part is skipped when its view was not built by the last show, for example the submit
     * views when the result did not allow submitting.
     */
    public final void updateButtons(String message, String submitLabelText, boolean canSubmit, boolean canChallenge) {
        if (messageView != null) {
            // A null message hides the line; a disabled submit button is drawn at 55% opacity
            // instead of being removed.
            messageView.setVisibility(message == null ? GONE : VISIBLE);
            messageView.setText(message);
        }
        if (submitLabel != null && submitButton != null) {
            submitLabel.setText(submitLabelText);
            submitButton.setEnabled(canSubmit);
            submitButton.setAlpha(canSubmit ? 1f : 0.55f);
        }
        if (challengeButton != null) {
            challengeButton.setVisibility(canChallenge ? VISIBLE : GONE);
        }
    }

    public final void show(GameResult result, GameEventListener listener) {
        this.listener = listener;
        // Token for this showing, passed to every delayed task below; any later show or hide
        // changes generation so it no longer matches.
        final int token = ++generation;
        if (runningAnimator != null) {
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
        showing = true;
        // Wide layout is used only when the space is shorter than 500dp and wider than it is tall,
        // such as a phone in landscape.
        boolean wide = getAvailableHeight() < dp(500) && getAvailableWidth() > getAvailableHeight();
        // The card is reused, so its children and every handle into the old children are cleared;
        // otherwise updateButtons could change views of a previous result.
        card.removeAllViews();
        messageView = null;
        submitLabel = null;
        submitButton = null;
        challengeButton = null;
        playAgainButton = null;
        playAgainLabel = null;
        newMatchButton = null;
        extraLayout = null;
        continueLabel = null;
        continuePanel = null;
        progressBar = null;

        title.setText(result.title);
        GradientDrawable heroDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] {0xFFFF5A5F, 0xFFD6336C});
        heroDrawable.setCornerRadius(dp(22));
        // The default red-pink gradient stays unless the mapped kind is 1, 2 or 3, which swap in
        // their own colour pairs.
        switch (ColumnFactory.ordinalOf(result.kind)) {
            case 1:
                heroDrawable.setColors(new int[] {0xFFFFB300, 0xFFFF7A00});
                break;
            case 2:
                heroDrawable.setColors(new int[] {0xFF5E8BFF, 0xFF6A5CFF});
                break;
            case 3:
                heroDrawable.setColors(new int[] {0xFF34C759, 0xFF0FA39A});
                break;
        }
        title.setBackground(heroDrawable);

        StarView[] starViews = new StarView[3];
        // Three stars are laid out whenever any are earned; the middle one is larger and, with a
        // 10dp bottom margin in a bottom-aligned row, sits higher than the others.
        if (result.stars > 0) {
            LinearLayout starRow = new LinearLayout(getContext());
            starRow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            starRow.setPadding(0, dp(14), 0, 0);
            for (int i = 0; i < 3; ++i) {
                starViews[i] = new StarView(getContext(), i < result.stars);
                int size = i == 1 ? 64 : 50;
                LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(dp(size), dp(size));
                starParams.setMargins(dp(4), 0, dp(4), i == 1 ? dp(10) : 0);
                // Stars start at zero scale and are revealed later by delayed tasks.
                starViews[i].setScaleX(0f);
                starViews[i].setScaleY(0f);
                starRow.addView(starViews[i], starParams);
            }
            card.addView(starRow);
        }

        TextView scoreView = scribe(wide ? 42 : 54, R.color.tg_text_primary, true);
        scoreView.setGravity(Gravity.CENTER);
        scoreView.setTypeface(Typeface.create("sans-serif-black", Typeface.BOLD));
        // A non-negative score starts at "0" for the count-up; a negative score means the score
        // line is left out entirely.
        scoreView.setText(result.score >= 0 ? "0" : "");
        if (result.score >= 0) {
            LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(-2, -2);
            scoreParams.topMargin = dp(result.stars > 0 ? 4 : 10);
            card.addView(scoreView, scoreParams);
        }

        // Drop the score from the message when it appears there as a standalone number
        String subtitleText = result.message;
        // Only the first occurrence is checked. With score 120, "Score: 120" becomes "Score" after
        // the trailing ": " is trimmed, while "120/200" and "1200 points" are kept because the
        // match is followed by a slash or a digit.
        if (subtitleText != null && result.score >= 0) {
            String scoreText = String.valueOf(result.score);
            int index = subtitleText.indexOf(scoreText);
            if (index >= 0
                    && (index + scoreText.length() == subtitleText.length()
                    || (!Character.isDigit(subtitleText.charAt(index + scoreText.length()))
                    && subtitleText.charAt(index + scoreText.length()) != '/'))
                    && (index == 0 || !Character.isDigit(subtitleText.charAt(index - 1)))) {
                subtitleText = subtitleText.substring(0, index)
                        + subtitleText.substring(index + scoreText.length());
                subtitleText = subtitleText.replaceAll("^[\\s:·]+|[\\s:·]+$", "").trim();
            }
        }
        subtitle = subtitleText;
        // An empty or null subtitle adds no view; without a score line the subtitle gets 16dp of
        // top padding instead.
        if (subtitleText != null && !subtitleText.isEmpty()) {
            TextView messageText = scribe(15, R.color.tg_text_secondary, false);
            messageText.setGravity(Gravity.CENTER);
            messageText.setText(subtitleText);
            messageText.setPadding(0, result.score >= 0 ? 0 : dp(16), 0, 0);
            card.addView(messageText);
        }

        TextView bestView = scribe(14, R.color.tg_text_secondary, true);
        bestView.setGravity(Gravity.CENTER);
        // A new best shows a badge that starts at zero scale; otherwise a non-negative best score
        // is shown as plain text, and with neither the view is not added.
        if (result.newBest) {
            bestView.setText(R.string.res_new_best);
            bestView.setTextColor(0xFFFFFFFF);
            bestView.setPadding(dp(16), dp(6), dp(16), dp(6));
            GradientDrawable bestBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[] {0xFFFFC107, 0xFFFF9800});
            bestBackground.setCornerRadius(dp(16));
            bestView.setBackground(bestBackground);
            bestView.setScaleX(0f);
            bestView.setScaleY(0f);
        } else if (result.bestScore >= 0) {
            bestView.setText(getContext().getString(R.string.res_best, result.bestScore));
        }
        if (bestView.getText().length() > 0) {
            LinearLayout.LayoutParams bestParams = new LinearLayout.LayoutParams(-2, -2);
            bestParams.topMargin = dp(10);
            card.addView(bestView, bestParams);
        }

        LinearLayout rewardRow = new LinearLayout(getContext());
        rewardRow.setGravity(Gravity.CENTER);
        LevelProgress levelProgress = result.progress;
        if (levelProgress != null) {
            if (levelProgress.xpGain > 0) {
                rewardRow.addView(createInfoChip(getContext().getString(R.string.eng_xp_gain, levelProgress.xpGain), null));
            }
            if (levelProgress.passMillis > 0L) {
                // Whole days, with a floor of one: 36 hours gives 1 and 3 days gives 3, so any
                // positive duration shows at least one day.
                int days = (int) Math.max(1L, levelProgress.passMillis / 86_400_000L);
                rewardRow.addView(createInfoChip(getResources().getQuantityString(R.plurals.eng_pass_gain, days, days), null));
            }
            for (RewardItem reward : levelProgress.rewards) {
                rewardRow.addView(createInfoChip(reward.describe(getContext()), reward));
            }
            if (levelProgress.levelTo > levelProgress.levelFrom) {
                rewardRow.addView(createInfoChip(getContext().getString(R.string.eng_level, levelProgress.levelTo), null));
            }
        }
        // The reward row is wrapped in a horizontal scroller only when it has chips, and starts
        // invisible so a delayed task can fade it in.
        if (rewardRow.getChildCount() > 0) {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(rewardRow);
            LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-2, -2);
            scrollParams.topMargin = dp(12);
            card.addView(scroll, scrollParams);
            rewardRow.setAlpha(0f);
        }

        // The message line is always added but hidden, so updateButtons and showMessage can show
        // it later without changing the layout order.
        messageView = scribe(14, R.color.tg_text_primary, false);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(GONE);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
        messageParams.topMargin = dp(10);
        card.addView(messageView, messageParams);

        if (result.hasContinue) {
            LinearLayout continueColumn = new LinearLayout(getContext());
            continueColumn.setOrientation(LinearLayout.VERTICAL);
            LinearLayout continueButton = createButton(
                    result.continueVideo ? R.drawable.ic_game_next : R.drawable.ic_game_video,
                    getContext().getString(R.string.res_continue),
                    new int[] {0xFFFF9500, 0xFFFF5E3A});
            // Child 1 of a createButton result is its label.
            continueLabel = (TextView) continueButton.getChildAt(1);
            continueButton.setOnClickListener(new ActionClick(this, (byte) 0));
            continueColumn.addView(continueButton,
                    new LinearLayout.LayoutParams(-1, dp(56)));
            if (!result.continueVideo) {
                TextView hint = scribe(12, R.color.tg_text_secondary, false);
                hint.setGravity(Gravity.CENTER);
                hint.setText(R.string.eng_continue_prompt);
                hint.setPadding(0, dp(4), 0, 0);
                continueColumn.addView(hint);
            }
            // The meter starts full and is kept in progressBar so other code can drain it.
            FrameLayout meter = ProgressTrack.createProgressBar(getContext(), 1f, 0xFFFF9500);
            LinearLayout.LayoutParams meterParams = new LinearLayout.LayoutParams(-1, dp(4));
            meterParams.topMargin = dp(6);
            continueColumn.addView(meter, meterParams);
            progressBar = meter;
            continuePanel = continueColumn;
            LinearLayout.LayoutParams continueParams = new LinearLayout.LayoutParams(-1, -2);
            continueParams.topMargin = dp(18);
            card.addView(continueColumn, continueParams);
            // When a continue panel exists it becomes the split point for the two-column layout;
            // otherwise the replay button is used.
            splitAnchor = continueColumn;
        }

        // Kind 4 switches the main button to the next-level icon and label, unless the result
        // supplies its own button text.
        boolean finalLevel = result.kind == 4;
        int replayIcon = finalLevel ? R.drawable.ic_game_next : R.drawable.ic_game_replay;
        String replayLabel = result.playAgainText != null ? result.playAgainText
                : getContext().getString(finalLevel ? R.string.res_next_level : R.string.res_play_again);
        LinearLayout replayButton = createButton(replayIcon, replayLabel,
                new int[] {0xFF34C759, 0xFF20A447});
        replayButton.setOnClickListener(new ActionClick(this, (byte) 1));
        playAgainButton = replayButton;
        playAgainLabel = (TextView) replayButton.getChildAt(1);
        LinearLayout.LayoutParams replayParams = new LinearLayout.LayoutParams(-1, dp(wide ? 50 : 56));
        replayParams.topMargin = dp(result.hasContinue ? 12 : 20);
        card.addView(replayButton, replayParams);
        // splitAnchor is null here on every call because it is cleared at the end of each show.
        if (splitAnchor == null) {
            splitAnchor = replayButton;
        }

        LinearLayout actions = new LinearLayout(getContext());
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dp(wide ? 10 : 16), 0, 0);
        if (result.canShowLeaderboard) {
            actions.addView(createActionButton(R.drawable.ic_leaderboard, R.string.res_board, new ActionClick(this, (byte) 2)));
        }
        if (result.canSubmit) {
            LinearLayout submitColumn = createActionButton(R.drawable.ic_game_upload, R.string.lb_submit, new ActionClick(this, (byte) 3));
            submitButton = submitColumn;
            submitLabel = (TextView) submitColumn.getChildAt(1);
            actions.addView(submitColumn);
            // The challenge button is built hidden next to submit; updateButtons makes it visible.
            LinearLayout shareColumn = createActionButton(R.drawable.ic_game_share, R.string.res_challenge, new ActionClick(this, (byte) 4));
            shareColumn.setVisibility(GONE);
            challengeButton = shareColumn;
            actions.addView(shareColumn);
        }
        if (result.extraLabel != 0) {
            actions.addView(createActionButton(result.extraIcon, result.extraLabel, new ActionClick(this, (byte) 5)));
        }
        actions.addView(createActionButton(R.drawable.ic_game_home, R.string.res_games, new ActionClick(this, (byte) 6)));
        card.addView(actions, new LinearLayout.LayoutParams(-1, -2));

        FrameLayout.LayoutParams panelParams = (FrameLayout.LayoutParams) panel.getLayoutParams();
        int margin = dp(wide ? 8 : 24);
        // Wide panels may grow to 600dp within the available width minus 32dp; otherwise the
        // constructor's width rule is reapplied, because the same layout params are reused across
        // calls.
        panelParams.width = wide
                ? Math.min(dp(600), getAvailableWidth() - dp(32))
                : Math.min(dp(360), getResources().getDisplayMetrics().widthPixels - dp(40));
        panelParams.gravity = Gravity.CENTER;
        panelParams.setMargins(0, margin, 0, margin);
        panel.setLayoutParams(panelParams);
        // Horizontal scaling is centred on the panel's new width.
        panel.setPivotX(panelParams.width / 2f);
        card.setPadding(dp(20), dp(wide ? 34 : 40), dp(20), dp(wide ? 14 : 18));

        // On short landscape screens, split the card into two columns at the first big button
        if (wide && splitAnchor != null) {
            int splitIndex = card.indexOfChild(splitAnchor);
            ArrayList<View> top = new ArrayList<>();
            ArrayList<View> bottom = new ArrayList<>();
            for (int i = 0; i < card.getChildCount(); ++i) {
                (i < splitIndex ? top : bottom).add(card.getChildAt(i));
            }
            card.removeAllViews();
            card.setOrientation(LinearLayout.HORIZONTAL);
            leftColumn = new LinearLayout(getContext());
            leftColumn.setOrientation(LinearLayout.VERTICAL);
            leftColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            rightColumn = new LinearLayout(getContext());
            rightColumn.setOrientation(LinearLayout.VERTICAL);
            rightColumn.setGravity(Gravity.CENTER_HORIZONTAL);
            for (View child : top) {
                leftColumn.addView(child);
            }
            for (int i = 0; i < bottom.size(); ++i) {
                View child = bottom.get(i);
                // The first right-hand child loses its top margin so both columns start level.
                if (i == 0 && child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) child.getLayoutParams()).topMargin = 0;
                }
                rightColumn.addView(child);
            }
            LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, -2, 1f);
            leftParams.gravity = Gravity.CENTER_VERTICAL;
            card.addView(leftColumn, leftParams);
            LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(0, -2, 1.15f);
            rightParams.gravity = Gravity.CENTER_VERTICAL;
            rightParams.leftMargin = dp(18);
            card.addView(rightColumn, rightParams);
        } else {
            // Resetting to vertical is needed because an earlier wide showing leaves the reused
            // card horizontal.
            card.setOrientation(LinearLayout.VERTICAL);
        }
        splitAnchor = null;

        // Scale the panel down (to at least 72%) when it does not fit the available height
        FrameLayout.LayoutParams resultParams = (FrameLayout.LayoutParams) panel.getLayoutParams();
        // The panel is measured at its fixed width with unbounded height to learn its natural
        // height before it is shown.
        int maxPanelHeight = getAvailableHeight() - resultParams.topMargin - resultParams.bottomMargin;
        panel.measure(
                View.MeasureSpec.makeMeasureSpec(resultParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int desiredHeight = panel.getMeasuredHeight();
        float scale = 1f;
        // Example: 400px available with 8px margins gives 384px; a 500px panel scales by 0.768 to
        // 384px, and the bottom margin becomes 8 − 116 = −108, so the layout footprint equals the
        // scaled height and the scroller has nothing extra to scroll. At 800px the scale stops at
        // 0.72 and the overflow scrolls.
        if (desiredHeight > maxPanelHeight && desiredHeight > 0) {
            scale = Math.max(0.72f, maxPanelHeight / (float) desiredHeight);
            int scaledHeight = Math.round(desiredHeight * scale);
            resultParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            resultParams.topMargin += Math.max(0, (maxPanelHeight - scaledHeight) / 2);
            resultParams.bottomMargin -= desiredHeight - scaledHeight;
            panel.setLayoutParams(resultParams);
            // With the panel pinned to the top, scaling from the top edge keeps the scaled panel
            // at its laid-out position; otherwise it scales about its centre.
            panel.setPivotY(0f);
        } else {
            panel.setPivotY(desiredHeight / 2f);
        }
        setVisibility(VISIBLE);
        scroller.scrollTo(0, 0);
        scrim.setAlpha(0f);
        scrim.animate().alpha(1f).setDuration(220L).start();
        panel.setAlpha(0f);
        // The entrance starts at 82% of the target scale, 60dp lower and transparent, then
        // overshoots slightly into place over 420ms.
        panel.setScaleX(0.82f * scale);
        panel.setScaleY(0.82f * scale);
        panel.setTranslationY(dp(60));
        panel.animate().alpha(1f).scaleX(scale).scaleY(scale).translationY(0f)
                .setInterpolator(new OvershootInterpolator(1.1f)).setDuration(420L).start();
        playEffect(FeedbackEffect.WHOOSH, 0.7f, 1f);
        // Reveals run on a running delay: stars at 380, 600 and 820ms, each with a slightly higher
        // pitch factor, leaving the delay at 1040ms for the next step.
        long delay = 380L;
        for (int i = 0; i < 3 && result.stars > 0; ++i) {
            StarView starView = starViews[i];
            StarReveal reveal = new StarReveal(this, token, starView, i < result.stars, 1f + i * 0.12f);
            postDelayed(reveal, delay);
            delay += 220L;
        }
        if (result.score > 0) {
            final TextView finalScoreView = scoreView;
            final int scoreValue = result.score;
            CountUp countUp = new CountUp(this, finalScoreView, scoreValue, token, (byte) 19);
            postDelayed(countUp, delay);
            // The time given to the count-up is 250ms plus 40ms per point, capped at 900ms; a
            // score of 5 gets 450ms, and any score of 17 or more gets 900ms.
            delay += Math.min(900L, 250L + scoreValue * 40L);
        }
        if (result.newBest) {
            final TextView finalBestView = bestView;
            postDelayed(new TaskRunnable(this, token, finalBestView, (byte) 1), delay);
            delay += 450L;
        } else if (result.kind == 2 || result.kind == 4) {
            // The cue for kinds 2 and 4 uses a fixed 300ms delay rather than the running delay,
            // and only when there is no new best.
            postDelayed(new SoundCue(this, token, (byte) 0), 300L);
        }
        if (rewardRow.getChildCount() > 0) {
            postDelayed(new TaskRunnable(this, token, rewardRow, (byte) 2), delay);
            delay += 300L;
        }
        if (result.hasContinue) {
            // The continue cue follows the other reveals but never waits longer than 1.2 seconds.
            postDelayed(new SoundCue(this, token, (byte) 1), Math.min(delay, 1_200L));
        }
    }

    public final void showMessage(String text) {
        // The text is shown only if the subtitle does not already contain it; it fades in bold
        // over 220ms.
        if (messageView != null && (subtitle == null || !subtitle.contains(text))) {
            messageView.setText(text);
            messageView.setTypeface(Typeface.DEFAULT_BOLD);
            messageView.setVisibility(VISIBLE);
            messageView.setAlpha(0f);
            messageView.animate().alpha(1f).setDuration(220L).start();
        }
    }

    public final TextView scribe(float textSize, int colorRes, boolean bold) {
        TextView text = new TextView(getContext());
        // Unit 2 is scaled pixels, so the size follows the user's font scale.
        text.setTextSize(2, textSize);
        // A value with a fully opaque alpha byte is a colour, anything else a colour resource
        text.setTextColor((colorRes & 0xFF000000) >>> 24 == 0xFF ? colorRes
                : getContext().getColor(colorRes));
        if (bold) {
            text.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        }
        return text;
    }
}
