/*
 * Holds a game of eight ball in mutable fields: table is the resting state, playerGroups the group
 * each player took (0 while the table is open), and phase switches between aiming and playback. A
 * touch ends in shoot, which runs PoolPhysics once and keeps the PoolReplay. drawGame then draws
 * each ball from the replay frame that matches the elapsed time, or from table when nothing plays.
 * Table coordinates are 2 by 1 units, mapped to the screen with the axes swapped.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONArray;

/**
 * Eight ball for two players on one phone (the 2 x 1 table drawn upright). Drag back from the
 * cue ball and release to shoot: the shot is worked out at once (PoolPhysics) and played back
 * by TaskRunner4 kind 21, which then applies the rules (evaluateShot): groups (1 solids 1-7,
 * 2 stripes 9-15) go to the first to pot, an own ball keeps the turn, a foul gives the opponent
 * the ball in hand (a drag on the cue ball moves it), the eight wins once the own group is down.
 */
public final class PoolGameScreen extends DesktopView {
    /**
     * Table units: the table is W by H, and BALL and POCKET are radii in the same units, so a ball
     * is 0.056 across.
     */
    public static final float W = 2f, H = 1f, BALL = 0.028f, POCKET = 0.06f;
    /**
     * Pocket centres: the four corners and the middle of each long side.
     */
    public static final float[][] POCKETS = {{0, 0}, {W / 2, 0}, {W, 0}, {0, H}, {W / 2, H}, {W, H}};
    /**
     * Sixteen slots: 0 is the cue ball, 1-7 solids, 8 the eight, 9-15 stripes, as groupOf reads
     * them.
     */
    public TableState table = new TableState(16);
    public final int[] playerGroups = new int[2];
    /**
     * Every ball weighs 1, so in PoolPhysics two balls that hit swap their speeds along the line
     * joining their centres.
     */
    public final float[] mass = new float[16];
    public int currentPlayer;
    /** 0 two players, 3 practice (the turn never passes, the eight is spotted again). */
    public int gameMode;
    public boolean breakShot;
    public boolean ballInHand;
    public boolean placingCueBall;
    /** 0 aiming, 2 while a shot plays back. */
    public int phase;
    public PoolReplay replay;
    public PoolPhysics shotPhysics;
    public long replayStart;
    public int replayEventIndex;
    public long hintUntil;
    /** Shots of the other phone that came in during a playback (online play), each [dx, dy]. */
    public JSONArray pendingMoves;
    public String message;
    public long messageUntil;
    public boolean aiming;
    public float aimX, aimY;
    public float scale;

    public PoolGameScreen(GameActivity host) {
        super(host);
        java.util.Arrays.fill(mass, 1f);
        resetGame();
    }

    @Override
    public void resetGame() {
        table = new TableState(16);
        // The cue ball starts a quarter of the way down the table on its centre line, at (0.5,
        // 0.5).
        table.place(0, W / 4, H / 2, BALL);
        // the rack, its apex on the foot spot, the eight in the middle of the third row
        int[] order = {1, 9, 2, 10, 8, 3, 11, 4, 12, 5, 13, 6, 14, 7, 15};
        int k = 0;
        for (int row = 0; row < 5; row++) {
            for (int i = 0; i <= row; i++) {
                // Rows are 1.8 radii apart along the table and balls 2.05 radii apart across it,
                // centred on H/2; the eight, k = 4, is row 2 and i = 1, so it sits at x 1.5 + 2 ×
                // 0.0504 = 1.6008 and y 0.5.
                table.place(order[k++], W * 0.75f + row * BALL * 1.8f, H / 2 + (i - row / 2f) * BALL * 2.05f, BALL);
            }
        }
        playerGroups[0] = 0;
        playerGroups[1] = 0;
        currentPlayer = 0;
        breakShot = true;
        ballInHand = false;
        replay = null;
        phase = 0;
        message = null;
        isGameOver = false;
        resetShot();
        invalidate();
    }

    public String formatString(Object[] args, int res) {
        return getString(args, res);
    }

    public String playerName(int player) {
        return getString(new Object[]{player + 1}, R.string.game_player);
    }

    public String groupName(int group) {
        return getString(new Object[0], group == 1 ? R.string.g_pool_solids : R.string.g_pool_stripes);
    }

    public void showMessage(String text) {
        message = text;
        messageUntil = SystemClock.uptimeMillis() + 2200L;
        invalidate();
    }

    public void playFeedback(FeedbackEffect effect) {
        playEffect(effect);
    }

    public void playSound(FeedbackEffect effect, float volume) {
        playEffectVolume(effect, volume);
    }

