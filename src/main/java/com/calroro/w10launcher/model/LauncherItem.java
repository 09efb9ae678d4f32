package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

public class LauncherItem {
    private String id;
    @SerializedName("package")
    private String pkg;

    public String getId() {
        return id;
    }

    public String getPackage() {
        return pkg;
    }
}
