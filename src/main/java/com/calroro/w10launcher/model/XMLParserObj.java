/*
 * Package name with an optional icon name; the one-argument constructor leaves iconName null.
 */
package com.calroro.w10launcher.model;

public class XMLParserObj {
    public String pkgName;
    public String iconName;

    public XMLParserObj(String pkgName) {
        this.pkgName = pkgName;
    }

    public XMLParserObj(String pkgName, String iconName) {
        this.pkgName = pkgName;
        this.iconName = iconName;
    }
}
