/*
 * Builds the "My Challenges" screen in code: a join card with a six-character code field, and
 * below it one card per challenge showing its players and results. Each resume reads the cached
 * list if the in-memory list is empty, then posts a LoadTask through MainThreadBus.
 * renderChallenges rebuilds every card from the challenges field, pins the card whose id came in
 * the launch intent, and, while resumed, schedules refreshTask ten seconds later. onPause cancels
 * that schedule. Joining first checks a "named" flag in the "leaderboard" preferences; without it,
 * the code is kept in pendingJoinCode and the profile screen opens through profileLauncher.
 */
package com.calroro.w10launcher.games;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ButtonFactory;
import unnamed.ChallengeCallback;
import unnamed.LoadTask;
import unnamed.ChallengeRunnable;
import unnamed.ClickDispatcher;
import unnamed.FinishClickListener;
import unnamed.ColumnFactory;
import unnamed.EditorActionAdapter;
import unnamed.EventBus;
import unnamed.Interpolation;
import unnamed.ChallengeLoader;
import unnamed.MainThreadBus;
import unnamed.MathUtil;
import unnamed.MultiClickListener;
import unnamed.Participant;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.PlayerInfo;
import unnamed.PressFeedback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ProgressTrack;
import unnamed.QueueStore;
import unnamed.RoomInfo;
import unnamed.TextWatcherAdapter;
import unnamed.CodeFilter;
import unnamed.ToolHost;

/**
 * Lists the player's challenges, each with its leaderboard, and lets the
 * player join a challenge by its six-character code.
 */
public final class ChallengesActivity extends ToolHost {

    public static final int DEFAULT_FLAGS = 0;
    /** Delay before the list is refreshed again while resumed. */
    private static final long REFRESH_INTERVAL_MS = 10_000L;

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, where the views may
     * be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks(refreshTask) can find and cancel an earlier posting;
     * a new instance per post would escape cancellation.
     */
    public final ChallengeRunnable refreshTask = new ChallengeRunnable(this, (byte) 0);

    /**
     * All view fields below are assigned in onCreate and stay null until it runs.
     */
    public ScrollView scrollView;
    public EditText codeInput;
    public TextView joinButton;
    public TextView errorText;
    public ProgressBar loadingSpinner;
    public TextView emptyText;
    public LinearLayout challengeList;
    /** Card views by room id. */
    public final HashMap<String, View> challengeViews = new HashMap<>();
    /**
     * Set in onResume and cleared in onPause; renderChallenges reschedules refreshTask only while
     * it is true.
     */
    public boolean isResumed;
    /** Id whose card is pinned at the top. */
    public String selectedId;
    /** Join code to resume with once the profile gate is satisfied. */
    public String pendingJoinCode;
    public RoomInfo pendingChallenge;
    /** Challenges shown in the list. */
    public List<RoomInfo> challenges = new ArrayList<>();

    /**
     * Registered in a field initializer, so registration happens while the activity is built; the
     * Activity Result API requires this before the activity is started.
     */
    public final ActivityResultLauncher profileLauncher =
            (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChallengeCallback(this, (byte) 3));

