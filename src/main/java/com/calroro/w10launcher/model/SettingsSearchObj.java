package com.calroro.w10launcher.model;

import java.util.ArrayList;

/** The settings search catalogue, read by Gson from {"settings_search":[...]}. */
public class SettingsSearchObj {
    public ArrayList<SettingsSearch> settings_search;
}
