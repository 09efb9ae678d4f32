package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/** Input filters by kind; kind 0, challenge codes: letters and digits only, in upper case. */
public final class CodeFilter implements InputFilter {
    public final byte kind;

    public CodeFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) && c < 128) kept.append(Character.toUpperCase(c));
        }
        // Null keeps the input as typed when nothing had to change.
        return kept.toString().contentEquals(source.subSequence(start, end)) ? null : kept;
    }
}
