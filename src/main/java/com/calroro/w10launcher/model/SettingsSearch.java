package com.calroro.w10launcher.model;

/** One searchable settings entry: its label and the settings section (as a string) it opens. */
public class SettingsSearch {
    public String name;
    public String pos;
}
