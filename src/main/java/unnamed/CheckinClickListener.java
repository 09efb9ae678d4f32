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
        // Kind 0 runs the claim handler. Every other value, not only 1, runs the close handler.
        switch (kind) {
            case 0:
                DailyCheckinActivity.onClaimClick(activity, view);
                return;
            default:
                DailyCheckinActivity.onCloseClick(activity, view);
                return;
        }
    }
}
