/*
 * Routes a stored payload or an error to one listener, with the kind byte choosing how that
 * listener is cast. Kind 0 treats it as an AdListener2 and any other kind as a StatusListener.
 * dispatch delivers the payload as a result, handleResult delivers the parcel's error, and
 * onStatus does nothing.
 */
package unnamed;

public final class CallbackDispatcher extends BaseDispatcher {
   public final byte kind;
   public final Listener listener;
   public final Object payload;

   public CallbackDispatcher(Listener listener, Object payload, byte kind) {
      this.kind = kind;
      this.listener = listener;
      this.payload = payload;
   }

   private final void handleFirstSlot(int slot) {}

   private final void handleSecondSlot(int slot) {}

   @Override
   public final void dispatch() {
      // A null listener is skipped. For kinds other than 0 a null payload is also skipped, but for
      // kind 0 the payload is passed on even when null.
      switch (this.kind) {
         case 0:
            AdListener2 adListener = (AdListener2) this.listener;
            if (adListener != null) {
               adListener.onResult((Result) this.payload);
            }
            break;
         default:
            StatusListener statusListener = (StatusListener) this.listener;
            if (statusListener != null) {
               Status status = (Status) this.payload;
               if (status != null) {
                  statusListener.onResult(status);
               }
            }
            break;
      }
   }

   @Override
   public final void handleResult(AdSizeParcel parcel) {
      // No payload is involved here. The parcel must be non-null, because getError is called on it
      // whenever the listener is set.
      switch (this.kind) {
         case 0:
            AdListener2 adListener = (AdListener2) this.listener;
            if (adListener != null) {
               adListener.onError(parcel.getError());
            }
            break;
         default:
            StatusListener statusListener = (StatusListener) this.listener;
            if (statusListener != null) {
               statusListener.onError(parcel.getError());
            }
            break;
      }
   }

   @Override
   public final void onStatus(int status) {
      // The switch has no cases, so the status is ignored for every kind.
      switch (this.kind) {
      }
   }
}
