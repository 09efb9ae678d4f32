/*
 * Holds an inclusive range between two comparable bounds and delegates the emptiness and
 * membership checks to the shared range defaults. Equality and hashing treat every empty range as
 * one value: two empty ranges are equal whatever their bounds, and any empty range hashes to -1,
 * so hashCode stays consistent with equals.
 */
package unnamed;

public class ComparableRange implements ClosedRange {
  private final Comparable<Object> start;
  private final Comparable<Object> endInclusive;

  public ComparableRange(Comparable<Object> comparable, Comparable<Object> comparable2) {
    // Calling getClass() on each argument makes a null bound fail here with a NullPointerException
    // rather than later.
    comparable.getClass();
    comparable2.getClass();
    this.start = comparable;
    this.endInclusive = comparable2;
  }

  @Override // unnamed.ClosedRange
  public Comparable<Object> getEndInclusive() {
    return this.endInclusive;
  }

  @Override // unnamed.ClosedRange
  public Comparable<Object> getStart() {
    return this.start;
  }

  @Override // unnamed.ClosedRange
  public boolean isEmpty() {
    return ClosedRangeDefaults.isEmpty(this);
  }

  public boolean equals(Object obj) {
    if (obj instanceof ComparableRange) {
      if (!isEmpty() || !((ComparableRange) obj).isEmpty()) {
        return Equality.areEqual(getStart(), ((ComparableRange) obj).getStart()) && Equality.areEqual(getEndInclusive(), ((ComparableRange) obj).getEndInclusive());
      }
      return true;
    }
    return false;
  }

  public int hashCode() {
    return isEmpty() ? -1 : (getStart().hashCode() * 31) + getEndInclusive().hashCode();
  }

  public String toString() {
    return getStart() + ".." + getEndInclusive();
  }

  @Override // unnamed.ClosedRange
  public boolean contains(Comparable<Object> comparable) {
    return ClosedRangeDefaults.contains(this, comparable);
  }
}
