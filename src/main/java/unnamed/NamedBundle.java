/*
 * Parcelable pairing a name with a Bundle: writeToParcel opens a header, writes the name as field
 * 1 and the bundle as field 2, then closes it with the position beginHeader returned.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class NamedBundle extends focusController {
    public static final Parcelable.Creator<NamedBundle> CREATOR = new BundleCreator((byte) 5);
    public final Bundle extras;
    public final String name;

    public NamedBundle(String str, Bundle bundle) {
        this.name = str;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        ParcelWriter.finishHeader(parcel, header);
    }
}
