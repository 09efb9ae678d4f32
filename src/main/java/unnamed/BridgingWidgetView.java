package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Desktop host of a watch-face widget (ids from 1900000000). The watch-face library that draws
 * the faces is not available, so the view shows the face's name, or nothing for an unknown face.
 */
public final class BridgingWidgetView extends FrameLayout {
    public final TextView nameView;

    public BridgingWidgetView(Context context) {
        super(context);
        this.nameView = new TextView(context);
        addView(this.nameView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public final void setInstance(WidgetInstanceFactory.Instance instance) {
        this.nameView.setText(instance != null ? instance.name : null);
    }

    public final void setTapGuard(OnTouchListener guard) {
        setOnTouchListener(guard);
    }
}
