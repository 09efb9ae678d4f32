/*
 * Immutable value holding a group index, a sample index and a speed. DEFAULT is group 0, sample 0,
 * speed 1.0. Equality compares all three fields.
 */
package unnamed;

public final class SampleSpec {

  public static final SampleSpec DEFAULT = new SampleSpec(
          /* groupIndex= */ 0, 1.0f, /* sampleIndex= */ 0);

  public final int groupIndex;
  public final int sampleIndex;
  public final float speed;

  static {
    // Results are unused; reading the field initializes its class.
    String unused = SharedConstants.NAME;
    Integer.toString(0, 36);
    Integer.toString(1, 36);
    Integer.toString(3, 36);
  }

  public SampleSpec(int groupIndex, float speed, int sampleIndex) {
    this.groupIndex = groupIndex;
    this.sampleIndex = sampleIndex;
    this.speed = speed;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof SampleSpec)) {
      return false;
    } else {
      SampleSpec other = (SampleSpec) o;
      return groupIndex == other.groupIndex && sampleIndex == other.sampleIndex && speed == other.speed;
    }
  }

  @Override
  public int hashCode() {
    // The hash starts at 7 and folds in each field with 31. For DEFAULT: 7×31+0 = 217, 217×31+0 =
    // 6727, and 6727×31 plus the raw bits of 1.0f (1065353216) = 1065561753.
    int result = 7;
    result = 31 * result + groupIndex;
    result = 31 * result + sampleIndex;
    result = 31 * result + Float.floatToRawIntBits(speed);
    return result;
  }
}
