package unnamed;

/**
 * One shot worked out in advance by PoolPhysics and then played back at 120 frames a second:
 * the positions of every frame, the events as (time in fifths of a frame, type 0 ball on ball /
 * 1 cushion / 2 pocket, strength x 1000) triples, the pocketed balls in order, and where
 * everything ends.
 */
public final class PoolReplay {
    public final int balls;
    public float[] frames;
    public int frameCount;
    public int[] events = new int[3 * 32];
    public int eventCount;
    public int[] pocketed = new int[8];
    public int pocketedCount;
    public TableState endState;

    public PoolReplay(int balls) {
        this.balls = balls;
        frames = new float[balls * 2 * 256];
    }

    public void addFrame(TableState state) {
        if ((frameCount + 1) * balls * 2 > frames.length) frames = java.util.Arrays.copyOf(frames, frames.length * 2);
        int base = frameCount * balls * 2;
        for (int i = 0; i < balls; i++) {
            frames[base + i * 2] = state.onTable[i] ? state.ballX[i] : Float.NaN;
            frames[base + i * 2 + 1] = state.ballY[i];
        }
        frameCount++;
    }

    public void addEvent(int time, int type, float strength) {
        if ((eventCount + 1) * 3 > events.length) events = java.util.Arrays.copyOf(events, events.length * 2);
        events[eventCount * 3] = time;
        events[eventCount * 3 + 1] = type;
        events[eventCount * 3 + 2] = (int) (strength * 1000);
        eventCount++;
    }

    public void pocket(int id) {
        if (pocketedCount == pocketed.length) pocketed = java.util.Arrays.copyOf(pocketed, pocketed.length * 2);
        pocketed[pocketedCount++] = id;
    }

    public boolean isPocketed(int id) {
        for (int i = 0; i < pocketedCount; i++) if (pocketed[i] == id) return true;
        return false;
    }

    /** Ball i's x in the given frame (clamped to the last one), NaN once it is pocketed. */
    public float x(int frame, int i) {
        return frames[Math.min(frame, frameCount - 1) * balls * 2 + i * 2];
    }

    public float y(int frame, int i) {
        return frames[Math.min(frame, frameCount - 1) * balls * 2 + i * 2 + 1];
    }
}
