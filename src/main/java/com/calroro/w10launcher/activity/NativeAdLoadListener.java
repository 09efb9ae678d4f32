/*
 * Places a loaded native ad into the start menu's container. If the activity is finishing or
 * destroyed, the ad is destroyed at once and nothing is shown. Otherwise an ad view is inflated
 * and filled by the activity. It then replaces whatever the container held and is made visible,
 * and the blur view is updated afterwards.
 */
package com.calroro.w10launcher.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import unnamed.LayoutResources2;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    private final MainActivity mainActivity;
    private final FrameLayout adContainer;
    private final View blurView;

    public NativeAdLoadListener(MainActivity activity, FrameLayout adContainer, View blurView) {
        this.mainActivity = activity;
        this.adContainer = adContainer;
        this.blurView = blurView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Check if the activity is still valid
        boolean isActivityValid = !mainActivity.isFinishing() && !mainActivity.isDestroyed();
        // The ad is destroyed here because no view will ever hold it.
        if (!isActivityValid) {
            nativeAd.destroy();
            return;
        }

        if (adContainer != null) {
            Log.i("StartMenuAd", "Native ad loaded successfully");

            // Inflate the ad view
            NativeAdView adView = (NativeAdView) mainActivity.getLayoutInflater()
                    .inflate(LayoutResources2.ad_native_start_menu, adContainer, false);

            // Populate the ad view with ad data
            mainActivity.populateNativeAdView(nativeAd, adView);

            // Clear any previous ads and add new one
            adContainer.removeAllViews();
            // The ad view was inflated without being attached, so it is added only after
            // removeAllViews, leaving exactly one ad in the container.
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);

            // Apply blur bitmap after ad is loaded
            if (blurView != null) {
                // Posted to the blur view's queue, so setBlurBitmap runs after this callback
                // returns and the new ad can be laid out first.
                blurView.post(() -> mainActivity.setBlurBitmap(blurView));
            }
        } else {
            Log.e("StartMenuAd", "adContainer FrameLayout not found!");
        }
    }
}
