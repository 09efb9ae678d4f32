package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The interstitial between games. Pro users and an active pro pass see none; the ads SDK loads
 * no interstitial here, so the next game starts at once.
 */
public final class AdGate {
    public static InterstitialAd loaded;

    public static boolean isAdFree(Context context) {
        return AdPolicy.isProUser(context) || AdPolicy.isAdFree(context);
    }

    public static void preload(Activity activity) {
        if (isAdFree(activity) || loaded != null) {
            return;
        }
        InterstitialAd.load(activity, activity.getString(StringResources.admob_interstitial),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        loaded = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loaded = null;
                    }
                });
    }

    /** Runs {@code next} when no interstitial is ready; {@code onShown} is for a shown one. */
    public static void showInterstitial(Activity activity, Runnable next, Runnable onShown) {
        next.run();
        preload(activity);
    }
}
