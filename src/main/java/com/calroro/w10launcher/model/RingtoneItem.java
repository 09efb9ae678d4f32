package com.calroro.w10launcher.model;

public class RingtoneItem {
    public String id;
    public String title;
}
