package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener of the choose-action screen (kind 0) and the gesture screen (kind 1): the ad
 * container is hidden when no banner loads.
 */
public final class ActionAdListener extends AdListener {
    public final Object activity;
    public final byte kind;

    public ActionAdListener(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        ChooseActionViews binding = kind == 1 ? ((GestureSettings) activity).binding : ((ChooseActionActivity) activity).binding;
        ((LinearLayout) binding.adContainer).setVisibility(View.GONE);
    }
}
