/*
 * Holds an item's name, package, user and flags. The two constructors fill different subsets, and
 * whatever a constructor leaves out stays null, false or 0.
 */
package com.calroro.w10launcher.model;

public class Attributes {
    public String userId;
    public String name;
    public boolean isApp;
    public int image;
    public String pkg;
    public String infoName;
    public String time;
    public boolean isHidden;
    public boolean isLocked;
    public boolean isCurrentUser;

    public Attributes(String userId, String name, boolean isApp, String pkg, String infoName, boolean isHidden, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }

    /**
     * userId, infoName, time, isHidden and isCurrentUser stay unset here.
     */
    public Attributes(String name, boolean isApp, int image, String pkg, boolean isLocked) {
        this.name = name;
        this.isApp = isApp;
        this.image = image;
        this.pkg = pkg;
        this.isLocked = isLocked;
    }
}
