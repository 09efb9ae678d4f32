/*
 * Success flag plus a list of FontItem records; data is null until it is set.
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class FontsResponse {
    public boolean success;
    public List<FontItem> data;
}
