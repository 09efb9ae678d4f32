package com.calroro.w10launcher.tools;

public final class AppReminders {
}
