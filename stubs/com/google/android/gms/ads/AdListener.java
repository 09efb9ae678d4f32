// Stand-in for the Google Mobile Ads SDK (not served here): banner listener; the stand-in ads only ever report a failed load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
