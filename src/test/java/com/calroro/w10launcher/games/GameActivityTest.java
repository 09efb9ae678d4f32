/*
 * Plays a full two-player dots-and-boxes game on the 3x3 board with taps at edge midpoints. It
 * starts from the mode and size written to preferences, and each edge records the player who drew
 * it. Once every edge is drawn, all 9 boxes are owned, the result overlay is showing and the
 * winner's box count is stored as the best score.
 */
package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DotsBoxesView;

/** Job 44: an offline dots-and-boxes game: a tap draws an edge, the last box ends the game with its result. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void movesChangeTheBoardAndTheLastBoxShowsTheResult() {
        Context context = RuntimeEnvironment.getApplication();
        // two players on one phone, the 3x3 board
        context.getSharedPreferences("game_dotsboxes", Context.MODE_PRIVATE).edit().putInt("mode", 0).putInt("size", 0).commit();
        Intent intent = new Intent(context, GameActivity.class).putExtra("game", "DOTS_BOXES");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup before the board is touched.
        shadowOf(Looper.getMainLooper()).idle();
        DotsBoxesView board = (DotsBoxesView) activity.gameView;
        tap(board, 1, 1);
        // The taps below are placed from mGridLeft, mGridTop and mCellSize, read after this call.
        board.layoutBoard();

        // The midpoint of the first cell's top side is horizontal edge 0; no box closes, so the
        // turn passes from player 1 to player 2.
        tap(board, board.mGridLeft + 0.5f * board.mCellSize, board.mGridTop);
        assertEquals(1, board.mEdges[0]);
        assertEquals(2, board.mCurrentPlayer);

        // Every horizontal edge, 4 rows of 3; the tap on edge 0 repeats one already drawn.
        for (int r = 0; r <= 3; r++) {
            for (int c = 0; c < 3; c++) tap(board, board.mGridLeft + (c + 0.5f) * board.mCellSize, board.mGridTop + r * board.mCellSize);
        }
        // Every vertical edge, 3 rows of 4 columns, which completes the 24 edges of the board.
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c <= 3; c++) tap(board, board.mGridLeft + c * board.mCellSize, board.mGridTop + (r + 0.5f) * board.mCellSize);
        }

        assertEquals(9, board.mScores[1] + board.mScores[2]);
        assertTrue(activity.resultOverlay.showing);
        // The best score is expected to equal the winner's box count.
        assertEquals(Math.max(board.mScores[1], board.mScores[2]), activity.bestScores.getInt("DOTS_BOXES", -1));
    }

    private static void tap(DotsBoxesView board, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
