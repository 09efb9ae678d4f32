/*
 * Holds a TextView and an optional TextClassifier. getTextClassifier returns the one that was set,
 * or else asks the view's TextClassificationManager system service, and falls back to
 * TextClassifier.NO_OP when that service is unavailable.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHelper {
    private TextClassifier mTextClassifier;
    private TextView mTextView;

    public TextClassifierHelper(TextView view) {
        this.mTextView = Preconditions2.checkNotNull(view);
    }

    public TextClassifier getTextClassifier() {
        return this.mTextClassifier == null ? Api28Impl.getTextClassifier(this.mTextView) : this.mTextClassifier;
    }

    /**
     * Setting null restores the per-call lookup through the view's system service.
     */
    public void setTextClassifier(TextClassifier textClassifier) {
        this.mTextClassifier = textClassifier;
    }

    public static final class Api28Impl {
        private Api28Impl() {
        }

        public static TextClassifier getTextClassifier(TextView textView) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
        }
    }
}
