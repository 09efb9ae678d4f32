/*
 * Success flag plus a list of WallpaperItem records; data is null until it is set.
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class WallpapersResponse {
    public boolean success;
    public List<WallpaperItem> data;
}
