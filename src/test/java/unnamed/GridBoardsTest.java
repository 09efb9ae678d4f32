/*
 * Opens each grid game in a GameActivity, lays its board out at 600 × 800 and draws it once, so
 * that left, top and cell hold the grid geometry. tapCell turns a row and column into the pixel at
 * that cell's centre and sends a down/up pair there. Each test then reads the board's fields. The
 * expected indices show row-major boards of 5 (lights), 4 (memory) and 8 (flip discs) columns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 43/44: a tap on the square grid boards (lights, memory, flip discs) reaches the cell under the finger. */
@RunWith(RobolectricTestRunner.class)
public class GridBoardsTest {

    @Test
    public void lightsTapTogglesTheCellAndItsNeighbours() {
        LightsView board = (LightsView) start("LIGHTS");
        boolean[] before = board.lights.clone();
        tapCell(board, 2, 1);
        // Cell (2,1) is index 2 × 5 + 1 = 11, with neighbours 6 and 16 above and below and 10 and
        // 12 to the sides; all five must flip.
        for (int i : new int[]{11, 6, 16, 10, 12}) assertEquals(!before[i], board.lights[i]);
        // Cell 0 is away from the tapped cell and must stay unchanged.
        assertEquals(before[0], board.lights[0]);
        assertEquals(1, board.moves);
    }

    @Test
    public void memoryTapTurnsTheCardAndOffGridTapsDoNothing() {
        MemoryView board = (MemoryView) start("MEMORY");
        // One pixel left of the grid hits no cell, so first stays −1.
        tap(board, board.left - 1, board.top + 1);
        assertEquals(-1, board.first);
        tapCell(board, 3, 2);
        // Cell (3,2) on the 4-wide board is index 3 × 4 + 2 = 14.
        assertEquals(14, board.first);
    }

    @Test
    public void flipDiscsTapPlacesTheDiscAndFlipsTheLine() {
        FlipDiscsView board = (FlipDiscsView) start("FLIP_DISCS");
        tapCell(board, 2, 3);
        // Cell (2,3) on the 8-wide board is index 2 × 8 + 3 = 19.
        assertEquals(1, board.board[19]);
        // the phone answers at once with the first of the moves flipping most
        assertEquals(2, board.board[18]);
        // Flipping changes colours, not the disc count: 4 starting discs, plus 1 placed by the tap
        // and 1 placed by the phone, makes 6.
        assertEquals(6, board.count(1) + board.count(2));
    }

    private static DesktopView start(String game) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, GameActivity.class).putExtra("game", game);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DesktopView board = activity.gameView;
        // The board is laid out and drawn by hand, because tapCell reads the geometry that this
        // sets.
        board.layout(0, 0, 600, 800);
        board.draw(new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)));
        return board;
    }

    private static void tapCell(DesktopView board, int row, int col) {
        // Fails early if cell is still 0, instead of sending taps that would all land on the same
        // pixel.
        assertTrue(board.cell > 0);
        tap(board, board.left + (col + 0.5f) * board.cell, board.top + (row + 0.5f) * board.cell);
    }

    private static void tap(DesktopView board, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form a tap with no movement.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
