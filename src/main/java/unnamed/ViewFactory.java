package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * The pieces of the online tool pages (trivia, phrasebook): the scrolling page in the tool's
 * frame, choice chips, the offline notice and the loading, error and empty states.
 */
public final class ViewFactory {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A fresh scrolling page column filling the tool's frame. */
    public static PageLayout page(FrameLayout frame) {
        PageLayout page = new PageLayout(frame.getContext());
        scroll(frame).addView(page);
        return page;
    }

    /** The phrasebook's column of sections, scrolling inside the tool's frame. */
    public static ContainerView stack(FrameLayout frame) {
        ContainerView stack = new ContainerView(frame.getContext());
        scroll(frame).addView(stack);
        return stack;
    }

    private static ScrollView scroll(FrameLayout frame) {
        ScrollView scroll = new ScrollView(frame.getContext());
        scroll.setFillViewport(true);
        frame.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return scroll;
    }

    public static TextView chip(Context context, String label, boolean selected, View.OnClickListener listener) {
        return UiHelper2.createButton(context, label, selected, listener);
    }

    /** "easy" -> "Easy": the level keys the server uses, shown capitalised. */
    public static String levelLabel(Context context, String level) {
        if (isBlank(level)) return context.getString(R.string.ap_content_any_level);
        return Character.toUpperCase(level.charAt(0)) + level.substring(1);
    }

    /** Shown when the server could not be reached and saved content is used. */
    public static TextView offlineNotice(Context context) {
        TextView notice = ViewFactory2.createNote(context, context.getString(R.string.check_internet_try_again));
        int pad = ViewFactory2.dp(8, context);
        notice.setPadding(pad, pad, pad, pad);
        notice.setBackground(UiHelper2.rounded(pad, context.getColor(R.color.tg_sheet_group)));
        return notice;
    }

    public static TextView statusBanner(Context context) {
        return offlineNotice(context);
    }

    public static ProgressBar progress(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setIndeterminate(true);
        return bar;
    }

    public static LinearLayout loadingView(Context context) {
        LinearLayout layout = UiHelper2.column(context);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = ViewFactory2.dp(32, context);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(progress(context));
        return layout;
    }

    /** A card with the message, its hint and a retry button. */
    public static LinearLayout errorCard(Context context, String message, String hint, View.OnClickListener retry) {
        LinearLayout card = UiHelper2.createTitledLayout(context, message, hint);
        card.setBackground(UiHelper2.cardBackground(context));
        card.addView(UiHelper2.button(context, context.getString(R.string.lb_retry), retry),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewFactory2.dp(50, context)));
        return card;
    }

    public static LinearLayout errorState(Context context, View.OnClickListener retry) {
        return errorCard(context, context.getString(R.string.ap_content_failed),
                context.getString(R.string.ap_content_failed_hint), retry);
    }

    public static LinearLayout emptyState(Context context, View.OnClickListener retry) {
        return errorCard(context, context.getString(R.string.ap_content_empty_hint), "", retry);
    }
}
