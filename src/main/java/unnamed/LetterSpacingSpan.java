/*
 * Span that applies one fixed letter spacing, in ems, to the paint for both drawing and measuring,
 * so measured widths match the drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
  public final float spacing;

  public LetterSpacingSpan(float f) {
    this.spacing = f;
  }

  @Override
  public final void updateDrawState(TextPaint tp) {
    tp.setLetterSpacing(this.spacing);
  }

  @Override
  public final void updateMeasureState(TextPaint tp) {
    tp.setLetterSpacing(this.spacing);
  }
}
