/*
 * A view that draws a five-pointed star centred in its bounds: a fill, then a round-joined
 * outline. When highlighted it uses other colours and adds a small circle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class StarView extends View {
   public final boolean highlighted;
   public final Paint strokePaint = new Paint(1);
   public final Path starPath = new Path();

   public StarView(Context context, boolean highlighted) {
      super(context);
      this.highlighted = highlighted;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      float cx = (float)this.getWidth() / 2.0F;
      float cy = (float)this.getHeight() / 2.0F;
      // The outer radius is 95% of half the smaller side; a 100×60 view gives cx 50, cy 30, outerR
      // 28.5 and innerR 13.68.
      float outerR = Math.min(cx, cy) * 0.95F;
      float innerR = outerR * 0.48F;
      Path path = this.starPath;
      path.reset();

      // five-pointed star, alternating outer and inner points, starting at the top
      for(int i = 0; i < 10; ++i) {
         // The angle starts at −π/2, the top in screen coordinates, and steps π/5 (36°); even
         // indices land on outer points and odd ones on inner points.
         double angle = -1.5707963267948966D + (double)i * Math.PI / 5.0D;
         float r;
         if (i % 2 == 0) {
            r = outerR;
         } else {
            r = innerR;
         }

         float x = cx + (float)(Math.cos(angle) * (double)r);
         float y = cy + (float)(Math.sin(angle) * (double)r);
         if (i == 0) {
            path.moveTo(x, y);
         } else {
            path.lineTo(x, y);
         }
      }

      path.close();
      // One Paint serves the fill, the stroke and the highlight, so style and colour are set
      // before each draw.
      Paint p = this.strokePaint;
      p.setStyle(Paint.Style.FILL);
      p.setColor(this.highlighted ? -15846 : 864585864);
      canvas.drawPath(path, p);
      p.setStyle(Paint.Style.STROKE);
      p.setStrokeJoin(Paint.Join.ROUND);
      // The stroke scales with size; with outerR 28.5 it is about 2.57 px.
      float strokeW = 0.09F * outerR;
      p.setStrokeWidth(strokeW);
      p.setColor(this.highlighted ? -26624 : 1435011208);
      canvas.drawPath(path, p);
      if (this.highlighted) {
         p.setStyle(Paint.Style.FILL);
         p.setColor(1728053247);
         // The circle sits up and left of centre, and its radius is 13% of outerR.
         float hx = cx - 0.18F * outerR;
         float hy = cy - 0.2F * outerR;
         canvas.drawCircle(hx, hy, 0.13F * outerR, p);
      }

   }
}
