/*
 * Generates and runs a seeded Bridges puzzle on a 7×7 grid. resetGame grows a random set of
 * islands joined by hidden bridges, numbers each island by its bridge total, then clears the
 * bridges so the player starts with none. Taps reach link through handleTouch; link cycles a
 * bridge, counts the tap as the score and checks solved after every change. drawGame lays the grid
 * out each frame and draws from the same two fields.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calroro.w10launcher.games.GameActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Bridges (hashi) on a 7x7 grid: connect the islands with straight bridges so that each island
 * has as many bridges as its number. At most two bridges join two islands, bridges do not cross
 * islands or other bridges, and all islands must end up connected. Tap an island, then another
 * in the same row or column, to cycle the bridges between them (none, one, two). Fewer taps is
 * better.
 */
public final class BridgesView extends DesktopView {
    public static final int N = 7;
    /** Island number at each cell, 0 for water. */
    public final int[] islands = new int[N * N];
    /** Bridges: {a, b, count} with a < b cell indices. */
    public final ArrayList<int[]> bridges = new ArrayList<>();
    /**
     * Cell index of the first tapped island, -1 when none is picked.
     */
    public int selected = -1;
    public int taps;

    public BridgesView(GameActivity host) {
        super(host);
        resetGame();
    }

    @Override
    public void resetGame() {
        // The same challengeSeed gives the same random sequence, and so the same puzzle.
        Random random = ChallengeSeed.random(challengeSeed);
        java.util.Arrays.fill(islands, 0);
        bridges.clear();
        ArrayList<Integer> placed = new ArrayList<>();
        int first = random.nextInt(N * N);
        // -1 marks a placed island whose number is not known yet; being non-zero, it already
        // blocks pathFree and touchesIsland.
        islands[first] = -1;
        placed.add(first);
        // Up to 400 attempts to reach 10 islands; a failed attempt just moves on, so a board can
        // end with fewer islands.
        for (int tries = 0; tries < 400 && placed.size() < 10; tries++) {
            int from = placed.get(random.nextInt(placed.size()));
            int d = random.nextInt(4);
            // d picks a direction (0 up, 1 right, 2 down, 3 left); len of 2 to 4 keeps at least
            // one water cell between the two islands.
            int dr = d == 0 ? -1 : d == 2 ? 1 : 0, dc = d == 1 ? 1 : d == 3 ? -1 : 0;
            int len = 2 + random.nextInt(3);
            int r = from / N + dr * len, c = from % N + dc * len;
            if (r < 0 || c < 0 || r >= N || c >= N) continue;
            int to = r * N + c;
            // The new island must land on water, be reachable in a clear straight line and have no
            // island beside it.
            if (islands[to] != 0 || !pathFree(from, to) || touchesIsland(to)) continue;
            islands[to] = -1;
            placed.add(to);
            setBridge(from, to, 1 + random.nextInt(2));
        }
        // Each number is the sum of that island's hidden 1- or 2-bridge links, e.g. links of 2 and
        // 1 give 3.
        for (int i : placed) islands[i] = bridgeCount(i);
        bridges.clear();
        selected = -1;
        taps = 0;
        isGameOver = false;
        updateScore(0);
        invalidate();
    }

    @Override
    public boolean lowerIsBetter() {
        // taps is the score, so fewer taps rank higher.
        return true;
    }

