/*
 * Builds a dimmed full-screen overlay that holds one card, whose content column is rebuilt for
 * each online or local-network sheet, plus a toast that slides in at the top. The sheet methods
 * first call resetSheet to empty the column, restyle the title pill and resize the card, then add
 * an icon, a message and buttons, and finish with show. show fades the overlay in and enables the
 * back callback registered in the constructor; dismiss fades it out and disables that callback.
 * The LAN search sheet keeps its status line and list so that later showLanHosts calls can refill
 * them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

public final class OnlineMenuOverlay extends FrameLayout {
    /**
     * Two-stop ARGB gradients, start and end color; each sheet passes one to resetSheet for its
     * title pill and usually reuses it for its icon and main button.
     */
    public static final int[] primaryGradient = new int[]{-13455898, -10593050};
    public static final int[] errorGradient = new int[]{-42401, -2739348};
    public static final int[] joinGradient = new int[]{-13318311, -15752294};
    public static final int[] highlightGradient = new int[]{-5287202, -10593050};
    public static final int[] dangerGradient = new int[]{-24822, -38083};
    /**
     * Receives the sound effects; when null, playButtonFeedback and showResultDialog play nothing.
     */
    public GameEventListener listener;
    public BoardController mode;
    public int primaryOption;
    public int secondaryOption;
    public int maxPlayers = 2;
    public int playerCount = 2;
    public MenuCallback timedRules;
    public LinearLayout lanList;
    public TextView lanStatus;
    /**
     * Incremented on every resetSheet call, so its value changes whenever the card content is
     * rebuilt.
     */
    public int resetCount;
    /**
     * Action a sheet stores for leaving it, such as leaveAction in the rematch sheets or
     * cancelAction in the resign sheet; resetSheet clears it so a new sheet never inherits the
     * previous one's.
     */
    public Runnable pendingAction;
    public MenuCallback menuCallback;
    public boolean dismissible = true;
    public boolean canHide = true;
    public int spinnerState = 2;
    public int portState = 2;
    /**
     * Registered with the activity's back dispatcher; show enables it and dismiss disables it, so
     * it only receives back presses while a sheet is up.
     */
    public final ClassLoaderCheck sheetVisibility = new ClassLoaderCheck((byte) 16, this, false);
    public final PlayerInfo localPlayer;
    /**
     * Stays GONE until the first show; show and dismiss use its visibility to tell whether a sheet
     * is on screen.
     */
    public final FrameLayout dimOverlay;
    /**
     * All sheet content is added here, and resetSheet removes it again before each new sheet.
     */
    public final LinearLayout contentColumn;
    public final FrameLayout cardFrame;
    public final TextView titleView;
    public final TextView toastView;

    /**
     * Builds this tree: the dim view and a scroll view under dimOverlay, the card centered in the
     * scroll content holding the column and title, and the toast as a sibling of dimOverlay.
     */
    public OnlineMenuOverlay(GameActivity activity, PlayerInfo player) {
        super(activity);
        this.localPlayer = player;
        FrameLayout overlay = new FrameLayout(activity);
        this.dimOverlay = overlay;
        overlay.setVisibility(GONE);
        overlay.setClickable(true);
        View dim = new View(activity);
        dim.setBackgroundColor(-1291845632);
        overlay.addView(dim, new LayoutParams(-1, -1));
        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        scroll.setVerticalScrollBarEnabled(false);
        FrameLayout scrollContent = new FrameLayout(activity);
        LinearLayout column = new LinearLayout(activity);
        this.contentColumn = column;
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(this.dpToPx(20.0F), this.dpToPx(40.0F), this.dpToPx(20.0F), this.dpToPx(18.0F));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) this.dpToPx(28.0F));
        background.setColor(this.getColorCompat(R.color.tg_sheet_group));
        column.setBackground(background);
        column.setElevation((float) this.dpToPx(12.0F));
        FrameLayout card = new FrameLayout(activity);
        this.cardFrame = card;
        LayoutParams columnParams = new LayoutParams(-1, -2);
        // Pushes the column below the top of the card so the title pill, placed at the top of the
        // same frame and drawn over the column by its higher elevation (16dp against 12dp),
        // overlaps the column's upper edge; the 40dp top padding keeps content clear of it.
        columnParams.topMargin = this.dpToPx(26.0F);
        card.addView(column, columnParams);
        TextView title = this.createTextView(20.0F, -1, true);
        this.titleView = title;
        // Gravity 17 is Gravity.CENTER.
        title.setGravity(17);
        title.setMaxLines(2);
        title.setPadding(this.dpToPx(26.0F), this.dpToPx(11.0F), this.dpToPx(26.0F), this.dpToPx(11.0F));
        title.setElevation((float) this.dpToPx(16.0F));
        card.addView(title, new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The card is at most 380dp wide but keeps 20dp free on each side; at density 2 on a 720px
        // screen this is min(760, 640) = 640px. resetSheet recomputes it per sheet.
        MarginLayoutParams cardParams = new LayoutParams(Math.min(this.dpToPx(380.0F), this.getResources().getDisplayMetrics().widthPixels - this.dpToPx(40.0F)), -2, Gravity.CENTER);
        cardParams.setMargins(0, this.dpToPx(20.0F), 0, this.dpToPx(20.0F));
        scrollContent.addView(card, cardParams);
        scroll.addView(scrollContent, new LayoutParams(-1, -1));
        overlay.addView(scroll, new LayoutParams(-1, -1));
        this.addView(overlay, new LayoutParams(-1, -1));
        TextView toast = this.createTextView(15.0F, -1, true);
        this.toastView = toast;
        toast.setGravity(17);
        toast.setPadding(this.dpToPx(20.0F), this.dpToPx(10.0F), this.dpToPx(20.0F), this.dpToPx(10.0F));
        toast.setMaxLines(2);
        GradientDrawable toastBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, primaryGradient);
        toastBackground.setCornerRadius((float) this.dpToPx(22.0F));
        toast.setBackground(toastBackground);
        toast.setElevation((float) this.dpToPx(10.0F));
        toast.setVisibility(GONE);
        LayoutParams toastParams = new LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        toastParams.topMargin = this.dpToPx(10.0F);
        // Added after the overlay so the toast draws above the sheet.
        this.addView(toast, toastParams);
        activity.getOnBackPressedDispatcher().addCallback(this.sheetVisibility);
    }

    public final void showRematchWaiting(Runnable leaveAction, String opponentName) {
        int[] gradient = joinGradient;
        this.resetSheet(gradient, R.string.online_rematch_title);
        this.pendingAction = leaveAction;
        // The indicator is tinted with the gradient's end color.
        WaitingIndicator indicator = new WaitingIndicator(this.getContext(), gradient[1]);
        // The indicator is full width and 80dp tall on small screens, 110dp otherwise.
        LinearLayout.LayoutParams indicatorParams = this.createGravityParams(-1, this.dpToPx(this.isSmallScreen() ? 80.0F : 110.0F), 0);
        ViewGroup column = this.contentColumn;
        column.addView(indicator, indicatorParams);
        TextView message = this.createMessageView(0);
        // The opponent's name is formatted into the rematch-wait string.
        message.setText(this.getContext().getString(R.string.online_rematch_wait, opponentName));
        column.addView(message);
        this.addActionButton(R.string.online_leave, leaveAction);
        this.show();
    }

    public final void showResumeDialog(String text, Runnable resumeAction, Runnable leaveAction) {
        int[] gradient = highlightGradient;
        this.resetSheet(gradient, R.string.online_resume_title);
        this.pendingAction = new ActionRunnable2(this, (byte) 7);
        IconView icon = new IconView(this.getContext(), 3, gradient);
        LinearLayout.LayoutParams iconParams = this.createIconParams();
        ViewGroup column = this.contentColumn;
        column.addView(icon, iconParams);
        TextView message = this.createMessageView(0);
        message.setText(text);
        column.addView(message);
        View button = this.createGradientButton(gradient, R.string.online_resume_button);
        button.setOnClickListener(new ClickAction(this, resumeAction, (byte) 3));
        column.addView(button, this.createButtonParams(16));
        this.addActionButton(R.string.online_leave, leaveAction);
        this.show();
    }

    public final TextView createTextView(float size, int colorArg, boolean isBold) {
        TextView view = new TextView(this.getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Values without a fully opaque alpha byte are color resource ids
        if (colorArg >>> 24 != 255) {
            colorArg = this.getColorCompat(colorArg);
        }

        view.setTextColor(colorArg);
        if (isBold) {
            view.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        }

        return view;
    }

    public final void showLanHosts(ArrayList hosts) {
        // Only works while the LAN search sheet is up: showLanSearch sets lanList and lanStatus,
        // and resetSheet and dismiss set them to null, making late calls do nothing.
        ViewGroup list = this.lanList;
        if (list != null && this.lanStatus != null) {
            // The whole list is rebuilt on each call, so hosts must hold the complete current
            // result, not only the new entries.
            list.removeAllViews();
            this.lanStatus.setText(hosts.isEmpty() ? R.string.lan_looking : R.string.lan_searching);
            if (hosts.isEmpty()) {
                TextView empty = this.createTextView(13.0F, R.color.tg_text_secondary, false);
                empty.setGravity(17);
                // The empty-state text depends on canHide.
                empty.setText(this.canHide ? R.string.lan_none_yet : R.string.lan_none_yet_chip);
                empty.setPadding(this.dpToPx(8.0F), this.dpToPx(4.0F), this.dpToPx(8.0F), this.dpToPx(4.0F));
                this.lanList.addView(empty);
                return;
            }

            for (Object item : hosts) {
                // Every element must be a LanHost, or the cast throws ClassCastException.
                LanHost host = (LanHost) item;
                LinearLayout row = new LinearLayout(this.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(this.dpToPx(10.0F), this.dpToPx(10.0F), this.dpToPx(10.0F), this.dpToPx(10.0F));
                GradientDrawable rowBackground = new GradientDrawable();
                rowBackground.setCornerRadius((float) this.dpToPx(18.0F));
                rowBackground.setColor(this.getColorCompat(R.color.tg_sheet_cell));
                row.setBackground(rowBackground);
                Context context = this.getContext();
                PlayerInfo player = this.localPlayer;
                row.addView(ProgressTrack.createGameIcon(context, player, 44.0F));
                LinearLayout texts = new LinearLayout(this.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPaddingRelative(this.dpToPx(12.0F), 0, this.dpToPx(8.0F), 0);
                TextView name = this.createTextView(16.0F, R.color.tg_text_primary, true);
                name.setText(host.name);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                texts.addView(name);
                TextView detail = this.createTextView(13.0F, R.color.tg_text_secondary, false);
                // The detail line shows the local player's label, not data from the host.
                detail.setText(player.labelRes);
                detail.setSingleLine(true);
                texts.addView(detail);
                LayoutUtils.addWeighted(0, -2, 1.0F, row, texts);
                TextView joinButton = ProgressTrack.createPillButton(this.getContext(), this.getContext().getString(R.string.lan_join_button));
                GradientDrawable joinBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, joinGradient);
                joinBackground.setCornerRadius((float) this.dpToPx(20.0F));
                joinButton.setBackground(joinBackground);
                joinButton.setTextColor(-1);
                row.addView(joinButton);
                // The row and its join pill share one click handler that carries this host, so
                // tapping either one acts on the same host.
                ClickDispatcher joinClick = new ClickDispatcher(this, host, (byte) 29);
                row.setOnClickListener(joinClick);
                joinButton.setOnClickListener(joinClick);
                row.setOnTouchListener(new PressFeedback((byte) 1));
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                rowParams.topMargin = this.dpToPx(8.0F);
                this.lanList.addView(row, rowParams);
                // Each row fades in over 220ms while rising the last 10dp into place.
                row.setAlpha(0.0F);
                row.setTranslationY((float) this.dpToPx(10.0F));
                row.animate().alpha(1.0F).translationY(0.0F).setDuration(220L).start();
            }
        }
    }

    /** The join sheet: the hosts the local network search finds, listed as they come (showLanHosts). */
    public final void showLanSearch() {
        // Status and list must exist before showLanHosts is called, since it returns early when
        // either is null; the empty list makes it show the "none yet" line right away.
        this.resetSheet(joinGradient, R.string.lan_join);
        this.lanStatus = this.createMessageView(R.string.lan_looking);
        this.contentColumn.addView(this.lanStatus);
        this.lanList = new LinearLayout(this.getContext());
        this.lanList.setOrientation(LinearLayout.VERTICAL);
        this.contentColumn.addView(this.lanList);
        this.showLanHosts(new ArrayList());
        this.addCancelButton();
        this.show();
    }

    public final void showHosts(ArrayList hosts) {
        // Delegates to showLanHosts with the same precondition.
        showLanHosts(hosts);
    }

    // The join-code form is not part of this overlay (only a branch no code constructs calls
    // this), so there is nothing to collapse.
    public final void collapseJoinForm() {
    }

    public final void addCancelButton() {
        this.addActionButton(android.R.string.cancel, new ActionRunnable2(this, (byte) 3));
    }

    public final void addActionButton(int textRes, Runnable action) {
        TextView button = this.createTextButton(textRes, action);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        // The spacing above the button is 8dp on small screens and 16dp otherwise.
        params.topMargin = this.dpToPx(this.isSmallScreen() ? 8.0F : 16.0F);
        this.contentColumn.addView(button, params);
    }

    public final void resetSheet(int[] gradient, int title) {
        ++this.resetCount;
        // The views these fields point to are removed below, so they are nulled to stop
        // showLanHosts from writing into a detached list.
        this.lanList = null;
        this.lanStatus = null;
        this.pendingAction = null;
        LinearLayout column = this.contentColumn;
        column.removeAllViews();
        boolean small = this.isSmallScreen();
        View card = this.cardFrame;
        ViewGroup.LayoutParams cardParams = card.getLayoutParams();
        // Small screens allow up to 540dp, wider than the 380dp default, because their option rows
        // sit side by side; at density 2 and 1600px width this gives min(1080, 1520) = 1080px.
        cardParams.width = Math.min(this.dpToPx(small ? 540.0F : 380.0F), this.getResources().getDisplayMetrics().widthPixels - this.dpToPx(40.0F));
        // The check guards the cast; the card was added with FrameLayout params, which carry
        // margins.
        if (cardParams instanceof ViewGroup.MarginLayoutParams) {
            int margin = this.dpToPx(small ? 6.0F : 20.0F);
            MarginLayoutParams margins = (MarginLayoutParams) cardParams;
            margins.topMargin = margin;
            margins.bottomMargin = margin;
        }

        card.setLayoutParams(cardParams);
        column.setPadding(this.dpToPx(20.0F), this.dpToPx(small ? 34.0F : 40.0F), this.dpToPx(20.0F), this.dpToPx(small ? 12.0F : 18.0F));
        TextView titleLabel = this.titleView;
        titleLabel.setText(title);
        // A new drawable on each call so the title pill takes this sheet's gradient.
        GradientDrawable titleBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradient);
        titleBackground.setCornerRadius((float) this.dpToPx(22.0F));
        titleLabel.setBackground(titleBackground);
    }

    public final TextView createGradientButton(int[] gradientColors, int textRes) {
        TextView button = this.createTextView(18.0F, -1, true);
        button.setText(textRes);
        button.setGravity(17);
        button.setPadding(this.dpToPx(18.0F), 0, this.dpToPx(18.0F), 0);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        // With the 56dp height from createButtonParams, a 28dp radius gives fully rounded ends.
        background.setCornerRadius((float) this.dpToPx(28.0F));
        button.setBackground(background);
        button.setElevation((float) this.dpToPx(3.0F));
        button.setOnTouchListener(new PressFeedback((byte) 1));
        return button;
    }

    public final TextView createMessageView(int textRes) {
        TextView message = this.createTextView(15.0F, R.color.tg_text_secondary, false);
        message.setGravity(17);
        // Zero means no text; callers that pass 0 set a formatted string afterwards.
        if (textRes != 0) {
            message.setText(textRes);
        }

        message.setPadding(this.dpToPx(4.0F), this.dpToPx(10.0F), this.dpToPx(4.0F), 0);
        message.setLineSpacing(0.0F, 1.1F);
        return message;
    }

    public final LinearLayout.LayoutParams createButtonParams(int topMargin) {
        boolean small = this.isSmallScreen();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.dpToPx(small ? 48.0F : 56.0F));
        // Small screens cap the top margin at 10dp, so both 16 and 18 become 10; larger screens
        // use the given value.
        params.topMargin = this.dpToPx((float) (small ? Math.min(topMargin, 10) : topMargin));
        return params;
    }

    public final TextView createTextButton(int textRes, Runnable action) {
        TextView button = ProgressTrack.createFlatButton(this.getContext(), this.getContext().getString(textRes));
        button.setPadding(this.dpToPx(26.0F), this.dpToPx(10.0F), this.dpToPx(26.0F), this.dpToPx(10.0F));
        button.setOnClickListener(new ClickAction(this, action, (byte) 1));
        button.setOnTouchListener(new PressFeedback((byte) 1));
        return button;
    }

    public final LinearLayout.LayoutParams createGravityParams(int width, int height, int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // topMargin is given in dp and converted here.
        params.topMargin = this.dpToPx((float) topMargin);
        return params;
    }

    public final void playButtonFeedback() {
        if (this.listener != null) {
            GameEventListener sound = this.listener;
            FeedbackEffect effect = FeedbackEffect.BUTTON;
            sound.play(effect, 0.8F, 1.0F);
        }

    }

    public final int getColorCompat(int colorRes) {
        return this.getContext().getColor(colorRes);
    }

    // Short landscape screens get a compact, side-by-side layout
    public final boolean isSmallScreen() {
        // Only the height is checked: a 400dp tall screen counts as small, a 480dp one does not.
        return this.getResources().getConfiguration().screenHeightDp < 480;
    }

    public final int dpToPx(float value) {
        // Rounds to the nearest pixel, for example 20dp at density 2.75 gives 55px.
        return Math.round(value * this.getResources().getDisplayMetrics().density);
    }

    public final LinearLayout.LayoutParams createIconParams() {
        boolean small = this.isSmallScreen();
        int size = this.dpToPx(small ? 40.0F : 64.0F);
        // The icon is a square of 40dp on small screens (no top margin) or 64dp otherwise (4dp top
        // margin).
        return this.createGravityParams(size, size, small ? 0 : 4);
    }

    public final void dismiss() {
        // The LAN fields are cleared even when nothing is shown, so host results arriving after a
        // dismiss change nothing.
        this.lanList = null;
        this.lanStatus = null;
        this.sheetVisibility.setEnabled(false);
        View overlay = this.dimOverlay;
        if (overlay.getVisibility() != VISIBLE) {
            return;
        }

        // A cancelled ViewPropertyAnimator does not run its end action, so cancelling here keeps a
        // pending end action from show from firing after the fade-out starts.
        overlay.animate().cancel();
        overlay.animate().alpha(0.0F).setDuration(160L).withEndAction(new ActionRunnable2(this, (byte) 6)).start();
    }

    public final void invalidateParent() {
        // If the parent is not a View, nothing is invalidated.
        if (this.getParent() instanceof View) {
            View parent;
            // Walk up to the root container (or the topmost view) and redraw it
            for (parent = (View) this.getParent(); parent.getParent() instanceof View && !(parent instanceof RootContainer); parent = (View) parent.getParent()) {
            }

            parent.invalidate();
        }
    }

    public final void showToast(String text) {
        // Both this overlay and the toast are brought forward so the toast sits above any sibling
        // views and above the sheet.
        this.bringToFront();
        TextView toast = this.toastView;
        toast.bringToFront();
        toast.setText(text);
        toast.animate().cancel();
        toast.setVisibility(VISIBLE);
        toast.setAlpha(0.0F);
        // The toast starts transparent 24dp above its place and overshoots slightly as it drops in
        // over 260ms.
        toast.setTranslationY((float) (-this.dpToPx(24.0F)));
        toast.animate().alpha(1.0F).translationY(0.0F).setDuration(260L).setInterpolator(new OvershootInterpolator(1.6F)).withEndAction(new ActionRunnable2(this, (byte) 13)).start();
    }

    public final LinearLayout createOptionRow(int iconType, int title, int subtitle, int[] gradientColors, Runnable action) {
        LinearLayout row = new LinearLayout(this.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        boolean small = this.isSmallScreen();
        row.setPadding(this.dpToPx(12.0F), this.dpToPx(small ? 7.0F : 12.0F), this.dpToPx(14.0F), this.dpToPx(small ? 7.0F : 12.0F));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius((float) this.dpToPx(20.0F));
        background.setColor(this.getColorCompat(R.color.tg_sheet_cell));
        row.setBackground(background);
        int iconSize = this.dpToPx(small ? 42.0F : 52.0F);
        // The icon is a square of 42dp on small screens, 52dp otherwise.
        row.addView(new IconView(this.getContext(), iconType, gradientColors), new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(this.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPaddingRelative(this.dpToPx(12.0F), 0, 0, 0);
        TextView titleLabel = this.createTextView(17.0F, R.color.tg_text_primary, true);
        titleLabel.setText(title);
        texts.addView(titleLabel);
        TextView subtitleLabel = this.createTextView(13.0F, R.color.tg_text_secondary, false);
        subtitleLabel.setText(subtitle);
        texts.addView(subtitleLabel);
        // Weight 1 with zero width lets the text column take all the width the icon leaves.
        row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1.0F));
        row.setOnClickListener(new ClickAction(this, action, (byte) 0));
        row.setOnTouchListener(new PressFeedback((byte) 1));
        return row;
    }

    public final LinearLayout.LayoutParams createCellParams(boolean isVertical, boolean hasDivider) {
        LinearLayout.LayoutParams params;
        // When isVertical is true, cells share the width equally with weight 1 and match the row's
        // height; otherwise each cell is full width and wraps its height.
        params = isVertical ? new LinearLayout.LayoutParams(0, -1, 1.0F) : new LinearLayout.LayoutParams(-1, -2);
        // hasDivider adds a 10dp gap before the cell, at its start side in the first layout and
        // above it in the second, so the first cell is passed false.
        if (hasDivider) {
            if (isVertical) {
                params.setMarginStart(this.dpToPx(10.0F));
            } else {
                params.topMargin = this.dpToPx(10.0F);
            }
        }

        return params;
    }

    public final void styleOptions(TextView[] options, int selectedIndex, int startIndex) {
        for (int index = 0; index < options.length; ++index) {
            // options[index] stands for option number index + startIndex; with startIndex 2 and
            // selectedIndex 3 only options[1] is highlighted, and a selectedIndex outside that
            // range highlights none.
            boolean selected = index + startIndex == selectedIndex;
            GradientDrawable background;
            if (selected) {
                background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, highlightGradient);
            } else {
                background = new GradientDrawable();
            }

            if (!selected) {
                background.setColor(this.getColorCompat(R.color.tg_sheet_cell));
            }

            background.setCornerRadius((float) this.dpToPx(20.0F));
            TextView option = options[index];
            option.setBackground(background);
            option.setTextColor(selected ? -1 : this.getColorCompat(R.color.tg_text_primary));
        }

    }

    public final void show() {
        // Enabled before anything else so the back press goes to the sheet while it animates in.
        this.sheetVisibility.setEnabled(true);
        boolean appearing;
        View overlay = this.dimOverlay;
        // A sheet shown over another one already on screen counts as not appearing and gets a
        // smaller movement.
        if (overlay.getVisibility() != VISIBLE) {
            appearing = true;
        } else {
            appearing = false;
        }

        // Cancelling drops a running dismiss fade together with its end action, so that action
        // cannot undo this show.
        overlay.animate().cancel();
        overlay.setVisibility(VISIBLE);
        // On first appearance the fade starts from 0; when swapping sheets it continues from the
        // current alpha.
        overlay.setAlpha(appearing ? 0.0F : overlay.getAlpha());
        overlay.animate().alpha(1.0F).setDuration(180L).withEndAction(new ActionRunnable2(this, (byte) 1)).start();
        View card = this.cardFrame;
        // A new sheet rises from 40dp below at 92% scale; a replaced one moves only from 12dp at
        // 98%.
        card.setTranslationY((float) this.dpToPx(appearing ? 40.0F : 12.0F));
        card.setScaleX(appearing ? 0.92F : 0.98F);
        card.setScaleY(appearing ? 0.92F : 0.98F);
        card.animate().translationY(0.0F).scaleX(1.0F).scaleY(1.0F).setDuration(300L).setInterpolator(new OvershootInterpolator(1.4F)).start();
        // The sheet is added outside normal layout changes, so the topmost ancestor is redrawn to
        // show it at once.
        this.invalidateParent();
    }

    public final void showResignDialog(String text, Runnable resignAction, Runnable cancelAction) {
        int[] gradient = dangerGradient;
        this.resetSheet(gradient, R.string.online_resign);
        // The cancel action is kept as the sheet's leave action, the same one the cancel button
        // runs.
        this.pendingAction = cancelAction;
        IconView icon = new IconView(this.getContext(), 6, gradient);
        LinearLayout.LayoutParams iconParams = this.createIconParams();
        ViewGroup column = this.contentColumn;
        column.addView(icon, iconParams);
        TextView message = this.createMessageView(0);
        message.setText(text);
        column.addView(message);
        View button = this.createGradientButton(gradient, R.string.online_resign);
        button.setOnClickListener(new ClickAction(this, resignAction, (byte) 2));
        column.addView(button, this.createButtonParams(16));
        this.addActionButton(android.R.string.cancel, cancelAction);
        this.show();
    }

    /**
     * No pendingAction is set, so the one from the previous sheet stays cleared by resetSheet.
     */
    public final void showErrorDialog(String text) {
        int[] gradient = errorGradient;
        this.resetSheet(gradient, R.string.lan_error_title);
        IconView icon = new IconView(this.getContext(), 2, gradient);
        LinearLayout.LayoutParams iconParams = this.createIconParams();
        ViewGroup column = this.contentColumn;
        column.addView(icon, iconParams);
        TextView message = this.createMessageView(0);
        message.setText(text);
        column.addView(message);
        View button = this.createGradientButton(primaryGradient, android.R.string.ok);
        button.setOnClickListener(new OverlayClick(this, (byte) 0));
        column.addView(button, this.createButtonParams(18));
        this.show();
    }

    public final void showMatchMenu(boolean drawOffered, boolean canOfferDraw, Runnable drawAction, Runnable resignAction, Runnable leaveAction) {
        this.resetSheet(highlightGradient, R.string.online_menu_match);
        this.pendingAction = new ActionRunnable2(this, (byte) 2);
        boolean small = this.isSmallScreen();
        // Once a draw has been offered, the row shows that state and is dimmed to half alpha;
        // drawOffered is also handed to the click wrapper with drawAction.
        int drawTitle = drawOffered ? R.string.online_draw_offered : R.string.online_offer_draw;
        ConditionalAction drawClick = new ConditionalAction(drawAction, drawOffered);
        View drawRow = this.createOptionRow(7, drawTitle, R.string.online_offer_draw_hint, joinGradient, drawClick);
        if (drawOffered) {
            drawRow.setAlpha(0.5F);
        }

        LinearLayout resignRow = this.createOptionRow(6, R.string.online_resign, R.string.online_resign_hint, dangerGradient, resignAction);
        LinearLayout leaveRow = this.createOptionRow(8, R.string.online_leave, R.string.online_leave_hint, errorGradient, leaveAction);
        LinearLayout rows = new LinearLayout(this.getContext());
        // Small screens lay the options side by side, in line with the wider card resetSheet
        // allows there.
        rows.setOrientation(small ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Without canOfferDraw the draw row is left out, and the resign row then gets no leading
        // gap because it is first.
        if (canOfferDraw) {
            rows.addView(drawRow, this.createCellParams(small, false));
        }

        rows.addView(resignRow, this.createCellParams(small, canOfferDraw));
        rows.addView(leaveRow, this.createCellParams(small, true));
        LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(-1, -2);
        rowsParams.topMargin = this.dpToPx(14.0F);
        this.contentColumn.addView(rows, rowsParams);
        // The back-to-game button uses the same kind of action stored in pendingAction above.
        this.addActionButton(R.string.online_back_to_game, new ActionRunnable2(this, (byte) 2));
        this.show();
    }

    /** Shows a screen of the online menu: 0 the local network menu. */
    public final void showScreen(int screen) {
        // The screen argument is not read. Wi-Fi counts as available only when the WifiManager
        // exists and reports Wi-Fi enabled, and the result decides whether showLanMenu adds its
        // warning.
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) this.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.showLanMenu(wifi != null && wifi.isWifiEnabled());
    }

    public final void showLanMenu(boolean hasWifi) {
        int[] gradient = primaryGradient;
        this.resetSheet(gradient, R.string.lan_title);
        TextView hint = this.createMessageView(R.string.lan_menu_hint);
        ViewGroup column = this.contentColumn;
        column.addView(hint);
        if (!hasWifi) {
            // -27392 has 255 in its top byte, so createTextView uses it as a literal color, not as
            // a resource id.
            TextView warning = this.createTextView(14.0F, -27392, true);
            warning.setGravity(17);
            warning.setText(R.string.lan_no_wifi);
            warning.setPadding(0, this.dpToPx(8.0F), 0, 0);
            column.addView(warning);
        }

        boolean small = this.isSmallScreen();
        LinearLayout rows = new LinearLayout(this.getContext());
        rows.setOrientation(small ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout hostRow = this.createOptionRow(0, R.string.lan_host, R.string.lan_host_hint, gradient, new ActionRunnable2(this, (byte) 0));
        ActionRunnable2 joinAction = new ActionRunnable2(this, (byte) 5);
        LinearLayout joinRow = this.createOptionRow(1, R.string.lan_join, R.string.lan_join_hint, joinGradient, joinAction);
        // Host comes first with no gap and join follows with the 10dp spacing from
        // createCellParams.
        rows.addView(hostRow, this.createCellParams(small, false));
        rows.addView(joinRow, this.createCellParams(small, true));
        LinearLayout.LayoutParams rowsParams = new LinearLayout.LayoutParams(-1, -2);
        rowsParams.topMargin = this.dpToPx(16.0F);
        column.addView(rows, rowsParams);
        this.addCancelButton();
        this.show();
    }

    public final void showRematchNotNow(String opponentName, Runnable askAgainAction, Runnable leaveAction) {
        int[] gradient = highlightGradient;
        this.resetSheet(gradient, R.string.online_rematch_title);
        // Leaving is stored as the sheet's leave action, the same one the leave button runs.
        this.pendingAction = leaveAction;
        IconView icon = new IconView(this.getContext(), 3, gradient);
        LinearLayout.LayoutParams iconParams = this.createIconParams();
        ViewGroup column = this.contentColumn;
        column.addView(icon, iconParams);
        TextView message = this.createMessageView(0);
        // The opponent's name is formatted into the not-now string.
        message.setText(this.getContext().getString(R.string.online_rematch_not_now, opponentName));
        column.addView(message);
        View button = this.createGradientButton(gradient, R.string.online_ask_again);
        button.setOnClickListener(new ClickAction(this, askAgainAction, (byte) 4));
        column.addView(button, this.createButtonParams(16));
        this.addActionButton(R.string.online_leave, leaveAction);
        this.show();
    }

    /**
     * title is a string resource id that becomes the pill text; useLeaveIcon chooses icon type 8
     * instead of 2.
     */
    public final void showResultDialog(int title, String text, boolean useLeaveIcon) {
        int[] gradient = errorGradient;
        this.resetSheet(gradient, title);
        this.pendingAction = new ActionRunnable2(this, (byte) 7);
        IconView icon = new IconView(this.getContext(), useLeaveIcon ? 8 : 2, gradient);
        LinearLayout.LayoutParams iconParams = this.createIconParams();
        ViewGroup column = this.contentColumn;
        column.addView(icon, iconParams);
        TextView message = this.createMessageView(0);
        message.setText(text);
        column.addView(message);
        View button = this.createGradientButton(primaryGradient, android.R.string.ok);
        button.setOnClickListener(new OverlayClick(this, (byte) 2));
        column.addView(button, this.createButtonParams(18));
        this.show();
        GameEventListener sound = this.listener;
        if (sound != null) {
            // The lose sound plays after show has started the animation, and only when a listener
            // is set.
            sound.play(FeedbackEffect.LOSE, 0.8F, 1.0F);
        }
    }
}
