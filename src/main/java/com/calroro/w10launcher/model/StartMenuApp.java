/*
 * Mutable start-menu entry for one app: info name, label, package, user, current-user and lock
 * flags, an image int, a colour string and a section name. Three constructors each fill a
 * different subset of these fields. Any field a constructor skips keeps its Java default.
 */
package com.calroro.w10launcher.model;

public class StartMenuApp {
    public String infoName;
    public String name;
    public String pkg;
    public boolean isCurrentUser;
    public boolean isLocked;
    public String userId;
    public int image;
    public String color;
    public String sectionName;

    public StartMenuApp(String infoName, String name, String pkg, boolean isCurrentUser, boolean isLocked, String userId, int image, String color, String sectionName) {
        this.infoName = infoName;
        this.name = name;
        this.pkg = pkg;
        this.isCurrentUser = isCurrentUser;
        this.isLocked = isLocked;
        this.userId = userId;
        this.image = image;
        this.color = color;
        this.sectionName = sectionName;
    }

    /**
     * Sets only name, pkg, infoName and sectionName. Unlike the full constructor, name comes first
     * and infoName third, so swapped String arguments compile silently. isCurrentUser and isLocked
     * stay false, userId and color stay null, and image stays 0.
     */
    public StartMenuApp(String name, String pkg, String infoName, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.sectionName = sectionName;
    }

    /**
     * Fills everything except isCurrentUser and isLocked, which stay false.
     */
    public StartMenuApp(String name, String pkg, String infoName, String userId, int image, String color, String sectionName) {
        this.name = name;
        this.pkg = pkg;
        this.infoName = infoName;
        this.userId = userId;
        this.image = image;
        this.color = color;
        this.sectionName = sectionName;
    }
}
