/*
 * Runs one mini game on its own screen. It reads the game name and mode extras from the launching
 * intent, picks that game's sound set and board view, and builds a layered layout: board, result
 * overlay, challenge sheet, optional online menu, a floating HUD and a settings panel.
 * showGameOver fills the result overlay and keeps a pending score, which onActionClicked,
 * submitScore and fetchRank later send to the leaderboard. recordProgress keeps streaks, XP,
 * recent games and daily play counts in the progress store's preferences. The lifecycle callbacks
 * pause polling and sound, save unfinished challenge attempts and release resources when the
 * activity is destroyed.
 */
package com.calroro.w10launcher.games;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener5;
import unnamed.AdGate;
import unnamed.BackgammonView;
import unnamed.BannerSlot;
import unnamed.ContextWrapperUtils;
import unnamed.BlockFitView;
import unnamed.BoardController;
import unnamed.BoardLayoutListener;
import unnamed.BoardRunnable;
import unnamed.BridgesView;
import unnamed.CardTableView;
import unnamed.CarromBoardView;
import unnamed.CarromView;
import unnamed.CasualGameView;
import unnamed.ChallengeSeed;
import unnamed.ChallengeSheet;
import unnamed.ChessView;
import unnamed.ChronoController;
import unnamed.ClassicGameView;
import unnamed.ClockTickingView;
import unnamed.ColourSortView;
import unnamed.LoadTask;

import unnamed.DesktopView;
import unnamed.DiceGameView;
import unnamed.DominoesView;
import unnamed.DotsAndBoxesView;
import unnamed.DotsBoxesView;
import unnamed.DrawerState;
import unnamed.EventBus;
import unnamed.FeedbackEffect;
import unnamed.FlipDiscsView;
import unnamed.FolderView;
import unnamed.FourView;
import unnamed.FreeCellsView;
import unnamed.GameActionRunnable;
import unnamed.GameActivityCallback;
import unnamed.GameBackCallback;
import unnamed.GameBoardView;
import unnamed.HudClickListener;
import unnamed.GameEventListener;
import unnamed.GameHost;
import unnamed.GameProgressCallback;
import unnamed.GameResult;
import unnamed.GomokuView;
import unnamed.GridLayout2;
import unnamed.HangmanView;
import unnamed.HigherLowerView;
import unnamed.HockeyView;
import unnamed.IconView;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import unnamed.Interpolation;
import unnamed.JigsawView;
import unnamed.LevelProgress;
import unnamed.LightsView;
import unnamed.LimitedQueue;
import unnamed.LogicGameView;
import unnamed.LudoView;
import unnamed.MainThreadBus;
import unnamed.MancalaView;
import unnamed.MatchCallback;
import unnamed.MazeView;
import unnamed.MemoryView;
import unnamed.MenuCallback;
import unnamed.MergeView;
import unnamed.MiniGolfView;
import unnamed.MultiClickListener;
import unnamed.MultiTaskRunnable;
import unnamed.NumberGameView;
import unnamed.OnlineMenuOverlay;
import unnamed.PaddleDuelView;
import unnamed.PegJumpView;
import unnamed.PendingTask;
import unnamed.PermissionUtil;
import unnamed.PictureCrossView;
import unnamed.PlayLog;
import unnamed.PlayRecordTask;
import unnamed.PlayerInfo;
import unnamed.PoolGameScreen;
import unnamed.PoolView;
import unnamed.PortraitArcadeView;
import unnamed.PortraitBoardView;
import unnamed.PortraitPuzzleView;
import unnamed.ProgressAnimView;
import unnamed.ProgressClockView;
import unnamed.ProgressTrack;
import unnamed.PuzzleGameView;
import unnamed.QueueItem;
import unnamed.QueueStore;
import unnamed.QuickGameView;
import unnamed.RankRequest;
import unnamed.ReflexGameView;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.ResultView;
import unnamed.RootContainer;
import unnamed.RummyView;
import unnamed.ScoreCallback;
import unnamed.ScoreSubmitRequest;
import unnamed.SeaBattleView;
import unnamed.GameSettingsListener;
import unnamed.SlidePuzzleView;
import unnamed.SolitaireView;
import unnamed.SpiderView;
import unnamed.StackView;
import unnamed.TabClickListener2;
import unnamed.TableGameView;
import unnamed.TargetThrowView;

import unnamed.TaskRunnable3;
import unnamed.TaskRunner;
import unnamed.TextLayoutView;
import unnamed.TicTacToeView;
import unnamed.TileGameView;
import unnamed.ToolHost;

import unnamed.VisibilityRunnable;
import unnamed.WildEightsGame;

import unnamed.WordGameView;

/**
 * Activity for a single game session. Its fields tie together the board, overlays and HUD built in
 * onCreate with the online, challenge and scoring state that the later methods read and reset.
 */
public final class GameActivity extends ToolHost {
    public static final int DEFAULT_STATE = 0;
    public String eventId;
    public String targetName;
    public Runnable pendingAction;
    /**
     * Set only when the intent carries a challenge id and the board picked up a parsed seed. Null
     * means an ordinary game, and many methods below branch on that.
     */
    public LimitedQueue challengeSession;
    public ChallengeSheet challengeSheet;
    /**
     * Opponent message held while the board is over but the result overlay is not up yet.
     * showGameOver shows it and then clears it.
     */
    public String pendingOpponentMove;
    /**
     * Whether the held message should also relabel play-again with the accept text.
     */
    public boolean pendingAccept;
    /**
     * When set, showGameOver shows this text through addNewMatchRow instead of the held opponent
     * message, then clears it.
     */
    public String pendingMatchId;
    /**
     * When true, the next playAgain hides the result overlay and runs its action at once, skipping
     * the challenge, online and interstitial paths. The flag is cleared on use.
     */
    public boolean exitConfirmed;
    public boolean isDarkMode;
    public RootContainer rootLayout;
    public LinearLayout contentLayout;
    public View floatingView;
    public ImageView soundButton;
    public FrameLayout bottomBar;
    /**
     * Set when the bottom slot is added. applyInsets then keeps the layout clear of the navigation
     * bar even while that bar is hidden.
     */
    public boolean hasNavPadding;
    /**
     * Height in pixels of the top HUD band: 56dp plus the current top padding, recomputed on every
     * inset pass.
     */
    public int topInset;
    public PlayerInfo gameType;
    public DesktopView gameView;
    public TextView panelScoreView;
    public TextView scoreView;
    /**
     * One int per game, keyed by the enum constant's name. A missing entry reads as -1, meaning no
     * best yet.
     */
    public SharedPreferences bestScores;
    public int score;
    public GameEventListener sfxPlayer;
    public FolderView settingsPanel;
    public GameBackCallback backCallback;
    public boolean isFirstLaunch;
    public LinearLayout headerRow;
    public TextView statusLabel;
    public TextView actionButton;
    public boolean boardFinished;
    public TextView challengeLabel;
    public ResultView resultOverlay;
    public String gameOverMessage;
    public String resultSubtitle;
    public PendingTask activeRequest;
    public boolean isAnimating;
    public boolean isRestoring;
    public DrawerState progressStore;
    public boolean isDaily;
    /**
     * Score waiting to be submitted; -1 means there is nothing to submit. showGameOver sets it
     * only for submittable results, and hideOverlay clears it.
     */
    public int pendingScore = -1;
    public int lastMoveIndex = Integer.MIN_VALUE;
    /**
     * Outcome of the last game. showGameOver turns WIN into result kind 2, DRAW into 3, and
     * anything else, including this default, into 1.
     */
    public FeedbackEffect outcome = FeedbackEffect.LOSE;
    /**
     * -1 means no score target. A target is shown and judged only when the target name extra is
     * also present.
     */
    public long targetScore = -1L;
    /**
     * Both launchers are registered while the activity object is constructed, because the Activity
     * Result API requires registration before the activity starts. onActionClicked uses the
     * profile launcher before a first score submission.
     */
    public final ActivityResultLauncher profileLauncher =
        (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GameActivityCallback(this, (byte) 1));
    public final ActivityResultLauncher permissionLauncher =
        (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GameActivityCallback(this, (byte) 2));
    /**
     * Shared by the result overlay and by the vs-phone action that addNewMatchRow wires onto
     * play-again.
     */
    public final GameHost matchListener = new GameHost(this, (byte) 9);

