package unnamed;

import android.view.View;

import com.calroro.w10launcher.activity.DailyCheckinActivity;

/**
 * Click listener for the daily check-in screen.
 */
public final class CheckinClickListener implements View.OnClickListener {

    public final int kind;
    public final DailyCheckinActivity activity;

    public CheckinClickListener(DailyCheckinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 (the back button) runs the close handler. Every other value, not only 1 (the claim
        // button), runs the claim handler.
        switch (kind) {
            case 0:
                DailyCheckinActivity.onCloseClick(activity, view);
                return;
            default:
                DailyCheckinActivity.onClaimClick(activity, view);
                return;
        }
    }
}
