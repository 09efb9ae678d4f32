/*
 * An app entry that list code treats as an item and never as a section. Only userId, label, pkg,
 * activityInfoName, isLocked and isCurrentUser go through the Parcel, so rename, isHidden,
 * isSorted, isSelected and image come back as their defaults.
 */
package com.calroro.w10launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ListItem;

// Parcelable for the app picker's "selectedApps" result (AppsListActivity -> MainActivity request 41).
public class AppDetail implements ListItem, Parcelable {
    public String userId;
    public String label;
    public String rename;
    public String pkg;
    public String activityInfoName;
    public boolean isLocked;
    public boolean isCurrentUser;
    public boolean isHidden;
    public boolean isSorted;
    public boolean isSelected;
    public int image;

    public AppDetail() {
    }

    public AppDetail(String userId, String label, String pkg, String activityInfoName, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * Takes pkg first, unlike the constructor above; image is set only here.
     */
    public AppDetail(String pkg, String label, String activityInfoName, String userId, boolean isCurrentUser, boolean isLocked, int image) {
        this.pkg = pkg;
        this.label = label;
        this.activityInfoName = activityInfoName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.isLocked = isLocked;
        this.image = image;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    public static final Creator<AppDetail> CREATOR = new Creator<AppDetail>() {
        @Override
        public AppDetail createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order and
            // match the other constructor's parameter order: userId, label, pkg, activityInfoName,
            // then the two flags. Using the pkg-first constructor here would swap fields.
            return new AppDetail(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public AppDetail[] newArray(int size) {
            return new AppDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(label);
        dest.writeString(pkg);
        dest.writeString(activityInfoName);
        // Booleans are written as 1 or 0 and read back as not equal to zero.
        dest.writeInt(isLocked ? 1 : 0);
        dest.writeInt(isCurrentUser ? 1 : 0);
    }
}
