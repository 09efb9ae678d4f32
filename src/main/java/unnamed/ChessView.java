/*
 * Keeps the whole position in mutable fields (board, castle, enPassant, whiteToMove), which
 * legalMoves and phoneMove change through apply and then restore from copies. Every trial move
 * must therefore be wrapped in a save and a restore of all four. A tap goes through handleTouch to
 * move, which checks the move against legalMoves, plays it, calls checkEnd, lets phoneMove answer
 * and calls checkEnd again. Moves are packed as from * 64 + to throughout. drawGame computes cell,
 * left and top, which handleTouch uses to map a tap to a square.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chess against the phone; the player has white. Full move rules: castling, en passant,
 * promotion (to a queen), and no move may leave one's king in check. Checkmate or stalemate
 * ends the game. The phone picks the move with the best material trade one ply deep. A win
 * scores 100 minus the player's moves (at least 10), a draw 5.
 */
public final class ChessView extends DesktopView {
    /**
     * Piece kinds index VALUE and GLYPHS, while the sign of a board entry gives the colour.
     */
    public static final int PAWN = 1, KNIGHT = 2, BISHOP = 3, ROOK = 4, QUEEN = 5, KING = 6;
    /**
     * Indexed by kind with 0 for an empty square, so VALUE[Math.abs(board[sq])] gives the material
     * on any square.
     */
    public static final int[] VALUE = {0, 1, 3, 3, 5, 9, 100};
    /**
     * Both colours use the same glyph for a kind; drawGame sets the colour.
     */
    public static final String[] GLYPHS = {"", "\u265F", "\u265E", "\u265D", "\u265C", "\u265B", "\u265A"};
    /** Square = row * 8 + col, row 0 is black's back rank; white pieces positive, black negative. */
    public final int[] board = new int[64];
    /** Castling rights: white king side, white queen side, black king side, black queen side. */
    public final boolean[] castle = new boolean[4];
    /**
     * The square a pawn skipped on the last move's double step, or -1; an enemy pawn may move onto
     * it diagonally to capture.
     */
    public int enPassant = -1;
    public boolean whiteToMove = true;
    /**
     * Square of the white piece the player tapped, or -1.
     */
    public int selected = -1;
    public final Random random = new Random();

    public ChessView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // Back rank from column 0 to 7; black gets it negated on row 0 and white unchanged on row
        // 7.
        int[] back = {ROOK, KNIGHT, BISHOP, QUEEN, KING, BISHOP, KNIGHT, ROOK};
        java.util.Arrays.fill(board, 0);
        for (int c = 0; c < 8; c++) {
            board[c] = -back[c];
            board[8 + c] = -PAWN;
            board[48 + c] = PAWN;
            board[56 + c] = back[c];
        }
        java.util.Arrays.fill(castle, true);
        enPassant = -1;
        whiteToMove = true;
        selected = -1;
        // Counts the player's moves only; the win score is derived from it.
        moves = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    public static boolean on(int r, int c) {
        return r >= 0 && r < 8 && c >= 0 && c < 8;
    }

