package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A centred spinner shown while an online request runs, tinted in the given colour. */
public final class ProgressView extends FrameLayout {
    public ProgressView(Context context, int color) {
        super(context);
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
