package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener of the choose-action screen: the ad container is hidden when no banner loads.
 */
public final class ActionAdListener extends AdListener {
    public final ChooseActionActivity activity;
    public final byte kind;

    public ActionAdListener(ChooseActionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ((LinearLayout) activity.binding.adContainer).setVisibility(View.GONE);
    }
}
