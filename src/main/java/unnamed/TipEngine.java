package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * When the games tip may show: the "game_times" preferences keep how often games were played in
 * each hour of the week ("h" + slot, slot = (DAY_OF_WEEK - 1) * 24 + hour, 168 slots) and per part
 * of the day and game ("p" + bucket + "_" + game).
 */
public final class TipEngine {
    /** One thread for the play-time bookkeeping, ended when idle. */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static float[] loadWeights(SharedPreferences prefs) {
        float[] weights = new float[168];
        for (int slot = 0; slot < 168; slot++) {
            weights[slot] = prefs.getFloat("h" + slot, 0.0f);
        }
        return weights;
    }

    /** A slot's weight with half of each neighbouring hour's, wrapping around the week. */
    public static float score(int slot, float[] weights) {
        int n = weights.length;
        return weights[slot] + (weights[(slot + n - 1) % n] + weights[(slot + 1) % n]) * 0.5f;
    }

    /** The part of the day: 0 night (0-5), 1 morning, 2 afternoon, 3 evening (18-23). */
    public static int bucket(int hour) {
        return hour / 6;
    }
}
