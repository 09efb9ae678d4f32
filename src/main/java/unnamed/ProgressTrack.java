/*
 * Static helpers that build the views used on the games screens from dp sizes and theme colour
 * resources. Most buttons and chips start from button(), a centred bold 14sp label in the
 * on-accent colour, and then override its size, colour or rounded background. The remaining
 * helpers build card backgrounds, a weighted progress track, a game's initials tile, a compact
 * duration text and one toast per earned badge.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

/** Views shared by the games screens: labels, buttons, chips, cards, bars, game icons. */
public final class ProgressTrack {

    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel, so 1.5dp at density 2.0 gives 3px and 0.3dp at density 1.0
        // gives 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static TextView createLabel(Context context, float sizeSp, int colorRes, boolean bold) {
        TextView text = new TextView(context);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text follows the user's font scale.
        text.setTextSize(2, sizeSp);
        text.setTextColor(context.getColor(colorRes));
        if (bold) text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return text;
    }

    public static GradientDrawable rounded(Context context, float radiusDp, int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dpToPx(radiusDp, context));
        bg.setColor(color);
        return bg;
    }

    /**
     * The padding is applied on both sides horizontally and vertically; padH and padV are in dp.
     */
    public static TextView button(Context context, String label, float padH, float padV) {
        TextView button = createLabel(context, 14f, R.color.tg_on_accent, true);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dpToPx(padH, context), dpToPx(padV, context), dpToPx(padH, context), dpToPx(padV, context));
        return button;
    }

    public static TextView createFilledButton(Context context, String label) {
        TextView button = button(context, label, 18f, 10f);
        // The background is set first and then read back and cast, which works because the
        // drawable just set is a GradientDrawable.
        button.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GradientColors.BUTTON));
        ((GradientDrawable) button.getBackground()).setCornerRadius(dpToPx(20f, context));
        return button;
    }

    public static TextView createPillButton(Context context, String label) {
        TextView button = button(context, label, 14f, 6f);
        button.setTextSize(2, 13f);
        // The pill button and selectedChip build the same view: an accent fill with the default
        // on-accent text.
        button.setBackground(rounded(context, 16f, context.getColor(R.color.tg_accent)));
        return button;
    }

    public static TextView createOutlinedButton(Context context, String label) {
        TextView button = button(context, label, 16f, 8f);
        button.setTextColor(context.getColor(R.color.tg_accent));
        // Colour 0 is fully transparent, so only the 1.5dp accent stroke is drawn.
        GradientDrawable bg = rounded(context, 20f, 0);
        bg.setStroke(dpToPx(1.5f, context), context.getColor(R.color.tg_accent));
        button.setBackground(bg);
        return button;
    }

    public static TextView createFlatButton(Context context, String label) {
        TextView button = button(context, label, 16f, 8f);
        button.setTextColor(context.getColor(R.color.tg_text_primary));
        button.setBackground(rounded(context, 20f, context.getColor(R.color.tg_sheet_cell)));
        return button;
    }

    public static TextView selectedChip(Context context, String label) {
        TextView chip = button(context, label, 14f, 6f);
        chip.setTextSize(2, 13f);
        chip.setBackground(rounded(context, 16f, context.getColor(R.color.tg_accent)));
        return chip;
    }

    public static TextView unselectedChip(Context context, String label) {
        TextView chip = button(context, label, 14f, 6f);
        chip.setTextSize(2, 13f);
        chip.setTextColor(context.getColor(R.color.tg_text_primary));
        chip.setBackground(rounded(context, 16f, context.getColor(R.color.tg_sheet_cell)));
        return chip;
    }

    public static Drawable createCardBackground(Context context) {
        return rounded(context, 18f, context.getColor(R.color.tg_sheet_group));
    }

    public static Drawable createLoadingBackground(Context context) {
        return rounded(context, 18f, context.getColor(R.color.tg_picker_background));
    }

    /** A rounded track filled to {@code fraction} (0..1); 6dp high, for a LinearLayout row. */
    public static FrameLayout createProgressBar(Context context, float fraction, int color) {
        FrameLayout track = new FrameLayout(context);
        track.setBackground(rounded(context, 3f, context.getColor(R.color.tg_sheet_cell)));
        View fill = new View(context);
        fill.setBackground(rounded(context, 3f, color));
        LinearLayout row = new LinearLayout(context);
        // The fraction is clamped to 0..1 so that both weights stay non-negative; 1.7 draws a full
        // bar and -0.2 an empty one.
        float f = Math.max(0f, Math.min(1f, fraction));
        // The fill and an empty spacer are weighted f and 1 - f, so 0.25 fills a quarter of the
        // track; the -1 height is MATCH_PARENT.
        row.addView(fill, new LinearLayout.LayoutParams(0, -1, f));
        row.addView(new View(context), new LinearLayout.LayoutParams(0, -1, 1f - f));
        track.addView(row, new FrameLayout.LayoutParams(-1, -1));
        // These params assume the track is added to a LinearLayout; they give full width and a
        // fixed 6dp height.
        track.setLayoutParams(new LinearLayout.LayoutParams(-1, dpToPx(6f, context)));
        return track;
    }

    /** The game's tile: its category's gradient with the game name's initials. */
    public static View createGameIcon(Context context, PlayerInfo game, float sizeDp) {
        TextView icon = new TextView(context);
        int size = dpToPx(sizeDp, context);
        GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                GradientColors.CATEGORY[game.category().ordinal()]);
        bg.setCornerRadius(size * 0.3f);
        icon.setBackground(bg);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(0xFFFFFFFF);
        icon.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
        // Unit 0 is pixels, so the text size is 36% of the tile's pixel size, and the corner
        // radius above is 30% of it.
        icon.setTextSize(0, size * 0.36f);
        StringBuilder initials = new StringBuilder();
        // Splits on runs of spaces and hyphens and keeps the first letter of at most two non-empty
        // words; "Word Search-Pro" gives "WS".
        for (String word : context.getString(game.labelRes).split("[ -]+")) {
            if (!word.isEmpty() && initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
        }
        icon.setText(initials);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return icon;
    }

    /** "2d 3h", "5h 10m" or "12m"; never negative. */
    public static String formatDuration(Context context, long millis) {
        // Partial minutes are dropped and negative input counts as 0. For example 93,784,000 ms
        // gives 1563 minutes, 26 hours and 1 day, so the result is "1d 2h"; anything under a
        // minute gives "0m".
        long minutes = Math.max(0L, millis) / 60000L;
        long hours = minutes / 60L;
        long days = hours / 24L;
        if (days > 0) return days + "d " + hours % 24L + "h";
        if (hours > 0) return hours + "h " + minutes % 60L + "m";
        return minutes + "m";
    }

    /** Tells the player about the badges a progress step earned. */
    public static void report(Activity activity, LevelProgress progress) {
        // Shows one short toast per reward; an empty list shows nothing.
        for (RewardItem badge : progress.rewards) {
            Toast.makeText(activity, activity.getString(R.string.eng_event_badge, badge.getName(activity)),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
