/*
 * Immutable pair of a theme resource name and an int resource id, both final and set once in the
 * constructor.
 */
package com.calroro.w10launcher.model;

public class ChangeAppIcon {
    public final String themResIdName;
    public final int resId;

    public ChangeAppIcon(String themResIdName, int resId) {
        this.themResIdName = themResIdName;
        this.resId = resId;
    }
}
