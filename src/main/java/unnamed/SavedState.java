/*
 * Parcelable snapshot of a position, an offset, id and page-size arrays, a page list and three
 * flags, which writeToParcel writes in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Saved state.
 */
public final class SavedState implements Parcelable {
    public int position;
    public int offset;
    public int[] pageSizes;
    public ArrayList pages;
    public int idCount;
    public int pageCount;
    public int[] ids;
    public boolean flagA, flagB, flagC;
    @Override
    public final int describeContents() { return 0; }
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(position);
        out.writeInt(offset);
        out.writeInt(idCount);
        // An array follows only when its count is positive, so a reader must check each count
        // before reading. The flags are written as 1 or 0.
        if (idCount > 0) out.writeIntArray(ids);
        out.writeInt(pageCount);
        if (pageCount > 0) out.writeIntArray(pageSizes);
        out.writeInt(flagA ? 1 : 0);
        out.writeInt(flagB ? 1 : 0);
        out.writeInt(flagC ? 1 : 0);
        out.writeList(pages);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator((byte) 29);
}