    /** Whether a piece of the given colour attacks the square. */
    public boolean attacked(int square, boolean byWhite) {
        // A white pawn attacks toward row 0, so it stands one row below the square, at r + 1. For
        // example, square 36 (row 4, col 4) is attacked by white pawns on 43 or 45.
        int r = square / 8, c = square % 8;
        int sign = byWhite ? 1 : -1;
        int pr = r + (byWhite ? 1 : -1);
        for (int dc = -1; dc <= 1; dc += 2) {
            if (on(pr, c + dc) && board[pr * 8 + c + dc] == sign * PAWN) return true;
        }
        int[][] knight = {{1, 2}, {2, 1}, {-1, 2}, {-2, 1}, {1, -2}, {2, -1}, {-1, -2}, {-2, -1}};
        for (int[] d : knight) {
            if (on(r + d[0], c + d[1]) && board[(r + d[0]) * 8 + c + d[1]] == sign * KNIGHT) return true;
        }
        // Looks in all eight directions: first for an adjacent king, then along the ray to the
        // first occupied square. A diagonal ray counts a bishop or queen, a straight ray a rook or
        // queen, and any other piece blocks the ray.
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                if (dr == 0 && dc == 0) continue;
                if (on(r + dr, c + dc) && board[(r + dr) * 8 + c + dc] == sign * KING) return true;
                int rr = r + dr, cc = c + dc;
                while (on(rr, cc)) {
                    int p = board[rr * 8 + cc];
                    if (p != 0) {
                        boolean diagonal = dr != 0 && dc != 0;
                        if (p == sign * QUEEN || p == sign * (diagonal ? BISHOP : ROOK)) return true;
                        break;
                    }
                    rr += dr;
                    cc += dc;
                }
            }
        }
        return false;
    }

    public int kingSquare(boolean white) {
        // Returns -1 when that side has no king on the board.
        for (int i = 0; i < 64; i++) if (board[i] == (white ? KING : -KING)) return i;
        return -1;
    }

    public boolean inCheck(boolean white) {
        return attacked(kingSquare(white), !white);
    }

    /** Moves of the side to move, as from * 64 + to, that do not leave its king in check. */
    public ArrayList<Integer> legalMoves() {
        // Moves are first generated without regard to check, then filtered below.
        ArrayList<Integer> pseudo = new ArrayList<>();
        int sign = whiteToMove ? 1 : -1;
        for (int from = 0; from < 64; from++) {
            int p = board[from] * sign;
            if (p <= 0) continue;
            int r = from / 8, c = from % 8;
            if (p == PAWN) {
                // White pawns move toward row 0 and start on row 6; black pawns move the other way
                // and start on row 1.
                int dir = -sign;
                int start = whiteToMove ? 6 : 1;
                if (on(r + dir, c) && board[(r + dir) * 8 + c] == 0) {
                    pseudo.add(from * 64 + (r + dir) * 8 + c);
                    // The double step is tried only inside the single-step branch, so both squares
                    // must be empty.
                    if (r == start && board[(r + 2 * dir) * 8 + c] == 0) pseudo.add(from * 64 + (r + 2 * dir) * 8 + c);
                }
                for (int dc = -1; dc <= 1; dc += 2) {
                    if (!on(r + dir, c + dc)) continue;
                    int to = (r + dir) * 8 + c + dc;
                    // Diagonal steps are kept only onto an enemy piece or the en passant square,
                    // which is itself empty.
                    if (board[to] * sign < 0 || to == enPassant) pseudo.add(from * 64 + to);
                }
            } else if (p == KNIGHT || p == KING) {
                int[][] steps = p == KNIGHT
                        ? new int[][]{{1, 2}, {2, 1}, {-1, 2}, {-2, 1}, {1, -2}, {2, -1}, {-1, -2}, {-2, -1}}
                        : new int[][]{{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}, {0, -1}, {1, -1}};
                for (int[] d : steps) {
                    // A product of at most 0 means the target is empty or holds an enemy piece.
                    if (on(r + d[0], c + d[1]) && board[(r + d[0]) * 8 + c + d[1]] * sign <= 0) {
                        pseudo.add(from * 64 + (r + d[0]) * 8 + c + d[1]);
                    }
                }
                if (p == KING) addCastling(from, pseudo);
            } else {
                // Sliding pieces: a queen uses all eight directions, a bishop only diagonals, a
                // rook only straight lines.
                for (int dr = -1; dr <= 1; dr++) {
                    for (int dc = -1; dc <= 1; dc++) {
                        if (dr == 0 && dc == 0) continue;
                        boolean diagonal = dr != 0 && dc != 0;
                        if ((p == BISHOP && !diagonal) || (p == ROOK && diagonal)) continue;
                        int rr = r + dr, cc = c + dc;
                        // Empty squares are added and passed; the first enemy square is added and
                        // ends the ray; an own piece ends it without being added.
                        while (on(rr, cc) && board[rr * 8 + cc] * sign <= 0) {
                            pseudo.add(from * 64 + rr * 8 + cc);
                            if (board[rr * 8 + cc] != 0) break;
                            rr += dr;
                            cc += dc;
                        }
                    }
                }
            }
        }
        // Each candidate is applied and the mover's king tested, then the whole state is restored.
        // The side is read before apply because apply flips whiteToMove.
        ArrayList<Integer> legal = new ArrayList<>();
        for (int move : pseudo) {
            int[] savedBoard = board.clone();
            boolean[] savedCastle = castle.clone();
            int savedEp = enPassant;
            boolean white = whiteToMove;
            apply(move / 64, move % 64);
            if (!inCheck(white)) legal.add(move);
            System.arraycopy(savedBoard, 0, board, 0, 64);
            System.arraycopy(savedCastle, 0, castle, 0, 4);
            enPassant = savedEp;
            whiteToMove = white;
        }
        return legal;
    }

    /**
     * The king must be on its home square (60 for white, 4 for black) and not in check, and the
     * square it crosses must not be attacked; the landing square is left to the check filter in
     * legalMoves. Example: white king side needs 61 and 62 empty and a rook on 63, and gives 60 *
     * 64 + 62.
     */
    public void addCastling(int from, ArrayList<Integer> out) {
        boolean white = whiteToMove;
        int home = white ? 60 : 4;
        if (from != home || inCheck(white)) return;
        int side = white ? 0 : 2;
        if (castle[side] && board[home + 1] == 0 && board[home + 2] == 0
                && !attacked(home + 1, !white) && board[home + 3] == (white ? ROOK : -ROOK)) {
            out.add(from * 64 + home + 2);
        }
        if (castle[side + 1] && board[home - 1] == 0 && board[home - 2] == 0 && board[home - 3] == 0
                && !attacked(home - 1, !white) && board[home - 4] == (white ? ROOK : -ROOK)) {
            out.add(from * 64 + home - 2);
        }
    }

    /** Makes a move already known to be pseudo-legal and passes the turn. */
    public void apply(int from, int to) {
        int piece = board[from];
        int kind = Math.abs(piece);
        // An en passant capture removes the pawn beside the mover on its own row. Example: white
        // 27 to 18 clears 26.
        if (kind == PAWN && to == enPassant) board[(from / 8) * 8 + to % 8] = 0;
        // A king moving two columns is a castle, so the rook also moves, onto the square the king
        // crossed: 63 to 61, or 56 to 59.
        if (kind == KING && Math.abs(to - from) == 2) {
            int rookFrom = to > from ? from + 3 : from - 4;
            board[(from + to) / 2] = board[rookFrom];
            board[rookFrom] = 0;
        }
        board[to] = piece;
        board[from] = 0;
        // A pawn reaching either end row always becomes a queen.
        if (kind == PAWN && (to / 8 == 0 || to / 8 == 7)) board[to] = piece > 0 ? QUEEN : -QUEEN;
        // Example: a white double step from 52 to 36 sets 44.
        enPassant = kind == PAWN && Math.abs(to - from) == 16 ? (from + to) / 2 : -1;
        // Any move from or onto a king's home or a rook's corner clears the matching rights. This
        // covers king moves, rook moves and captures of a rook on its corner.
        for (int sq : new int[]{from, to}) {
            if (sq == 60) { castle[0] = false; castle[1] = false; }
            if (sq == 4) { castle[2] = false; castle[3] = false; }
            if (sq == 63) castle[0] = false;
            if (sq == 56) castle[1] = false;
            if (sq == 7) castle[2] = false;
            if (sq == 0) castle[3] = false;
        }
        whiteToMove = !whiteToMove;
    }

    /** Plays the player's move; false when it is not legal. */
    public boolean move(int from, int to) {
        // Only white's turn is accepted; the move must appear in legalMoves in its packed form.
        if (isGameOver || !whiteToMove || !legalMoves().contains(from * 64 + to)) return false;
        // Read before apply; an en passant capture lands on an empty square and so plays the plain
        // move sound.
        boolean capture = board[to] != 0;
        apply(from, to);
        moves++;
        updateScore(moves);
        playEffect(capture ? FeedbackEffect.WOOD_CAPTURE : FeedbackEffect.WOOD_MOVE);
        // The phone answers only when the player's move did not end the game.
        if (!checkEnd()) {
            phoneMove();
            checkEnd();
        }
        invalidate();
        return true;
    }

    /**
     * Scores each legal black move as the captured value plus up to 0.5 of random tie-break. It
     * subtracts the moved piece's value if white then attacks its square and adds 0.3 for giving
     * check. Example: a queen taking a defended pawn scores 1 - 9 plus the random part, so any
     * safe quiet move beats it.
     */
    public void phoneMove() {
        int best = -1;
        double bestValue = -1e9;
        for (int move : legalMoves()) {
            int from = move / 64, to = move % 64;
            double value = VALUE[Math.abs(board[to])] + random.nextDouble() * 0.5;
            int[] saved = board.clone();
            boolean[] savedCastle = castle.clone();
            int savedEp = enPassant;
            apply(from, to);
            if (attacked(to, true)) value -= VALUE[Math.abs(board[to])];
            if (inCheck(true)) value += 0.3;
            System.arraycopy(saved, 0, board, 0, 64);
            System.arraycopy(savedCastle, 0, castle, 0, 4);
            enPassant = savedEp;
            // apply flipped the turn, so it is set back to black before the next candidate.
            whiteToMove = false;
            if (value > bestValue) {
                bestValue = value;
                best = move;
            }
        }
        // move calls this only after checkEnd found black a legal move, so best is set there.
        if (best >= 0) apply(best / 64, best % 64);
    }

    public boolean checkEnd() {
        // With no legal move, the outcome depends on check: without check it is stalemate;
        // otherwise the side to move is mated.
        if (!legalMoves().isEmpty()) return false;
        if (!inCheck(whiteToMove)) {
            showResult(5, getString(new Object[0], R.string.game_draw), null, FeedbackEffect.DRAW);
        } else if (!whiteToMove) {
            // Black mated means the player wins, for example 34 moves scores 66 and 95 moves
            // scores the floor of 10.
            showResult(Math.max(10, 100 - moves), getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        } else {
            showResult(0, getString(new Object[0], R.string.game_phone_wins), null, FeedbackEffect.LOSE);
        }
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Acts only on finger-up, and only once cell is positive.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        // floor keeps taps left of or above the board negative, so on rejects them.
        int col = (int) Math.floor((event.getX() - left) / cell);
        int row = (int) Math.floor((event.getY() - top) / cell);
        if (!on(row, col)) return;
        int square = row * 8 + col;
        // Tapping an own piece selects it; any other square tries the move and clears the
        // selection whether or not it was legal.
        if (board[square] > 0) {
            selected = square;
        } else if (selected >= 0) {
            move(selected, square);
            selected = -1;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        // The board fills 94% of the shorter side and is centred. Example: on 1080 x 1920, cell is
        // 126.9, left 32.4 and top 452.4.
        cell = Math.min(getWidth(), getHeight()) * 0.94f / 8;
        left = (getWidth() - cell * 8) / 2f;
        top = (getHeight() - cell * 8) / 2f;
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(cell * 0.8f);
        for (int i = 0; i < 64; i++) {
            float x = left + (i % 8) * cell, y = top + (i / 8) * cell;
            // The selected square gets its own colour; otherwise squares with an even row + col
            // use the light colour.
            paint.setColor(i == selected ? 0xFFF6D365 : ((i / 8 + i % 8) % 2 == 0 ? 0xFFEEDDC2 : 0xFFB58863));
            canvas.drawRect(x, y, x + cell, y + cell, paint);
            int p = board[i];
            if (p == 0) continue;
            textPaint.setColor(p > 0 ? 0xFFFFFFFF : 0xFF111111);
            // Only white glyphs get a visible shadow halo; black glyphs get a transparent one.
            textPaint.setShadowLayer(dp(1.5f), 0, 0, p > 0 ? 0xFF000000 : 0x00000000);
            canvas.drawText(GLYPHS[Math.abs(p)], x + cell / 2f,
                    y + cell / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        // Cleared so later text drawn with textPaint does not inherit the shadow.
        textPaint.clearShadowLayer();
    }
}
