/*
 * A BinderProxyBase that also implements IInterface, passing its binder, descriptor and variant
 * byte straight to the superclass.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class InterfaceProxy extends BinderProxyBase implements IInterface {
    public InterfaceProxy(IBinder iBinder, String descriptor, byte variant) {
        super(iBinder, descriptor, variant);
    }
}
