package unnamed;

import android.graphics.Typeface;

/** Takes a font once it has loaded. */
public interface FontTarget {
    void applyTypeface(Typeface typeface);
}
