/*
 * Carries an error's message and numeric code across a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An error sent to the remote client: message and code. */
public final class ErrorParcel implements Parcelable {
    public final String message;
    public final int code;

    public ErrorParcel(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A reader must take the string first and then the int, matching this write order.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
        out.writeInt(code);
    }
}
