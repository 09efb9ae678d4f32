/*
 * Subclass of RingAnimator that only passes its context and listener to the parent constructor.
 */
package unnamed;

import android.content.Context;

public final class ServiceBinderReceiver extends RingAnimator {
    public ServiceBinderReceiver(Context context, ServiceListener listener) {
        super(context, listener);
    }
}