    public boolean touchesIsland(int cellIndex) {
        int r = cellIndex / N, c = cellIndex % N;
        int[][] near = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] n : near) {
            int rr = r + n[0], cc = c + n[1];
            if (rr >= 0 && cc >= 0 && rr < N && cc < N && islands[rr * N + cc] != 0) return true;
        }
        return false;
    }

    /** Whether the straight run between two cells crosses no island and no bridge. */
    public boolean pathFree(int a, int b) {
        int ra = a / N, ca = a % N, rb = b / N, cb = b % N;
        if (ra != rb && ca != cb) return false;
        // step moves one column (±1) or one row (±N); e.g. a=8, b=22 gives step 7 and checks only
        // cell 15, the two ends excluded.
        int step = ra == rb ? (cb > ca ? 1 : -1) : (rb > ra ? N : -N);
        for (int i = a + step; i != b; i += step) {
            if (islands[i] != 0) return false;
            // Bridges at count 0 are ignored; a live bridge covering a cell in between blocks the
            // run.
            for (int[] br : bridges) if (br[2] > 0 && br[0] != a && br[1] != b && covers(br, i)) return false;
        }
        return true;
    }

    public static boolean covers(int[] bridge, int cellIndex) {
        int a = bridge[0], b = bridge[1];
        // Covers only cells strictly between the two ends, on the bridge's row or, for a vertical
        // bridge, its column; this relies on a < b as stored.
        if (a / N == b / N) return cellIndex / N == a / N && cellIndex % N > a % N && cellIndex % N < b % N;
        return cellIndex % N == a % N && cellIndex / N > a / N && cellIndex / N < b / N;
    }

    public int[] find(int a, int b) {
        // Lookups use the ordered pair, so (a,b) and (b,a) find the same bridge.
        int lo = Math.min(a, b), hi = Math.max(a, b);
        for (int[] br : bridges) if (br[0] == lo && br[1] == hi) return br;
        return null;
    }

    public void setBridge(int a, int b, int count) {
        int[] br = find(a, b);
        // A new pair is stored ordered; an existing one keeps its entry even at count 0, which is
        // why every reader skips zero counts.
        if (br == null) bridges.add(new int[]{Math.min(a, b), Math.max(a, b), count});
        else br[2] = count;
    }

    public int bridgeCount(int island) {
        int n = 0;
        for (int[] br : bridges) if (br[0] == island || br[1] == island) n += br[2];
        return n;
    }

    public boolean solved() {
        int start = -1, total = 0;
        for (int i = 0; i < N * N; i++) {
            if (islands[i] == 0) continue;
            // Any island whose bridge total differs from its number fails at once, before the
            // connectivity check.
            if (bridgeCount(i) != islands[i]) return false;
            start = i;
            total++;
        }
        boolean[] seen = new boolean[N * N];
        java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
        // Breadth-first search from the last island over bridges with a count above zero; solved
        // only when it reaches every island.
        queue.add(start);
        seen[start] = true;
        int reached = 0;
        while (!queue.isEmpty()) {
            int at = queue.poll();
            reached++;
            for (int[] br : bridges) {
                if (br[2] == 0) continue;
                int other = br[0] == at ? br[1] : br[1] == at ? br[0] : -1;
                if (other >= 0 && !seen[other]) { seen[other] = true; queue.add(other); }
            }
        }
        return reached == total;
    }

    /** Cycles the bridges between two islands; false when they cannot be joined. */
    public boolean link(int a, int b) {
        if (a == b || islands[a] == 0 || islands[b] == 0) return false;
        int[] br = find(a, b);
        // The count cycles 0, 1, 2, 0 via (count + 1) % 3; only adding a first bridge checks the
        // path.
        int count = br == null ? 0 : br[2];
        int lo = Math.min(a, b), hi = Math.max(a, b);
        if (count == 0 && !pathFree(lo, hi)) return false;
        setBridge(a, b, (count + 1) % 3);
        // Every accepted tap counts, even one that removes bridges.
        taps++;
        updateScore(taps);
        playEffect(FeedbackEffect.PLANK);
        if (solved()) showResult(taps, getString(new Object[0], R.string.game_you_win), null, FeedbackEffect.WIN);
        return true;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Acts on finger-up only; a non-positive cell size means no grid has been laid out, so the
        // tap is dropped.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || cell <= 0) return;
        int col = (int) Math.floor((event.getX() - left) / cell), row = (int) Math.floor((event.getY() - top) / cell);
        if (col < 0 || row < 0 || col >= N || row >= N) return;
        int i = row * N + col;
        // Tapping water clears the selection; a second island tap tries a link and clears the
        // selection whether or not the link succeeded.
        if (islands[i] == 0) { selected = -1; return; }
        if (selected < 0) selected = i;
        else {
            link(selected, i);
            selected = -1;
        }
    }

    @Override
    public void drawGame(Canvas canvas) {
        layoutGrid(N, 0.92f);
        paint.setColor(getColor(R.color.tg_text_secondary));
        paint.setStrokeWidth(dp(3));
        for (int[] br : bridges) {
            if (br[2] == 0) continue;
            float ax = left + (br[0] % N + 0.5f) * cell, ay = top + (br[0] / N + 0.5f) * cell;
            float bx = left + (br[1] % N + 0.5f) * cell, by = top + (br[1] / N + 0.5f) * cell;
            boolean across = br[0] / N == br[1] / N;
            float off = br[2] == 2 ? dp(4) : 0f;
            canvas.drawLine(ax + (across ? 0 : off), ay + (across ? off : 0), bx + (across ? 0 : off), by + (across ? off : 0), paint);
            if (br[2] == 2) canvas.drawLine(ax - (across ? 0 : off), ay - (across ? off : 0), bx - (across ? 0 : off), by - (across ? off : 0), paint);
        }
        textPaint.setTextSize(cell * 0.4f);
        for (int i = 0; i < N * N; i++) {
            if (islands[i] == 0) continue;
            float cx = left + (i % N + 0.5f) * cell, cy = top + (i / N + 0.5f) * cell;
            boolean done = bridgeCount(i) == islands[i];
            // Selected island amber, satisfied island green, others blue.
            paint.setColor(i == selected ? 0xFFFFC107 : done ? 0xFF4CAF50 : 0xFF3D7BFF);
            canvas.drawCircle(cx, cy, cell * 0.36f, paint);
            textPaint.setColor(0xFFFFFFFF);
            // Shifting the baseline by half of ascent plus descent centres the number vertically
            // in the circle.
            canvas.drawText(String.valueOf(islands[i]), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
