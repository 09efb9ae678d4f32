/*
 * Three public fields: a float icon size factor and two strings, icon_mask and front_panel.
 */
package com.calroro.w10launcher.model;

public class LauncherParam {
    public float icon_size_factor;
    public String icon_mask;
    public String front_panel;
}