    /**
     * 0 for the cue ball and the eight, 1 for balls 1-7, 2 for balls 9-15.
     */
    public static int groupOf(int ball) {
        return ball == 8 || ball == 0 ? 0 : ball < 8 ? 1 : 2;
    }

    public static boolean groupCleared(TableState state, int group) {
        for (int b = 1; b < 16; b++) if (groupOf(b) == group && state.onTable[b]) return false;
        // Reached only when no ball of the group is left; group 0 is never counted as cleared, so
        // an open table cannot win on the eight.
        return group != 0;
    }

    /** The rules of one shot: fouls, groups taken, the eight. */
    public static PoolShotResult evaluateShot(PoolPhysics physics, PoolReplay replay, int group, boolean breakShot) {
        // firstHit is -1 when the cue ball touched no ball.
        int first = physics.firstHit;
        // Foul codes, first match wins: 1 cue ball pocketed, 2 no ball touched, 3 a group is held
        // and the first ball hit is not of it (the eight is allowed once that group was cleared
        // before the shot), 4 nothing pocketed and no cushion reached after the first hit; 0 is a
        // clean shot. A player on solids who first hits 11 gets 3.
        byte foul = replay.isPocketed(0) ? (byte) 1 : first < 0 ? (byte) 2
                : group != 0 && groupOf(first) != group && !(first == 8 && groupCleared(physics.start, group)) ? (byte) 3
                : replay.pocketedCount == 0 && !physics.railAfterHit ? (byte) 4 : (byte) 0;
        // An open table takes the group of the first pocketed ball, and only on a clean shot; if
        // that ball is the eight, its group 0 leaves the table open and the next pocketed ball is
        // tried.
        for (int i = 0; i < replay.pocketedCount && group == 0 && foul == 0; i++) group = groupOf(replay.pocketed[i]);
        boolean pottedOwn = false;
        // Uses the group as just taken, so the ball that won the group also counts as an own ball.
        for (int i = 0; i < replay.pocketedCount; i++) pottedOwn |= group != 0 && groupOf(replay.pocketed[i]) == group;
        int eightBall = 0;
        if (replay.isPocketed(8)) {
            // 1 the eight dropped on the break, 2 a legal win (no foul and the group cleared
            // before the shot, judged on physics.start), 3 any other eight; potting the last own
            // ball and the eight in one shot therefore gives 3.
            eightBall = breakShot ? 1 : foul == 0 && groupCleared(physics.start, group) ? 2 : 3;
        }
        return new PoolShotResult(group, eightBall, foul, pottedOwn);
    }

    public void respawnCueBall() {
        // Back to the start spot; while that spot overlaps a ball, the cue ball is stepped one
        // radius toward the x = 0 cushion until it is free.
        table.place(0, W / 4, H / 2, BALL);
        while (!table.isFreeSpot(table.ballX[0], table.ballY[0], 0)) table.ballX[0] -= BALL;
    }

    public void resetShot() {
        aiming = false;
        placingCueBall = false;
        shotPhysics = null;
    }

    public void nextTurn() {
        // In practice mode play stays with player 0; otherwise nextTurn leaves currentPlayer
        // unchanged.
        if (gameMode == 3) currentPlayer = 0;
        phase = 0;
        resetShot();
        invalidate();
    }

    public void endGame(int winner, String detail) {
        phase = 0;
        showResult(-1, getString(new Object[]{playerName(winner)}, R.string.game_player_wins), detail, FeedbackEffect.WIN);
    }

    public void applyMoves(JSONArray moves) {
        // Only the first move in the list is played; a move is [dx, dy] in table units, the same
        // pair a drag gives shoot.
        JSONArray move = moves.optJSONArray(0);
        if (move != null) shoot((float) move.optDouble(0), (float) move.optDouble(1));
    }

    public void shoot(float dx, float dy) {
        double len = Math.hypot(dx, dy);
        // Drags shorter than 0.01 table units are not shots.
        if (len < 0.01) return;
        // Speed is 4 per table unit of drag, capped at 4, along the drag's unit direction: a drag
        // of 0.5 gives 2, any drag of 1 or more gives 4.
        float power = Math.min(4f, (float) len * 4f);
        // Friction 0.6 and cushion bounce 0.85; the physics steps a copy of table, so table keeps
        // the state from before the shot while it plays back.
        shotPhysics = new PoolPhysics(table, W, H, POCKETS, POCKET, 0.6f, 0.85f, mass);
        replay = shotPhysics.run(0, (float) (dx / len) * power, (float) (dy / len) * power);
        replayStart = SystemClock.uptimeMillis();
        replayEventIndex = 0;
        phase = 2;
        aiming = false;
        // Volume is power / 4 + 0.2, capped at 1: power 2 gives 0.7.
        playSound(FeedbackEffect.BALL_HIT, Math.min(1f, power / 4f + 0.2f));
        postOnAnimation(new TaskRunner4(this, (byte) 21));
    }

