package com.calroro.w10launcher.model;

import unnamed.ListItem;

public class AppDetail implements ListItem {
    public String userId;
    public String label;
    public String rename;
    public String pkg;
    public String activityInfoName;
    public boolean isLocked;
    public boolean isCurrentUser;
    public boolean isHidden;
    public boolean isSorted;
    public boolean isSelected;
    public int image;

    public AppDetail() {
    }

    public AppDetail(String userId, String label, String pkg, String activityInfoName, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    public AppDetail(String pkg, String label, String activityInfoName, String userId, boolean isCurrentUser, boolean isLocked, int image) {
        this.pkg = pkg;
        this.label = label;
        this.activityInfoName = activityInfoName;
        this.userId = userId;
        this.isCurrentUser = isCurrentUser;
        this.isLocked = isLocked;
        this.image = image;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
