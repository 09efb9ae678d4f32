/*
 * One theme record read by Gson. Besides id, name and category it carries several parts: a paid
 * flag, a download count, an icon-pack descriptor and a foreground-icon flag. It also holds a list
 * of WidgetSettings, colour strings for the theme, menu, text, buttons and widgets, a wallpaper
 * URL and an app filter file. Keys absent from the JSON leave strings, lists and objects null,
 * numbers 0 and flags false.
 */
package com.calroro.w10launcher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.WidgetSettings;

public class ThemeItem {
    public String id;
    public String name;
    public String category;
    @SerializedName("thumb_image")
    public String thumbImage;
    @SerializedName("is_paid")
    public boolean isPaid;
    @SerializedName("download_count")
    public int downloadCount;
    @SerializedName("icon_pack")
    public IconPack iconPack;
    @SerializedName("use_foreground_icon")
    public boolean useForegroundIcon;
    public List<WidgetSettings> widgets;
    @SerializedName("theme_color")
    public String themeColor;
    @SerializedName("menu_color")
    public String menuColor;
    @SerializedName("text_color")
    public String textColor;
    @SerializedName("button_color")
    public String buttonColor;
    @SerializedName("widget_text_color")
    public String widgetTextColor;
    @SerializedName("widget_bg1")
    public String widgetBg1;
    @SerializedName("widget_bg2")
    public String widgetBg2;
    @SerializedName("widget_empty")
    public String widgetEmpty;
    @SerializedName("widget_fill")
    public String widgetFill;
    @SerializedName("widget_background")
    public String widgetBackground;
    @SerializedName("wallpaper_url")
    public String wallpaperUrl;
    @SerializedName("app_filter_file")
    public String appFilterFile;

    /**
     * Nested icon-pack descriptor from the icon_pack object: an id, a download URL, a size held as
     * a long, and a preview-icons zip.
     */
    public static class IconPack {
        public String id;
        @SerializedName("icon_pack_url")
        public String iconPackUrl;
        @SerializedName("icon_pack_size")
        public long iconPackSize;
        @SerializedName("preview_icons_zip")
        public String previewIconsZip;
    }
}
