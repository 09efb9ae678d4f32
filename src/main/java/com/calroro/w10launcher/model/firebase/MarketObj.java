/*
 * Read-only holder of a password string and an AppsResponse. It has no setters, so only reflection
 * fills it.
 */
package com.calroro.w10launcher.model.firebase;

import unnamed.AppsResponse;

public class MarketObj {
    private String password;
    private AppsResponse apps;

    public AppsResponse getApps() {
        return apps;
    }

    public String getPassword() {
        return password;
    }
}
