package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A game's settings panel (GameActivity.settingsPanel): a dimmed backdrop (tapping it calls the
 * listener) under a card whose header holds the subtitle, the score line and a divider; the
 * owner adds its rows below. close() fades it out.
 */
public final class FolderView extends FrameLayout {
    public final View overlay;
    public final LinearLayout headerView;
    public final TextView subtitle;
    public final TextView scoreText;
    public final View headerDivider;
    public boolean animating;

    public FolderView(Context context, boolean dark, View.OnClickListener listener) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setVisibility(GONE);
        overlay = new View(context);
        overlay.setBackgroundColor(-1291845632);
        overlay.setOnClickListener(listener);
        addView(overlay, new LayoutParams(-1, -1));
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * density);
        headerView.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(dark ? -14803426 : -1);
        headerView.setBackground(background);
        subtitle = new TextView(context);
        subtitle.setTextSize(16.0F);
        subtitle.setTextColor(dark ? -1 : -14935010);
        headerView.addView(subtitle);
        scoreText = new TextView(context);
        scoreText.setTextSize(14.0F);
        scoreText.setTextColor(dark ? -4342339 : -9079435);
        headerView.addView(scoreText);
        headerDivider = new View(context);
        headerDivider.setBackgroundColor(dark ? 0x33FFFFFF : 0x1F000000);
        headerDivider.setVisibility(GONE);
        headerView.addView(headerDivider, new LinearLayout.LayoutParams(-1, Math.max(1, Math.round(density))));
        LayoutParams params = new LayoutParams(Math.round(360 * density), -2, Gravity.CENTER);
        addView(headerView, params);
    }

    /** Fades the panel out; ButtonAction kind 6 hides it at the end. */
    public final void close() {
        animate().alpha(0.0F).setDuration(160L).withEndAction(new ButtonAction(this, (byte) 6)).start();
    }

    /** After the panel was hidden: back to full opacity for the next opening, then {@code after}. */
    public final void hideContent(Runnable after, boolean animate) {
        setAlpha(1.0F);
        if (after != null) after.run();
    }
}
