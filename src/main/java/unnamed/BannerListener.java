/*
 * An ad listener whose behaviour is set by the kind byte fixed at construction; it reacts only to
 * a failed load, and only kind 3 does anything with that failure.
 */
package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listeners by kind. Kind 3: MainActivity's banner; its container is hidden when no banner
 * loads.
 */
public final class BannerListener extends AdListener {
    public final MainActivity activity;
    public final byte kind;

    public BannerListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Every kind other than 3 ignores the failure, so for those kinds the banner's container
        // stays visible.
        switch (this.kind) {
            case 3:
                activity.adContainer.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
