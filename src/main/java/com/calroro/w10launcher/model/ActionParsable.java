/*
 * Carries a notification-style action, made of an icon id, a PendingIntent and RemoteInputs,
 * through a Parcel. writeToParcel writes an int, a parcelable and a typed array, and the Parcel
 * constructor must read them back in exactly that order.
 */
package com.calroro.w10launcher.model;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Parcel;
import android.os.Parcelable;

public class ActionParsable implements Parcelable {
    public final int actionIcon;
    public final PendingIntent pendingIntent;
    public final RemoteInput[] remoteInputs;

    public ActionParsable(int actionIcon, PendingIntent pendingIntent, RemoteInput[] remoteInputs) {
        this.actionIcon = actionIcon;
        this.pendingIntent = pendingIntent;
        this.remoteInputs = remoteInputs;
    }

    public ActionParsable(Parcel in) {
        actionIcon = in.readInt();
        // PendingIntent's class loader is used to unparcel it; a null intent is written as null
        // and read back as null.
        pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        // A null array written by writeTypedArray comes back as null here.
        remoteInputs = in.createTypedArray(RemoteInput.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(actionIcon);
        dest.writeParcelable(pendingIntent, flags);
        dest.writeTypedArray(remoteInputs, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ActionParsable> CREATOR = new Creator<ActionParsable>() {
        @Override
        public ActionParsable createFromParcel(Parcel in) {
            return new ActionParsable(in);
        }

        @Override
        public ActionParsable[] newArray(int size) {
            return new ActionParsable[size];
        }
    };
}
