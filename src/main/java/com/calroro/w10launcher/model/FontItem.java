package com.calroro.w10launcher.model;

public class FontItem {
    public String id;
    public String title;
    public String category;
    /** Line shown under the font's name in the store list (set by the store, not the API). */
    public String meta;
}
