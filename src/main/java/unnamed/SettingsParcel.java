/*
 * An immutable bundle of display flags, a tag, a weight and an order that writes itself to a
 * Parcel as numbered fields inside one enclosing header. The seven-argument constructor fills tag
 * with null and order with -1. CREATOR, a SettingsParcelCreator built with the byte 21, is the
 * Parcelable entry point for reading instances back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends ParcelableBase
{
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator((byte)21);
    public final boolean bordered;
    public final boolean enabled;
    public final boolean locked;
    public final int order;
    public final boolean pinned;
    public final boolean primary;
    public final String tag;
    public final float weight;
    public final boolean visible;
    
    public SettingsParcel(final boolean enabled, final boolean visible, final boolean primary, final float weight, final boolean bordered, final boolean pinned, final boolean locked) {
        this(enabled, visible, null, primary, weight, -1, bordered, pinned, locked);
    }
    
    public SettingsParcel(final boolean enabled, final boolean visible, final String tag, final boolean primary, final float weight, final int order, final boolean bordered, final boolean pinned, final boolean locked) {
        this.enabled = enabled;
        this.visible = visible;
        this.tag = tag;
        this.primary = primary;
        this.weight = weight;
        this.order = order;
        this.bordered = bordered;
        this.pinned = pinned;
        this.locked = locked;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // beginHeader returns a position that endHeader needs in order to close the object, so
        // every field must be written between the two calls.
        final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Each fixed-size field gets a header with its field number and 4, the byte width of the
        // int or float written right after it. Booleans go out as 1 or 0. Field numbers run from 2
        // to 10 in the order of the nine-argument constructor, and a reader has to use the same
        // numbers.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt((int)(this.enabled ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt((int)(this.visible ? 1 : 0));
        // The tag has no separate writeHeader call; writeString is given field number 4 directly.
        ParcelWriter.writeString(parcel, 4, this.tag);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt((int)(this.primary ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.weight);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.order);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt((int)(this.bordered ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt((int)(this.pinned ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt((int)(this.locked ? 1 : 0));
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
