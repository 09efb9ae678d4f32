/*
 * Menu builder for the file explorer: buildList turns a list of SheetItem into a vertical column
 * of rows, and showAnchored wraps that column in a scrolling pop-up beside a view. A row tap first
 * runs the closing callback passed to buildList and then the item's action; in showAnchored that
 * callback dismisses the pop-up. The same buildList output can be placed elsewhere, such as a
 * bottom sheet, with any closing callback or none.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The file explorer's menus: rows of SheetItem (icon, label, action) shown as a pop-up next to
 * the tapped view on wide windows, or put into the bottom sheet the explorer builds.
 */
public final class MenuHelper {
    /** Red of the destructive rows (delete). */
    public static final int DESTRUCTIVE_COLOR = 0xFFE53935;

    /**
     * Converts dp to whole pixels with rounding: at density 2.0, 22 dp becomes 44 px.
     */
    public static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the rows in a pop-up under the anchor; a tap runs the row's action and closes it,
     * onDismiss runs once the pop-up is gone.
     */
    public static void showAnchored(Activity activity, View anchor, ArrayList<SheetItem> items, Runnable onDismiss) {
        // Nothing is shown for a closing activity or an empty list, and onDismiss is not run in
        // that case.
        if (activity.isFinishing() || activity.isDestroyed() || items.isEmpty()) {
            return;
        }
        // The row-tap callback must exist before the pop-up does, so it reaches the pop-up through
        // this one-slot array, filled right after creation.
        PopupWindow[] holder = new PopupWindow[1];
        View list = buildList(activity, items, new Runnable() {
            @Override
            public void run() {
                if (holder[0] != null) {
                    holder[0].dismiss();
                }
            }
        });
        ScrollView scroll = new ScrollView(activity);
        scroll.setVerticalScrollBarEnabled(false);
        scroll.setBackgroundResource(R.drawable.bg_wfm_sheet);
        scroll.setPadding(0, dp(activity, 6.0F), 0, dp(activity, 6.0F));
        scroll.addView(list);
        // 260 dp wide and -2 (WRAP_CONTENT) tall; true makes it focusable, so it takes key events
        // such as back.
        PopupWindow popup = new PopupWindow(scroll, dp(activity, 260.0F), -2, true);
        holder[0] = popup;
        // A transparent background lets the scroll view's own sheet background show, and together
        // with outside touchability lets taps outside close the pop-up.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setElevation(dp(activity, 8.0F));
        if (onDismiss != null) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onDismiss.run();
                }
            });
        }
        // Drops below the anchor, aligned with its start edge.
        popup.showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    /**
     * One row per item (a line above the ones marked separatorAbove); disabled rows are dimmed and
     * take no tap; a tap runs afterRowRun (closing the menu) and then the item's action.
     */
    public static View buildList(Context context, ArrayList<SheetItem> items, Runnable afterRowRun) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TypedValue ripple = new TypedValue();
        // resourceId stays 0 when the theme gives no ripple drawable, in which case rows keep no
        // background.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true);
        for (int i = 0; i < items.size(); i++) {
            SheetItem item = items.get(i);
            // The i > 0 test keeps a separator from ever appearing above the first row.
            if (item.separatorAbove && i > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getColor(R.color.wfm_line));
                // -1 is MATCH_PARENT; the thickness is at least 1 px even where 1 dp rounds to 0.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, Math.max(1, dp(context, 1.0F)));
                lineParams.topMargin = dp(context, 4.0F);
                lineParams.bottomMargin = dp(context, 4.0F);
                list.addView(line, lineParams);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(dp(context, 48.0F));
            row.setPadding(dp(context, 20.0F), 0, dp(context, 20.0F), 0);
            if (ripple.resourceId != 0) {
                row.setBackgroundResource(ripple.resourceId);
            }
            // Icon tint and label share this colour, so destructive rows are red in both.
            int color = item.destructive ? DESTRUCTIVE_COLOR : context.getColor(R.color.wfm_text);
            ImageView icon = new ImageView(context);
            // A zero icon leaves an empty 22 dp slot, so labels still line up with the rows that
            // have icons.
            if (item.icon != 0) {
                icon.setImageResource(item.icon);
            }
            icon.setColorFilter(color);
            row.addView(icon, new LinearLayout.LayoutParams(dp(context, 22.0F), dp(context, 22.0F)));
            TextView label = new TextView(context);
            label.setText(item.label);
            label.setTextColor(color);
            label.setTextSize(15.0F);
            label.setSingleLine(true);
            if (item.checked) {
                label.setTypeface(label.getTypeface(), Typeface.BOLD);
            }
            // Width 0 with weight 1 lets the label take the leftover width and pushes the check
            // mark to the row's end.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            labelParams.setMarginStart(dp(context, 16.0F));
            row.addView(label, labelParams);
            if (item.checked) {
                TextView check = new TextView(context);
                check.setText("\u2713");
                check.setTextColor(color);
                check.setTextSize(16.0F);
                row.addView(check);
            }
            if (item.enabled) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close callback runs before the action, so the menu is already being
                        // dismissed when the action starts.
                        if (afterRowRun != null) {
                            afterRowRun.run();
                        }
                        if (item.action != null) {
                            item.action.run();
                        }
                    }
                });
            } else {
                // Disabled rows get no click listener and are drawn at 40% opacity.
                row.setAlpha(0.4F);
            }
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        return list;
    }
}
