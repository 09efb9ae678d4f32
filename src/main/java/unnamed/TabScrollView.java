/*
 * Horizontally scrolling row of tab buttons built from a label array, with the tab at the given
 * index created in its selected style. Each tab's click goes to ThemeClickListener, which receives
 * this view, the tab index and the IntConsumer callback. selectTab restyles every child so that
 * only the given index looks selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;

import java.util.function.IntConsumer;

public final class TabScrollView extends HorizontalScrollView {
    public final LinearLayout tabContainer;

    public TabScrollView(ToolActivity activity, CharSequence[] labels, int selected, IntConsumer tabSelected) {
        super(activity);
        setHorizontalScrollBarEnabled(false);

        this.tabContainer = new LinearLayout(activity);
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.tabContainer);

        for (int i = 0; i < labels.length; i++) {
            View tab2 = ButtonFactory.create(activity, labels[i], i == selected);
            tab2.setOnClickListener(new ThemeClickListener(this, i, tabSelected, (byte) 10));

            // Each tab is wrap_content with 6 dp top and bottom margins and an 8 dp right margin,
            // so neighbouring tabs are spaced only on their right side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.setMargins(0, ViewFactory2.dpToPx(6.0f, activity), ViewFactory2.dpToPx(8.0f, activity), ViewFactory2.dpToPx(6.0f, activity));
            this.tabContainer.addView(tab2, lp);
        }
    }

    public TabScrollView(Context context, CharSequence[] labels, int selected, IntConsumer tabSelected) {
        // The Context is cast to ToolActivity, so passing any other Context throws
        // ClassCastException.
        this((ToolActivity) context, labels, selected, tabSelected);
    }

    public final void selectTab(int index) {
        for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
            // An index outside 0..childCount-1 leaves every tab unselected. Each child is cast to
            // TextView.
            ButtonFactory.setSelectedStyle((TextView) this.tabContainer.getChildAt(i), i == index);
        }
    }
}
