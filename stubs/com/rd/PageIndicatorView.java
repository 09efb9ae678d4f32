// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served here): the desktop's page-dots view.
// The code only finds it in the layout and shows, hides or fades it; it never sets a page count, so no dots are drawn.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
