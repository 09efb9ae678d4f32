/*
 * Holds a start time, an end time and a peak value; the no-argument constructor sets all three to
 * their most negative sentinels.
 */
package unnamed;

public final class TimeRange {

   public long endTimeUs;
   public long startTimeUs;
   public float peakValue;

   public TimeRange() {
      this.startTimeUs = -9223372036854775807L;
      this.peakValue = -3.4028235E38F;
      this.endTimeUs = -9223372036854775807L;
   }

   // Leaves all fields at zero.
   public TimeRange(int ignored) {
   }
}
