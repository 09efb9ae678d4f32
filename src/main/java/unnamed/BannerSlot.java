/*
 * Builds an adaptive banner as wide as the screen in dp, adds it to the given slot and starts
 * loading it; the ad-free check returns first, so in that case no view is added at all.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** The banner at the bottom of the games screens; none for pro users or while ads are off. */
public final class BannerSlot {
    public static void attach(Activity activity, ViewGroup slot) {
        if (AdGate.isAdFree(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(StringResources.banner_ad_unit_id));
        // Pixels divided by density give dp: 1080px at density 2.75 is 392.7, rounded to 393dp,
        // the width the anchored adaptive size is asked for.
        int width = Math.round(activity.getResources().getDisplayMetrics().widthPixels
                / activity.getResources().getDisplayMetrics().density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width));
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        slot.addView(adView, new FrameLayout.LayoutParams(-1, -2));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
