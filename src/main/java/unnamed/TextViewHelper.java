/*
 * Wraps a TextView and forwards filters, all-caps and enabled state to the impl of a helper built
 * from that view; loadFromAttributes reads one styled boolean and applies it through setEnabled.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final v4 helper;
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new v4(textView);
    }

    public final InputFilter[] applyFilters(InputFilter[] filters) {
        return ((TextHelperImpl) this.helper.impl).getFilters(filters);
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.textView.getContext().obtainStyledAttributes(attrs, AppStyleables.TEXT_VIEW, defStyleAttr, 0);
        boolean enabled;
        try {
            // Index 14 of the TEXT_VIEW styleable is read, defaulting to true when absent; the
            // array is recycled in finally even if reading throws.
            enabled = a.hasValue(14) ? a.getBoolean(14, true) : true;
        } finally {
            a.recycle();
        }
        setEnabled(enabled);
    }

    public final void setAllCaps(boolean isAllCaps) {
        ((TextHelperImpl) this.helper.impl).setAllCaps(isAllCaps);
    }

    public final void setEnabled(boolean z) {
        ((TextHelperImpl) this.helper.impl).setEnabled(z);
    }
}
