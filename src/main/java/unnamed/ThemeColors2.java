package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The glass dialog theme's widget tints: the wallpaper's accent colour, applied to each widget by
 * its type through TaskRunner (4 checked text, 5 edit text, 6 text input layout, 7 switch or
 * check box, 8 text links, 9 progress bar).
 */
public final class ThemeColors2 {
    public final int accentColor;

    public ThemeColors2(View view) {
        WallpaperPalette.initialize(view.getContext());
        accentColor = 0xFF000000 | WallpaperPalette.primaryColor();
    }

    /** checked for the checked state, unchecked for every other. */
    public static ColorStateList tintList(int checked, int unchecked) {
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[0]}, new int[]{checked, unchecked});
    }

    /** Tints the view, and with all its descendants too. */
    public void apply(View view, boolean all) {
        int kind = view instanceof CheckedTextView ? 4 : view instanceof EditText ? 5 : view instanceof TextInputLayout ? 6
                : view instanceof CompoundButton ? 7 : view instanceof TextView ? 8 : view instanceof ProgressBar ? 9 : -1;
        if (kind >= 0) new TaskRunner(this, view, (byte) kind).run();
        if (all && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) apply(group.getChildAt(i), true);
        }
    }

    /** The underline takes the accent while focused; selected text is highlighted in it. */
    public void applyEditTint(EditText edit) {
        edit.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_focused}, new int[0]},
                new int[]{accentColor, 0x80FFFFFF}));
        edit.setHighlightColor(accentColor & 0xFFFFFF | 0x66000000);
    }

    /** Links read the link colour when drawn, so a redraw shows the new one. */
    public static void applyLinkTint(TextView view) {
        view.invalidate();
    }
}
