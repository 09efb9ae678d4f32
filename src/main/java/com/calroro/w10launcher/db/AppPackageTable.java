/*
 * Maps each annotated public field to a column of the ActiveAndroid "AppInfo" table, one row per
 * saved item. setAppPackageTable fills every field at once, and the inherited save method writes
 * the row.
 */
package com.calroro.w10launcher.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid model for the AppInfo table
 *
 */
@Table(name = "AppInfo")
public class AppPackageTable extends Model {
    @Column(name = "Name")
    public String name;
    @Column(name = "isApp")
    public boolean isApp;
    @Column(name = "Package")
    public String pkg;
    @Column(name = "Info")
    public String infoName;
    @Column(name = "isHidden")
    public boolean isHidden;
    @Column(name = "Noti_count")
    public int noti_count;
    @Column(name = "FolderIconIndex")
    public int folderIconIndex;
    @Column(name = "color")
    public String color;
    @Column(name = "colorPos")
    public int colorPos;

    /**
     * Only sets the nine fields, in parameter order, without writing anything; the caller must
     * call save afterwards to persist the row.
     */
    public void setAppPackageTable(String name, boolean isApp, String pkg,
                                   String infoName, boolean isHidden, int noti_count, int folderIconIndex, String color, int colorPos) {
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.noti_count = noti_count;
        this.folderIconIndex = folderIconIndex;
        this.color = color;
        this.colorPos = colorPos;
    }
}
