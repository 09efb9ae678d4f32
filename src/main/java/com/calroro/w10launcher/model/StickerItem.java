/*
 * One sticker record; the JSON key sticker_id maps to stickerId, while name and url match their
 * fields directly.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class StickerItem {
    @SerializedName("sticker_id")
    public String stickerId;
    public String name;
    public String url;
}
