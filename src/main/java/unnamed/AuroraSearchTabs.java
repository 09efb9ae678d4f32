/*
 * Builds a horizontal strip of two equal-width tabs on a glass background, the first selected at
 * start. Each tab gets a click listener that holds this strip and a flag for which tab it is.
 * updateVisibility reads allSelected and the search field's text. It then shows either the content
 * container or the placeholder, and bolds the selected tab. styleTab needs the typeface that
 * createTab stores in each tab's tag, so tabs must come from createTab.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

/** The all / pinned filter tabs (Aurora start menu). */
public final class AuroraSearchTabs extends LinearLayout {

    /**
     * Starts true, so the first (all) tab counts as selected until something changes it;
     * updateVisibility reads it on every call.
     */
    public boolean allSelected = true;
    public final ViewGroup contentContainer;
    public final View placeholderView;
    public final EditText searchInput;
    public final TextView allTab;
    public final TextView pinnedTab;
    public AnimatorSet animator;

    public AuroraSearchTabs(MainActivity activity, ViewGroup content, View placeholder,
                            EditText searchInput, float density) {
        super(activity);
        this.contentContainer = content;
        this.placeholderView = placeholder;
        this.searchInput = searchInput;
        setOrientation(HORIZONTAL);
        // Padding of 3 dp rounded to whole pixels, e.g. density 2.75 gives 8.25, so 8 px on each
        // side.
        int m = Math.round(3 * density);
        setPadding(m, m, m, m);
        setBackground(DrawableFactory.createGlassDrawable(activity, 3, 21, Float.NaN));
        // addView appends, so creation order fixes the layout: the all tab sits left and the
        // pinned tab right.
        allTab = createTab(R.string.aurora_start_tab_all, true);
        pinnedTab = createTab(R.string.aurora_start_tab_pinned, false);
    }

    public final TextView createTab(int labelRes, boolean all) {
        TextView tab = new TextView(getContext());
        tab.setText(labelRes);
        // Keeps the tab's original typeface in its tag so styleTab can go back to the non-bold
        // face after a tab has been bolded.
        tab.setTag(tab.getTypeface());
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(Color.WHITE);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tab.setMaxLines(1);
        tab.setEllipsize(TextUtils.TruncateAt.END);
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true);
        // A resourceId of 0 means the theme attribute did not resolve to a drawable resource, so
        // the tab gets no touch-feedback foreground.
        tab.setForeground(tv.resourceId != 0 ? getContext().getDrawable(tv.resourceId) : null);
        tab.setOnClickListener(new TabClickListener2((byte) 0, this, all));
        // Width 0 with weight 1 splits the strip's width evenly between the tabs.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        return tab;
    }

    public final void styleTab(TextView tab, boolean selected) {
        tab.setBackground(selected ? DrawableFactory.createGlassDrawable(getContext(), 4, 18, Float.NaN) : null);
        // Falls back to Typeface.DEFAULT when the tag holds no typeface.
        Typeface base = tab.getTag() instanceof Typeface
                ? (Typeface) tab.getTag() : Typeface.DEFAULT;
        tab.setTypeface(selected ? Typeface.create(base, Typeface.BOLD) : base);
    }

    public final void updateVisibility() {
        // A non-empty query shows the content even on the pinned tab; only pinned with an empty
        // search shows the placeholder.
        boolean showContent = allSelected || searchInput.getText().length() > 0;
        contentContainer.setVisibility(showContent ? VISIBLE : GONE);
        placeholderView.setVisibility(showContent ? GONE : VISIBLE);

        // The two calls get opposite flags, so exactly one tab is drawn selected.
        styleTab(allTab, allSelected);
        styleTab(pinnedTab, !allSelected);
    }
}
