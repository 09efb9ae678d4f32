package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewTreeObserver;

/** Kind 0: puts the applied font on text views added to the style customizer's panel after it was built. */
public final class TypefaceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte kind;
    public final View view;
    public final Typeface typeface;

    public TypefaceLayoutListener(byte kind, View view, Typeface typeface) {
        this.kind = kind;
        this.view = view;
        this.typeface = typeface;
    }

    @Override
    public final void onGlobalLayout() {
        FontHelper.applyTypeface(view, typeface);
    }
}
