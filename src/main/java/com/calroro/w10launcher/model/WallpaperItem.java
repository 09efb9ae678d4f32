/*
 * One wallpaper record read by Gson, with fields for several forms in one shape. There is a plain
 * image through image_url and file_url, and three layered images (back, middle and top), each
 * paired with a float factor. There is also a video URL, and a model URL with a background URL and
 * camera distance, azimuth, polar and yaw/pitch offset settings. Keys absent from the JSON leave
 * strings null, numbers 0 and flags false.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class WallpaperItem {
    public String id;
    public String title;
    public String category;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("file_url")
    public String fileUrl;
    @SerializedName("file_size")
    public long fileSize;
    @SerializedName("is_paid")
    public boolean isPaid;
    @SerializedName("download_count")
    public int downloadCount;
    @SerializedName("back_url")
    public String backUrl;
    @SerializedName("middle_url")
    public String middleUrl;
    @SerializedName("top_url")
    public String topUrl;
    /**
     * Each factor pairs by name with one layer URL: backFactor with backUrl, middleFactor with
     * middleUrl, topFactor with topUrl.
     */
    @SerializedName("back_factor")
    public float backFactor;
    @SerializedName("middle_factor")
    public float middleFactor;
    @SerializedName("top_factor")
    public float topFactor;
    @SerializedName("video_url")
    public String videoUrl;
    @SerializedName("model_url")
    public String modelUrl;
    @SerializedName("background_url")
    public String backgroundUrl;
    @SerializedName("camera_distance")
    public float cameraDistance;
    @SerializedName("use_as_background")
    public boolean useAsBackground;
    @SerializedName("max_yaw_offset")
    public int maxYawOffset;
    @SerializedName("max_pitch_offset")
    public int maxPitchOffset;
    @SerializedName("camera_azimuth")
    public float cameraAzimuth;
    @SerializedName("camera_polar")
    public float cameraPolar;
}
