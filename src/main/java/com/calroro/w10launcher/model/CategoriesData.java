/*
 * Four string lists, one for each content kind: themes, wallpapers, ringtones and fonts.
 */
package com.calroro.w10launcher.model;

import java.util.List;

public class CategoriesData {
    public List<String> themes;
    public List<String> wallpapers;
    public List<String> ringtones;
    public List<String> fonts;
}
