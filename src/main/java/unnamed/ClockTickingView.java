/*
 * The board is an array of packed cars (start cell, length, orientation) plus a parallel array of
 * offsets. occupancy rebuilds the grid from both, slideRange reads that grid, and solve searches
 * over offset arrays for the fewest moves. resetGame bumps a load token and builds the puzzle off
 * the UI thread; until it arrives, ready is false and touches and cars are skipped. A drag slides
 * one car within its free range and counts as one move on release. The game ends when car 0
 * reaches the last two columns.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Random;

/**
 * Park out: slide the cars on a 6x6 lot along their length until the red car (car 0, on the
 * third row) can leave through the gap on the right. The puzzle is made on a background thread
 * (random cars, kept when the shortest way out is long enough) and handed back by MenuIconReady
 * kind 4; a clock ticks once a second (ActionRunnable kind 10). Fewer moves is better.
 */
public final class ClockTickingView extends DesktopView {
    public static final int N = 6, EXIT_ROW = 2;
    public final Runnable tickRunnable = new ActionRunnable(this, (byte) 10);
    public TickData data;
    /** How far each car has slid from its start, in cells (rightwards / downwards positive). */
    public int[] positions;
    /** When each car last moved, for its highlight. */
    public long[] startTimes;
    /** One slot per step of the shortest way out. */
    public long[] endTimes;
    public int loadToken;
    public boolean ready;
    public boolean running;
    public boolean paused;
    public long startTime;
    public long elapsed;
    public int dragCar = -1;
    public float dragStart;
    public int dragCells;

