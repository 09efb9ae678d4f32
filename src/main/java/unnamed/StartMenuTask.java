package unnamed;

import android.os.CountDownTimer;

import com.calroro.w10launcher.activity.MainActivity;

/** Opens the start menu once the start button's click has been handled (a timer of 0 ms, ticking every 100 ms). */
public final class StartMenuTask extends CountDownTimer {
    public final ToolbarClickListener listener;

    public StartMenuTask(ToolbarClickListener listener) {
        super(0L, 100L);
        this.listener = listener;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        ((MainActivity) listener.host.owner).showStartMenu();
    }
}
