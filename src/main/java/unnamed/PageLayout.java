package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The vertical column of a scrolling tool page (ViewFactory.page puts one in a ScrollView).
 */
public final class PageLayout extends LinearLayout {
    public PageLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = ViewFactory2.dpToPx(16f, context);
        setPadding(pad, pad / 4, pad, pad * 3 / 2);
    }
}
