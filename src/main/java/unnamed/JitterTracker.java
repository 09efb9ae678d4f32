/*
 * Judges whether timestamps arrive at a steady interval. The first two samples fix the reference
 * interval firstDelta; each later interval is compared with it, and 15 ring slots flag recent
 * intervals that are off by more than 1000000. isStable needs over 15 samples and no flagged slot.
 */
package unnamed;

import java.util.Arrays;

public final class JitterTracker {
    public final boolean[] outlierFlags = new boolean[15];
    public long sampleCount;
    public long firstTime;
    public long firstDelta;
    public long lastTime;
    public long deltaSum;
    public long deltaCount;
    public int outlierCount;
    
    /**
     * firstTime, firstDelta and lastTime are not cleared; with sampleCount at 0, the next two
     * samples overwrite them.
     */
    public final void reset() {
        sampleCount = 0L;
        deltaCount = 0L;
        deltaSum = 0L;
        outlierCount = 0;
        Arrays.fill(outlierFlags, false);
    }
    
    public final boolean isStable() {
        return sampleCount > 15L && outlierCount == 0;
    }
    
    public final void addSample(long time) {
        if (sampleCount == 0L) {
            firstTime = time;
        } else if (sampleCount == 1L) {
            firstDelta = time - firstTime;
            deltaSum = firstDelta;
            deltaCount = 1L;
        } else {
            long interval = time - lastTime;
            // Deviation of this interval from the first one
            long delta = interval - firstDelta;
            // Example: samples 2 and 17 share slot 2, so a good interval at sample 17 clears an
            // outlier flagged at sample 2.
            long slot = sampleCount % 15L;
            int idx = (int) slot;
            if (Math.abs(delta) <= 1000000L) {
                ++deltaCount;
                deltaSum += interval;
                if (outlierFlags[idx]) {
                    outlierFlags[idx] = false;
                    --outlierCount;
                }
            } else if (!outlierFlags[idx]) {
                outlierFlags[idx] = true;
                ++outlierCount;
            }
        }
        ++sampleCount;
        lastTime = time;
    }
}
