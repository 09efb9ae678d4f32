package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes values into a binder call's parcel. */
public final class ParcelHelper {
    /** A Parcelable as a presence flag and its contents; a binder interface as a strong binder. */
    public static void writeTo(Parcel data, Object value) {
        if (value instanceof IInterface) {
            data.writeStrongBinder(((IInterface) value).asBinder());
        } else if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            ((Parcelable) value).writeToParcel(data, 0);
        }
    }

    public static void writeMessage(Parcel data, MessageHolder message) {
        writeTo(data, message);
    }
}
