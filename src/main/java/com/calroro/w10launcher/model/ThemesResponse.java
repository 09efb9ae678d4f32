/*
 * Success flag, a list of ThemeItem records, and a top-level app_filter_file string kept beside
 * the per-theme ones.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThemesResponse {
    public boolean success;
    public List<ThemeItem> data;
    @SerializedName("app_filter_file")
    public String appFilterFile;
}
