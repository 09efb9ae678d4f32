/*
 * Immutable pair of a title and a Drawable icon, both final and set once.
 */
package com.calroro.w10launcher.model;

import android.graphics.drawable.Drawable;

public class QuickAccess {
    public final String title;
    public final Drawable icon;

    public QuickAccess(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
