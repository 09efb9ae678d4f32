package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class FontItem {
    public String id;
    public String title;
    public String category;
    /** The font file the store serves for download. */
    @SerializedName("font_url")
    public String fontUrl;
    /** Line shown under the font's name in the store list (set by the store, not the API). */
    public String meta;
}
