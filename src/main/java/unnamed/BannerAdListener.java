package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener of the settings screen: the ad container is hidden when no banner loads.
 */
public final class BannerAdListener extends AdListener {
    public final LauncherSettingsActivity activity;
    public final LinearLayout adContainer;

    public BannerAdListener(LauncherSettingsActivity activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        adContainer.setVisibility(View.GONE);
    }
}
