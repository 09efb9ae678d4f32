/*
 * Runs a Dots and Boxes game on a square grid of 3, 5 or 7 boxes per side, played by two local
 * players, against the phone, or online. Touches go through handleTouch, which maps a tap to the
 * nearest free edge with cellAt and applies it with playEdge. playEdge then awards any boxes the
 * edge closes, keeps or passes the turn, checks for the end of the game and schedules the phone's
 * reply. Online moves arrive as edge-index text through playMove and playRemoteMove, and local
 * online moves are sent in the same form. drawGame and handleTouch both call layoutBoard first, so
 * the hit rectangles and grid geometry match the current view size. resetGame must run before any
 * edge is played, because it sizes every board array.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.Arrays;
import java.util.Random;

/**
 * Mode 0 is two players, modes 1 and 2 are against the phone, and mode 3 is online. isPhoneGame
 * and isOnlineGame test these values, and the mode tabs are drawn in the same order.
 */
public final class DotsBoxesView extends DesktopView implements MenuCallback {

    /**
     * Boxes per side, chosen by mSizeIndex. A size of N gives (N+1)*N horizontal edges and the
     * same number of vertical ones.
     */
    public static final int[] BOARD_SIZES = {3, 5, 7};
    /**
     * Indexed by player number 1 or 2. Slot 0 pads the array so a player value can index it
     * directly.
     */
    public static final int[] PLAYER_COLORS = {0, 0xFF3D7BFF, 0xFFFF7A45};
    /**
     * Indices 0 and 1 are the fills for players 1 and 2 on the light board; indices 2 and 3 are
     * the same players on the dark board.
     */
    public static final int[] FILL_COLORS = {0xFFD8E4FF, 0xFFFFE1D3, 0xFF2C3D66, 0xFF5A3A2E};

    public final Random mRandom = new Random();
    public final SharedPreferences mPrefs;
    public int mMode;
    public int mSizeIndex;

    public int mBoardSize;
    /**
     * Horizontal edges take indices 0 to mHorizontalEdgeCount-1 in mEdges, at row*N+col. Vertical
     * edges follow at mHorizontalEdgeCount + row*(N+1)+col.
     */
    public int mHorizontalEdgeCount;
    public int mCurrentPlayer;
    /**
     * Player number, 1 or 2, that this device controls online. startOnlineGame sets it from the
     * host-start value.
     */
    public int mLocalPlayer = 1;
    /**
     * Holds 0 for an undrawn edge, otherwise the number of the player who drew it. It stays empty
     * until resetGame sizes it.
     */
    public int[] mEdges = new int[0];
    /**
     * Box owner per box, indexed row*N+col, 0 while unclaimed.
     */
    public int[] mBoxOwners = new int[0];
    /**
     * playEdge sets an entry to 0 when an edge or box is taken. resetGame fills both arrays with 1
     * so a new board draws at full size.
     */
    public float[] mEdgeAnim = new float[0];
    public float[] mBoxAnim = new float[0];
    /**
     * Scores indexed by player number; slot 0 is unused.
     */
    public final int[] mScores = new int[3];
    /**
     * Edge that gets the white last-move dot, or -1 for none.
     */
    public int mLastEdge = -1;
    /**
     * Free edge under the finger, drawn as a preview, or -1 when there is none.
     */
    public int mPressedEdge = -1;
    /**
     * True while the frame callback is posted. playEdge only posts the callback when this is
     * false.
     */
    public boolean mAnimating;
    public long mAnimStartNanos;
    /**
     * Incremented by every resetGame, so a value captured earlier no longer equals it after a
     * reset.
     */
    public int mGeneration;
    /**
     * Set while the phone's delayed move is pending. While set, touch moves and the edge preview
     * are blocked.
     */
    public boolean mInputLocked;

    /**
     * Hit and draw rectangles, rebuilt by layoutBoard on every draw and touch.
     */
    public final RectF[] mModeRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF[] mSizeRects = {new RectF(), new RectF(), new RectF()};
    public float mPanelX;
    public float mPanelY;
    public float mContentWidth;
    public float mGridLeft;
    public float mGridTop;
    public float mCellSize;

    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mGridRect = new RectF();
    public final ActionRunnable mFrameCallback = new ActionRunnable(this, (byte) 24);
    /**
     * Scratch buffer for getAdjacentEdges. Two slots are enough because an edge borders at most
     * two boxes.
     */
    public final int[] mNeighborBuf = new int[2];

