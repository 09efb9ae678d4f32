// Stand-in for the Google Mobile Ads SDK (not served here): load callback; the stand-in ads only ever call onAdFailedToLoad, with "no fill".
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
