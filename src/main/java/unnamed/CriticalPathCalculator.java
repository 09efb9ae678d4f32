/*
 * Finds the smallest and largest offset reachable by walking from a node across linked path nodes.
 * Stepping to a node on another run adds that node's margin to the offset. Reaching a run's end
 * also steps back over the run's length to its start for the minimum, and the maximum mirrors this
 * from start to end. A node whose run is a HelperRun ends the walk with its own offset.
 */
package unnamed;

import java.util.ArrayList;

public final class CriticalPathCalculator {
    public PathRun firstRun;
    public ArrayList runs;

    public static long minOffset(PathNode node, long offset) {
        PathRun run = node.run;
        ArrayList<PathLink> targets = node.targets;
        if (run instanceof HelperRun) {
            return offset;
        }
        int size = targets.size();
        long best = offset;
        for (int i = 0; i < size; i++) {
            PathLink link = targets.get(i);
            if (link instanceof PathNode) {
                PathNode next = (PathNode) link;
                // Links to nodes on the same run are skipped here; the run-length step below
                // covers them.
                if (next.run != run) {
                    best = Math.min(best, minOffset(next, next.margin + offset));
                }
            }
        }
        PathNode end = run.end;
        PathNode start = run.start;
        if (node == end) {
            // Example: offset 50, length 20, start.margin 5 gives startOffset 30, so the result is
            // at most 25.
            long startOffset = offset - run.length();
            return Math.min(Math.min(best, minOffset(start, startOffset)), startOffset - start.margin);
        }
        return best;
    }

    public static long maxOffset(PathNode node, long offset) {
        PathRun run = node.run;
        ArrayList<PathLink> targets = node.targets;
        if (run instanceof HelperRun) {
            return offset;
        }
        int size = targets.size();
        long best = offset;
        for (int i = 0; i < size; i++) {
            PathLink link = targets.get(i);
            if (link instanceof PathNode) {
                PathNode next = (PathNode) link;
                if (next.run != run) {
                    best = Math.max(best, maxOffset(next, next.margin + offset));
                }
            }
        }
        PathNode start = run.start;
        PathNode end = run.end;
        if (node == start) {
            // Mirror of minOffset: offset 10, length 20, end.margin 5 gives endOffset 30, so the
            // result is at least 25.
            long endOffset = run.length() + offset;
            return Math.max(Math.max(best, maxOffset(end, endOffset)), endOffset - end.margin);
        }
        return best;
    }
}
