// Stand-in for the Google Mobile Ads SDK (not served here): the error a failed ad load reports (here always code 3, "no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