    /** Opens "My Challenges". Pass a room id to pin that card at the top. */
    public static void launch(Context context, String challengeId, boolean focusJoin) {
        // A null challengeId is stored as a null extra, which leaves selectedId null and nothing
        // pinned; focusJoin is read back as the "join" extra.
        context.startActivity(new Intent(context, ChallengesActivity.class)
                .putExtra("id", challengeId).putExtra("join", focusJoin));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedId = getIntent().getStringExtra("id");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Lets the root take system-window insets as padding, so the header stays clear of the
        // status bar.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        // Header.
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dpToPx(4), dpToPx(8), dpToPx(12), dpToPx(8));
        ImageView backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.tg_ic_back);
        backButton.setContentDescription(getString(R.string.games_back));
        backButton.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        backButton.setColorFilter(getColor(R.color.tg_text_primary));
        TypedValue selectableItem = new TypedValue();
        // Resolves the theme's borderless ripple attribute; resolveRefs=true makes resourceId
        // point at the drawable used as the back button's background.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, selectableItem, true);
        backButton.setBackgroundResource(selectableItem.resourceId);
        backButton.setOnClickListener(new FinishClickListener(this, (byte) 2));
        header.addView(backButton, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));
        TextView title = createTextView(20, R.color.tg_text_primary, true);
        title.setText(R.string.chl_title);
        title.setPadding(dpToPx(8), 0, 0, 0);
        // Zero width with weight 1 gives the title all the header width left after the 48 dp back
        // button.
        header.addView(title, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(header);

        // Body.
        scrollView = new ScrollView(this);
        // Stretches the body to at least the viewport height when the list is short.
        scrollView.setFillViewport(true);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(dpToPx(16), 0, dpToPx(16), dpToPx(24));

        // Join card.
        LinearLayout joinCard = new LinearLayout(this);
        joinCard.setOrientation(LinearLayout.VERTICAL);
        joinCard.setPadding(dpToPx(18), dpToPx(16), dpToPx(18), dpToPx(18));
        joinCard.setBackground(createRoundedBackground(R.color.tg_sheet_group, 24));

        TextView joinTitle = createTextView(18, R.color.tg_text_primary, true);
        joinTitle.setText(R.string.chl_join);
        joinCard.addView(joinTitle);
        TextView joinSub = createTextView(14, R.color.tg_text_secondary, false);
        joinSub.setText(R.string.chl_join_hint);
        joinSub.setPadding(0, dpToPx(2), 0, 0);
        joinCard.addView(joinSub);

        LinearLayout joinRow = new LinearLayout(this);
        joinRow.setGravity(Gravity.CENTER_VERTICAL);
        codeInput = new EditText(this);
        codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        codeInput.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        codeInput.setLetterSpacing(0.18f);
        codeInput.setGravity(Gravity.CENTER);
        codeInput.setTextColor(getColor(R.color.tg_text_primary));
        codeInput.setHintTextColor(MathUtil.withAlpha(0.5f, getColor(R.color.tg_text_secondary)));
        // Six placeholder dots, one for each character the length filter allows.
        codeInput.setHint("······");
        codeInput.setSingleLine(true);
        codeInput.setContentDescription(getString(R.string.chl_code));
        // The visible-password variation, together with the no-suggestions flag, asks the keyboard
        // not to autocorrect or suggest words; cap-characters asks for upper case.
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Shows a Go action key, which reaches the editor action listener below, and avoids the
        // full-screen extract editor in landscape.
        codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_GO);
        // Filters run in array order, so the six-character LengthFilter limits what CodeFilter has
        // already let through.
        codeInput.setFilters(new InputFilter[]{new CodeFilter((byte) 0), new InputFilter.LengthFilter(6)});
        codeInput.setBackground(createRoundedBackground(R.color.tg_sheet_cell, 20));
        codeInput.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        joinRow.addView(codeInput, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        joinButton = ButtonFactory.createButton(this, getString(R.string.chl_join_button),
                ButtonFactory.PRIMARY_STYLE);
        joinButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The button starts at 45% opacity; nothing in onCreate raises it, so any later change
        // comes from the listeners attached below.
        joinButton.setAlpha(0.45f);
        LinearLayout.LayoutParams joinBtnLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(52));
        joinBtnLp.setMarginStart(dpToPx(10));
        joinRow.addView(joinButton, joinBtnLp);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, as in the other layout params in this file.
        LinearLayout.LayoutParams joinRowLp = new LinearLayout.LayoutParams(-1, -2);
        joinRowLp.topMargin = dpToPx(12);
        joinCard.addView(joinRow, joinRowLp);

        // A raw opaque ARGB red is passed where a resource id is expected; createTextView tells
        // the two apart by the top byte.
        errorText = createTextView(14, 0xFFFF3B30, true);
        errorText.setPadding(dpToPx(4), dpToPx(8), dpToPx(4), 0);
        errorText.setVisibility(View.GONE);
        joinCard.addView(errorText);

        // The same performJoin instance serves both the button click and the keyboard Go action,
        // so both paths run the same join code.
        ChallengeRunnable performJoin = new ChallengeRunnable(this, (byte) 3);
        joinButton.setOnClickListener(new FinishClickListener(performJoin, (byte) 5));
        codeInput.addTextChangedListener(new TextWatcherAdapter((byte) 1, this, joinButton));
        codeInput.setOnEditorActionListener(new EditorActionAdapter(performJoin, (byte) 1));

        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
        cardLp.topMargin = dpToPx(4);
        joinCard.setLayoutParams(cardLp);
        body.addView(joinCard);

        loadingSpinner = new ProgressBar(this);
        LinearLayout.LayoutParams spinnerLp = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        spinnerLp.gravity = Gravity.CENTER_HORIZONTAL;
        spinnerLp.topMargin = dpToPx(24);
        body.addView(loadingSpinner, spinnerLp);

        emptyText = createTextView(15, R.color.tg_text_secondary, false);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), 0);
        emptyText.setVisibility(View.GONE);
        body.addView(emptyText);

        challengeList = new LinearLayout(this);
        challengeList.setOrientation(LinearLayout.VERTICAL);
        body.addView(challengeList);

        scrollView.addView(body);
        // Height 0 with weight 1 makes the scroll view fill all vertical space below the header.
        root.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);

        // With the "join" extra set, the code field takes focus and a ChallengeRunnable is posted
        // 250 ms later on the field's own queue.
        if (getIntent().getBooleanExtra("join", false)) {
            codeInput.requestFocus();
            codeInput.postDelayed(new ChallengeRunnable(this, (byte) 1), 250);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before loadChallenges, so a render that happens from here on also schedules
        // refreshTask.
        isResumed = true;
        QueueStore.markViewed(this, null);
        QueueStore.syncResults(this, new ChallengeRunnable(this, (byte) 2));
        loadChallenges();
    }

    @Override
    public final void onPause() {
        isResumed = false;
        // Cancels any pending refresh; a render that happens while paused will not reschedule,
        // because isResumed is already false.
        handler.removeCallbacks(refreshTask);
        super.onPause();
    }

    // ── State ──────────────────────────────────────────────
    public final void loadChallenges() {
        // Show the locally stored challenges first, then fetch the current list.
        if (challenges.isEmpty()) {
            // The cache is only read while the in-memory list is empty, as on the first resume;
            // later resumes keep the current list on screen while the fetch runs.
            List<RoomInfo> queued = QueueStore.loadCached(this);
            if (!queued.isEmpty()) {
                challenges = queued;
                // Only a non-empty cache is rendered; otherwise the spinner stays visible until
                // the fetch result arrives.
                renderChallenges();
            }
        }
        // The task gets the application context rather than the activity, and a ChallengeCallback
        // tied to this activity is paired with it.
        MainThreadBus.post(new ChallengeCallback(this, (byte) 2), new LoadTask(getApplicationContext(), (byte) 1));
    }

    public final void joinChallenge(String code) {
        // The "leaderboard" preferences file is opened in mode 0 (MODE_PRIVATE); a missing "named"
        // flag counts as false, which sends the player to the profile screen.
        if (!getApplicationContext().getSharedPreferences("leaderboard", 0).getBoolean("named", false)) {
            pendingJoinCode = code; // kept until the player has picked a name
            // The "before_submit" extra goes with the request, and the return below stops this
            // call from joining, whatever the profile screen does.
            profileLauncher.launch(new Intent(this, PlayerProfileActivity.class)
                    .putExtra("before_submit", true), null);
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when a manager is
        // present.
        if (imm != null) imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        codeInput.clearFocus();
        // Disables the button so a second tap cannot send the same join; nothing in this method
        // enables it again.
        joinButton.setEnabled(false);
        errorText.setVisibility(View.GONE);
        EventBus.logEvent("games_chl_join");
        // The typed code travels to ChallengeLoader, and the application context again stands in
        // for the activity.
        MainThreadBus.post(new ChallengeCallback(this, (byte) 0), new ChallengeLoader(getApplicationContext(), code, (byte) 1));
    }

    /** Replaces the challenge with the same room id, or adds it at the top. */
    public final void upsertChallenge(RoomInfo challenge) {
        // Keeps the existing order. Example: for [A, B, C], upserting B' gives [A, B', C], and
        // upserting D gives [D, A, B, C]. Every entry with the same roomId is replaced, and
        // nothing is rendered here.
        ArrayList<RoomInfo> merged = new ArrayList<>();
        boolean replaced = false;
        for (RoomInfo existing : challenges) {
            // Compares roomId with equals, so an entry with a null roomId would throw here.
            if (existing.roomId.equals(challenge.roomId)) {
                merged.add(challenge);
                replaced = true;
                continue;
            }
            merged.add(existing);
        }
        if (!replaced) merged.add(0, challenge);
        challenges = merged;
    }

    // ── Rendering ──────────────────────────────────────────

    public final void renderChallenges() {
        // The spinner is hidden on every render, including an empty one, where emptyText takes its
        // place.
        loadingSpinner.setVisibility(View.GONE);
        // Views and the id map are cleared together, so challengeViews only holds cards now in
        // challengeList.
        challengeList.removeAllViews();
        challengeViews.clear();
        emptyText.setVisibility(challenges.isEmpty() ? View.VISIBLE : View.GONE);
        if (challenges.isEmpty()) emptyText.setText(R.string.chl_none);
        // The challenge opened by id is pinned at the top.
        List<RoomInfo> ordered = new ArrayList<>(challenges);
        if (selectedId != null) {
            for (int i = 0; i < ordered.size(); i++) {
                if (ordered.get(i).roomId.equals(selectedId)) {
                    ordered.add(0, ordered.remove(i));
                    break;
                }
            }
        }
        for (RoomInfo c : ordered) {
            LinearLayout card = buildChallengeCard(c);
            challengeViews.put(c.roomId, card);
            challengeList.addView(card);
        }
        // Removing before posting keeps at most one pending refresh, and each render restarts the
        // ten-second countdown.
        handler.removeCallbacks(refreshTask);
        if (isResumed) handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS);
    }

    /** A challenge card: header with game and deadline, the code row while open,
     *  the players with their results, then this player's status or play button. */
    public final LinearLayout buildChallengeCard(RoomInfo c) {
        // An unknown game name leaves the card without a game.
        PlayerInfo game = null;
        // A null name skips the lookup; a name valueOf rejects throws IllegalArgumentException,
        // which is caught so the card still renders without a game.
        if (c.game != null) {
            try {
                game = PlayerInfo.valueOf(c.game);
            } catch (IllegalArgumentException e) {
                game = null;
            }
        }
        List<Participant> participants = c.participants;
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        card.setBackground(createRoundedBackground(R.color.tg_sheet_group, 24));

        // Header: game icon + title (name + settings line) + deadline chip.
        LinearLayout head = new LinearLayout(this);
        head.setGravity(Gravity.CENTER_VERTICAL);
        if (game != null) head.addView(ProgressTrack.createGameIcon(this, game, 48f));

        LinearLayout headText = new LinearLayout(this);
        headText.setOrientation(LinearLayout.VERTICAL);
        headText.setPaddingRelative(dpToPx(12), 0, dpToPx(8), 0);
        TextView name = createTextView(17, R.color.tg_text_primary, true);
        // With no matched game, the raw c.game string is shown instead.
        name.setText(game != null ? getString(game.labelRes) : c.game);
        name.setSingleLine(true);
        name.setEllipsize(TextUtils.TruncateAt.END);
        headText.addView(name);
        TextView sub = createTextView(13, R.color.tg_text_secondary, false);
        // The first participant marked isCreator is credited; if none is, it falls back to the
        // first participant; an empty list gives null and shows the settings line alone.
        Participant invitedBy = participants.isEmpty() ? null : participants.get(0);
        for (Participant p : participants) { if (p.isCreator) { invitedBy = p; break; } }
        String settings = c.settings;
        // Settings are rewritten through QueueStore only for a known game; otherwise the raw
        // settings string is shown.
        if (game != null) settings = QueueStore.describeSettings(this, game, settings);
        // Gives "settings · from NAME", with the "you" string in place of NAME when the credited
        // participant is this player.
        sub.setText(invitedBy != null ? Interpolation.builderOf(settings, " \u00B7 ")
                .append(getString(R.string.chl_from,
                        invitedBy.isSelf ? getString(R.string.chl_you) : invitedBy.name)).toString() : settings);
        sub.setMaxLines(2);
        headText.addView(sub);
        ColumnFactory.addWeighted(0, -2, 1f, head, headText);

        // Open challenges get the accent color and a remaining-time label; closed ones get the
        // secondary color and the closed text.
        TextView deadline = createTextView(12, c.open ? R.color.tg_accent : R.color.tg_text_secondary, true);
        deadline.setText(c.open ?
                getString(R.string.eng_ends_in, ProgressTrack.formatDuration(this, c.expiresAt - System.currentTimeMillis())) :
                getString(R.string.chl_closed));
        deadline.setPadding(dpToPx(10), dpToPx(4), dpToPx(10), dpToPx(4));
        deadline.setBackground(createRoundedBackground(R.color.tg_sheet_cell, 12));
        head.addView(deadline);
        card.addView(head);

        // The code row with a share button while open.
        if (c.open) {
            LinearLayout codeRow = new LinearLayout(this);
            codeRow.setGravity(Gravity.CENTER_VERTICAL);
            TextView codeLabel = createTextView(13, R.color.tg_text_secondary, false);
            codeLabel.setText(R.string.chl_code);
            codeLabel.setPaddingRelative(dpToPx(2), 0, dpToPx(10), 0);
            codeRow.addView(codeLabel);
            TextView codeView = createTextView(18, R.color.tg_text_primary, true);
            codeView.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
            codeView.setLetterSpacing(0.12f);
            codeView.setText(c.code);
            // Selectable, so the player can long-press and copy the code.
            codeView.setTextIsSelectable(true);
            codeRow.addView(codeView, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (game != null) {
                View share = ProgressTrack.createPillButton(this,
                        getString(R.string.chl_share));
                share.setOnClickListener(new ClickDispatcher(this, game, c, (byte) 3));
                share.setOnTouchListener(new PressFeedback((byte) 0));
                codeRow.addView(share);
            }
            LinearLayout.LayoutParams codeLp = new LinearLayout.LayoutParams(-1, -2);
            codeLp.topMargin = dpToPx(12);
            card.addView(codeRow, codeLp);
        }

        // Players heading + rows.
        TextView playersHead = createTextView(13, R.color.tg_text_secondary, true);
        // Shows the current number of participants and c.maxPlayers.
        playersHead.setText(getString(R.string.chl_players_count, participants.size(), c.maxPlayers));
        playersHead.setPadding(dpToPx(2), dpToPx(12), 0, dpToPx(4));
        card.addView(playersHead);
        for (Participant p : participants) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dpToPx(10), dpToPx(8), dpToPx(12), dpToPx(8));
            GradientDrawable rowBg = new GradientDrawable();
            rowBg.setCornerRadius(dpToPx(18));
            // Winner rows are tinted with the gold 0xFFFFC300 at 22% alpha; other rows use the
            // normal cell color.
            rowBg.setColor(p.winner ? MathUtil.withAlpha(0.22f, 0xFFFFC300) : getColor(R.color.tg_sheet_cell));
            row.setBackground(rowBg);

            TextView place = createTextView(15, R.color.tg_text_secondary, true);
            place.setGravity(Gravity.CENTER);
            int rank = p.rank;
            // A rank of zero or less shows an en dash instead of a number.
            place.setText(rank > 0 ? String.valueOf(rank) : "\u2013");
            row.addView(place, new LinearLayout.LayoutParams(dpToPx(26), ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout avatarWrap = new FrameLayout(this);
            ImageView avatar = new ImageView(this);
            LeaderboardActivity.loadAvatar(avatar, p.avatar, 36);
            avatarWrap.addView(avatar, new FrameLayout.LayoutParams(
                    dpToPx(36), dpToPx(36), Gravity.BOTTOM));
            // The 36 dp avatar sits at the bottom of a 42×44 dp frame, and the 18 dp crown is
            // placed at top-end, so it overlaps the avatar's corner.
            if (p.winner) {
                ImageView crown = new ImageView(this);
                crown.setImageResource(R.drawable.ic_crown);
                crown.setContentDescription(getString(R.string.chl_winner));
                avatarWrap.addView(crown, new FrameLayout.LayoutParams(
                        dpToPx(18), dpToPx(18), Gravity.END | Gravity.TOP));
            }
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(
                    dpToPx(42), dpToPx(44));
            avatarLp.setMarginStart(dpToPx(4));
            row.addView(avatarWrap, avatarLp);

            // The player's own name is bold and followed by " · " and the "you" string.
            TextView playerName = createTextView(15, R.color.tg_text_primary, p.isSelf);
            playerName.setText(p.isSelf ? Interpolation.builderOf(p.name, " \u00B7 ").append(getString(R.string.chl_you)).toString() : p.name);
            playerName.setSingleLine(true);
            playerName.setEllipsize(TextUtils.TruncateAt.END);
            playerName.setPaddingRelative(dpToPx(10), 0, dpToPx(8), 0);
            row.addView(playerName, new LinearLayout.LayoutParams(0, -2, 1));

            TextView result = createTextView(14,
                    p.hasResult ? R.color.tg_text_primary : R.color.tg_text_secondary, p.hasResult);
            String resultText;
            if (p.hasResult) {
                String rule = c.rule;
                // rule must not be null, since a switch on a null String throws
                // NullPointerException; any unknown rule falls to the default branch.
                switch (rule) {
                    // Negative times are clamped to 0 and cast to int before formatting; for
                    // example, timeMs 1234 fills the chl_ms string with 1234.
                    case "time_asc": resultText = getString(R.string.chl_ms,
                            (int) Math.max(0L, p.timeMs)); break;
                    // A solved entry shows its moves, plus " · " and the formatted time when
                    // timeMs is 0 or more; the break inside the if keeps the unsolved text from
                    // overwriting it.
                    case "solved_then_moves_asc":
                        if (p.solved) {
                            StringBuilder sb = new StringBuilder().append(getString(
                                    R.string.game_moves, (int) Math.max(0L, p.moves)));
                            long elapsed = p.timeMs;
                            if (elapsed >= 0) sb.append(" \u00B7 ").append(QueueStore.formatTime(elapsed));
                            resultText = sb.toString();
                            break;
                        }
                        resultText = getString(R.string.chl_not_solved);
                        break;
                    // Uses locale grouping, so 12345 shows as "12,345" under a US locale; negative
                    // scores show as 0.
                    case "score_desc": resultText = getString(R.string.chl_points,
                            NumberFormat.getIntegerInstance().format(Math.max(0L, p.score))); break;
                    default:
                        // The default shows the formatted time for a solved entry and the
                        // not-solved text otherwise.
                        resultText = p.solved ? QueueStore.formatTime(p.timeMs) : getString(R.string.chl_not_solved);
                        break;
                }
            } else {
                // A participant without a result shows the waiting text in the secondary color,
                // not bold.
                resultText = getString(R.string.chl_waiting);
            }
            result.setText(resultText);
            row.addView(result);

            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
            rowLp.topMargin = dpToPx(6);
            row.setLayoutParams(rowLp);
            card.addView(row);
        }

        // This player's status, or the play button.
        String pending = QueueStore.getStatus(this, c.roomId);
        // Checked in order: the saved state wins; then a "rejected" status, or "left", but only
        // while the server has no submission from this player; then the play button.
        if (QueueStore.isSaved(this, c.roomId)) {
            card.addView(createMessageView(R.color.tg_text_secondary, getString(R.string.chl_saved)));
        } else if (pending != null && pending.startsWith("rejected") && !c.submitted) {
            card.addView(createMessageView(0xFFFF3B30, QueueStore.rejectionMessage(this,
                    pending.contains(":") ? pending.substring(pending.indexOf(':') + 1) : null)));
        } else if ("left".equals(pending) && !c.submitted) {
            card.addView(createMessageView(R.color.tg_text_secondary, getString(R.string.chl_left)));
        } else if (c.open && c.joined && !c.submitted && pending == null) {
            // Play is offered only when the game is known and QueueStore.canPlay accepts the raw
            // settings; otherwise an error message takes its place.
            if (game != null && QueueStore.canPlay(game, c.settings)) {
                View play = ButtonFactory.createButton(
                        this, getString(R.string.chl_play), ButtonFactory.PRIMARY_STYLE);
                play.setOnClickListener(new MultiClickListener(this, c, (byte) 11));
                LinearLayout.LayoutParams playLp = new LinearLayout.LayoutParams(-1, dpToPx(52));
                playLp.topMargin = dpToPx(12);
                card.addView(play, playLp);
            } else {
                card.addView(createMessageView(R.color.tg_text_secondary, getString(R.string.chl_err_game)));
            }
        }
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
        cardLp.topMargin = dpToPx(12);
        card.setLayoutParams(cardLp);
        return card;
    }

    public final TextView createMessageView(int colorResId, String message) {
        // colorResId may be a resource id or a raw opaque color, as createTextView accepts both.
        TextView tv = createTextView(14, colorResId, true);
        tv.setText(message);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dpToPx(4), dpToPx(12), dpToPx(4), 0);
        return tv;
    }

    // ── View helpers ───────────────────────────────────────

    /** Takes either a color resource id or an opaque ARGB color. */
    public final TextView createTextView(float sizeSp, int colorResId, boolean bold) {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Colors whose top byte is 0xFF are used directly; for example, 0xFFFF3B30 >>> 24 is 0xFF.
        // Anything else is looked up as a resource id, so a translucent raw color would be misread
        // as an id.
        tv.setTextColor((colorResId >>> 24) == 0xFF ? colorResId : getColor(colorResId));
        // The bold style uses the sans-serif-medium family instead of the default face.
        if (bold) tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        return tv;
    }

    public final GradientDrawable createRoundedBackground(int colorResId, int cornerRadiusDp) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(cornerRadiusDp));
        // Unlike createTextView, this takes only a color resource id and always looks it up.
        gd.setColor(getColor(colorResId));
        return gd;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel; at density 2.75, 16 dp gives 44 px and 18 dp gives 49.5,
        // rounded to 50.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

}
