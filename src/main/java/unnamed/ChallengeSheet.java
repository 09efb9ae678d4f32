/*
 * A dimmed overlay with a card at the bottom. Callers call beginSheet to clear it and set a title,
 * add body text and buttons, then call show, which fades the backdrop in and slides the card up.
 * Tapping the backdrop calls dismiss, which fades out and leaves the end to VisibilityRunnable.
 * finishOverlay restores the hidden state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

/**
 * The bottom sheet over the game board for challenge questions (leave a challenge, ...): a
 * dimmed backdrop and a card with a title, body text and buttons. Hidden until show().
 */
public final class ChallengeSheet extends FrameLayout implements DialogHolder {
    /**
     * Orange-to-pink gradient pair. beginSheet takes its first entry for the title colour.
     */
    public static final int[] ACCENT_COLORS = {0xFFFF8A3D, 0xFFFF4F6D};
    /**
     * Optional; show plays its sound only when this is set.
     */
    public GameEventListener sounds;
    public final LinearLayout content;
    /** The card that slides in and out. */
    public final View overlayView;

    public ChallengeSheet(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setVisibility(GONE);
        // The backdrop swallows taps so they never reach the board and instead dismiss. content is
        // clickable too, so taps on the card do not dismiss.
        setClickable(true);
        setOnClickListener(v -> dismiss());
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(24));
        bg.setColor(context.getColor(R.color.tg_sheet_group));
        content.setBackground(bg);
        content.setClickable(true);
        overlayView = content;
        // Full width, wrapped height, pinned to the bottom with 8 dp margins.
        LayoutParams lp = new LayoutParams(-1, -2, Gravity.BOTTOM);
        lp.setMargins(dp(8), 0, dp(8), dp(8));
        addView(content, lp);
    }

    public final int dp(float value) {
        // At density 2.5, 20 dp gives 50 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Clears the card and starts it with a title in the accent colour. */
    public final void beginSheet(int[] accent, int titleRes) {
        reset();
        TextView title = new TextView(getContext());
        title.setText(titleRes);
        // Unit 2 is scaled pixels (sp), so text follows the user's font size.
        title.setTextSize(2, 20f);
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setTextColor(accent[0]);
        content.addView(title);
    }

    /**
     * Returns the view without adding it; the caller places it.
     */
    public final TextView bodyText(String text) {
        TextView body = new TextView(getContext());
        body.setText(text);
        body.setTextSize(2, 15f);
        body.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        body.setPadding(0, dp(10), 0, 0);
        return body;
    }

    public static TextView createButton(Context context, String label, int[] colors) {
        TextView button = ProgressTrack.button(context, label, 18f, 12f);
        // The colours run left to right across the button.
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        bg.setCornerRadius(ProgressTrack.dpToPx(22f, context));
        button.setBackground(bg);
        return button;
    }

    public final LinearLayout.LayoutParams spacedParams(int topDp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = dp(topDp);
        return lp;
    }

    public final void addSecondaryButton(int labelRes, Runnable action) {
        TextView button = ProgressTrack.createFlatButton(getContext(), getContext().getString(labelRes));
        button.setOnClickListener(v -> action.run());
        content.addView(button, spacedParams(8));
    }

    public final void show() {
        setVisibility(VISIBLE);
        // Alpha is set to 0 first so every show fades in from invisible.
        setAlpha(0f);
        animate().alpha(1f).setDuration(180L).start();
        // The card starts 80 dp low and rises over 220 ms while the backdrop fades in over 180 ms.
        overlayView.setTranslationY(dp(80));
        overlayView.animate().translationY(0f).setDuration(220L).start();
        if (sounds != null) sounds.play(FeedbackEffect.WHOOSH, 0.5f, 1f);
    }

    /** Slides the card out; at the end the sheet is hidden (VisibilityRunnable kind 1). */
    public final void dismiss() {
        // Does nothing when the sheet is already hidden.
        if (getVisibility() != VISIBLE) return;
        animate().alpha(0f).setDuration(180L).withEndAction(new VisibilityRunnable(this, (byte) 1)).start();
    }

    public final void finishOverlay() {
        setVisibility(GONE);
        // Restores full alpha after the fade-out left it at 0.
        setAlpha(1f);
    }

    public final void reset() {
        // Removes the title as well, so each sheet starts empty.
        content.removeAllViews();
    }
}
