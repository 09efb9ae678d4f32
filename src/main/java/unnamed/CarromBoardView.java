package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Carrom for two players on one phone: seat 0 (white, pieces 1-9) shoots from the bottom
 * baseline, seat 1 (black, 10-18) from the top. Slide the striker (19) along the baseline, then
 * drag back from it and release to flick. The flick is worked out at once (PoolPhysics) and
 * played back by ActionRunnable kind 11, which applies the rules: a pocketed piece counts for
 * its colour, an own piece or the queen (0) keeps the turn, the queen must be covered, a
 * pocketed striker is a foul, nine pieces win.
 */
public final class CarromBoardView extends DesktopView {
    public static final float SIZE = 1f, STRIKER = 0.034f, PIECE = 0.024f, POCKET = 0.05f;
    public static final float[][] POCKETS = {{0, 0}, {SIZE, 0}, {0, SIZE}, {SIZE, SIZE}};
    public static final int STRIKER_ID = 19;
    public TableState boardState = new TableState(20);
    public final float[] mass = new float[20];
    public final ArrayList<List<Integer>> pocketedByTeam = new ArrayList<>();
    /** Who sits where (non-zero: taken); the turn goes round the taken seats. */
    public final int[] playerSeats = {1, 1, 0, 0};
    public int currentPlayer;
    /** 0 on the board, 1 pocketed and waiting for a cover, 2 covered. */
    public int queenState;
    public int queenOwner = -1;
    /** 0 placing and aiming, 2 while a flick plays back. */
    public int phase;
    public PoolReplay replay;
    public long shotStartTime;
    public int eventIndex;
    public boolean isRemoteGame;
    /** The board sent by the other phone during a playback (online play): [x, y] per piece, null when pocketed. */
    public JSONArray pendingRemoteState;
    public String statusMessage;
    public long statusMessageUntil;
    public boolean aiming, placing;
    public float aimX, aimY;
    public float scale;

    public CarromBoardView(GameActivity host) {
        super(host);
        java.util.Arrays.fill(mass, 1f);
        mass[STRIKER_ID] = 2f;
        pocketedByTeam.add(new ArrayList<>());
        pocketedByTeam.add(new ArrayList<>());
        resetGame();
    }

    @Override
    public void resetGame() {
        boardState = new TableState(20);
        boardState.place(0, SIZE / 2, SIZE / 2, PIECE);
        // six pieces round the queen and twelve round them, whites and blacks alternating
        int white = 1, black = 10;
        for (int k = 0; k < 18; k++) {
            boolean inner = k < 6;
            double a = Math.PI * 2 * (inner ? k : k - 6) / (inner ? 6 : 12);
            float ring = inner ? 0.05f : 0.1f;
            int id = k % 2 == 0 ? white++ : black++;
            boardState.place(id, SIZE / 2 + (float) Math.cos(a) * ring, SIZE / 2 + (float) Math.sin(a) * ring, PIECE);
        }
        pocketedByTeam.get(0).clear();
        pocketedByTeam.get(1).clear();
        currentPlayer = 0;
        queenState = 0;
        queenOwner = -1;
        replay = null;
        statusMessage = null;
        isGameOver = false;
        nextTurn();
    }

    public int teamOf(int player) {
        return player % 2;
    }

    public String text(Object[] args, int res) {
        return getString(args, res);
    }

    public void playFeedback(FeedbackEffect effect) {
        playEffect(effect);
    }

    public void playSound(FeedbackEffect effect, float volume) {
        playEffectVolume(effect, volume);
    }

    public float baseline() {
        return currentPlayer == 0 ? SIZE * 0.84f : SIZE * 0.16f;
    }

    /** Puts a piece back on the board, at the centre or the nearest free place around it. */
    public void respawnPiece(int id) {
        for (int attempt = 0; attempt < 60; attempt++) {
            double a = attempt * 2.4;
            float r = attempt == 0 ? 0 : PIECE * 2.2f * (float) Math.sqrt(attempt);
            float px = SIZE / 2 + (float) Math.cos(a) * r, py = SIZE / 2 + (float) Math.sin(a) * r;
            boardState.radius[id] = PIECE;
            if (boardState.isFreeSpot(px, py, id)) {
                boardState.place(id, px, py, PIECE);
                return;
            }
        }
    }

    public void flick(float dx, float dy) {
        double len = Math.hypot(dx, dy);
        if (len < 0.01) return;
        float power = Math.min(2.6f, (float) len * 5f);
        PoolPhysics physics = new PoolPhysics(boardState, SIZE, SIZE, POCKETS, POCKET, 0.5f, 0.85f, mass);
        replay = physics.run(STRIKER_ID, (float) (dx / len) * power, (float) (dy / len) * power);
        shotStartTime = SystemClock.uptimeMillis();
        eventIndex = 0;
        phase = 2;
        playSound(FeedbackEffect.THUNK, 0.9f);
        postOnAnimation(new ActionRunnable(this, (byte) 11));
    }

