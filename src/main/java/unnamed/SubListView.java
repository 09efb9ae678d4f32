package unnamed;

import java.util.List;

/**
 * Read-only view that maps indexes into a source list.
 */
public final class SubListView extends IndexedList {
  /** Source list. */
  public final ListSource source;

  /** Start index in the source list. */
  public final int fromIndex;

  /** Number of visible items. */
  public final int size;

  /** Creates a sublist view from the source list. */
  public SubListView(ListSource source, int fromIndex, int toIndex) {
    super(0);
    this.source = source;
    this.fromIndex = fromIndex;
    // Bounds are checked against the source size before the size is stored; for example, 2..5
    // gives 3 items.
    ObjectGuard.checkRangeBounds(fromIndex, toIndex, source.size());
    this.size = toIndex - fromIndex;
  }

  /** Returns the number of visible items. */
  @Override
  public int size() {
    return this.size;
  }

  /** Returns the item at the requested index. */
  @Override
  public Object get(int index) {
    // Indexes are checked against this view's size, not the source's.
    ObjectGuard.checkIndex(index, this.size);
    return this.source.get(this.fromIndex + index);
  }

  /** Returns a narrower view over the original source list. */
  @Override
  public List subList(int fromIndex, int toIndex) {
    ObjectGuard.checkRangeBounds(fromIndex, toIndex, this.size);
    // Nested views point at the original source with offsets added; for example, offset 2 with sub
    // 1..3 reads source 3..5.
    return new SubListView(this.source, this.fromIndex + fromIndex, this.fromIndex + toIndex);
  }
}