    @Override
    public final void attachBaseContext(final Context base) {
        // Every resource and string lookup in this activity goes through the wrapped context
        // returned here.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PlayerInfo game;
        try {
            // String.valueOf turns a missing extra into the text "null", which can never be an
            // enum constant name. So a missing name and an unknown name both end in
            // IllegalArgumentException, and the activity closes before any view is built.
            game = this.gameType = PlayerInfo.valueOf(String.valueOf(this.getIntent().getStringExtra("game")));
        } catch (final IllegalArgumentException ex) {
            this.finish();
            return;
        }
        // The same ordinal chooses the board class in the switch further down. Reordering the enum
        // therefore changes both the portrait list and which board each game gets.
        final int ordinal = game.ordinal();
        // A few games are fixed to portrait; the rest keep the current orientation.
        setRequestedOrientation(ordinal != 7 && ordinal != 9 && ordinal != 11 && ordinal != 13 && ordinal != 49
            && ordinal != 46 && ordinal != 47 && ordinal != 58 && ordinal != 59 ? 14 : 1);
        // 128 is FLAG_KEEP_SCREEN_ON, so the display stays awake during play. Volume stream 3 is
        // the music stream, so the volume keys adjust game sounds.
        getWindow().addFlags(128);
        this.setVolumeControlStream(3);
        // Maps each game name to the effects its board may play. Names not listed get an empty
        // array. The match is on name strings, so renaming an enum constant silently drops its
        // sounds.
        final FeedbackEffect[] effects = switch (this.gameType.name()) {
            case "JIGSAW" -> new FeedbackEffect[] { FeedbackEffect.CARD_PLACE };
            case "LIGHTS" -> new FeedbackEffect[] { FeedbackEffect.SWITCH };
            case "DOTS_BOXES", "TIC_TAC_TOE", "PICTURE_CROSS" -> new FeedbackEffect[] { FeedbackEffect.PENCIL };
            case "MEMORY", "SPIDER", "HIGHER_LOWER", "WILD_EIGHTS", "RUMMY", "FREE_CELLS", "SOLITAIRE" ->
                new FeedbackEffect[] { FeedbackEffect.CARD_FLIP, FeedbackEffect.CARD_PLACE, FeedbackEffect.CARD_SLIDE };
            case "CHECKERS", "CHESS" -> new FeedbackEffect[] { FeedbackEffect.WOOD_MOVE, FeedbackEffect.WOOD_CAPTURE };
            case "COLOUR_SORT" -> new FeedbackEffect[] { FeedbackEffect.WATER_POUR };
            case "SNAKES", "BACKGAMMON", "LUDO" -> new FeedbackEffect[] { FeedbackEffect.DICE_ROLL, FeedbackEffect.TOKEN,
                    FeedbackEffect.WOOD_CAPTURE };
            case "FLIP_DISCS" -> new FeedbackEffect[] { FeedbackEffect.CHIP_FLIP };
            case "SEA_BATTLE" -> new FeedbackEffect[] { FeedbackEffect.METAL_CLUNK };
            case "TARGET_THROW", "STACK" -> new FeedbackEffect[] { FeedbackEffect.THUNK };
            case "PADDLE_DUEL" -> new FeedbackEffect[] { FeedbackEffect.BALL_HIT };
            case "MINI_GOLF" -> new FeedbackEffect[] { FeedbackEffect.GOLF_PUTT, FeedbackEffect.BALL_HIT };
            case "BLOCK_FIT" -> new FeedbackEffect[] { FeedbackEffect.BLOCK_PLACE };
            case "SLIDE_PUZZLE", "MERGE", "PARK_OUT" -> new FeedbackEffect[] { FeedbackEffect.TILE_SLIDE };
            case "FOUR" -> new FeedbackEffect[] { FeedbackEffect.DISC_DROP };
            case "MAZE" -> new FeedbackEffect[] { FeedbackEffect.MARBLE };
            case "POOL" -> new FeedbackEffect[] { FeedbackEffect.BALL_HIT, FeedbackEffect.MARBLE, FeedbackEffect.DISC_DROP };
            case "MOLES" -> new FeedbackEffect[] { FeedbackEffect.WHACK };
            case "PIPES" -> new FeedbackEffect[] { FeedbackEffect.METAL_CLICK };
            case "BRIDGES", "HANGMAN" -> new FeedbackEffect[] { FeedbackEffect.PLANK };
            case "PEG_JUMP" -> new FeedbackEffect[] { FeedbackEffect.PEG };
            case "MANCALA" -> new FeedbackEffect[] { FeedbackEffect.MARBLE, FeedbackEffect.TOKEN,
                    FeedbackEffect.WOOD_CAPTURE };
            case "DOMINOES" -> new FeedbackEffect[] { FeedbackEffect.TILE_SLIDE, FeedbackEffect.BLOCK_PLACE,
                    FeedbackEffect.CARD_SLIDE };
            case "BRICKS" -> new FeedbackEffect[] { FeedbackEffect.BALL_HIT, FeedbackEffect.BRICK_BREAK };
            case "CARROM" -> new FeedbackEffect[] { FeedbackEffect.WOOD_CAPTURE, FeedbackEffect.WOOD_MOVE,
                    FeedbackEffect.THUNK };
            case "GOMOKU" -> new FeedbackEffect[] { FeedbackEffect.TOKEN };
            case "HOCKEY" -> new FeedbackEffect[] { FeedbackEffect.PUCK };
            default -> new FeedbackEffect[0];
        };
        // The same player is later handed to the board, the challenge sheet and the online
        // overlay, and its pool is released in onDestroy.
        this.sfxPlayer = new GameEventListener(this, effects);
        this.bestScores = this.getSharedPreferences("games_best", MODE_PRIVATE);
        this.progressStore = new DrawerState(this);
        // Mode extras: daily flag, event id, and a score target with its holder's name. The target
        // counts only when both target extras are present.
        this.isDaily = this.getIntent().getBooleanExtra("daily", false);
        this.eventId  = this.getIntent().getStringExtra("event");
        this.targetScore = this.getIntent().getLongExtra("target", -1L);
        this.targetName  = this.getIntent().getStringExtra("target_name");
        if (this.isDaily) EventBus.log("games_daily_start");
        // A play is logged only on a fresh start. Recreation from saved state, such as after a
        // configuration change, does not log a second play.
        if (savedInstanceState == null) {
            PlayLog.executor.execute(new PlayRecordTask(this.getApplicationContext(), System.currentTimeMillis(),
                this.gameType, (byte) 1));
        }

        final int api = Build.VERSION.SDK_INT;
        final Window window = this.getWindow();
        {
            // Edge to edge: the window leaves all insets to applyInsets. Cutout mode 3 (always) on
            // API 30 and up, and mode 1 (short edges) on API 28 and 29, let content extend into
            // display cutouts.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            if (api >= 30) {
                window.getAttributes().layoutInDisplayCutoutMode = 3;
            } else if (api >= 28) {
                window.getAttributes().layoutInDisplayCutoutMode = 1;
            }
            final Window window2 = this.getWindow();
            final WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window2, window2.getDecorView());
            // The bars come back only briefly after a swipe. onWindowFocusChanged repeats this
            // whenever focus returns.
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }

        // 0x30 masks the night bits of uiMode, and 32 means night mode is on. The flag picks HUD
        // colours in makeButtonBackground, createIconButton and the score view.
        this.isDarkMode = (getResources().getConfiguration().uiMode & 0x30) == 32;
        final int backgroundColor = this.getColor(R.color.tg_picker_background);
        // contentLayout stacks, from top to bottom, a spacer, the status header, the board frame
        // and an optional bottom slot.
        this.rootLayout = new RootContainer(this, backgroundColor);
        (this.contentLayout = new LinearLayout(this)).setOrientation(LinearLayout.VERTICAL);
        final View spacer = new View(this);
        // The spacer reserves 56dp for the floating HUD. Full-screen games get 0, so their board
        // starts at the top and the HUD floats over it.
        int dp = (this.gameType.isFullScreen() ? 0 : dpToPx(56.0f));

        this.contentLayout.addView(spacer, new LinearLayout.LayoutParams(-1, dp));

        // status header: message + action button + challenge button
        (this.headerRow = new LinearLayout(this)).setGravity(16);
        // The status text takes all free width (weight 1), followed by the action button and the
        // challenge chip. Gravity 16 centres them vertically.
        this.headerRow.setPadding(this.dpToPx(16.0f), this.dpToPx(6.0f), this.dpToPx(6.0f), this.dpToPx(6.0f));

        GradientDrawable headerDrawable = new GradientDrawable();
        headerDrawable.setCornerRadius(dpToPx(16.0f));
        headerDrawable.setColor(this.getColor(R.color.tg_sheet_group));
        this.headerRow.setBackground(headerDrawable);

        (this.statusLabel = new TextView(this)).setTextSize(2, 14.0f);
        this.statusLabel.setTextColor(getColor(R.color.tg_text_primary));
        this.headerRow.addView(this.statusLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));

        (this.actionButton = new TextView(this)).setTextSize(2, 14.0f);
        this.actionButton.setTextColor(this.getColor(R.color.tg_on_accent));
        this.actionButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        final GradientDrawable bg = Interpolation.paddedBackground(this.actionButton,
            this.dpToPx(16.0f), this.dpToPx(8.0f), this.dpToPx(16.0f), this.dpToPx(8.0f));

        bg.setCornerRadius(this.dpToPx(20.0f));
        bg.setColor(this.getColor(R.color.tg_accent));

        this.actionButton.setBackground(bg);
        this.actionButton.setOnClickListener(new HudClickListener(this, (byte) 0));
        this.headerRow.addView(this.actionButton);

        (this.challengeLabel = ProgressTrack.unselectedChip(this, this.getString(R.string.eng_challenge)))
            .setOnClickListener(new HudClickListener(this, (byte) 1));
        // The chip and the whole header start hidden. setStatusText toggles the chip, and
        // hideOverlay hides both again.
        this.challengeLabel.setVisibility(View.GONE);
        final LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
        lp2.leftMargin = this.dpToPx(6.0f);
        this.headerRow.addView(this.challengeLabel, lp2);

        this.headerRow.setVisibility(View.GONE);

        final LinearLayout.LayoutParams headerParams =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        headerParams.setMargins(dpToPx(12.0f), 0, dpToPx(12.0f), dpToPx(4.0f));
        this.contentLayout.addView(this.headerRow, headerParams);

        // A seed is built only when a challenge id is present and the seed text parses as a long.
        // A malformed seed is dropped and the game starts unseeded. Example: seed text " 42 " is
        // trimmed to 42, and challenge_settings is passed along unchanged.
        final ChallengeSeed challengeSeed;
        {
            final Intent intent = getIntent();
            if (intent.getStringExtra("challenge_id") != null) {
                final String seedText = intent.getStringExtra("challenge_seed");
                ChallengeSeed challengeConfig = null;
                if (seedText != null) {
                    try {
                        challengeConfig = new ChallengeSeed(Long.parseLong(seedText.trim()), intent
                            .getStringExtra("challenge_settings"));
                    } catch (NumberFormatException ignored) { }
                }
                challengeSeed = challengeConfig;
            } else challengeSeed = null;
        }
        // the board picks the seed up while it is being constructed
        ChallengeSeed.current = challengeSeed;

        // Chooses the board class by enum ordinal; any ordinal without its own case falls to the
        // default branch. Each board gets this activity as its context.
        this.gameView = switch (this.gameType.ordinal()) {
            case 0 -> new JigsawView(this);
            case 1 -> new LightsView(this);
            case 2 -> new DotsAndBoxesView(this);
            case 3 -> new MemoryView(this);
            case 4 -> new GameBoardView(this);
            case 5 -> new ColourSortView(this);
            case 6 -> new GridLayout2(this);
            case 7 -> new SpiderView(this);
            case 8 -> new FlipDiscsView(this);
            case 9 -> new SeaBattleView(this);
            case 10 -> new HigherLowerView(this);
            case 11 -> new TicTacToeView(this);
            case 12 -> new TargetThrowView(this);
            case 14 -> new BackgammonView(this);
            case 15 -> new MiniGolfView(this);
            case 16 -> new BlockFitView(this);
            case 17 -> new SlidePuzzleView(this);
            case 18 -> new WildEightsGame(this);
            case 19 -> new FourView(this);
            case 20 -> new LudoView(this);
            case 21 -> new MazeView(this);
            case 22 -> new PoolView(this);
            case 23 -> new ChessView(this);
            case 24 -> new MergeView(this);
            case 25 -> new DotsBoxesView(this);
            case 26 -> new ProgressAnimView(this);
            case 27 -> new RummyView(this);
            case 28 -> new StackView(this);
            case 29 -> new FreeCellsView(this);
            case 30 -> new BridgesView(this);
            case 31 -> new PegJumpView(this);
            case 32 -> new PictureCrossView(this);
            case 33 -> new HangmanView(this);
            case 34 -> new SolitaireView(this);
            case 35 -> new MancalaView(this);
            case 36 -> new DominoesView(this);
            case 37 -> new ClockTickingView(this);
            case 38 -> new ProgressClockView(this);
            case 39 -> new CarromView(this);
            case 40 -> new GomokuView(this);
            case 41 -> new HockeyView(this);
            case 42 -> new TextLayoutView(this);
            case 43 -> new CasualGameView(this);
            case 44 -> new QuickGameView(this);
            case 45 -> new PuzzleGameView(this);
            case 46 -> new PortraitPuzzleView(this);
            case 47 -> new PortraitArcadeView(this);
            case 48 -> new ClassicGameView(this);
            case 49 -> new PortraitBoardView(this);
            case 50 -> new TileGameView(this);
            case 51 -> new ReflexGameView(this);
            case 52 -> new LogicGameView(this);
            case 53 -> new WordGameView(this);
            case 54 -> new NumberGameView(this);
            case 55 -> new TableGameView(this);
            case 56 -> new CardTableView(this);
            case 57 -> new DiceGameView(this);
            case 58 -> new CarromBoardView(this);
            case 59 -> new PoolGameScreen(this);
            default -> new PaddleDuelView(this);
        };
        // Cleared straight after construction so that a board created later does not inherit this
        // seed.
        ChallengeSeed.current = null;

        // Host and sound player are set before the board is laid out or posted to below.
        this.gameView.host = this;
        this.gameView.sounds = sfxPlayer;
        // Frame children draw in the order they are added: the result overlay sits above the
        // board, the challenge sheet above that, and the online menu, when added, on top.
        FrameLayout boardFrame = new FrameLayout(this);
        boardFrame.addView(this.gameView, new FrameLayout.LayoutParams(-1, -1));
        this.resultOverlay = new ResultView(this, this.matchListener);
        boardFrame.addView(this.resultOverlay, new FrameLayout.LayoutParams(-1, -1));
        this.challengeSheet = new ChallengeSheet(this);
        this.challengeSheet.sounds = sfxPlayer;
        boardFrame.addView(this.challengeSheet, new FrameLayout.LayoutParams(-1, -1));

        final String challengeId = this.getIntent().getStringExtra("challenge_id");
        // A session needs both the challenge id and the seed the board actually picked up. The
        // rule defaults to solved_then_time_asc when the intent names none.
        if (challengeId != null && this.gameView.challengeSeed != null) {
            final String rule = this.getIntent().getStringExtra("challenge_rule");
            this.challengeSession = new LimitedQueue(this, this.gameView, this.gameType, challengeId,
                rule == null ? "solved_then_time_asc" : rule, this.gameView.challengeSeed.settings);
        } else {
            this.challengeSession = null;
        }
        // A finished challenge is not replayed. The activity starts a plain game of the same type
        // and closes itself.
        if (this.challengeSession != null && this.challengeSession.isFinished) {
            this.startActivity(new Intent(this, GameActivity.class).putExtra("game", this.gameType.name()));
            this.finish();
            return;
        }
        // OnBackPressedDispatcher tries the most recently added enabled callback first. So the
        // general backCallback, added later, takes precedence over this challenge callback
        // whenever it is enabled.
        if (this.challengeSession != null) {
            this.getOnBackPressedDispatcher().addCallback(this, new GameBackCallback(this, (byte) 0));
        }

        // Only boards with an online controller get the menu. Controller and menu reference each
        // other, and the session and root layout also point at the menu.
        if (this.gameView.board != null) {
            final OnlineMenuOverlay overlay = new OnlineMenuOverlay(this, this.gameType);
            overlay.listener = sfxPlayer;
            boardFrame.addView(overlay, new FrameLayout.LayoutParams(-1, -1));

            final BoardController controller = this.gameView.board;
            controller.menu = overlay;
            overlay.mode = controller;
            final MenuCallback callback = controller.rules;
            overlay.primaryOption = callback.primaryOption();
            overlay.secondaryOption = callback.secondaryOption();
            // The menu offers at least two players, and a previously chosen count is clamped into
            // range. Example: rules allowing 1 give a max of 2, and a count of 4 with a max of 3
            // becomes 3.
            overlay.maxPlayers = Math.max(2, callback.maxPlayers());
            overlay.playerCount = Math.min(overlay.playerCount, overlay.maxPlayers);
            // Timed rules are kept only when the rules define a positive time limit.
            overlay.timedRules = (callback.timeLimit() > 0) ? callback : null;
            controller.session.menu = overlay;
            this.rootLayout.onlineMenu = overlay;

            // Turn length and server base from the intent are stored only for a signed-in user.
            // Negative turn seconds are stored as 0, and a blank base removes the stored base_url.
            if (this.getIntent().hasExtra("match_turn")) {
                final int turn = this.getIntent().getIntExtra("match_turn", 0);
                final Context applicationContext = this.getApplicationContext();
                if (MainThreadBus.isSignedIn(applicationContext)) {
                    applicationContext
                        .getSharedPreferences("online_match", MODE_PRIVATE).edit()
                        .putInt("turn_seconds", Math.max(0, turn)).apply();
                }
            }
            if (getIntent().hasExtra("match_base")) {
                final String b = this.getIntent().getStringExtra("match_base");
                final Context applicationContext = this.getApplicationContext();
                if (MainThreadBus.isSignedIn(applicationContext) && b != null) {
                    final SharedPreferences.Editor edit = applicationContext.getSharedPreferences("online_match", MODE_PRIVATE).edit();
                    if (b.trim().isEmpty()) {
                        edit.remove("base_url");
                    } else {
                        edit.putString("base_url", b.trim());
                    }
                    edit.apply();
                }
            }
            final String stringExtra = this.getIntent().getStringExtra("match");
            // A match passed in the intent is posted to the board's queue, and only on a fresh
            // start, so recreating the activity does not open it a second time.
            if (stringExtra != null && savedInstanceState == null) {
                this.gameView.post(new MultiTaskRunnable(this, stringExtra, (byte) 16));
            }
        }

        // Zero height with weight 1 gives the board frame all the height left over after the
        // spacer, header and bottom slot.
        this.contentLayout.addView(boardFrame, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // The bottom slot is added only for the listed ordinals and only on screens at least 480dp
        // tall. Example: ordinal 20 on a 700dp screen gets it; ordinal 8 never does.
        final boolean isSmallScreen = this.getResources().getConfiguration().screenHeightDp < 480;
        final int gameOrdinal = this.gameType.ordinal();
        final boolean hasBottomSlot = gameOrdinal == 0 || gameOrdinal == 12
            || (gameOrdinal >= 2 && gameOrdinal <= 6)
            || (gameOrdinal >= 14 && gameOrdinal <= 42)
            || (gameOrdinal >= 55 && gameOrdinal <= 57);

        if (hasBottomSlot && !isSmallScreen) {
            final FrameLayout gameBottomspace = new FrameLayout(this);

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.topMargin = dpToPx(16.0f);
            contentLayout.addView(gameBottomspace, params);

            BannerSlot.attach(this, gameBottomspace);
            // Tells applyInsets that content reaches the bottom edge, so the navigation bar height
            // is reserved there.
            hasNavPadding = true;
        }

        this.rootLayout.addView(this.contentLayout, new FrameLayout.LayoutParams(-1, -1));

        final View settingsButton = this.createIconButton(R.drawable.ic_game_settings, this.getString(R.string.games_settings));

        // The panel header holds the score line. panelScoreView is taken from it before the first
        // updateScoreText call at the end of onCreate, which reads it without a null check.
        this.settingsPanel = new FolderView(this, this.isDarkMode, new GameSettingsListener((Object) this));
        View panelRoot = settingsPanel.headerView;

        panelRoot.setClickable(true);
        panelRoot.setEnabled(true);
        settingsPanel.headerDivider.setVisibility(View.VISIBLE);
        this.panelScoreView = this.settingsPanel.scoreText;
        settingsButton.setOnClickListener(new HudClickListener(this, (byte) 2));

        // Subtitle precedence: daily, then event (using the generic event text when the title
        // extra is missing or empty), then score target, then challenge mode. With none of these
        // the subtitle is hidden.
        final String label;
        if (this.isDaily) {
            label = this.getString(R.string.eng_daily_title);
        } else if (this.eventId != null) {
            final String eventTitle = this.getIntent().getStringExtra("event_title");
            label = eventTitle == null || eventTitle.isEmpty() ? this.getString(R.string.eng_event) : eventTitle;
        } else if (this.targetScore >= 0L && this.targetName != null) {
            label = this.getString(R.string.eng_challenge_target, this.targetName, String.valueOf(this.targetScore));
        } else if (this.challengeSession != null) {
            final Context sessionActivity = this.challengeSession.activity;
            label = sessionActivity.getString(R.string.chl_mode, QueueStore.describeSettings(sessionActivity,
                this.challengeSession.game, this.challengeSession.settings));
        } else {
            label = null;
        }

        final TextView titleView = this.settingsPanel.subtitle;
        titleView.setText(label);
        titleView.setVisibility((label == null) ? View.GONE : View.VISIBLE);

        // A band across the top of the root that floats over the content. Clipping is off so
        // button shadows and the press scale can draw past their bounds.
        final FrameLayout hudWrap = new FrameLayout(this);
        hudWrap.setClickable(false);
        hudWrap.setClipToPadding(false);
        hudWrap.setClipChildren(false);

        // Gravity 8388661 is top|end, pinning the 42dp settings button to the top corner on the
        // end side.
        hudWrap.addView(settingsButton, new FrameLayout.LayoutParams(dpToPx(42.0f), dpToPx(42.0f), 8388661));

        (this.scoreView = new TextView(this)).setTextSize(2, 13.0f);
        this.scoreView.setSingleLine(true);
        this.scoreView.setEllipsize(TextUtils.TruncateAt.END);
        this.scoreView.setTextColor(this.isDarkMode ? -1 : -14935010);
        this.scoreView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        this.scoreView.setGravity(17);
        this.scoreView.setPadding(this.dpToPx(12.0f), 0, this.dpToPx(12.0f), 0);
        this.scoreView.setMinHeight(dpToPx(32.0f));
        this.scoreView.setBackground(this.makeButtonBackground(false));
        this.scoreView.setElevation(this.dpToPx(2.0f));
        this.scoreView.setClickable(false);
        this.scoreView.setMaxWidth(this.dpToPx(200.0f));

        FrameLayout.LayoutParams lp4 =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.dpToPx(32.0f), 8388661);
        lp4.topMargin = dpToPx(5.0f);
        // The score pill sits 50dp from the end edge, just clear of the 42dp settings button.
        lp4.setMarginEnd(dpToPx(50.0f));

        // Full-screen games get a sound toggle in that 50dp slot, and the score pill moves out to
        // 100dp to sit beside it. Otherwise soundButton stays null, and hudLeftEdge skips it.
        if (this.gameType.isFullScreen()) {
            this.soundButton = this.createIconButton(R.drawable.tg_ic_sound_on, null);
            this.updateSoundIcon();
            this.soundButton.setOnClickListener(new HudClickListener(this, (byte) 3));
            FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(dpToPx(42.0f), dpToPx(42.0f), 8388661);
            lp3.setMarginEnd(this.dpToPx(50.0f));
            hudWrap.addView(this.soundButton, lp3);
            lp4.setMarginEnd(this.dpToPx(100.0f));
        }

        hudWrap.addView(scoreView, lp4);
        // The field named bottomBar holds this top HUD band; applyInsets pads it.
        this.bottomBar = hudWrap;
        this.rootLayout.addView(hudWrap,
            new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.TOP));

        // Added last, so the settings panel draws above both the content and the HUD.
        this.rootLayout.addView(this.settingsPanel, new FrameLayout.LayoutParams(-1, -1));
        this.backCallback = new GameBackCallback(this, (byte) 1);
        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        // The root container keeps the board, the result overlay and, for online games, the menu
        // set earlier.
        this.rootLayout.board = this.gameView;
        this.rootLayout.resultView = this.resultOverlay;

        this.gameView.layoutCallback = new TaskRunnable3(this.rootLayout, (byte) 7);
        this.gameView.addOnLayoutChangeListener(new BoardLayoutListener(this.rootLayout, (byte) 2));
        ViewCompat.setOnApplyWindowInsetsListener(this.rootLayout, new GameActivityCallback(this, (byte) 0));
        this.setContentView(this.rootLayout);

        // The first score text is written once every HUD view exists. A board task is then posted
        // to run after the content view is in place.
        this.updateScoreText();
        this.gameView.post(new BoardRunnable(this.gameView, (byte) 0));
        AdGate.preload(this);
        QueueStore.refresh(this, null);
    }

    /**
     * Restarts play after a result. An exit-confirmed request goes straight to the action. A
     * challenge restarts the activity as a plain game. A connected online match runs the action
     * directly. Any other game passes the action and a board task to the interstitial gate.
     */
    public final void playAgain(final Runnable runnable) {
        if (this.exitConfirmed) {
            this.exitConfirmed = false;
            this.resultOverlay.hide();
            runnable.run();
            return;
        }
        // Clears the move sentinel, the pending score, the header and the animation flag before
        // any restart path, so no stale submission survives into the next round.
        this.lastMoveIndex = Integer.MIN_VALUE;
        this.hideOverlay();
        this.isAnimating = false;
        this.resultOverlay.hide();
        final LimitedQueue session = this.challengeSession;
        if (session != null) {
            // a challenge is single-shot: the next round starts a plain game
            final Activity activity = session.activity;
            final PlayerInfo game = session.game;
            activity.startActivity(new Intent(activity, GameActivity.class).putExtra("game", game.name()));
            activity.finish();
            return;
        }
        final BoardController match = this.gameView.board;
        // Connected online matches skip the interstitial entirely.
        if (match != null && match.isConnected()) {
            runnable.run();
            return;
        }
        final DesktopView board = this.gameView;
        AdGate.showInterstitial(this, runnable, new BoardRunnable(board, (byte) 0));
    }

    /**
     * Updates lifetime progress for one finished game and returns what changed. Streaks, XP, the
     * played set, the recent list and counters go into one editor. Streak milestones queue passes,
     * daily play counts rotate per day, badges are evaluated, event plays add their own rewards,
     * and a score target shows a toast. A score of 0 counts as not played: it earns no XP and no
     * game count, but still moves the streak, recent list and play counts.
     */
    public final LevelProgress recordProgress(final int score, final boolean isBest) {
        final boolean played = score > 0;
        final DrawerState store = this.progressStore;
        final PlayerInfo game = this.gameType;
        final boolean daily = this.isDaily;
        final SharedPreferences preferences = (SharedPreferences) store.prefs;
        final LevelProgress progress = new LevelProgress();
        // Snapshot taken before any write, so it reflects the totals from before this game.
        progress.before = store.snapshot();
        final long today = DrawerState.today();
        final long lastDay = preferences.getLong("last_day", Long.MIN_VALUE);
        int streak = preferences.getInt("streak", 0);
        final boolean newDay;
        // The first play on the day after the last one adds 1. A longer gap, or no earlier day at
        // all, resets to 1, and another play on the same day leaves it unchanged. Example:
        // last_day 100, today 101, streak 4 gives 5; today 103 gives 1.
        if (lastDay != today) {
            if (lastDay == today - 1L) {
                streak++;
            } else {
                streak = 1;
            }
            newDay = true;
        } else {
            newDay = false;
        }
        final HashSet<String> playedGames = new HashSet<>(preferences.getStringSet("played", new HashSet<>()));
        // add returns false when the name is already present, so the first-play bonus is paid once
        // per game, and only for a positive score.
        final boolean firstPlay = playedGames.add(game.name()) && played;
        // XP example: a new best on the first play of a game, in daily mode with that daily not
        // yet done, is 25 + 20 + 25 = 70. An ordinary repeat play is 10, and any score of 0 gives
        // 0.
        int xp = isBest ? 25 : 10;
        if (firstPlay) {
            xp += 20;
        }
        final boolean dailyBonus = daily && played && !store.dailyDone(game);
        if (dailyBonus) {
            xp += 25;
        }
        if (!played) {
            xp = 0;
        }
        progress.xpGain = xp;
        final int hour = LocalTime.now().getHour();
        // best_streak only ever grows, and games counts only rounds with a positive score.
        final SharedPreferences.Editor editor = preferences.edit().putLong("last_day", today).putInt("streak", streak)
            .putInt("best_streak", Math.max(streak, preferences.getInt("best_streak", 0)))
            .putInt("xp", preferences.getInt("xp", 0) + xp)
            .putInt("games", preferences.getInt("games", 0) + (played ? 1 : 0))
            .putStringSet("played", playedGames);
        // Most recent first, at most three entries. With "A,B,C" stored, playing B gives B,A,C and
        // playing D gives D,A,B. Removing "" drops the blank entry that split leaves for an empty
        // stored value.
        final ArrayList<String> recent = new ArrayList<>(Arrays.asList(preferences.getString("recent", "").split(",")));
        recent.remove(game.name());
        recent.remove("");
        recent.add(0, game.name());
        while (recent.size() > 3) {
            recent.remove(recent.size() - 1);
        }
        editor.putString("recent", String.join(",", recent));
        // A best is counted only for a positive score.
        if (isBest && played) {
            editor.putInt("bests", preferences.getInt("bests", 0) + 1);
        }
        if (dailyBonus) {
            editor.putInt("dailies", preferences.getInt("dailies", 0) + 1).putLong("daily_day", today)
                .putString("daily_game", game.name());
        }
        // Hours 0 to 3 set the night flag and hours 4 to 6 set the early flag. Both stay true once
        // set.
        if (hour < 4) {
            editor.putBoolean("night", true);
        } else if (hour < 7) {
            editor.putBoolean("early", true);
        }
        editor.apply();
        // Passes are checked only on the first record of a new day, so at most once per day. Every
        // multiple of 7 earns one: the first is 604800000 ms (7 days), later ones 86400000 ms (1
        // day). Reaching a streak of exactly 30 adds 2592000000 ms (30 days), once ever.
        if (newDay) {
            // streak milestones grant pass time (in ms), delivered later
            final ArrayList<Long> passes = new ArrayList<>();
            final SharedPreferences.Editor passEditor = preferences.edit();
            if (streak % 7 == 0) {
                if (!preferences.getBoolean("pass_first7", false)) {
                    passes.add(604800000L);
                    passEditor.putBoolean("pass_first7", true);
                } else {
                    passes.add(86400000L);
                }
            }
            if (streak == 30 && !preferences.getBoolean("pass_first30", false)) {
                passes.add(2592000000L);
                passEditor.putBoolean("pass_first30", true);
            }
            if (!passes.isEmpty()) {
                // New passes are appended to the stored pending list with the grant time and
                // streak. An entry whose put throws is skipped, and the whole list is written
                // back.
                final JSONArray pending = store.pendingPasses();
                final long now = System.currentTimeMillis();
                for (final long ms : passes) {
                    try {
                        pending.put(new JSONObject().put("ms", ms).put("at", now).put("streak", streak));
                    } catch (JSONException ignored) { }
                }
                passEditor.putString("pass_pending", pending.toString()).apply();
            }
        }
        final long playDay = DrawerState.today();
        JSONObject plays = store.jsonFor("plays");
        final SharedPreferences.Editor playsEditor = preferences.edit();
        // When the stored day differs from today and the map has entries, the finished day's
        // counts are staged under plays_send with their day and a fresh map begins. The default
        // read equals today, so a first-ever call never stages anything.
        if (preferences.getLong("plays_day", playDay) != playDay && plays.length() > 0) {
            playsEditor.putString("plays_send", plays.toString())
                .putLong("plays_send_day", preferences.getLong("plays_day", 0L));
            plays = new JSONObject();
        }
        try {
            // Each game's count for the day is capped at 200.
            plays.put(game.name(), Math.min(200, plays.optInt(game.name()) + 1));
            playsEditor.putString("plays", plays.toString()).putLong("plays_day", playDay).apply();
        } catch (JSONException ignored) { }
        store.evaluateBadges(progress);
        if (this.isDaily && played) {
            EventBus.log("games_daily_play");
        }
        final String event = this.eventId;
        // An event play adds the event id to the events set once and evaluates badges against a
        // separate snapshot. Those rewards are merged into the returned progress.
        if (event != null && played) {
            final DrawerState eventStore = this.progressStore;
            final SharedPreferences eventPrefs = (SharedPreferences) eventStore.prefs;
            final HashSet<String> events = new HashSet<>(eventPrefs.getStringSet("events", new HashSet<>()));
            final LevelProgress eventProgress = new LevelProgress();
            eventProgress.before = eventStore.snapshot();
            if (events.add(event)) {
                eventPrefs.edit().putStringSet("events", events).apply();
            }
            eventStore.evaluateBadges(eventProgress);
            progress.rewards.addAll(eventProgress.rewards);
            EventBus.log("games_event_play");
        }
        this.progressStore.checkRewards(this);
        this.progressStore.syncIfDue(this, new GameProgressCallback(this, (byte) 0));
        if (this.targetScore >= 0L && this.targetName != null) {
            // Lower-is-better games must score above 0 and strictly under the target; other games
            // must score strictly above it. Example: with a target of 60, a score of 45 wins a
            // lower-is-better game and loses any other; a score of exactly 60 loses both ways.
            final boolean won = this.gameView.lowerIsBetter()
                ? score > 0 && score < this.targetScore
                : score > this.targetScore;
            final String name = this.targetName;
            Toast.makeText(this,
                won ? getString(R.string.eng_challenge_won, name) : getString(R.string.eng_challenge_lost, name),
                Toast.LENGTH_LONG).show();
            if (won) {
                EventBus.log("games_challenge_won");
            }
        }
        return progress;
    }

    /**
     * Routes an opponent's message. With the result overlay up, it is shown at once, optionally
     * relabelling play-again with the accept text. If the board is over but the overlay is not up
     * yet, it is stored for showGameOver. Otherwise the method returns false, meaning nothing was
     * handled.
     */
    public final boolean showOpponentMove(final String s, final boolean b) {
        if (this.resultOverlay.showing) {
            String s2 = null;
            if (b) s2 = this.getString(R.string.online_accept);
            final ResultView overlay = this.resultOverlay;
            if (overlay.showing) {
                overlay.showMessage(s);
                if (s2 != null && overlay.playAgainLabel != null) overlay.playAgainLabel.setText(s2);
            }
            return true;
        }
        if (this.gameView != null && this.gameView.isGameOver) {
            this.pendingOpponentMove = s;
            this.pendingAccept = b;
            return true;
        }
        return false;
    }

    /**
     * Turns a visible result overlay into a post-match choice. The message is shown, play-again
     * becomes the vs-phone action, and a new-match button is inserted just below play-again with
     * the same height and a 10dp gap. The newMatchButton check stops repeated calls from adding a
     * second row. When the overlay is hidden or lacks its play-again views, nothing changes.
     */
    public final void addNewMatchRow(final String s) {
        final ResultView overlay = this.resultOverlay;
        final String string = this.getString(R.string.online_new_match);
        final GameActionRunnable newMatch = new GameActionRunnable(this, (byte) 0);
        final String string2 = this.getString(R.string.game_vs_phone);
        final GameHost matchListener = this.matchListener;
        final TaskRunnable3 taskRunnable3 = new TaskRunnable3(matchListener, (byte) 5);
        if (overlay.showing && overlay.playAgainButton != null && overlay.playAgainLabel != null) {
            overlay.showMessage(s);
            overlay.playAgainLabel.setText(string2);
            overlay.playAgainButton.setOnClickListener(new ActionClickListener5(overlay, taskRunnable3, (byte) 14));
            if (overlay.newMatchButton == null) {
                final LinearLayout a = overlay.createButton(R.drawable.ic_game_versus, string,
                    new int[] { -16087809, -16752417 });
                a.setOnClickListener(new ActionClickListener5(overlay, newMatch, (byte) 15));
                final ViewGroup viewGroup = (ViewGroup) overlay.playAgainButton.getParent();
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, overlay.playAgainButton.getLayoutParams().height);
                layoutParams.topMargin = overlay.dp(10.0f);
                viewGroup.addView(a, viewGroup.indexOfChild(overlay.playAgainButton) + 1, layoutParams);
                overlay.newMatchButton = a;
            }
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 16dp at density 2.75 is 44px, and 1dp at density 0.75
     * rounds up to 1px.
     */
    public final int dpToPx(final float dp) {
        return Math.round(dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * true gives an oval inside a ripple, used for round icon buttons. false gives a pill with a
     * 21dp radius (half of 42dp) and no ripple, used by the score view. The stroke is at least 1px
     * because 1dp can round to 0 on very low densities.
     */
    public final Drawable makeButtonBackground(final boolean b) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        if (b) gradientDrawable.setShape(GradientDrawable.OVAL);
        else  gradientDrawable.setCornerRadius(dpToPx(42.0f) / 2.0f);
        gradientDrawable.setColor(isDarkMode ? -1205722586 : -553648129);
        gradientDrawable.setStroke(Math.max(1, dpToPx(1.0f)), isDarkMode ? 956301311 : 603979776);
        return !b ? gradientDrawable : new RippleDrawable(
            ColorStateList.valueOf(isDarkMode ? 1442840575 : 855638016),
            gradientDrawable,
            null
        );
    }

    /**
     * Returns the screen x of the leftmost visible, measured HUD element among the score pill and
     * the sound button. Views that are null, hidden or still zero-width are skipped. If none
     * qualifies, the display width minus 220dp is returned as an estimate.
     */
    public final int hudLeftEdge() {
        final int[] location = new int[2];
        final View[] views = { this.scoreView, this.soundButton };
        int left = Integer.MAX_VALUE;
        for (int index = 0; index < 2; index++) {
            final View view = views[index];
            if (view != null && view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
                view.getLocationOnScreen(location);
                left = Math.min(left, location[0]);
            }
        }
        if (left == Integer.MAX_VALUE) {
            return getResources().getDisplayMetrics().widthPixels - dpToPx(220.0f);
        }
        return left;
    }

    /**
     * Pads the layout from the cutout (type 128) and mandatory gesture (type 32) insets. The
     * navigation bar inset (type 2) is read ignoring visibility, because the bars are hidden, and
     * only when hasNavPadding is set. Returning CONSUMED stops child views from applying the same
     * insets again.
     */
    public final WindowInsetsCompat applyInsets(final WindowInsetsCompat insets) {
        final WindowInsetsCompat source = insets;
        final Insets cutout = source.getInsets(128);
        final Insets gestures = source.getInsets(32);
        final int left = Math.max(cutout.left, gestures.left);
        final int right = Math.max(cutout.right, gestures.right);
        final int top = cutout.top;
        int bottom = Math.max(cutout.bottom, gestures.bottom);
        if (this.hasNavPadding) {
            bottom = Math.max(bottom, source.getInsetsIgnoringVisibility(2).bottom);
        }
        // keep the HUD clear of strongly rounded screen corners
        WindowInsets platformInsets;
        final int cornerInset;
        // From API 31, each top corner contributes 30% of its radius minus 12dp, never below 0,
        // and the larger value is used. Example: a 120px radius at density 2 gives 36 − 24 = 12px.
        if (Build.VERSION.SDK_INT >= 31 && (platformInsets = insets.toWindowInsets()) != null) {
            final RoundedCorner topLeft = platformInsets.getRoundedCorner(0);
            final int leftCorner = topLeft == null ? 0
                : Math.max(0, Math.round(topLeft.getRadius() * 0.3f) - dpToPx(12.0f));
            final RoundedCorner topRight = platformInsets.getRoundedCorner(1);
            cornerInset = Math.max(leftCorner, topRight == null ? 0
                : Math.max(0, Math.round(topRight.getRadius() * 0.3f) - dpToPx(12.0f)));
        } else {
            cornerInset = 0;
        }
        // The corner margin is added only where no real inset exists. A top cutout already gives
        // clearance, so the top padding is then just the cutout height; the HUD's left and right
        // sides follow the same rule.
        final int topPadding = top + (top > 0 ? 0 : cornerInset);
        this.contentLayout.setPadding(left, topPadding, right, bottom);
        this.bottomBar.setPadding(dpToPx(10.0f) + left + (left > 0 ? 0 : cornerInset), dpToPx(8.0f) + topPadding,
            dpToPx(10.0f) + right + (right > 0 ? 0 : cornerInset), 0);
        // Kept for layout code that must start below the HUD band.
        this.topInset = dpToPx(56.0f) + topPadding;
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Builds the round icon button used for settings and sound: tinted for the current theme, with
     * 10dp inner padding, an oval ripple background and a scale animation on press.
     */
    public final ImageView createIconButton(final int n, final String contentDescription) {
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(n);
        if (contentDescription != null) {
            imageView.setContentDescription(contentDescription);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(this.dpToPx(10.0f), this.dpToPx(10.0f), this.dpToPx(10.0f), this.dpToPx(10.0f));
        imageView.setColorFilter(this.isDarkMode ? -1 : -14935010);
        imageView.setBackground(this.makeButtonBackground(true));
        imageView.setElevation(this.dpToPx(2.0f));
        imageView.setClickable(true);
        imageView.setFocusable(true);

        final StateListAnimator stateListAnimator = new StateListAnimator();
        final Property<View, Float> scaleX = View.SCALE_X;
        final Property<View, Float> scaleY = View.SCALE_Y;

        ObjectAnimator p = ObjectAnimator.ofPropertyValuesHolder(imageView,
                PropertyValuesHolder.ofFloat(scaleX, 0.88f),
                PropertyValuesHolder.ofFloat(scaleY, 0.88f)).setDuration(90L);

        // 16842919 is the pressed-state attribute. StateListAnimator uses the first matching
        // entry, so this pressed entry (0.88 over 90ms) must be added before the empty catch-all
        // that scales back to 1.0 over 140ms.
        int[] pu = new int[] { 16842919 };
        stateListAnimator.addState(pu, p);

        final ObjectAnimator objectAnimator
            = ObjectAnimator.ofPropertyValuesHolder(imageView,
                    PropertyValuesHolder.ofFloat(scaleX, 1.0f),
                    PropertyValuesHolder.ofFloat(scaleY, 1.0f)).setDuration(140L);

        stateListAnimator.addState(new int[0], objectAnimator);
        imageView.setStateListAnimator(stateListAnimator);
        return imageView;
    }

    /**
     * Writes the current score and best into both the settings panel and the HUD pill. A missing
     * best (-1) shows an en dash. The HUD band is laid out again because the pill's width follows
     * its text.
     */
    public final void updateScoreText() {
        final int best = this.bestScores.getInt(this.gameType.name(), -1);
        final String s = best < 0 ? "\u2013" : String.valueOf(best);
        this.panelScoreView.setText(this.getString(R.string.games_score, this.score, s));
        if (this.scoreView != null)
            this.scoreView.setText(this.getString(R.string.games_score, this.score, s));
        if (this.bottomBar != null) this.bottomBar.requestLayout();
    }

    /**
     * Opens this game's leaderboard for the period that matches the mode: daily gives DAY, an
     * event gives EVENT with its id, and anything else gives ALL. Daily wins when both daily and
     * event are set.
     */
    public final void openLeaderboard() {
        final PlayerInfo gt = this.gameType;
        final int n = this.isDaily ? 3 : (this.eventId != null) ? 4 : 1;
        final String eventId = this.eventId;

        final Intent setAction = new Intent(this, LeaderboardActivity.class)
            .putExtra("game", gt.name());
        final String s2 = switch (n) {
            case 1 -> "ALL";
            case 3 -> "DAY";
            case 4 -> "EVENT";
            case 2 -> "WEEK";
            default -> throw null;
        };
        this.startActivity(setAction.putExtra("period", s2).putExtra("event", eventId));
    }

    /**
     * The icon shows the current state, while the description names what a tap will do: with sound
     * on it reads as the sound-off action.
     */
    public final void updateSoundIcon() {
        boolean isSound = sfxPlayer.soundOn;
        soundButton.setImageResource(isSound ? R.drawable.tg_ic_sound_on : R.drawable.tg_ic_sound_off);
        soundButton.setContentDescription(getString(isSound ? R.string.games_sound_off : R.string.games_sound_on));
    }

    /**
     * Relabels the overlay's submit control and enables it, or dims it to 0.7 alpha when disabled.
     * It acts on the submit container's first child and does nothing if the overlay lacks those
     * views.
     */
    public final void setSubmitState(final int n, final boolean b) {
        final ResultView overlay = this.resultOverlay;
        final String text = getString(n);
        final TextView label = overlay.submitLabel;
        if (label != null && overlay.submitButton != null) {
            label.setText(text);
            final View button = overlay.submitButton.getChildAt(0);
            button.setEnabled(b);
            button.setAlpha(b ? 1.0f : 0.7f);
        }
    }

    /**
     * Asks for this score's rank, but only once a submission has finished (boardFinished) and a
     * score is still pending. The challenge chip is disabled first. The request goes through
     * MainThreadBus, and the reply comes back to the score callback in mode 0.
     */
    public final void fetchRank() {
        final int pendingScore = this.pendingScore;
        if (pendingScore < 0 || !this.boardFinished) {
            return;
        }

        challengeLabel.setEnabled(false);
        final String name = this.gameType.name();
        final ScoreCallback callback = new ScoreCallback(this, pendingScore, (byte) 0);

        Context applicationContext = this.getApplicationContext();

        MainThreadBus.post(callback,
            new RankRequest(applicationContext, name, pendingScore));
    }

    /**
     * Shows the submitting text with the action disabled and the chip hidden, then posts the score
     * together with the daily flag. The reply comes back to the score callback in mode 1.
     */
    public final void submitScore() {
        final int pendingScore = this.pendingScore;
        if (pendingScore < 0) return;

        this.setStatusText(null, R.string.lb_submitting, false, false);
        final String name = this.gameType.name();
        final boolean isDaily = this.isDaily;
        final ScoreCallback callback = new ScoreCallback(this, pendingScore, (byte) 1);

        MainThreadBus.post(callback,
            new ScoreSubmitRequest(name, pendingScore, this.getApplicationContext(),
                isDaily));

    }

    /**
     * Builds and shows the result for one finished game. gameOverMessage and resultSubtitle supply
     * the texts, falling back to the generic game-over title. par affects only the star rating,
     * and progress is handed on to the overlay as given.
     */
    public final void showGameOver(final int score, final boolean isBest, final int par, final LevelProgress progress) {
        final GameResult result = new GameResult();
        result.kind = ((this.outcome == FeedbackEffect.WIN) ? 2 : ((this.outcome == FeedbackEffect.DRAW) ? 3 : 1));
        result.title = ((this.gameOverMessage != null) ? this.gameOverMessage : this.getString(R.string.game_over));
        result.message = this.resultSubtitle;
        result.score = score;
        result.newBest = isBest;
        result.bestScore = this.bestScores.getInt(this.gameType.name(), -1);
        // star rating of a win, measured against the par value
        int stars = 3;
        // Only wins get stars, and a negative par gives 3. Lower is better: up to par is 3, up to
        // 130% of par is 2, more is 1 (par 100: 120 gives 2, 140 gives 1). Higher is better: par
        // or more is 3, at least 60% is 2, less is 1 (par 100: 70 gives 2, 50 gives 1).
        if (result.kind == 2) {
            if (par >= 0) {
                if (this.gameView.lowerIsBetter()) {
                    if (score > par) {
                        stars = score <= par * 1.3f ? 2 : 1;
                    }
                } else if (score < par) {
                    stars = score >= par * 0.6f ? 2 : 1;
                }
            }
        } else {
            stars = 0;
        }
        result.stars = stars;
        // Continue is offered only when the board allows it and something was scored. The video
        // flag is off for ad-free users.
        result.hasContinue = this.gameView.canContinue() && score > 0;
        result.continueVideo = !AdGate.isAdFree(this);
        // Submission needs a non-negative score that is positive unless lower is better, and is
        // never offered on seeded challenge boards. Example: a score of 0 can be submitted only in
        // a lower-is-better game.
        result.canSubmit = score >= 0 && (score > 0 || this.gameView.lowerIsBetter()) && this.gameView.challengeSeed == null;
        result.progress = progress;
        // A challenge result hides the leaderboard, relabels play-again as a new game and puts the
        // challenge ranking in the extra slot. Offline games with friend challenges get a friends
        // shortcut there instead.
        if (this.challengeSession != null) {
            result.canShowLeaderboard = false;
            result.playAgainText = this.getString(R.string.games_new);
            result.extraIcon = R.drawable.ic_leaderboard;
            result.extraLabel = R.string.chl_ranking;
        }
        else if (this.gameView.board == null && !QueueStore.friendChallenges(this, this.gameType).isEmpty()) {
            result.extraIcon = R.drawable.ic_game_versus;
            result.extraLabel = R.string.chl_friends_short;
        }
        final BoardController match = this.gameView.board;
        if (match != null && match.session.isInMatch()) {
            result.playAgainText = this.getString(R.string.online_rematch);
        }
        this.hideOverlay();
        this.isAnimating = false;
        // Arms the pending score only for submittable results, and clears boardFinished so
        // fetchRank waits for a new submission.
        this.pendingScore = (result.canSubmit ? score : -1);
        this.boardFinished = false;
        this.resultOverlay.show(result, this.sfxPlayer);
        // A pending match id takes priority over a stored opponent message. The stored message is
        // shown only while the session still reports being in a match. Both fields are cleared
        // afterwards in every case.
        if (this.pendingMatchId != null) {
            this.addNewMatchRow(this.pendingMatchId);
        } else if (this.pendingOpponentMove != null) {
            final BoardController currentMatch = this.gameView.board;
            if (currentMatch != null && currentMatch.session.isInMatch()) {
                final ResultView overlay = this.resultOverlay;
                final String move = this.pendingOpponentMove;
                final String acceptText = this.pendingAccept ? this.getString(R.string.online_accept) : null;
                if (overlay.showing) {
                    overlay.showMessage(move);
                    if (acceptText != null && overlay.playAgainLabel != null) {
                        overlay.playAgainLabel.setText(acceptText);
                    }
                }
            }
        }
        this.pendingMatchId = null;
        this.pendingOpponentMove = null;
        if (result.canSubmit) this.resultOverlay.updateButtons(null, this.getString(R.string.lb_submit), true, false);
        if (result.hasContinue) EventBus.log("games_continue_offer");
    }

    /**
     * Drops any pending score and hides the status header and its chip. Callers hide the result
     * overlay separately.
     */
    public final void hideOverlay() {
        this.pendingScore = -1;
        final View headerRow = this.headerRow;
        if (headerRow != null) {
            headerRow.setVisibility(View.GONE);
            this.challengeLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows submit status on the result overlay when it is up, otherwise on the header row. On the
     * overlay, the view-board text is replaced by the sent text and that button is disabled. On
     * the header, a disabled action is dimmed to 0.6 alpha, and the chip is shown only when b2 is
     * true.
     */
    public final void setStatusText(final String s, final int n, final boolean b, final boolean b2) {
        final ResultView overlay = this.resultOverlay;
        if (overlay.showing) {
            final boolean b3 = n == R.string.lb_view_board;
            overlay.updateButtons(s, this.getString(b3 ? R.string.res_sent : n), b && !b3, b2);
            return;
        }
        if (s != null) this.statusLabel.setText(s);
        this.actionButton.setText(n);
        this.actionButton.setEnabled(b);
        this.actionButton.setAlpha(b ? 1.0f : 0.6f);
        this.challengeLabel.setVisibility(b2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Resumes the same game after a continue. The first guard skips a finishing or destroyed
     * activity and a board that cannot continue. The board's state is then reset and hasContinued
     * marked; boards that need a tap to start show the start hint again. The continue is logged
     * and counted in the progress store.
     */
    public final void continueGame() {
        if (this.isFinishing() || this.isDestroyed() || !this.gameView.canContinue()) {
            return;
        }
        this.isAnimating = false;
        this.hideOverlay();
        this.resultOverlay.hide();
        this.sfxPlayer.play(FeedbackEffect.CONTINUE);
        final DesktopView board = this.gameView;
        if (board.canContinue()) {
            board.hasContinued = true;
            board.isGameOver = false;
            board.resultTitle = null;
            board.resultDetail = null;
            board.resetState();
            if (board.needsTapToStart()) {
                board.isStarted = false;
                board.showHint(board.getString(new Object[0], R.string.game_tap_to_start), null);
            }
            board.invalidate();
        }
        EventBus.log("games_continue_done");
        ProgressTrack.report(this, this.progressStore.counter("continues"));
    }

    /**
     * Runs the leave action at once when there is no challenge or it is already finished.
     * Otherwise it asks first, with body text chosen by the rule: rules starting with solved_,
     * score_desc, or anything else. The leave button runs the action through a task bound to the
     * session; the keep button gets the sheet's visibility task.
     */
    public final void confirmLeaveChallenge(final Runnable runnable) {
        final LimitedQueue session = this.challengeSession;
        if (session == null) {
            runnable.run();
            return;
        }
        final ChallengeSheet sheet = this.challengeSheet;
        final String f = session.rule;
        if (session.isFinished) {
            runnable.run();
            return;
        }
        final String string = session.activity.getString(f.startsWith("solved_") ? R.string.chl_leave_body :
            ("score_desc".equals(f) ? R.string.chl_leave_body_score : R.string.chl_leave_body_none));
        final int[] i = ChallengeSheet.ACCENT_COLORS;
        final TaskRunner leave = new TaskRunner(session, runnable, (byte) 21);
        sheet.beginSheet(i, R.string.chl_leave_title);
        sheet.content.addView(sheet.bodyText(string));
        final String string2 = sheet.getContext().getString(R.string.chl_leave);

        final View c = ChallengeSheet.createButton(sheet.getContext(), string2, i);
        c.setOnClickListener(new MultiClickListener(sheet, leave, (byte) 10));
        sheet.content.addView(c, sheet.spacedParams(18));
        sheet.addSecondaryButton(R.string.chl_keep, new VisibilityRunnable(sheet, (byte) 0));
        sheet.show();
    }

    /**
     * After a finished submission the action button opens the leaderboard; without a pending score
     * it does nothing. Otherwise it submits, but until the leaderboard preferences record a name,
     * the profile screen opens with before_submit instead and submission waits for that result.
     */
    public final void onActionClicked() {
        if (this.boardFinished) {
            this.openLeaderboard();
            return;
        }
        if (this.pendingScore < 0) return;
        // the first submission detours through the profile page to pick a name
        if (!this.getApplicationContext().getSharedPreferences("leaderboard", MODE_PRIVATE).getBoolean("named", false)) {
            final Intent putExtra = new Intent(this, PlayerProfileActivity.class)
                .putExtra("before_submit", true);
            this.profileLauncher.launch(putExtra, null);
            return;
        }
        this.submitScore();
    }

    /**
     * Reactivates the board and, for online boards, resumes the match session that onPause
     * suspended.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.gameView != null) {
            this.gameView.setActive(true);
            final BoardController match = this.gameView.board;
            if (match != null) {
                // On API 37 and up, the local network permission must be granted (0 is
                // PERMISSION_GRANTED) before a screen waiting on it is shown again. Below 37 no
                // check is made.
                if (match.awaitingPermission && (Build.VERSION.SDK_INT < 37 || PermissionUtil
                    .checkPermission(match.view.getContext(), "android.permission.ACCESS_LOCAL_NETWORK") == 0)) {
                    final OnlineMenuOverlay menu = match.menu;
                    if (menu != null) {
                        match.awaitingPermission = false;
                        menu.showScreen(match.currentScreen());
                    }
                }
                final ChronoController controller = match.session;
                controller.isResumed = true;
                // In state 1, with no match and no reconnect under way, a stored token starts a
                // single reconnect, and the method returns in that branch either way. In any other
                // state the current match, if any, is refreshed and the polling stopped by onPause
                // restarts.
                if (controller.state == 1) {
                    final View b = controller.view;
                    if (!controller.isReconnecting && !controller.isInMatch()) {
                        if (MainThreadBus.prefs(b.getContext()).getString("token", null) != null) {
                            controller.isReconnecting = true;
                            final Context context = b.getContext();
                            final MatchCallback callback = new MatchCallback(controller, (byte) 11);
                            final Context applicationContext = context.getApplicationContext();
                            MainThreadBus.post(callback, new LoadTask(applicationContext, (byte) 12));
                        }
                        return;
                    }
                }
                else {
                    if (controller.match != null) {
                        controller.refresh();
                    }
                    controller.startPolling();
                }
            }
        }
    }

    /**
     * Saves an unfinished challenge attempt before the board is deactivated, then cancels match
     * polling and timeouts and pauses every sound stream.
     */
    @Override
    public final void onPause() {
        final LimitedQueue session = this.challengeSession;
        if (session != null && !session.isFinished) {
            final QueueItem w = session.board.attemptStats();
            if (w != null) {
                // remember the attempt so far: time, moves and points
                final Context a = session.activity;
                final String d = session.challengeId;
                // Stored as "elapsed,moves,points" under attempt_ plus the challenge id. Negative
                // board values are clamped to 0 before the session offsets are added. Example:
                // elapsed 5000 with offset 12000, 8 moves with offset 3 and 40 points store
                // "17000,11,40".
                final long elapsed = Math.max(0L, w.elapsed) + session.timeOffset;
                final long moves = session.movesOffset + Math.max(0, w.moves);
                final long points = Math.max(0L, w.points);
                a.getApplicationContext().getSharedPreferences("challenges", MODE_PRIVATE).edit().
                    putString("attempt_".concat(d), elapsed + "," + moves + "," + points).apply();
            }
        }
        if (this.gameView != null) {
            this.gameView.setActive(false);
            final BoardController match = this.gameView.board;
            if (match != null) {
                final ChronoController controller = match.session;
                controller.isResumed = false;
                final Handler d2 = controller.handler;
                d2.removeCallbacks(controller.pollTask);
                d2.removeCallbacks(controller.timeoutTask);
            }
        }
        if (this.sfxPlayer != null) {
            this.sfxPlayer.soundPool.autoPause();
        }
        super.onPause();
    }

    @Override
    public final void onPostCreate(final Bundle bundle) {
        super.onPostCreate(bundle);
        ContextWrapperUtils.onPostCreate(this);
    }

    /**
     * Handles request code 7301 for online boards. A grant re-shows the current screen. A denial
     * builds a sheet explaining the local network permission; its button reads allow while the
     * system will still show a rationale, and settings once it will not. The negated rationale
     * flag is passed to the button's listener.
     */
    @Override
    public final void onRequestPermissionsResult(final int n, final String[] array, final int[] array2) {
        super.onRequestPermissionsResult(n, array, array2);
        if (n == 7301 && this.gameView != null) {
            final BoardController match = this.gameView.board;
            if (match != null) {
                final boolean b = array2.length > 0 && array2[0] == 0;
                final OnlineMenuOverlay menu = match.menu;
                if (menu != null) {
                    if (b) {
                        menu.showScreen(match.currentScreen());
                    }
                    else {
                        final Context context = match.view.getContext();
                        final Activity activity = (context instanceof Activity) ? (Activity) context : null;
                        final boolean b2 = activity != null && activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_LOCAL_NETWORK");
                        final OnlineMenuOverlay menu2 = match.menu;
                        final boolean b3 = !b2;
                        final int[] r = OnlineMenuOverlay.primaryGradient;
                        menu2.resetSheet(r, R.string.lan_title);
                        menu2.contentColumn.addView(new IconView(menu2.getContext(), 0, r), menu2.createGravityParams
                            (menu2.dpToPx(72.0f), menu2.dpToPx(72.0f), 4));
                        menu2.contentColumn.addView(menu2.createMessageView(R.string.lan_permission));
                        final View d = menu2.createGradientButton(r, b2 ? R.string.lan_allow : R.string.lan_settings);

                        d.setOnClickListener(new TabClickListener2((byte) 2, menu2, b3));

                        menu2.contentColumn.addView(d, menu2.createButtonParams(18));
                        menu2.addCancelButton();

                        menu2.show();
                    }
                }
            }
        }
    }

    /**
     * Cancels an outstanding request, dropping its listener so it cannot reach this activity. It
     * then detaches the sound player from the board and releases the pool under the player's lock,
     * setting the released flag in the same block.
     */
    @Override
    public final void onDestroy() {
        final PendingTask request = this.activeRequest;
        if (request != null) {
            request.cancelled = true;
            request.listener = null;
            FileExplorerApp.cancelTask((Runnable) request.handle);
            request.handle = null;
        }
        if (this.gameView != null) {
            this.gameView.sounds = null;
        }
        final GameEventListener sounds = this.sfxPlayer;
        if (sounds != null) {
            synchronized (sounds) {
                sounds.released = true;
                sounds.soundPool.release();
            }
        }
        super.onDestroy();
    }

    /**
     * Hides the system bars again whenever focus returns, because dialogs, the notification shade
     * or a swipe can bring them back.
     */
    @Override
    public final void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        if (b) {
            final Window window = this.getWindow();
            final WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsController.hide(WindowInsetsCompat.Type.systemBars());
            insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
