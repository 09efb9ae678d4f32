package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

/** The applied store font (theme_prefs "applied_font_path", as ContextWrapperUtils) for views built in code. */
public final class FontHelper {

    /** Null when no font is applied or its file cannot be read. */
    public static Typeface loadTypeface(Context context) {
        String path = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_font_path", null);
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Sets the typeface on every TextView in the tree, keeping each one's style (bold, italic). */
    public static void applyTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface current = text.getTypeface();
            if (current == null || current.getStyle() == 0) {
                text.setTypeface(typeface);
            } else {
                text.setTypeface(typeface, current.getStyle());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
