package unnamed;

import android.graphics.Typeface;

/** A downloadable font's typeface, or why there is none (a FontsContractCompat.FontRequestCallback reason). */
public final class FontResult {
    public final Typeface typeface;
    public final int result;

    public FontResult(int result) {
        this.typeface = null;
        this.result = result;
    }

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.result = 0;
    }
}
