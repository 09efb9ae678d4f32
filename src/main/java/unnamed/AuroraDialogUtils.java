/*
 * Applies a semi-opaque, wallpaper-tinted card look to dialogs, bottom sheets and popup views when
 * the theme preference is on, and builds labeled, optionally sorted lists of launcher item keys.
 * applyDialogWindowStyle and stylePopupViews replace backgrounds with cards from
 * createCardBackground, then hand the root view to installDrawListener, which keeps its colors
 * refreshed through attach and pre-draw listeners. The view tag R.id.aurora_dialog_follow marks a
 * root already handled, so a second applyDialogWindowStyle call on the same dialog changes
 * nothing. The integer color helpers supply the thresholds used for contrast decisions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.real.launcher.wp.ten.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public abstract class AuroraDialogUtils implements LauncherStyle {

    /**
     * readList keeps only the keys in these arrays for which ItemLabels returns an icon.
     */
    public static final String[] toolShortcutKeys = {
            "launcher_tool:NOTES",
            "launcher_tool:TODO",
            "launcher_tool:EXPENSES",
            "launcher_tool:WATER",
            "launcher_tool:QUOTES",
            "launcher_tool:WORD_OF_DAY"
    };

    public static final String[] gameShortcutKeys = {
            "launcher_game:SOLITAIRE",
            "launcher_game:CHESS",
            "launcher_game:MERGE",
            "launcher_game:SUDOKU",
            "launcher_game:BLOCK_FIT",
            "launcher_apps:GAMES"
    };

    public static final String[] appShortcutKeys = {
            "launcher_tool:PHOTO_EDITOR",
            "launcher_tool:PIANO",
            "launcher_tool:SCANNER",
            "launcher_tool:RECORDER",
            "launcher_tool:PDF_VIEWER",
            "launcher_apps:TOOLS"
    };

    public static final int DEFAULT_INDEX = 0;


    /**
     * When the theme is on, ORing in 0xFF000000 forces the wallpaper primary color to full alpha;
     * otherwise the caller's fallback pos is returned unchanged.
     */
    public static int resolveThemedColor(Context context, int pos) {
        return isThemeEnabled(context) ? 0xFF000000 | WallpaperPalette.primaryColor() : pos;
    }

    /**
     * Keys with a null label are dropped. Only if at least one survives is a header entry (null
     * key, given label) appended, followed by the entries, so an empty section never leaves a lone
     * header in targetList.
     */
    public static void addLabeledApps(Context context, ArrayList targetList, String label, ArrayList items, boolean times) {
        ArrayList list = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String itemTitle = ItemLabels.getLabel(context, key);
            if (itemTitle != null) {
                list.add(new LabelEntry(key, itemTitle));
            }
        }
        if (list.isEmpty()) return;
        // The entries are sorted with a locale Collator only when times is true; otherwise they
        // keep the order of items.
        if (times) Collections.sort(list, new ZoneComparator(Collator.getInstance(), (byte) 1));
        targetList.add(new LabelEntry(null, label));
        targetList.addAll(list);
    }

    /**
     * The result keeps the order of keys, so the arrays above decide display order.
     */
    public static ArrayList readList(MainActivity activity, String[] keys) {
        ArrayList list = new ArrayList();
        for (String key : keys) {
            if (ItemLabels.getIcon(activity, key) != null) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * A null dialog or a disabled theme returns without touching the window.
     */
    public static void applyDialogWindowStyle(Dialog baseDialog) {
        View decorView;
        if (baseDialog != null && isThemeEnabled(baseDialog.getContext())) {
            Window window = baseDialog.getWindow();
            // The follow tag is set on the decor view by installDrawListener, so it is how this
            // method detects a window it has already styled.
            if (window != null && (decorView = window.getDecorView()).getTag(R.id.aurora_dialog_follow) == null) {
                Context context = baseDialog.getContext();
                if (baseDialog instanceof BottomSheetDialog) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) baseDialog;
                    window.setNavigationBarColor(0);
                    // The listener covers a later attach. If the view is already attached, no
                    // attach event will arrive, so the sheet is styled at once below.
                    decorView.addOnAttachStateChangeListener(new SheetAttachListener(sheetDialog, (byte) 1));
                    if (decorView.isAttachedToWindow()) {
                        styleBottomSheet(sheetDialog);
                    }
                } else {
                    // rect stays all zero unless the current background is an InsetDrawable. In
                    // that case its padding is reused as the new card's insets, so the dialog
                    // keeps its margins.
                    Rect rect = new Rect();
                    Drawable background = decorView.getBackground();
                    if (background instanceof InsetDrawable) {
                        background.getPadding(rect);
                    }
                    window.setBackgroundDrawable(new InsetDrawable(createCardBackground(24f, context), rect.left, rect.top, rect.right, rect.bottom));
                }
                installDrawListener(decorView);
            }
        }
    }

    /**
     * The sheet container's own background and tint are cleared and its first child gets the 24dp
     * card, guarded by the aurora_dialog_card tag. A single grandchild with a bright solid
     * background loses that background so it does not hide the card.
     */
    public static void styleBottomSheet(BottomSheetDialog sheetDialog) {
        View view = sheetDialog.findViewById(R.id.design_bottom_sheet);
        if (view != null && (view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (viewGroup.getChildCount() != 0) {
                View child = viewGroup.getChildAt(0);
                if (child.getTag(R.id.aurora_dialog_card) == null) {
                    child.setTag(R.id.aurora_dialog_card, Boolean.TRUE);
                    view.setBackgroundColor(0);
                    view.setBackgroundTintList(null);
                    // Here 8dp becomes pixels for the side and bottom padding, e.g. density 2.75
                    // gives round(22.0) = 22 px.
                    int round = Math.round(view.getResources().getDisplayMetrics().density * 8.0f);
                    view.setPadding(round, 0, round, round);
                    child.setBackground(createCardBackground(24f, view.getContext()));
                    if ((child instanceof ViewGroup) && ((ViewGroup) child).getChildCount() == 1) {
                        View child2 = ((ViewGroup) child).getChildAt(0);
                        if (isBright(getDrawableColor(child2.getBackground()))) {
                            child2.setBackground(null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Up to three known popup cards are looked up by ID and given an 18dp card. The draw listener
     * is installed only if at least one of them was found.
     */
    public static void stylePopupViews(View view) {
        if (view != null && isThemeEnabled(view.getContext())) {
            boolean styled = false;
            int[] ids = {R.id.more_popup_card, R.id.rv_app_long_click_options, R.id.ll_app_shortcut};
            for (int id : ids) {
                View card = view.findViewById(id);
                if (card != null) {
                    card.setBackground(createCardBackground(18f, view.getContext()));
                    styled = true;
                }
            }
            if (styled) {
                installDrawListener(view);
            }
        }
    }

    /**
     * Null input, other drawable types and a GradientDrawable without a solid color all return 0.
     * Because 0 has zero alpha, isBright treats them as not bright.
     */
    public static int getDrawableColor(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        if (drawable instanceof GradientDrawable) {
            ColorStateList colors = ((GradientDrawable) drawable).getColor();
            if (colors != null) {
                return colors.getDefaultColor();
            }
            return 0;
        }
        return 0;
    }

    /**
     * The tag is set first, so a second call is a no-op. When the view is already attached, the
     * colors are applied at once and the pre-draw listener is added directly, because no attach
     * callback will come.
     */
    public static void installDrawListener(View view) {
        if (view.getTag(R.id.aurora_dialog_follow) == null) {
            view.setTag(R.id.aurora_dialog_follow, Boolean.TRUE);
            PreDrawListener preDrawListener = new PreDrawListener(view, (byte) 0);
            view.addOnAttachStateChangeListener(new AttachListener(view, preDrawListener, (byte) 0));
            if (view.isAttachedToWindow()) {
                new ThemeColors2(view).apply(view, true);
                view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
        }
    }

    /**
     * The gap between the largest and smallest channel must exceed 48, e.g. (200,150,140) gives 60
     * and counts as saturated, while (128,128,160) gives 32 and does not.
     */
    public static boolean isColorSaturated(int color) {
        return Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color))) - Math.min(Color.red(color), Math.min(Color.green(color), Color.blue(color))) > 48;
    }

    public static boolean isCustomDrawable(Drawable drawable) {
        return !(drawable instanceof ColorDrawable)
                && !(drawable instanceof GradientDrawable)
                && !(drawable instanceof ShapeDrawable);
    }

    /**
     * Both opacity above 96 and luminance above 176 are required, so opaque white passes but fully
     * transparent white fails.
     */
    public static boolean isBright(int color) {
        return Color.alpha(color) > 96 && luminance(color) > 176;
    }

    /**
     * The weights are 299/587/114 per thousand for red, green and blue, giving 0 to 255; pure red
     * gives 255*299/1000 = 76.
     */
    public static int luminance(int color) {
        return ((Color.green(color) * 587 + (Color.red(color) * 299)) + (Color.blue(color) * 114)) / 1000;
    }

    /**
     * A null context counts as the theme being off.
     */
    public static boolean isThemeEnabled(Context context) {
        return context != null && LauncherPrefs.isAuroraGlass(context);
    }

    /**
     * The result is -1 (opaque white) when the theme is off or the wallpaper primary has luminance
     * 153 or less. A brighter primary, e.g. luminance 200, yields the opaque neutral color
     * instead.
     */
    public static int getContrastingColor(Context context) {
        if (!isThemeEnabled(context)) {
            return -1;
        }
        WallpaperPalette.initialize(context);
        return luminance(WallpaperPalette.primaryColor()) > 153 ? 0xFF000000 | WallpaperPalette.primaryNeutralColor() : -1;
    }


    public static Drawable createCardBackground(float f, Context context) {
        WallpaperPalette.initialize(context);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The RGB of the neutral color is kept and its alpha is replaced with 0xEB (235 of 255).
        gradientDrawable.setColor(0xFFFFFF & WallpaperPalette.primaryNeutralColor() | 0xEB000000);
        // f is in dp and is converted to pixels with the display density.
        gradientDrawable.setCornerRadius(context.getResources().getDisplayMetrics().density * f);
        return DrawableFactory.wrap(gradientDrawable, context, 1, f);
    }
}