    /**
     * Restores the saved mode and size index from the game's private preferences. mPaint starts as
     * a stroke with round caps, which the edge drawing relies on.
     */
    public DotsBoxesView(GameActivity root) {
        super(root);
        this.board = new BoardController(this, this);
        mPrefs = root.getSharedPreferences("game_dotsboxes", Context.MODE_PRIVATE);
        mMode = PrefsUtil.readInt(mPrefs, "mode", 1, 2, 0);
        mSizeIndex = PrefsUtil.readInt(mPrefs, "size", 1, 2, 0);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Cancels the pending frame callback and clears mAnimating. Without this, the next playEdge
     * after reattaching would assume a callback is still running and never post a new one.
     */
    @Override public final void onDetachedFromWindow() {
        removeCallbacks(mFrameCallback);
        mAnimating = false;
        super.onDetachedFromWindow();
    }

    /**
     * Lays out first, then draws the controls, score cards, status, the ruled board, claimed boxes
     * and edges. The dots come last so they cover the edge ends.
     */
    @Override public final void drawGame(Canvas canvas) {
        layoutBoard();
        int width = getWidth();
        int height = getHeight();
        boolean dark = isDarkTheme();
        int textPrimary = getColor(R.color.tg_text_primary);
        int textSecondary = getColor(R.color.tg_text_secondary);
        painter.drawBackground(canvas, width, height, dark);

        String[] modeLabels = {
                getString(new Object[0], R.string.game_two_players),
                getString(new Object[0], R.string.game_vs_easy),
                getString(new Object[0], R.string.game_vs_hard),
                getString(new Object[0], R.string.game_online)};
        String[] sizeLabels = {
                getString(new Object[0], R.string.g_dotsboxes_small),
                getString(new Object[0], R.string.g_dotsboxes_medium),
                getString(new Object[0], R.string.g_dotsboxes_large)};

        for (int i = 0; i < 4; i++) {
            DrawHelper.drawTab(canvas, this, mModeRects[i], modeLabels[i], i == mMode);
        }

        // Size chips are drawn disabled while an online session is locked, which matches the check
        // in handleTouch that ignores size taps at that time.
        boolean onlineLocked = isOnlineGame() && board.session.isLocked();
        for (int i = 0; i < 3; i++) {
            DrawHelper.drawChip(canvas, this, mSizeRects[i], sizeLabels[i], i == mSizeIndex, !onlineLocked, dp(13));
        }

        // Card width is half the panel minus 6dp, capped at 150dp. With the ±(4dp+half) offset
        // below, the two cards leave an 8dp gap around mPanelX.
        float chipWidth = Math.min(mContentWidth / 2 - dp(6), dp(150));
        for (int player = 1; player <= 2; player++) {
            float half = chipWidth / 2;
            // Player 1 card sits left of the panel centre, player 2 right of it.
            float cardCenter = (dp(4) + half) * (player == 1 ? -1 : 1) + mPanelX;
            scratchRect.set(cardCenter - half, mPanelY - dp(18),
                    cardCenter + half, mPanelY + dp(18));
            // A glow and a coloured outline mark whose turn it is; both are hidden while help is
            // showing.
            if (mCurrentPlayer == player && !showHelp) {
                painter.drawGlow(scratchRect.left + dp(18), mPanelY, dp(26), 0.6f,
                        PLAYER_COLORS[player], canvas);
            }
            painter.drawRoundRect(canvas, scratchRect, dp(18), getColor(R.color.tg_sheet_group), true);
            if (mCurrentPlayer == player && !showHelp) {
                mPaint.setColor(PLAYER_COLORS[player]);
                mPaint.setStrokeWidth(dp(2.5f));
                canvas.drawRoundRect(scratchRect, dp(18), dp(18), mPaint);
            }
            painter.drawIcon(scratchRect.left + dp(18), mPanelY - dp(2), dp(8),
                    dp(2), PLAYER_COLORS[player], canvas);
            String title = playerName(player) + "  " + mScores[player];
            DrawHelper.drawLabel(cardCenter + dp(8), mPanelY - dp(1.5f), chipWidth - dp(40),
                    dp(15), textPrimary, this, canvas, title);
        }

        // Online, this shows the help text or the whose-turn text. Offline, it shows a thinking
        // note while the phone (player 2) is to move, and the how-to text otherwise.
        String status = isOnlineGame()
                ? (showHelp
                        ? getString(new Object[0], R.string.g_dotsboxes_how)
                        : board.turnText(mCurrentPlayer == mLocalPlayer))
                : (isPhoneGame() && mCurrentPlayer == 2
                        ? getString(new Object[0], R.string.game_phone_thinking)
                        : getString(new Object[0], R.string.g_dotsboxes_how));
        DrawHelper.drawFooter(canvas, this, status, mPanelX, mPanelY + dp(36),
                mContentWidth, dp(12), textSecondary, 2);

        boolean boardDark = isDarkTheme();
        // Adds 0.38 cell of padding around the outer dots. layoutBoard leaves 0.35 cell on each
        // side in the smaller dimension, so the board rectangle can reach slightly past that
        // margin.
        float pad = mCellSize * 0.38f;
        mGridRect.set(mGridLeft - pad, mGridTop - pad,
                mGridLeft + mBoardSize * mCellSize + pad,
                mGridTop + mBoardSize * mCellSize + pad);
        painter.drawRoundRect(canvas, mGridRect, dp(14),
                boardDark ? 0xFF262B36 : 0xFFFFFDF6, true);

        // Sahifa qatorli sirti.
        canvas.save();
        canvas.clipRect(mGridRect.left + dp(4), mGridRect.top + dp(4),
                mGridRect.right - dp(4), mGridRect.bottom - dp(8));
        float lineGap = Math.max(dp(14), mCellSize / 3);
        // Ruled lines use butt caps. Round caps are restored after canvas.restore, because restore
        // does not reset the paint and the edge strokes need round caps.
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeWidth(Math.max(1f, dp(1)));
        mPaint.setColor(boardDark ? 0x14FFFFFF : 0x2A3D7BFF);
        // Draws a line every max(14dp, a third of a cell), clipped inside the board rectangle.
        for (float gy = mGridRect.top + lineGap; gy < mGridRect.bottom; gy += lineGap) {
            canvas.drawLine(mGridRect.left, gy, mGridRect.right, gy, mPaint);
        }
        // daftar margin chizig'i
        mPaint.setColor(boardDark ? 0x22FF7A45 : 0x40FF5A5A);
        float marginX = mGridRect.left + pad * 0.5f;
        canvas.drawLine(marginX, mGridRect.top, marginX, mGridRect.bottom, mPaint);
        canvas.restore();
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        // Draws claimed boxes only. The half-size is (popScale*0.7+0.3)*0.4 cell, so the 0.3 term
        // keeps part of the square visible when popScale is 0. The number label grows linearly
        // with progress up to 0.36 cell.
        for (int box = 0; box < mBoxOwners.length; box++) {
            if (mBoxOwners[box] == 0) continue;
            float progress = mBoxAnim[box];
            // Column is box % N and row is box / N, matching the row*N+col indexing.
            float cx = mGridLeft + (box % mBoardSize + 0.5f) * mCellSize;
            float cy = GridMath.cellCenter(box / mBoardSize, 0.5f, mCellSize, mGridTop);
            float size = (Easing.popScale(progress) * 0.7f + 0.3f) * (mCellSize * 0.4f);
            scratchRect.set(cx - size, cy - size, cx + size, cy + size);
            float corner = mCellSize * 0.12f;
            int fill = mBoxOwners[box] == 1
                    ? FILL_COLORS[boardDark ? 2 : 0]
                    : FILL_COLORS[boardDark ? 3 : 1];
            painter.drawRoundRect(canvas, scratchRect, corner, fill, false);
            String mark = mBoxOwners[box] == 1 ? "1" : "2";
            DrawHelper.drawLabel(cx, cy, mCellSize, mCellSize * 0.36f * progress,
                    PLAYER_COLORS[mBoxOwners[box]], this, canvas, mark);
        }

        for (int edge = 0; edge < mEdges.length; edge++) {
            // Skips undrawn edges, except the one under the finger, which is drawn as a preview.
            if (mEdges[edge] == 0 && edge != mPressedEdge) continue;
            float x1;
            float y1;
            float x2;
            float y2;
            // Example with N=3 (12 horizontal edges): edge 4 is row 1, col 1, a line from
            // (left+cell, top+cell) to (left+2cell, top+cell). Edge 17 is vertical index 5, which
            // is row 1, col 1, running from (left+cell, top+cell) down one cell.
            if (edge < mHorizontalEdgeCount) {
                int row = edge / mBoardSize;
                int col = edge % mBoardSize;
                x1 = mGridLeft + col * mCellSize;
                y1 = mGridTop + row * mCellSize;
                x2 = x1 + mCellSize;
                y2 = y1;
            } else {
                int index = edge - mHorizontalEdgeCount;
                int row = index / (mBoardSize + 1);
                int col = index % (mBoardSize + 1);
                x1 = mGridLeft + col * mCellSize;
                y1 = mGridTop + row * mCellSize;
                x2 = x1;
                y2 = y1 + mCellSize;
            }
            // Drawn edges grow out from their midpoint through growScale of their animation value.
            // The preview always shows at full length.
            float progress = mEdges[edge] != 0 ? Easing.growScale(mEdgeAnim[edge]) : 1f;
            float hx = (x1 + x2) / 2;
            float hy = (y1 + y2) / 2;
            float thickness = Math.max(dp(4), mCellSize * 0.09f);
            float sx = LineMath.shrinkToward(x1, hx, progress, hx);
            float sy = LineMath.shrinkToward(y1, hy, progress, hy);
            float ex = LineMath.shrinkToward(x2, hx, progress, hx);
            float ey = LineMath.shrinkToward(y2, hy, progress, hy);
            if (mEdges[edge] != 0) {
                // Volumetrik tayoqcha: past soya, asosiy tovush, yuqori sirt nuri.
                mPaint.setStrokeWidth(thickness);
                mPaint.setColor(0x33000000);
                canvas.drawLine(sx, sy + thickness * 0.3f, ex, ey + thickness * 0.3f, mPaint);
                mPaint.setColor(PLAYER_COLORS[mEdges[edge]]);
                canvas.drawLine(sx, sy, ex, ey, mPaint);
                mPaint.setStrokeWidth(thickness * 0.3f);
                mPaint.setColor(0x66FFFFFF);
                canvas.drawLine(sx, sy - thickness * 0.18f, ex, ey - thickness * 0.18f, mPaint);
            } else {
                mPaint.setStrokeWidth(thickness);
                // The preview uses the current player's RGB with alpha 0x66.
                mPaint.setColor(0x66000000 | (PLAYER_COLORS[mCurrentPlayer] & 0x00ffffff));
                canvas.drawLine(sx, sy, ex, ey, mPaint);
            }
            // Only a drawn edge gets the last-move dot, so a freshly reset board shows none.
            if (edge == mLastEdge && mEdges[edge] != 0) {
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(hx, hy, dp(2.5f), circlePaint);
            }
        }

        // Draws an (N+1) by (N+1) grid of dots at the cell corners.
        float dotRadius = Math.max(dp(4), mCellSize * 0.08f);
        int dotColor = boardDark ? 0xFFCFD8DC : 0xFF37474F;
        for (int row = 0; row <= mBoardSize; row++) {
            for (int col = 0; col <= mBoardSize; col++) {
                painter.drawDot(canvas, mGridLeft + col * mCellSize, mGridTop + row * mCellSize,
                        dotRadius * 1.15f, dotColor, false);
            }
        }
    }

    /**
     * Down and move update the preview edge. Up handles, in order, the online tab, the other mode
     * tabs and size chips, then an edge move. Cancel clears the preview.
     */
    @Override public final void handleTouch(MotionEvent event) {
        layoutBoard();
        float x = event.getX();
        float y = event.getY();
        // Online, a move needs a live connection, the local player's turn and no help showing.
        // Offline, only phone games restrict input, to player 1's turn.
        boolean localTurn = isOnlineGame()
                ? (board.isConnected() && mCurrentPlayer == mLocalPlayer && !showHelp)
                : (!isPhoneGame() || mCurrentPlayer == 1);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mPressedEdge = localTurn && !mInputLocked ? cellAt(x, y) : -1;
                break;
            case MotionEvent.ACTION_UP:
                mPressedEdge = -1;
                // The online tab calls board.reset on every tap, even when already online, and
                // never reaches the mode-change path below.
                if (mModeRects[3].contains(x, y)) {
                    playEffect(FeedbackEffect.TAP);
                    board.reset();
                    return;
                }
                // One loop tests mode tab i and size chip i together, since the remaining tabs and
                // the chips are both three hit areas.
                for (int i = 0; i < 3; i++) {
                    if (mModeRects[i].contains(x, y)) {
                        if (mMode != i) {
                            // Switching away from online calls board.leave before mMode changes,
                            // while isOnlineGame still reports true.
                            if (isOnlineGame()) board.leave();
                            mMode = i;
                            mPrefs.edit().putInt("mode", i).apply();
                            playEffect(FeedbackEffect.TAP);
                            resetGame();
                            updateScore(0);
                        }
                        return;
                    }
                    if (mSizeRects[i].contains(x, y)) {
                        // Size changes are refused while an online session is locked. Online,
                        // board.restart takes the place of the local reset.
                        if (mSizeIndex != i && !(isOnlineGame() && board.session.isLocked())) {
                            mSizeIndex = i;
                            mPrefs.edit().putInt("size", i).apply();
                            playEffect(FeedbackEffect.TAP);
                            if (isOnlineGame()) board.restart();
                            else {
                                resetGame();
                                updateScore(0);
                            }
                        }
                        return;
                    }
                }
                // The move is applied locally first, then sent as the decimal edge index, which is
                // the text playFromText parses.
                if (localTurn && !mInputLocked) {
                    int edge = cellAt(x, y);
                    if (edge >= 0) {
                        playEdge(edge);
                        if (isOnlineGame()) board.sendMove(String.valueOf(edge));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mPressedEdge = -1;
                break;
        }
    }

    @Override public final String getGameId() { return "DOTS_BOXES"; }
    @Override public final String getSizeValue() { return String.valueOf(mSizeIndex); }
    @Override public final boolean playMove(String data) { return playFromText(data, false); }
    @Override public final boolean playRemoteMove(String data) { return playFromText(data, true); }

    /**
     * Clamps the received size index to 0..2; text that is not a number keeps the current index.
     * hostStarts becomes the local player number, and mode 3 makes isOnlineGame true before the
     * board is rebuilt.
     */
    @Override public final void startOnlineGame(int hostStarts, String boardSize) {
        try {
            mSizeIndex = Math.max(0, Math.min(2, Integer.parseInt(boardSize.trim())));
        } catch (NumberFormatException ignored) {
        }
        mMode = 3;
        mLocalPlayer = hostStarts;
        resetGame();
        updateScore(0);
        invalidate();
    }

    /**
     * Rereads the saved mode and starts a new board, keeping mSizeIndex unchanged.
     */
    @Override public final void reloadMode() {
        mMode = PrefsUtil.readInt(mPrefs, "mode", 1, 2, 0);
        resetGame();
        updateScore(0);
        invalidate();
    }

    /**
     * Rebuilds all board arrays for BOARD_SIZES[mSizeIndex]. Example: medium (index 1, N=5) gives
     * 30 horizontal and 30 vertical edges, so 60 entries in mEdges, and 25 boxes. Player 1 always
     * opens. The mGeneration bump makes it differ from any value playEdge captured for a pending
     * phone move.
     */
    @Override public final void resetGame() {
        mGeneration++;
        mInputLocked = false;
        mBoardSize = BOARD_SIZES[mSizeIndex];
        mHorizontalEdgeCount = (mBoardSize + 1) * mBoardSize;
        mEdges = new int[mHorizontalEdgeCount * 2];
        mBoxOwners = new int[mBoardSize * mBoardSize];
        mEdgeAnim = new float[mEdges.length];
        mBoxAnim = new float[mBoxOwners.length];
        Arrays.fill(mEdgeAnim, 1f);
        Arrays.fill(mBoxAnim, 1f);
        Arrays.fill(mScores, 0);
        mCurrentPlayer = 1;
        mLastEdge = -1;
        mPressedEdge = -1;
    }

    /**
     * A wide view (width over 1.05 × height) puts the controls in a left column up to 300dp or 42%
     * of the width, with the board to its right. Otherwise the controls stack above a board that
     * starts at 186dp. Cell size is the smaller board dimension divided by N+0.7. Example: a 570px
     * square with N=5 gives 100px cells and a 500px grid with 35px on each side.
     */
    public final void layoutBoard() {
        float width = getWidth();
        float height = getHeight();
        boolean twoPane = width > height * 1.05f;
        float contentWidth = twoPane ? Math.min(dp(300), width * 0.42f) : width - dp(24);
        float originX = dp(12);
        float chipWidth = (contentWidth - dp(16)) / 3;
        // Four tabs share three 6dp gaps and three chips share two 8dp gaps, hence the 18dp and
        // 16dp subtracted.
        float tabWidth = (contentWidth - dp(18)) / 4;
        for (int i = 0; i < 4; i++) {
            float x = originX + i * (tabWidth + dp(6));
            mModeRects[i].set(x, dp(8), x + tabWidth, dp(48));
        }
        for (int i = 0; i < 3; i++) {
            float x = originX + i * (chipWidth + dp(8));
            mSizeRects[i].set(x, dp(56), x + chipWidth, dp(96));
        }
        mPanelX = originX + contentWidth / 2;
        mContentWidth = contentWidth;
        mPanelY = dp(124);
        float gridLeft;
        float gridTop;
        float gridWidth;
        float gridHeight;
        if (twoPane) {
            gridLeft = originX + contentWidth + dp(12);
            gridTop = dp(8);
            gridWidth = width - gridLeft - dp(8);
            gridHeight = height - dp(16);
        } else {
            gridLeft = dp(8);
            gridTop = dp(186);
            gridWidth = width - dp(16);
            gridHeight = height - gridTop - dp(8);
        }
        float boardPixels = Math.min(gridWidth, gridHeight);
        mCellSize = boardPixels / (mBoardSize + 0.7f);
        mGridLeft = gridLeft + (gridWidth - mBoardSize * mCellSize) / 2;
        mGridTop = gridTop + (gridHeight - mBoardSize * mCellSize) / 2;
    }

    /**
     * Returns the nearest undrawn edge within 0.42 cell of the touch, or -1. The horizontal
     * candidate rounds y to a dot row and floors x to a column; the vertical candidate floors y
     * and rounds x. The vertical candidate wins only if it is strictly closer. Example with N=3,
     * grid at 0,0 and 100px cells, touch at (150,110): the horizontal row is 1.1, giving edge 4 at
     * distance 0.1. The vertical column rounds to 2 at distance 0.5, so edge 4 is returned.
     */
    public final int cellAt(float x, float y) {
        int bestEdge = -1;
        float bestScore = 0.42f;
        float horizontalRow = (y - mGridTop) / mCellSize;
        int row = Math.round(horizontalRow);
        int column = (int) Math.floor((x - mGridLeft) / mCellSize);
        // The row may equal N (the bottom line), but the column must be below N, because each
        // horizontal row holds N edges.
        if (row >= 0 && row <= mBoardSize && column >= 0 && column < mBoardSize) {
            float distance = Math.abs(horizontalRow - row);
            int edge = row * mBoardSize + column;
            if (distance < bestScore && mEdges[edge] == 0) {
                bestScore = distance;
                bestEdge = edge;
            }
        }
        row = (int) Math.floor((y - mGridTop) / mCellSize);
        column = Math.round((x - mGridLeft) / mCellSize);
        // Vertical lines have N+1 columns but only N rows.
        if (row >= 0 && row < mBoardSize && column >= 0 && column <= mBoardSize) {
            float distance = Math.abs((x - mGridLeft) / mCellSize - column);
            int edge = mHorizontalEdgeCount + row * (mBoardSize + 1) + column;
            if (distance < bestScore && mEdges[edge] == 0) bestEdge = edge;
        }
        return bestEdge;
    }

    /**
     * Writes the indices of the one or two boxes bordering the edge into out and returns how many
     * there are. A horizontal edge on row r touches the box above when r>0 and the box r*N+col
     * below when r<N. A vertical edge touches the box to its left when col>0 and the box to its
     * right when col<N.
     */
    public final int getAdjacentEdges(int[] out, int edge) {
        int count = 0;
        if (edge < mHorizontalEdgeCount) {
            int row = edge / mBoardSize;
            int column = edge % mBoardSize;
            if (row > 0) out[count++] = IndexMath.prevRowIndex(row, 1, mBoardSize, column);
            if (row < mBoardSize) out[count++] = row * mBoardSize + column;
        } else {
            int index = edge - mHorizontalEdgeCount;
            int row = index / (mBoardSize + 1);
            int column = index % (mBoardSize + 1);
            if (column > 0) out[count++] = row * mBoardSize + column - 1;
            if (column < mBoardSize) out[count++] = row * mBoardSize + column;
        }
        return count;
    }

    /**
     * Ignores edges that are out of range or already drawn. Otherwise it gives the edge to the
     * current player and checks each bordering box; a box whose count reaches four here is
     * awarded. Each box scores only once, because its fourth edge can be played only once.
     * Completing any box keeps the turn; otherwise 3 - player swaps 1 and 2.
     */
    public final void playEdge(int edge) {
        if (edge < 0 || edge >= mEdges.length || mEdges[edge] != 0) return;
        mEdges[edge] = mCurrentPlayer;
        mEdgeAnim[edge] = 0;
        mLastEdge = edge;

        int[] neighbors = mNeighborBuf;
        int neighborCount = getAdjacentEdges(neighbors, edge);
        int completedCount = 0;
        for (int i = 0; i < neighborCount; i++) {
            if (countEdges(mEdges, neighbors[i]) != 4) continue;
            mBoxOwners[neighbors[i]] = mCurrentPlayer;
            mBoxAnim[neighbors[i]] = 0;
            mScores[mCurrentPlayer]++;
            completedCount++;
            float cellX = mGridLeft + (neighbors[i] % mBoardSize + 0.5f) * mCellSize;
            float cellY = GridMath.cellCenter(neighbors[i] / mBoardSize, 0.5f, mCellSize, mGridTop);
            floatText.spawn(cellX, cellY, 160f, PLAYER_COLORS[mCurrentPlayer], 16);
            floatText.spawnLabel(cellX, cellY - mCellSize * 0.2f, "+1",
                    PLAYER_COLORS[mCurrentPlayer]);
        }

        // One frame callback drives all the animations, and it is posted only when none is
        // running.
        if (!mAnimating) {
            mAnimating = true;
            mAnimStartNanos = System.nanoTime();
            postOnAnimation(mFrameCallback);
        }
        if (completedCount > 0) playEffect(FeedbackEffect.POINT);
        else {
            playEffectVolume(FeedbackEffect.PENCIL, 0.8f);
            mCurrentPlayer = 3 - mCurrentPlayer;
        }
        // Phone games report player 1's running score.
        if (isPhoneGame()) updateScore(mScores[1]);

        int playerScore = mScores[1];
        int opponentScore = mScores[2];
        int completeBoxes = mBoardSize * mBoardSize;
        // The game ends when all N*N boxes are owned. The return below then skips the phone-move
        // scheduling.
        if (playerScore + opponentScore == completeBoxes) {
            String title;
            FeedbackEffect effect;
            if (playerScore == opponentScore) {
                title = getString(new Object[0], R.string.game_draw);
                effect = FeedbackEffect.DRAW;
            } else {
                effect = FeedbackEffect.LOSE;
                if (isOnlineGame()) {
                    // A lead for player 1 is a local win exactly when the local player is 1.
                    // Example: local player 2 with scores 3–6 gives false == false, which is a
                    // win.
                    boolean localWon = (playerScore > opponentScore) == (mLocalPlayer == 1);
                    title = localWon ? getString(new Object[0], R.string.game_you_win) : board.loseText();
                    if (localWon) effect = FeedbackEffect.WIN;
                } else if (isPhoneGame()) {
                    title = getString(new Object[0], playerScore <= opponentScore
                            ? R.string.game_phone_wins : R.string.game_you_win);
                    if (playerScore > opponentScore) effect = FeedbackEffect.WIN;
                } else {
                    title = getString(new Object[]{playerName(playerScore > opponentScore ? 1 : 2)},
                            R.string.g_dotsboxes_wins);
                    effect = FeedbackEffect.WIN;
                }
            }
            // Online results show scores from the local side with -1 as the result value. Phone
            // games pass player 1's score, and local two-player games pass the higher score.
            if (isOnlineGame()) {
                int playerScore2 = mScores[mLocalPlayer];
                int opponentScore2 = mScores[3 - mLocalPlayer];
                showResult(-1, title, getString(new Object[]{playerScore2, opponentScore2}, R.string.g_dotsboxes_detail)
                        + "\n" + board.statusFor(playerScore == opponentScore ? 0
                        : playerScore > opponentScore ? 1 : 2), effect);
            } else if (isPhoneGame()) {
                showResult(playerScore, title, getString(new Object[]{playerScore, opponentScore},
                        R.string.g_dotsboxes_detail), effect);
            } else {
                int bestScore = Math.max(playerScore, opponentScore);
                int lowScore = Math.min(playerScore, opponentScore);
                showResult(bestScore, title, getString(new Object[]{bestScore, lowScore},
                        R.string.g_dotsboxes_detail), effect);
            }
            return;
        }
        // The phone replies after 380ms when it has just captured a box and kept the turn, and
        // after 520ms otherwise. Input stays locked meanwhile, and the captured generation ties
        // the move to this board.
        if (isPhoneGame() && mCurrentPlayer == 2) {
            mInputLocked = true;
            int generation = mGeneration;
            postDelayed(new DelayedMove(this, generation, (byte) 6),
                    completedCount > 0 ? 380L : 520L);
        }
    }

    /**
     * Parses an edge index and plays it only online. A local move needs the local player's turn
     * and a remote move needs the opponent's, because comparing (current == local) with remote
     * flips the test. Bad text, a help overlay, an out-of-range or drawn edge, and any offline
     * call all return false without changing state.
     */
    public final boolean playFromText(String data, boolean remote) {
        int edge;
        try {
            edge = Integer.parseInt(data.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        boolean localTurn = isOnlineGame() && (mCurrentPlayer == mLocalPlayer) != remote;
        if (!localTurn || showHelp || edge < 0 || edge >= mEdges.length || mEdges[edge] != 0) return false;
        playEdge(edge);
        invalidate();
        return true;
    }

    /**
     * Counts the drawn sides of a box: top at row*N+col, bottom on the next horizontal row, and
     * left and right at vertical columns col and col+1 of that row. Returns 0 to 4; playEdge
     * treats 4 as a completed box.
     */
    public final int countEdges(int[] edges, int cell) {
        int count = 0;
        for (int side = 0; side < 4; side++) {
            int row = cell / mBoardSize;
            int column = cell % mBoardSize;
            int edge;
            switch (side) {
                case 0: edge = row * mBoardSize + column; break;
                case 1: edge = BitFormatter.nextRowIndex(row, 1, mBoardSize, column); break;
                case 2: edge = mHorizontalEdgeCount + row * (mBoardSize + 1) + column; break;
                default: edge = mHorizontalEdgeCount + row * (mBoardSize + 1) + column + 1; break;
            }
            if (edges[edge] != 0) count++;
        }
        return count;
    }

    /**
     * Online names are relative to mLocalPlayer. Phone games name player 1 as the user, and local
     * games use each player's colour name.
     */
    public final String playerName(int player) {
        if (isOnlineGame()) {
            return player == mLocalPlayer ? getString(new Object[0], R.string.lan_you) : board.opponentName();
        }
        return isPhoneGame()
                ? getString(new Object[0], player == 1 ? R.string.g_dotsboxes_you : R.string.g_dotsboxes_phone)
                : getString(new Object[0], player == 1 ? R.string.g_dotsboxes_blue : R.string.g_dotsboxes_orange);
    }

    /**
     * Modes 1 and 2 are the two difficulty levels against the phone.
     */
    public final boolean isPhoneGame() {
        return mMode == 1 || mMode == 2;
    }

    /**
     * Mode 3 is online, matching the fourth tab.
     */
    public final boolean isOnlineGame() {
        return mMode == 3;
    }
}
