package com.calroro.w10launcher.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackgammonView;
import unnamed.ChessView;
import unnamed.DesktopView;
import unnamed.FourView;
import unnamed.MancalaView;
import unnamed.SolitaireView;
import unnamed.TicTacToeView;

/**
 * Job 44: a won tic-tac-toe game is shown and recorded; the move rules of chess, solitaire and four in a row; a tap on
 * backgammon's bear-off tray with no checker picked moves nothing, and the phone enters from the bar only with a
 * checker there; a mancala pit is played from a tap on its lower half, not from one on the phone's pit above.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoardsTest {
    private GameActivity activity;

    @Test
    public void ticTacToeWonLineShowsTheResultAndRecordsTheScore() {
        TicTacToeView board = (TicTacToeView) start("TIC_TAC_TOE");
        // X corner, phone centre; X opposite corner, phone corner 2; X blocks at 6 making two threats, phone blocks 3
        for (int cell : new int[]{0, 8, 6}) tapCell(board, cell / 3, cell % 3);
        assertEquals(2, board.cells[3]);
        tapCell(board, 2, 1);

        assertTrue(activity.resultOverlay.showing);
        assertEquals("You win", activity.resultOverlay.title.getText().toString());
        // 10 plus the two empty cells left
        assertEquals(12, activity.bestScores.getInt("TIC_TAC_TOE", -1));
        SharedPreferences progress = activity.getSharedPreferences("games_progress", Context.MODE_PRIVATE);
        assertEquals(1, progress.getInt("games", 0));
        assertTrue(progress.getStringSet("played", null).contains("TIC_TAC_TOE"));
        assertEquals("TIC_TAC_TOE", progress.getString("recent", ""));
    }

    @Test
    public void chessRefusesARookJumpingItsPawnAndPlaysAPawnStep() {
        ChessView board = (ChessView) start("CHESS");
        int[] before = board.board.clone();
        tapCell(board, 7, 0);
        tapCell(board, 5, 0);
        assertArrayEquals(before, board.board);
        assertTrue(board.whiteToMove);

        tapCell(board, 6, 4);
        tapCell(board, 4, 4);
        assertEquals(ChessView.PAWN, board.board[36]);
        assertEquals(0, board.board[52]);
        // the phone has answered: white is to move again
        assertEquals(1, board.moves);
        assertTrue(board.whiteToMove);
    }

    @Test
    public void solitaireStacksDownInAlternatingColoursOnly() {
        SolitaireView board = (SolitaireView) start("SOLITAIRE");
        // column 0: the king of spades; column 1: a face-down card under the queen of hearts; column 2 ends in the queen of clubs
        board.columns.get(0).set(0, 12);
        board.columns.get(1).set(1, 13 + 11);
        board.columns.get(2).set(2, 39 + 11);
        ArrayList<ArrayList<Integer>> before = copy(board.columns);

        tapColumn(board, 2, 2);
        tapColumn(board, 0, 0);
        // a king on an empty foundation
        tapColumn(board, 0, 0);
        tap(board, board.gap + 3 * (board.cardW + board.gap) + board.cardW / 2, board.gap + board.cardH / 2);
        assertEquals(before, board.columns);
        assertTrue(board.foundations.get(0).isEmpty());

        tapColumn(board, 1, 1);
        tapColumn(board, 0, 0);
        assertEquals(Arrays.asList(12, 24), board.columns.get(0));
        assertEquals(1, board.columns.get(1).size());
        assertEquals(0, board.hidden[1]);
    }

    @Test
    public void fourDiscFallsToTheLowestFreeCellAndAFullColumnRefuses() {
        FourView board = (FourView) start("FOUR");
        tapColumn(board, 3);
        assertEquals(1, board.grid[5][3]);
        // the phone answers in the centre column, on top of the disc
        assertEquals(2, board.grid[4][3]);
        tapColumn(board, 3);
        assertEquals(1, board.grid[3][3]);
        tapColumn(board, 3);
        assertEquals(2, board.grid[0][3]);

        int[][] before = new int[FourView.ROWS][];
        for (int r = 0; r < FourView.ROWS; r++) before[r] = board.grid[r].clone();
        tapColumn(board, 3);
        assertArrayEquals(before, board.grid);
        assertFalse(board.isGameOver);
    }

    @Test
    public void backgammonTrayTapBeforeAPickMovesNothing() {
        BackgammonView board = (BackgammonView) start("BACKGAMMON");
        tap(board, board.left + board.pointW * 6, board.top + board.boardH / 2);
        ArrayList<Integer> dice = new ArrayList<>(board.dice);
        int[] points = board.points.clone();
        assertFalse(dice.isEmpty());

        tap(board, board.left + board.pointW * 12.5f, board.top + board.boardH * 0.75f);
        assertArrayEquals(points, board.points);
        assertEquals(dice, board.dice);
        assertEquals(0, board.off[0]);
    }

    @Test
    public void backgammonPhoneEntersFromTheBarOnlyWithACheckerThere() {
        BackgammonView board = (BackgammonView) start("BACKGAMMON");
        tap(board, board.left + board.pointW * 6, board.top + board.boardH / 2);
        while (!board.dice.isEmpty()) {
            int d = board.dice.get(0), from = 23;
            while (!board.legal(0, from, d)) from--;
            board.move(from, d);
        }
        int phone = board.bar[1] + board.off[1];
        for (int n : board.points) if (n < 0) phone -= n;
        assertEquals(0, board.bar[1]);
        assertEquals(15, phone);
    }

    @Test
    public void mancalaPitIsPlayedFromItsLowerHalfNotFromThePhonePitAbove() {
        MancalaView board = (MancalaView) start("MANCALA");
        tap(board, board.left + board.pitSize * 3.5f, board.top + board.pitSize * 1.2f);
        assertEquals(4, board.pits[2]);

        // pit 2's four seeds end in the store
        tap(board, board.left + board.pitSize * 3.5f, board.top + board.pitSize * 2.2f);
        assertEquals(0, board.pits[2]);
        assertEquals(1, board.pits[6]);
    }

    private DesktopView start(String game) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, GameActivity.class).putExtra("game", game);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DesktopView board = activity.gameView;
        board.layout(0, 0, 600, 800);
        board.draw(new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)));
        return board;
    }

    private static ArrayList<ArrayList<Integer>> copy(ArrayList<ArrayList<Integer>> piles) {
        ArrayList<ArrayList<Integer>> out = new ArrayList<>();
        for (ArrayList<Integer> pile : piles) out.add(new ArrayList<>(pile));
        return out;
    }

    private static void tapCell(DesktopView board, int row, int col) {
        assertTrue(board.cell > 0);
        tap(board, board.left + (col + 0.5f) * board.cell, board.top + (row + 0.5f) * board.cell);
    }

    private static void tapColumn(FourView board, int col) {
        tapCell(board, 0, col);
    }

    /** The card at index k of a solitaire column, where the view lays it out. */
    private static void tapColumn(SolitaireView board, int col, int k) {
        float colTop = board.gap + board.cardH + board.gap * 2;
        tap(board, board.gap + col * (board.cardW + board.gap) + board.cardW / 2, colTop + k * board.cardH * 0.28f + board.cardH / 2);
    }

    private static void tap(DesktopView board, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