    // The table is drawn upright: table x runs down the screen, table y across it.
    public float screenX(float ty) {
        return left + ty * scale;
    }

    public float screenY(float tx) {
        return top + tx * scale;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Touches are ignored until the first draw sets scale, and while a shot plays back.
        if (scale <= 0 || phase != 0) return;
        // Screen to table, undoing the swap: the screen's y gives table x.
        float tx = (event.getY() - top) / scale, ty = (event.getX() - left) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With ball in hand, a touch within three radii of the cue ball picks it up
                // instead of starting an aim.
                placingCueBall = ballInHand && Math.hypot(tx - table.ballX[0], ty - table.ballY[0]) < BALL * 3;
                aiming = !placingCueBall;
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_MOVE:
                if (placingCueBall) {
                    // The cue ball is held one radius inside every cushion and moved only onto
                    // spots where it overlaps no ball; otherwise it stays where it last fit.
                    float px = Math.max(BALL, Math.min(W - BALL, tx)), py = Math.max(BALL, Math.min(H - BALL, ty));
                    if (table.isFreeSpot(px, py, 0)) {
                        table.ballX[0] = px;
                        table.ballY[0] = py;
                    }
                }
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_UP:
                // The shot vector runs from the release point to the cue ball, so pulling back
                // from the ball shoots it forward and the pull length sets the power.
                if (aiming) shoot(table.ballX[0] - tx, table.ballY[0] - ty);
                aiming = false;
                placingCueBall = false;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // Scale fits the upright table (H wide, W tall on screen) at 88% of the view; the table is
        // centred, then moved down 12 dp to leave room for the turn line above it.
        scale = Math.min(getWidth() / H, getHeight() / W) * 0.88f;
        left = (getWidth() - H * scale) / 2f;
        top = (getHeight() - W * scale) / 2f + dp(12);
        paint.setColor(0xFF2E7D32);
        canvas.drawRect(left, top, left + H * scale, top + W * scale, paint);
        paint.setColor(0xFF111111);
        for (float[] p : POCKETS) canvas.drawCircle(screenX(p[1]), screenY(p[0]), POCKET * scale, paint);
        PoolReplay playing = phase == 2 ? replay : null;
        // Replay frames are 1/120 s apart, so 500 ms into playback gives frame 500 × 120 / 1000 =
        // 60.
        int frame = playing == null ? 0 : (int) ((SystemClock.uptimeMillis() - replayStart) * 120 / 1000);
        for (int i = 0; i < 16; i++) {
            // A resting ball off the table gets NaN, which skips it below.
            float bx = playing != null ? playing.x(frame, i) : table.onTable[i] ? table.ballX[i] : Float.NaN;
            float by = playing != null ? playing.y(frame, i) : table.ballY[i];
            if (Float.isNaN(bx)) continue;
            // Hue is (i % 8) × 45 degrees, so each stripe shares its solid's colour: balls 3 and
            // 11 both use hue 135.
            paint.setColor(i == 0 ? 0xFFFFFFFF : i == 8 ? 0xFF111111 : android.graphics.Color.HSVToColor(new float[]{(i % 8) * 45f, 0.8f, 0.9f}));
            canvas.drawCircle(screenX(by), screenY(bx), BALL * scale, paint);
            if (i > 8) {
                // stripes: a white band
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(screenX(by), screenY(bx), BALL * scale * 0.5f, paint);
            }
        }
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(dp(15));
        String turn = playerName(currentPlayer) + (playerGroups[currentPlayer] != 0 ? " · " + groupName(playerGroups[currentPlayer]) : "");
        canvas.drawText(turn, getWidth() / 2f, top - dp(10), textPaint);
        if (message != null && SystemClock.uptimeMillis() < messageUntil) {
            canvas.drawText(message, getWidth() / 2f, top + W * scale + dp(24), textPaint);
            // Schedules one redraw for when the message expires, so it disappears without another
            // event.
            postInvalidateDelayed(messageUntil - SystemClock.uptimeMillis());
        }
        if (aiming) {
            paint.setColor(0xAAFFFFFF);
            paint.setStrokeWidth(dp(2));
            // The aim line runs from the cue ball to the finger's point mirrored through the ball,
            // the direction the shot will take.
            canvas.drawLine(screenX(table.ballY[0]), screenY(table.ballX[0]),
                    screenX(2 * table.ballY[0] - aimY), screenY(2 * table.ballX[0] - aimX), paint);
            // Redraws every frame while aiming so the line follows the finger.
            postInvalidateOnAnimation();
        }
    }
}