    public void applyState(JSONArray state) {
        for (int i = 0; i < STRIKER_ID && i < state.length(); i++) {
            JSONArray piece = state.optJSONArray(i);
            if (piece == null) boardState.onTable[i] = false;
            else boardState.place(i, (float) piece.optDouble(0), (float) piece.optDouble(1), PIECE);
        }
    }

    public void endReplay() {
        replay = null;
        aiming = false;
        placing = false;
        boardState.place(STRIKER_ID, SIZE / 2, baseline(), STRIKER);
    }

    /** The striker back on the baseline of the player to shoot. */
    public void nextTurn() {
        phase = 0;
        endReplay();
        invalidate();
    }

    public void declareWinner(int team) {
        phase = 0;
        showResult(-1, getString(new Object[]{getString(new Object[]{team + 1}, R.string.game_player)}, R.string.game_player_wins),
                null, FeedbackEffect.WIN);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (scale <= 0 || phase != 0) return;
        float tx = (event.getX() - left) / scale, ty = (event.getY() - top) / scale;
        float sx = boardState.ballX[STRIKER_ID], sy = boardState.ballY[STRIKER_ID];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                placing = Math.abs(ty - sy) < 0.05f && Math.abs(tx - sx) > STRIKER * 1.5f;
                aiming = !placing;
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_MOVE:
                if (placing) {
                    float px = Math.max(0.2f, Math.min(0.8f, tx));
                    if (boardState.isFreeSpot(px, sy, STRIKER_ID)) boardState.ballX[STRIKER_ID] = px;
                }
                aimX = tx;
                aimY = ty;
                break;
            case MotionEvent.ACTION_UP:
                if (aiming) flick(sx - tx, sy - ty);
                aiming = false;
                placing = false;
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        scale = Math.min(getWidth(), getHeight()) * 0.92f / SIZE;
        left = (getWidth() - SIZE * scale) / 2f;
        top = (getHeight() - SIZE * scale) / 2f;
        paint.setColor(0xFFF3D9A4);
        canvas.drawRect(left, top, left + SIZE * scale, top + SIZE * scale, paint);
        paint.setColor(0xFF8D6E63);
        paint.setStrokeWidth(dp(2));
        canvas.drawLine(left + 0.2f * scale, top + baseline() * scale, left + 0.8f * scale, top + baseline() * scale, paint);
        paint.setColor(0xFF212121);
        for (float[] p : POCKETS) canvas.drawCircle(left + p[0] * scale, top + p[1] * scale, POCKET * scale, paint);
        PoolReplay playing = phase == 2 ? replay : null;
        int frame = playing == null ? 0 : (int) ((SystemClock.uptimeMillis() - shotStartTime) * 120 / 1000);
        for (int i = 0; i < 20; i++) {
            float px = playing != null ? playing.x(frame, i) : boardState.onTable[i] ? boardState.ballX[i] : Float.NaN;
            float py = playing != null ? playing.y(frame, i) : boardState.ballY[i];
            if (Float.isNaN(px)) continue;
            paint.setColor(i == STRIKER_ID ? 0xFF3D7BFF : i == 0 ? 0xFFD32F2F : i >= 10 ? 0xFF212121 : 0xFFFAFAFA);
            canvas.drawCircle(left + px * scale, top + py * scale, boardState.radius[i] * scale, paint);
        }
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(dp(15));
        canvas.drawText(getString(new Object[]{currentPlayer + 1}, R.string.game_player) + "  " + pocketedByTeam.get(0).size()
                + " – " + pocketedByTeam.get(1).size(), getWidth() / 2f, top - dp(10), textPaint);
        if (statusMessage != null && SystemClock.uptimeMillis() < statusMessageUntil) {
            canvas.drawText(statusMessage, getWidth() / 2f, top + SIZE * scale + dp(24), textPaint);
            postInvalidateDelayed(statusMessageUntil - SystemClock.uptimeMillis());
        }
        if (aiming) {
            paint.setColor(0xAA3D7BFF);
            float sx = boardState.ballX[STRIKER_ID], sy = boardState.ballY[STRIKER_ID];
            canvas.drawLine(left + sx * scale, top + sy * scale, left + (2 * sx - aimX) * scale, top + (2 * sy - aimY) * scale, paint);
            postInvalidateOnAnimation();
        }
        if (placing) postInvalidateOnAnimation();
    }
}
