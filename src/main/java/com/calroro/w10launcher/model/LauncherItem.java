/*
 * Read-only record of one launcher entry, filled by Gson since it has no setters. The JSON keys
 * "package" and "image_url" map onto pkg and imageUrl; package cannot be a Java field name because
 * it is a keyword.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class LauncherItem {
    private String id;
    @SerializedName("package")
    private String pkg;
    private String name;
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getPackage() {
        return pkg;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
