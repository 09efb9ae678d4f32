/*
 * One ringtone record parsed by Gson from snake_case JSON keys such as audio_url and
 * download_count. duration and downloadCount are strings, not numbers. isPaid stays false when its
 * key is absent.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RingtoneItem {
    public String id;
    public String title;
    @SerializedName("audio_url")
    public String audioUrl;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("preview_image")
    public String previewImage;
    public String duration;
    @SerializedName("download_count")
    public String downloadCount;
    @SerializedName("is_paid")
    public boolean isPaid;
    public List<String> tags;
}
