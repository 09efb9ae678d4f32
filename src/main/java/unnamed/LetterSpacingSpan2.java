/*
 * Applies a fixed letter spacing given in pixels by converting it to the em units that Paint
 * expects, dividing by the text size times the horizontal scale.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan2 extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan2(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override public void updateDrawState(TextPaint paint) {
        float textSize = paint.getTextSize() * paint.getTextScaleX();
        // A zero size is skipped to avoid dividing by zero. For example, 2 px at size 20 and scale
        // 1 becomes 0.1 em.
        if (textSize == 0.0F) return;
        paint.setLetterSpacing(this.letterSpacing / textSize);
    }

    @Override public void updateMeasureState(TextPaint paint) {
        float textSize = paint.getTextSize() * paint.getTextScaleX();
        if (textSize == 0.0F) return;
        paint.setLetterSpacing(this.letterSpacing / textSize);
    }
}
