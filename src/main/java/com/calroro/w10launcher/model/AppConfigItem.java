/*
 * Three strings for one entry of AppConfigsResponse.Data.config.
 */
package com.calroro.w10launcher.model;

public class AppConfigItem {
    public String launcher;
    public String banner_ad;
    public String open_ad;
}
