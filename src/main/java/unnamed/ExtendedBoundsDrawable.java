/*
 * Wraps a GradientDrawable and hands it bounds stretched downward by extraBottom pixels.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;

public final class ExtendedBoundsDrawable extends DrawableWrapper {
   public final int extraBottom;

   public ExtendedBoundsDrawable(GradientDrawable inner, int extraBottom) {
      super(inner);
      this.extraBottom = extraBottom;
   }

   @Override
   public final void onBoundsChange(Rect bounds) {
      Drawable d = this.getDrawable();
      if (d != null) {
         // For bounds (0,0,100,50) and extraBottom 10, the inner drawable gets (0,0,100,60).
         d.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom + this.extraBottom);
      }

   }
}
