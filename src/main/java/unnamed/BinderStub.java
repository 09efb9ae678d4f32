/*
 * Receives Binder calls for an interface whose descriptor is passed to the constructor;
 * attachInterface registers this object under that descriptor, and asBinder returns the object
 * itself. onTransact first sends codes above the user range to Binder's own handling, or checks
 * the interface token for codes inside that range, and then passes the code to
 * dispatchTransaction. That method reads each known code's arguments in the order the caller wrote
 * them and replies with only a success header. Unknown codes return false, which tells Binder the
 * call was not handled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder stub that checks the interface token and dispatches incoming transactions
public abstract class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // 16777215 is 0xFFFFFF, the last code Binder leaves to user interfaces; higher codes are
        // system transactions, and one that super does not handle still reaches
        // dispatchTransaction, whose switch returns false.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the token the caller wrote differs
            // from this descriptor, so no arguments are read for a mismatched caller.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply)
            throws RemoteException {
        switch (code) {
            case 3:
                reply.writeNoException();
                return true;

            case 4:
                data.createIntArray();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            case 5:
                data.createByteArray();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            case 7:
                data.readInt();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            case 6:
                data.readInt();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            case 2:
                ObjectWrapperUtil.asInterface(data.readStrongBinder());
                data.readString();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            case 8:
                ObjectWrapperUtil.asInterface(data.readStrongBinder());
                data.readString();
                data.readString();
                ParcelHelper.finishReading(data);
                reply.writeNoException();
                return true;

            default:
                return false;
        }
    }
}
