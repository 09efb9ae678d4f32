/*
 * Sends the listener it is applied to one selection-handle event: start or end, the current packed
 * position, the left or right anchor, and a visibility flag. It returns the unit value.
 */
package unnamed;

public final class SelectionUpdater implements Transformer {
  public final BitsSupplier bits;
  public final boolean isStart;
  public final boolean isLeft;

  public SelectionUpdater(BitsSupplier bits, boolean isStart, boolean isLeft) {
    this.bits = bits;
    this.isStart = isStart;
    this.isLeft = isLeft;
  }

  @Override
  public final Object apply(Object raw) {
    EventListener2 listener = (EventListener2)raw;
    // The position is read on each call, not at construction, so each event carries the current
    // value.
    long position = this.bits.getBits();
    listener.onEvent(
        SelectionHandles.handleInfo,
        new HandleInfo(
            isStart ? HandleType.SelectionStart : HandleType.SelectionEnd,
            position,
            isLeft ? HandleAnchor.Left : HandleAnchor.Right,
            // Visible unless the packed position is the unspecified marker
            (0x7fffffff7fffffffL & position) != 9205357640488583168L));

    return UnitValue.INSTANCE;
  }
}
