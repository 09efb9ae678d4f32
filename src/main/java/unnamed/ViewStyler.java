package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Styles a view for the dark acrylic: its texts, and those of all its descendants, turn white. */
public final class ViewStyler {

    public static void applyDark(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(Color.WHITE);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyDark(group.getChildAt(i));
            }
        }
    }
}