    public ClockTickingView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // Each reset gets a new token, which is posted back with the puzzle so a result can be
        // matched to the load that started it.
        loadToken++;
        ready = false;
        running = true;
        moves = 0;
        dragCar = -1;
        isGameOver = false;
        updateScore(0);
        final int token = loadToken;
        final Random random = ChallengeSeed.random(challengeSeed);
        new Thread(() -> {
            TickData puzzle = makePuzzle(random);
            post(new MenuIconReady(this, token, puzzle, (byte) 4));
        }).start();
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        return true;
    }

    @Override
    public int par() {
        // The shortest solution's move count serves as par; it is -1 while no puzzle is loaded.
        return data == null ? -1 : data.steps.length;
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        paused = !active;
        if (active && running && ready) {
            // Backdating startTime by elapsed makes the clock resume from where it stopped instead
            // of counting the paused time.
            startTime = now() - elapsed;
            // Dropping a pending tick first keeps a second tick loop from starting.
            removeCallbacks(tickRunnable);
            post(tickRunnable);
        }
    }

    public long now() {
        return SystemClock.uptimeMillis();
    }

    public void setElapsedSeconds(int seconds) {
        elapsed = seconds * 1000L;
        invalidate();
    }

    /**
     * A car packs its start cell (row * 6 + column) in bits 0 to 5, its length in bits 6 and 7,
     * and upright in bit 8. For example, 141 gives cell 13, so row 2, column 1, length 2, lying
     * flat.
     */
    public static int row(int car) {
        return (car & 63) / N;
    }

    public static int col(int car) {
        return (car & 63) % N;
    }

    public static int length(int car) {
        return (car >> 6) & 3;
    }

    public static boolean upright(int car) {
        return (car & 256) != 0;
    }

    /** The lot with each cell holding its car + 1 (0 when free), the cars slid by offsets. */
    public static int[] occupancy(int[] cars, int[] offsets) {
        // Cells no car covers stay 0, so a cell's value minus one is the car there, or -1.
        int[] lot = new int[N * N];
        for (int i = 0; i < cars.length; i++) {
            int r = row(cars[i]), c = col(cars[i]);
            for (int k = 0; k < length(cars[i]); k++) {
                int rr = upright(cars[i]) ? r + offsets[i] + k : r;
                int cc = upright(cars[i]) ? c : c + offsets[i] + k;
                lot[rr * N + cc] = i + 1;
            }
        }
        return lot;
    }

    /** How far car i may slide from where it stands: [most backwards (<= 0), most forwards]. */
    public static int[] slideRange(int[] cars, int[] offsets, int[] lot, int i) {
        int r = row(cars[i]), c = col(cars[i]), len = length(cars[i]);
        boolean up = upright(cars[i]);
        // head is the car's first cell along its axis after sliding. back counts free cells before
        // it and forward counts free cells past its tail, so the car's own cells never block it.
        int head = (up ? r : c) + offsets[i];
        int back = 0, forward = 0;
        while (head + back - 1 >= 0 && lot[up ? (head + back - 1) * N + c : r * N + head + back - 1] == 0) back--;
        while (head + len + forward < N && lot[up ? (head + len + forward) * N + c : r * N + head + len + forward] == 0) forward++;
        return new int[]{back, forward};
    }

    public static long pack(int[] offsets) {
        long key = 0;
        // Each offset plus 8 becomes one base-16 digit. Offsets stay within -5..5 on a 6-wide lot,
        // so digits are 3..13, and at most twelve cars use 48 bits.
        for (int o : offsets) key = key * 16 + (o + 8);
        return key;
    }

    /** The shortest way out by breadth-first search, or null when there is none. */
    public static int[] solve(int[] cars) {
        int[] start = new int[cars.length];
        HashMap<Long, long[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        from.put(pack(start), null);
        queue.add(start);
        // Car 0 is two long on row 2, so it is out once it covers columns 4 and 5; starting at
        // column 1, it needs offset 3.
        int goal = N - 2 - col(cars[0]);
        // The search gives up after 60000 recorded states and returns null, the same as for a lot
        // with no way out.
        while (!queue.isEmpty() && from.size() < 60000) {
            int[] offsets = queue.poll();
            long key = pack(offsets);
            if (offsets[0] == goal) {
                java.util.ArrayList<Integer> path = new java.util.ArrayList<>();
                // Each entry stores the parent key and the move as car << 4 | distance + 8.
                // Walking back and inserting at the front yields the moves in order; a start
                // already at the goal gives an empty array.
                for (long[] step = from.get(key); step != null; step = from.get(step[0])) path.add(0, (int) step[1]);
                int[] steps = new int[path.size()];
                for (int i = 0; i < steps.length; i++) steps[i] = path.get(i);
                return steps;
            }
            int[] lot = occupancy(cars, offsets);
            for (int i = 0; i < cars.length; i++) {
                int[] range = slideRange(cars, offsets, lot, i);
                // Each slide of any distance within the free range is one edge, so breadth-first
                // order finds the fewest moves, matching how a drag is counted.
                for (int d = range[0]; d <= range[1]; d++) {
                    if (d == 0) continue;
                    int[] next = offsets.clone();
                    next[i] += d;
                    long nextKey = pack(next);
                    if (from.containsKey(nextKey)) continue;
                    from.put(nextKey, new long[]{key, (i << 4) | (d + 8)});
                    queue.add(next);
                }
            }
        }
        return null;
    }

    /** Random lots until one needs at least eight moves (the hardest found when none does). */
    public static TickData makePuzzle(Random random) {
        TickData best = null;
        // Up to 200 lots are tried, and the loop ends early once the best needs eight or more
        // moves.
        for (int attempt = 0; attempt < 200 && (best == null || best.steps.length < 8); attempt++) {
            // There is room for 9 to 12 cars; fewer remain when the 200 placement tries run out.
            int[] cars = new int[1 + 8 + random.nextInt(4)];
            cars[0] = EXIT_ROW * N + random.nextInt(3) + (2 << 6);
            int count = 1;
            for (int tries = 0; tries < 200 && count < cars.length; tries++) {
                boolean up = random.nextBoolean();
                int len = random.nextInt(4) == 0 ? 3 : 2;
                int r = random.nextInt(up ? N - len + 1 : N), c = random.nextInt(up ? N : N - len + 1);
                // Row 2 takes no other flat car, since such a car could only slide along that row
                // in car 0's way.
                if (!up && r == EXIT_ROW) continue;
                int car = r * N + c + (len << 6) + (up ? 256 : 0);
                int[] lot = occupancy(java.util.Arrays.copyOf(cars, count), new int[count]);
                boolean free = true;
                // A new car is kept only if every cell it would cover is still free.
                for (int k = 0; k < len; k++) free &= lot[(up ? r + k : r) * N + (up ? c : c + k)] == 0;
                if (free) cars[count++] = car;
            }
            cars = java.util.Arrays.copyOf(cars, count);
            int[] steps = solve(cars);
            // Lots with no way out, or already solved in zero moves, are dropped; best stays null
            // if every attempt is.
            if (steps != null && steps.length > 0 && (best == null || steps.length > best.steps.length)) {
                best = new TickData(cars, steps);
            }
        }
        return best;
    }

    public int carAt(float x, float y) {
        // floor keeps touches just left of or above the lot negative, so they fall outside instead
        // of rounding to row or column 0.
        int c = (int) Math.floor((x - left) / cell), r = (int) Math.floor((y - top) / cell);
        if (r < 0 || c < 0 || r >= N || c >= N) return -1;
        return occupancy(data.values, positions)[r * N + c] - 1;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (!ready || cell <= 0) return;
        int[] cars = data.values;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCar = carAt(event.getX(), event.getY());
                dragCells = 0;
                if (dragCar >= 0) dragStart = upright(cars[dragCar]) ? event.getY() : event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragCar < 0) return;
                float along = (upright(cars[dragCar]) ? event.getY() : event.getX()) - dragStart;
                int[] range = slideRange(cars, positions, occupancy(cars, positions), dragCar);
                // The finger's travel along the car's axis is rounded to whole cells and clamped
                // to the free range. With cells of 50 and a drag of 130, the result is 3, which
                // clamps to 2 for a range of [-1, 2].
                dragCells = Math.max(range[0], Math.min(range[1], Math.round(along / cell)));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The slide is committed only on release, and one release counts as a single
                    // move however many cells it covers.
                    if (dragCells != 0) {
                        positions[dragCar] += dragCells;
                        startTimes[dragCar] = now();
                        moves++;
                        updateScore(moves);
                        playEffect(FeedbackEffect.WOOD_MOVE);
                        if (positions[0] == N - 2 - col(cars[0])) {
                            running = false;
                            showResult(moves, getString(new Object[0], R.string.game_you_win),
                                    getString(new Object[]{moves}, R.string.game_moves), FeedbackEffect.WIN);
                        }
                    }
                    dragCar = -1;
                    dragCells = 0;
                }
                break;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        painter.drawBackground(canvas, getWidth(), getHeight(), isDarkTheme());
        layoutGrid(N, 0.86f);
        scratchRect.set(left, top, left + cell * N, top + cell * N);
        painter.drawRoundRect(canvas, scratchRect, cell * 0.15f, getColor(R.color.tg_sheet_cell), true);
        // the way out
        paint.setColor(0xFFE53935);
        // A strip beside the right edge of row 2 marks the way out, in car 0's colour.
        canvas.drawRect(left + cell * N, top + EXIT_ROW * cell + cell * 0.1f, left + cell * N + dp(6), top + (EXIT_ROW + 1) * cell - cell * 0.1f, paint);
        textPaint.setColor(getColor(R.color.tg_text_primary));
        textPaint.setTextSize(dp(18));
        long seconds = elapsed / 1000L;
        // elapsed is shown as minutes and two-digit seconds; 75400 ms gives 75 s, shown as "1:15".
        canvas.drawText(seconds / 60 + ":" + String.format(java.util.Locale.US, "%02d", seconds % 60), getWidth() / 2f, top - dp(16), textPaint);
        // The lot and the clock are drawn while the puzzle is still loading; cars appear only once
        // it is ready.
        if (!ready) return;
        int[] cars = data.values;
        long now = now();
        for (int i = 0; i < cars.length; i++) {
            int shift = positions[i] + (i == dragCar ? dragCells : 0);
            boolean up = upright(cars[i]);
            float x = left + (col(cars[i]) + (up ? 0 : shift)) * cell, y = top + (row(cars[i]) + (up ? shift : 0)) * cell;
            float w = (up ? 1 : length(cars[i])) * cell, h = (up ? length(cars[i]) : 1) * cell;
            scratchRect.set(x + cell * 0.08f, y + cell * 0.08f, x + w - cell * 0.08f, y + h - cell * 0.08f);
            // Other cars get hues 47 degrees apart; car 3, for example, has hue 141.
            int color = i == 0 ? 0xFFE53935 : android.graphics.Color.HSVToColor(new float[]{(i * 47) % 360, 0.45f, 0.85f});
            painter.drawRoundRect(canvas, scratchRect, cell * 0.18f, color, now - startTimes[i] < 200);
        }
        // Redrawing continues only while some car moved within the last 200 ms, so its highlight
        // turns off without further input.
        if (now - maxStart() < 200) postInvalidateOnAnimation();
    }

    public long maxStart() {
        long max = 0;
        for (long t : startTimes) max = Math.max(max, t);
        return max;
    }
}
