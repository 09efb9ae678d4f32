// Stand-in for the concrete widget provider of the maker's separate launcher-widgets library, which is not
// available. The tree names no concrete LauncherAppWidgetProvider; this one is the smallest the abstract class
// implies: a home-screen widget (res/xml/clock_app_widget_info.xml) showing the time, redrawn by the tick.
package com.game.studio.launcherwidgets.widget;

import unnamed.LauncherAppWidgetProvider;

public class ClockAppWidgetProvider extends LauncherAppWidgetProvider {
}
