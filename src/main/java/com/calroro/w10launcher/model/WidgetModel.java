/*
 * Groups one app's widgets: the app's name and icon plus a list of Item entries, each holding an
 * AppWidgetProviderInfo and a label.
 */
package com.calroro.w10launcher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class WidgetModel {
    public String appName;
    public Drawable icon;
    /**
     * Final and created empty, so entries are appended rather than the list being replaced.
     */
    public final ArrayList<Item> widgetItems = new ArrayList<>();

    public static class Item {
        public AppWidgetProviderInfo info;
        public String label;
    }
}
