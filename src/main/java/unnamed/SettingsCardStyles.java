/*
 * Builds styled drawables for the settings screen: gradient badges tinted from WallpaperPalette,
 * glass or ripple card backgrounds and a pill toggle. applyAuroraStyles styles a whole view tree
 * by string tag and shares one badge counter across the walk. bindCategoryView styles a single row
 * by its position. Further helpers pack two floats for drawCommand, trim surrounding text into
 * EditorInfo extras, set the grid label and name JSON tokens.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.real.launcher.wp.ten.R;

import kotlin.NoWhenBranchMatchedException;

public abstract class SettingsCardStyles {
    /**
     * Seven entries, one per category position 0 to 6 read by bindCategoryView; the last position
     * reuses palette index 1.
     */
    public static final int[] BADGE_COLOR_INDICES = {0, 1, 2, 3, 4, 5, 1};
    public static final int[] CATEGORY_TITLES = {R.string.aurora_settings_cat_personalization,
            R.string.aurora_settings_cat_security, R.string.aurora_settings_cat_system,
            R.string.aurora_settings_cat_apps, R.string.aurora_settings_cat_advanced,
            R.string.aurora_settings_cat_backup, R.string.aurora_settings_cat_rewards};
    public static final KindedAction DEFAULT_ACTION = new KindedAction((byte) 10);

    public static final long packFloats(float v, float v2) {
        // Puts the raw bits of v in the high 32 bits and those of v2 in the low 32; the mask stops
        // a negative v2 bit pattern from sign-extending over v.
        return (Float.floatToRawIntBits(v2) & 4294967295L) | ((long) Float.floatToRawIntBits(v) << 32);
    }

    public static GradientDrawable createBadgeDrawable(Context ctx, int index) {
        int[] palette = WallpaperPalette.updateFromBitmap(null);
        // The index wraps modulo the palette size, so any non-negative index picks a color; the
        // palette must not be empty, because % by zero throws ArithmeticException.
        int base = palette[index % palette.length];
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        // The end color is the base with saturation raised by 10 percent, capped at 1, and
        // brightness cut to 72 percent, giving a darker diagonal gradient; e.g. saturation 0.95
        // becomes 1.0.
        hsv[1] = Math.min(1f, hsv[1] * 1.1f);
        hsv[2] = hsv[2] * 0.72f;
        int tail = Color.HSVToColor(hsv);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{base, tail});
        // Sizes are in dp and scaled by density: at density 2.625 the corner radius is 26.25 px
        // and the stroke rounds to 3 px.
        float density = ctx.getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(10f * density);
        drawable.setStroke(Math.round(density), 1090519039);
        return drawable;
    }

    /**
     * Draws one shape command and passes j unchanged to every draw call; rects and round rects
     * become a packed top-left position and a packed width and height. Any other command type
     * throws NoWhenBranchMatchedException.
     */
    public static void drawCommand(DrawScope drawScope, DrawCommand drawCommand, long j) {
        if (drawCommand instanceof RectCommand) {
            RectCommand rectCommand = (RectCommand) drawCommand;
            FloatRect floatRect = rectCommand.rect;
            long packFloats = packFloats(floatRect.left, floatRect.top);
            long packFloats2 = packFloats(floatRect.right - floatRect.left, floatRect.bottom - floatRect.top);
            drawScope.drawRect(j, packFloats, packFloats2, 1.0f, 3);
            return;
        }
        if (drawCommand instanceof RoundRectCommand) {
            RoundRectCommand roundRectCommand = (RoundRectCommand) drawCommand;
            PathHandle pathHandle = roundRectCommand.path;
            if (pathHandle != null) {
                drawScope.drawPath(pathHandle, j, FillStyle.INSTANCE);
                return;
            }
            RoundRectData roundRectData = roundRectCommand.roundRect;
            // The x part of the bottom-left corner radius is used for both radius axes
            float radius = Float.intBitsToFloat((int) (roundRectData.bottomLeftCornerRadius >> 32));
            long packFloats3 = packFloats(roundRectData.left, roundRectData.top);
            long packFloats4 = packFloats(roundRectData.right - roundRectData.left, roundRectData.bottom - roundRectData.top);
            drawScope.drawRoundRect(j, packFloats3, packFloats4, packFloats(radius, radius));
            return;
        }
        if (drawCommand instanceof PathCommand) {
            drawScope.drawPath(((PathCommand) drawCommand).path, j, FillStyle.INSTANCE);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public static void bindCategoryView(View view, int position, boolean palette) {
        Context ctx = view.getContext();
        View iconView = view.findViewById(R.id.iv_badge);
        ImageView icon = (ImageView) iconView;
        // Only positions 0 to 6 match the seven badge indices and icon entries; other positions
        // leave the icon as it was but still style the chevron and background.
        if (position >= 0 && position < 7) {
            Drawable badge = createBadgeDrawable(ctx, BADGE_COLOR_INDICES[position]);
            icon.setBackground(badge);
            Resources res = ctx.getResources();
            TypedArray obtain = res.obtainTypedArray(R.array.settings_main_options_normal_imgs);
            int id;
            try {
                id = obtain.getResourceId(position, 0);
            } finally {
                obtain.recycle();
            }
            icon.setImageResource(id);
        }
        View chevron = view.findViewById(R.id.iv_chevron);
        View tv = chevron;
        int visibility = ctx.getResources().getBoolean(R.bool.aurora_settings_category_chevron) ? 0 : 8;
        tv.setVisibility(visibility);
        Resources res2 = ctx.getResources();
        float dim = res2.getDimension(R.dimen.aurora_settings_card_radius);
        // The dimension comes back in pixels, and dividing by density turns it into dp because
        // both background builders take dp; e.g. 24 px at density 2 becomes 12 dp, which
        // createCardRipple scales back to 24 px.
        float radiusDp = dim / res2.getDisplayMetrics().density;
        Drawable bg = palette ? DrawableFactory.createGlassDrawable(ctx, 4, radiusDp, Float.NaN) : SettingsCardStyles.createCardRipple(radiusDp, ctx);
        view.setBackground(bg);
    }

    /**
     * Recurses depth first; badgeCounter is a one-element array, so each badge in the walk takes
     * the next palette index, e.g. three badges get 0, 1 and 2 in child order.
     */
    public static void applyAuroraStyles(View view, int[] badgeCounter) {
        Object tag = view.getTag();
        boolean isToggle = "aurora_toggle".equals(tag);
        if (isToggle && (view instanceof CompoundButton)) {
            Context ctx = view.getContext();
            ((CompoundButton) view).setButtonDrawable(SettingsCardStyles.createToggleDrawable(ctx));
        } else if ("aurora_badge".equals(tag)) {
            int index = badgeCounter[0];
            badgeCounter[0] = index + 1;
            Context ctx2 = view.getContext();
            GradientDrawable badgeDrawable = createBadgeDrawable(ctx2, index);
            view.setBackground(badgeDrawable);
        }
        // Card and pro views get a background with the radius converted to dp as in
        // bindCategoryView; clickable ones wrap it in a ripple that uses that background as
        // content.
        if ("aurora_card".equals(tag) || "aurora_pro".equals(tag)) {
            Context ctx3 = view.getContext();
            Resources res = ctx3.getResources();
            float dim = res.getDimension(R.dimen.aurora_settings_card_radius);
            float radiusDp = dim / res.getDisplayMetrics().density;
            Drawable base;
            if ("aurora_pro".equals(tag)) {
                // Each palette color is masked and OR'd with a fixed high byte, so the gradient
                // keeps the colors' RGB but uses set alpha values for its two ends.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{WallpaperPalette.secondaryColor() & 16777215 | (-1073741824), WallpaperPalette.primaryColor() & 16777215 | (-1342177280)});
                Resources res2 = ctx3.getResources();
                float density = res2.getDisplayMetrics().density;
                gradient.setCornerRadius(density * radiusDp);
                base = DrawableFactory.wrap(gradient, ctx3, 3, radiusDp);
            } else {
                base = DrawableFactory.createGlassDrawable(ctx3, 3, radiusDp, Float.NaN);
            }
            Drawable bg = view.isClickable() ? new RippleDrawable(ColorStateList.valueOf(872415231), base, null) : base;
            view.setBackground(bg);
        }
        if (view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                applyAuroraStyles(child, badgeCounter);
            }
        }
    }

    /**
     * The rounded rectangle is passed only as the ripple's mask, with no content layer, which
     * clips the ripple to the rounded corners.
     */
    public static RippleDrawable createCardRipple(float radiusDp, Context ctx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(-1);
        Resources res = ctx.getResources();
        float density = res.getDisplayMetrics().density;
        drawable.setCornerRadius(radiusDp * density);
        ColorStateList colorList = ColorStateList.valueOf(872415231);
        RippleDrawable drawable2 = new RippleDrawable(colorList, null, drawable);
        return drawable2;
    }

    // Keeps at most 2048 characters around the selection
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        // On API 30 and above the platform method takes the text directly; below that, the trimmed
        // text and selection bounds go into extras through putSurroundingTextExtras.
        int i = Build.VERSION.SDK_INT;
        if (i >= 30) {
            editorInfo.setInitialSurroundingText(charSequence);
            return;
        }
        charSequence.getClass();
        if (i >= 30) {
            editorInfo.setInitialSurroundingText(charSequence);
            return;
        }
        int i2 = editorInfo.initialSelStart;
        int i3 = editorInfo.initialSelEnd;
        // The selection ends are ordered, so a reversed selection still gives start <= end; a
        // selection outside the text sends null text and a zero selection.
        int i4 = i2 > i3 ? i3 : i2;
        int i5 = i2 > i3 ? i2 : i3;
        int i6 = charSequence.length();
        if (i4 < 0 || i5 > i6) {
            SettingsCardStyles.putSurroundingTextExtras(editorInfo, null, 0, 0);
            return;
        }
        int i7 = editorInfo.inputType & 4095;
        // Input types whose masked value matches one of these three values also send null text
        // instead of the content.
        if (i7 == 129 || i7 == 225 || i7 == 18) {
            SettingsCardStyles.putSurroundingTextExtras(editorInfo, null, 0, 0);
            return;
        }
        if (i6 <= 2048) {
            SettingsCardStyles.putSurroundingTextExtras(editorInfo, charSequence, i4, i5);
            return;
        }
        int selectionLength = i5 - i4;
        // A selection longer than 1024 characters is dropped from the sent text, leaving only
        // context before and after it with an empty selection.
        int i8 = selectionLength > 1024 ? 0 : selectionLength;
        int i9 = charSequence.length() - i5;
        int budget = 2048 - i8;
        // Text before the selection is favored up to 80 percent of the budget, and room unused on
        // one side passes to the other. Example: length 5000, selection 3000 to 3010, budget 2038,
        // after 408, before 1630, giving text 1370 to 3418 (2048 chars) with selection 1630 to
        // 1640.
        int i11 = Math.min(i9, budget - Math.min(i4, (int) (budget * 0.8)));
        int i12 = Math.min(i4, budget - i11);
        int i13 = i4 - i12;
        // Moving the start past a low surrogate, or dropping a trailing high surrogate, keeps
        // surrogate pairs from being split at either cut.
        if (Character.isLowSurrogate(charSequence.charAt(i13))) {
            i13++;
            i12--;
        }
        if (Character.isHighSurrogate(charSequence.charAt((i5 + i11) - 1))) {
            i11--;
        }
        int selectionHead = i12;
        int selectionEnd = i12 + i8;
        // When the selection is kept, one contiguous slice covers before, selection and after;
        // when it is dropped, the before and after slices are joined, so the selection head and
        // end coincide.
        CharSequence cutSurroundingText = i8 != selectionLength ? TextUtils.concat(charSequence.subSequence(i13, i13 + i12), charSequence.subSequence(i5, i5 + i11)) : charSequence.subSequence(i13, i13 + selectionEnd + i11);
        SettingsCardStyles.putSurroundingTextExtras(editorInfo, cutSurroundingText, selectionHead, selectionEnd);
    }

    public static void putSurroundingTextExtras(EditorInfo editorInfo, CharSequence text, int selectionHead, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder builder = text != null ? new SpannableStringBuilder(text) : null;
        CharSequence value = builder;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", value);
        int head = selectionHead;
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", head);
        int end = selectionEnd;
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", end);
    }

    public static void updateGridValue(LauncherSettingsActivity settingsActivity) {
        View findViewById = settingsActivity.findViewById(R.id.tv_grid_value);
        TextView textView = (TextView) findViewById;
        if (textView == null) {
            return;
        }
        Object[] formatArgs = new Object[1];
        DisplayMetrics displayMetrics = settingsActivity.getResources().getDisplayMetrics();
        // Passing the smaller screen side gives columnsFor the same value in portrait and
        // landscape.
        int min = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        formatArgs[0] = GridSpec.columnsFor(settingsActivity, min);
        textView.setText(settingsActivity.getString(R.string.grid_columns_option, formatArgs));
    }

    /**
     * The pill is 44 by 26 dp, with the track inset 1 dp and an 18 dp thumb centered vertically at
     * the right edge; at density 2 that is 88 by 52 px, thumbInset 8 and left inset 44, so the
     * thumb spans x 44 to 80.
     */
    public static StateListDrawable createToggleDrawable(Context ctx) {
        Resources res = ctx.getResources();
        float density = res.getDisplayMetrics().density;
        int pillWidth = Math.round(44f * density);
        int pillHeight = Math.round(26f * density);
        int inset = Math.round(density);
        GradientDrawable trackOn = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{WallpaperPalette.primaryTextColor(), WallpaperPalette.primaryColor()});
        trackOn.setCornerRadius(12f * density);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(1);
        thumb.setColor(-1);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{trackOn, thumb});
        layers.setLayerInset(0, inset, inset, inset, inset);
        int thumbSize = Math.round(density * 18f);
        int thumbInset = (pillHeight - thumbSize) / 2;
        layers.setLayerInset(1, pillWidth - thumbInset - thumbSize, thumbInset, thumbInset, thumbInset);
        layers.setBounds(0, 0, pillWidth, pillHeight);
        StateListDrawable stateList = new StateListDrawable();
        // The checked state goes in before the empty state set, because StateListDrawable uses the
        // first matching entry and an empty set matches any state; without the off drawable,
        // unchecked toggles have no matching entry.
        stateList.addState(new int[]{android.R.attr.state_checked}, new CheckedLayerDrawable(layers, pillWidth, pillHeight));
        Drawable off = ctx.getDrawable(R.drawable.aurora_settings_toggle_off);
        Drawable offDrawable = off;
        if (offDrawable != null) {
            int[] iArr = new int[0];
            stateList.addState(iArr, offDrawable);
        }
        return stateList;
    }

    public static String jsonTokenName(int tokenType) {
        String tokenName;
        // Codes 1 to 9 map to names; any other code, including 0 and negatives, returns
        // END_DOCUMENT.
        switch (tokenType) {
            case 1:
                tokenName = "BEGIN_ARRAY";
                break;
            case 2:
                tokenName = "END_ARRAY";
                break;
            case 3:
                tokenName = "BEGIN_OBJECT";
                break;
            case 4:
                tokenName = "END_OBJECT";
                break;
            case 5:
                tokenName = "NAME";
                break;
            case 6:
                tokenName = "STRING";
                break;
            case 7:
                tokenName = "NUMBER";
                break;
            case 8:
                tokenName = "BOOLEAN";
                break;
            case 9:
                tokenName = "NULL";
                break;
            default:
                tokenName = "END_DOCUMENT";
                break;
        }
        return tokenName;
    }
}
