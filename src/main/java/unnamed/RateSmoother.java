/*
 * Keeps a smoothed rate of position change per unit time, clamped to a range that starts as 0 to 1
 * and becomes 0 to 1/maximumRate after setMaximumRate. reset puts the estimate back at the range's
 * upper bound and forgets the last sample.
 */
package unnamed;

import android.util.Range;

public final class RateSmoother {
  // Marks a time or position that has not been set yet.
  private static final long TIME_UNSET = -9223372036854775807L;

  public Range<Double> range = new Range<Double>(0d, 1d);
  public double rateEstimate = range.getUpper();
  public long lastTime = TIME_UNSET;
  public long lastPosition = TIME_UNSET;

  public void update(long timeMs, long positionMs) {
    Checks.checkArgument(timeMs != TIME_UNSET);
    Checks.checkArgument(positionMs != TIME_UNSET);
    // With no earlier sample, or the same time twice, the upper bound stands in for the rate,
    // which also avoids dividing by zero.
    double currentRate =
        lastTime == TIME_UNSET || lastPosition == TIME_UNSET || timeMs == lastTime
            ? range.getUpper()
            : (double) (positionMs - lastPosition) / (timeMs - lastTime);
    // Exponential smoothing: from estimate 1.0, a step of 50 over 100 ms gives a rate of 0.5, so
    // the new estimate is 0.8 × 1.0 + 0.2 × 0.5 = 0.9.
    rateEstimate =
        0.8f * rateEstimate
            + 0.2f * range.clamp(currentRate);
    lastTime = timeMs;
    lastPosition = positionMs;
  }

  public void setMaximumRate(float maximumRate) {
    Checks.checkArgument(maximumRate > 0);
    this.range = new Range<>(0d, 1d / maximumRate);
    reset();
  }

  public void reset() {
    rateEstimate = range.getUpper();
    lastTime = TIME_UNSET;
    lastPosition = TIME_UNSET;
  }
}
