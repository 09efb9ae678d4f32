/*
 * Touch listener whose answer depends only on kind: kinds 0 and 1 mark every touch as consumed,
 * and any other kind lets it pass to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {



   public TouchConsumer(byte kind) {
      this.kind = kind;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      boolean consumed;

      if (kind == 0)
         consumed = true;
      else if (kind == 1)
         consumed = true;
      else
         consumed = false;

      return consumed;
   }



public final byte kind;}
