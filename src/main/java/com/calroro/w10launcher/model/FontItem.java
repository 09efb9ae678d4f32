package com.calroro.w10launcher.model;

public class FontItem {
    public String id;
    public String title;
    public String category;
}
