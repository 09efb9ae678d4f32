package com.calroro.w10launcher.model.firebase;

public class MarketObj {
    private String password;

    public String getPassword() {
        return password;
    }
}
