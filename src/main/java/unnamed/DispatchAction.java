/*
 * A function object that applies one of three updates to a PositionSource, chosen by the action
 * code. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DispatchAction implements Transformer {
  public final byte action;
  public final PositionSource owner;

  public DispatchAction(PositionSource owner, byte action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final Object apply(Object value) {
    byte b = this.action;
    UnitValue unit = UnitValue.INSTANCE;
    PositionSource owner = this.owner;
    switch (b) {
      case 0: {
        ViewTransform transform = ((ViewTransform) value).copy();
        transform.getClass();
        owner.applyTransform(transform);
        return unit;
      }
      case 1: {
        ContentSize size = (ContentSize) value;
        // Stores the new content size first, so the position that is recomputed next uses it.
        owner.setPopupContentSize_fhxjrPA(size);
        owner.refreshPosition();
        return unit;
      }
      default: {
        Registry registry = (Registry) value;
        Handler handler = owner.getHandler();
        Looper looper = handler == null ? null : handler.getLooper();
        // The registry callback runs inline when the caller is on the owner's handler looper, and
        // is posted there otherwise. With no handler, it runs inline only on a thread without a
        // looper, and on any other thread it is dropped.
        if (looper == Looper.myLooper()) {
          registry.invoke();
          return unit;
        }
        Handler postHandler = owner.getHandler();
        if (postHandler != null) {
          postHandler.post(new PostedAction(registry, (byte) 5));
        }
        return unit;
      }
    }
  }
}
