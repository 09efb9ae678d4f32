/*
 * A success flag plus a data object holding a list of AppConfigItem entries.
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class AppConfigsResponse {
    public boolean success;
    public Data data;

    public static class Data {
        public List<AppConfigItem> config;
    }
}
