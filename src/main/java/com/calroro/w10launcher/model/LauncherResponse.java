/*
 * One page of LauncherItem results with the total page count, read from the JSON key total_pages.
 * It has no setters, so only reflection-based parsing fills it.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LauncherResponse {
    private List<LauncherItem> data;
    @SerializedName("total_pages")
    private int totalPages;

    public List<LauncherItem> getData() {
        return data;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
