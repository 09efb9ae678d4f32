package unnamed;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.games.GameActivity;

/**
 * The base of the game boards shown by GameActivity: a view that draws the board (drawGame),
 * takes touches (handleTouch), and reports the score and the result to its host.
 */
public abstract class DesktopView extends View {
    public GameActivity host;
    public GameEventListener sounds;
    /** The challenge seed taken while the board is built (ChallengeSeed.current), or null. */
    public final ChallengeSeed challengeSeed;
    public Runnable layoutCallback;
    /** The online side of a board that plays online (DotsBoxesView), else null. */
    public BoardController board;
    public boolean isGameOver;
    public boolean hasContinued;
    public boolean isStarted = true;
    public boolean showHelp;
    public boolean active = true;
    public String resultTitle;
    public String resultDetail;
    public String hint;
    /** The moves played, on boards that count them, and when the game began (ms): a challenge run's attempt. */
    public int moves;
    public long startedAt = System.currentTimeMillis();
    public final RectF scratchRect = new RectF();
    /** The board's grid on boards of square cells: its top-left corner and its cell size. */
    public float left;
    public float top;
    public float cell;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final BoardPainter painter = new BoardPainter(this);
    public final FloatingText floatText = new FloatingText(this);
    /** Takes the match a "match" link names (MultiTaskRunnable 16); only boards with a {@link #board} join it. */
    public final BoardEngine engine = new BoardEngine(this);
    // The fixed-step frame loop (ActionTask kind 20): attached and running gate it, accumulator
    // holds the seconds not yet simulated, stepFrame advances the game by 1/120 s.
    public boolean attached;
    public boolean running;
    public float accumulator;
    public long lastFrameNanos;

    public void stepFrame() {
    }

    /** The piece being dragged on boards that drag pieces, or null; finishDrag drops it. */
    public Object dragged;

    public void finishDrag() {
        dragged = null;
    }

    public DesktopView(GameActivity host) {
        super(host);
        this.host = host;
        this.challengeSeed = ChallengeSeed.current;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public abstract void drawGame(Canvas canvas);

    public abstract void handleTouch(MotionEvent event);

    public abstract void resetGame();

    /** The state a continued game goes on from; boards that allow continuing override it. */
    public void resetState() {
    }

    public boolean canContinue() {
        return false;
    }

    public boolean lowerIsBetter() {
        return false;
    }

    public boolean needsTapToStart() {
        return false;
    }

    /** A challenge run's attempt so far: solved (won), the time since the game began, its moves and the score shown. */
    public QueueItem attemptStats() {
        return new QueueItem(isGameOver && host.outcome == FeedbackEffect.WIN, System.currentTimeMillis() - startedAt,
                moves, host.score);
    }

    /** The target score of a three-star result, or -1 when the board has none. */
    public int par() {
        return -1;
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        drawGame(canvas);
        if (floatText.draw(canvas)) postInvalidateOnAnimation();
        if (hint != null && !isGameOver) {
            textPaint.setColor(getColor(com.real.launcher.wp.ten.R.color.tg_text_secondary));
            textPaint.setTextSize(dp(15));
            canvas.drawText(hint, getWidth() / 2f, getHeight() - dp(24), textPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isGameOver) return true;
        if (!isStarted) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                isStarted = true;
                hint = null;
                invalidate();
            }
            return true;
        }
        handleTouch(event);
        invalidate();
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutCallback != null) layoutCallback.run();
    }

    /** Centres a square grid of n x n cells filling share of the shorter side (left, top, cell). */
    public final void layoutGrid(int n, float share) {
        cell = Math.min(getWidth(), getHeight()) * share / n;
        left = (getWidth() - cell * n) / 2f;
        top = (getHeight() - cell * n) / 2f;
    }

    /** The cell (row * n + col) of that grid a lifted finger is on, or -1 (another touch, off the grid). */
    public final int cellAt(MotionEvent event, int n) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return -1;
        int col = (int) Math.floor((event.getX() - left) / cell);
        int row = (int) Math.floor((event.getY() - top) / cell);
        return col < 0 || row < 0 || col >= n || row >= n ? -1 : row * n + col;
    }

    public final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public final String getString(Object[] args, int res) {
        return getContext().getString(res, args);
    }

    public final int getColor(int res) {
        return getContext().getColor(res);
    }

    public final boolean isDarkTheme() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public final void showHint(String text, Object unused) {
        hint = text;
        invalidate();
    }

    public final void playEffect(FeedbackEffect effect) {
        if (sounds != null) sounds.play(effect, 1f, 1f);
    }

    public final void playEffectVolume(FeedbackEffect effect, float volume) {
        if (sounds != null) sounds.play(effect, volume, 1f);
    }

    /**
     * Shows the running score in the activity's score line. A board built in GameActivity.onCreate
     * only keeps it: onCreate shows it once the score line is made.
     */
    public final void updateScore(int score) {
        if (host == null) return;
        host.score = score;
        if (host.panelScoreView != null) host.updateScoreText();
    }

    /**
     * Ends the game: keeps the best score ("games_best", by game name), records the play and shows
     * the result. A negative score (an online game) is shown but not recorded.
     */
    public final void showResult(int score, String title, String detail, FeedbackEffect effect) {
        if (isGameOver) return;
        isGameOver = true;
        resultTitle = title;
        resultDetail = detail;
        playEffect(effect);
        invalidate();
        if (host == null) return;
        host.gameOverMessage = title;
        host.resultSubtitle = detail;
        host.outcome = effect;
        boolean isBest = false;
        LevelProgress progress = null;
        if (score >= 0) {
            SharedPreferences best = host.bestScores;
            String key = host.gameType.name();
            int old = best.getInt(key, -1);
            isBest = old < 0 || (lowerIsBetter() ? score > 0 && score < old : score > old);
            if (isBest && (score > 0 || !lowerIsBetter())) best.edit().putInt(key, score).apply();
            progress = host.recordProgress(score, isBest);
            host.score = score;
            host.updateScoreText();
        }
        host.showGameOver(score, isBest, par(), progress);
    }
}
