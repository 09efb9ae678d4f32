/*
 * Immutable width and height pair compared by value, with a hash built from both fields.
 */
package unnamed;

public final class GridSize {
  public static final GridSizeCompanion Companion = new GridSizeCompanion();
  public final int width;
  public final int height;

  public GridSize(int w, int h) {
    this.width = w;
    this.height = h;
  }

  /**
   * Bit 1 of flags keeps width and bit 2 keeps height; a cleared bit gives 1, so flags 2 with (5,
   * 3) makes width 1 and height 3.
   */
  public GridSize(int flags, int width, int height) {
    if ((flags & 1) == 0) {
      this.width = 1;
    } else {
      this.width = width;
    }
    if ((flags & 2) == 0) {
      this.height = 1;
    } else {
      this.height = height;
    }
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof GridSize)) return false;

    GridSize that = (GridSize) other;
    if (this.width != that.width) return false;
    return this.height == that.height;
  }

  @Override
  public final int hashCode() {
    // Combines both fields with the usual 31 multiplier so equal sizes hash alike, consistent with
    // equals.
    int result = Integer.hashCode(width);
    return result * 31 + Integer.hashCode(height);
  }

  @Override
  public final String toString() {
    return MathUtils.format(width, height, "GridSize(width=", ", height=", ")");
  }

}
