package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.FrameLayout;

import com.real.launcher.wp.ten.R;

/**
 * The analog clock widget (id 10008): the white clock layout holding a live analog clock.
 */
public final class SearchBarView {
    public final View rootView;

    public SearchBarView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.analog_clock_white_layout, null, false);
        ((FrameLayout) rootView).addView(new AnalogClock(context), new FrameLayout.LayoutParams(-1, -1));
    }
}
