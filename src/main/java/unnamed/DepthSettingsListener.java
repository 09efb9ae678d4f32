/*
 * Writes one integer from a settings control into one field of the activity's depth settings and
 * then redraws the preview. The kind byte, fixed at construction, picks the field. Percent values
 * are divided by 100 to give a fraction, counts and modes are stored as given, and two kinds use
 * the value as an index into an option array. Changes to mode or style also rebuild the activity's
 * list. Any kind with no case of its own sets opacity.
 */
package unnamed;

import com.calroro.w10launcher.depth.DepthOptions;
import com.calroro.w10launcher.depth.DepthSettingsActivity;

import java.util.concurrent.ThreadPoolExecutor;

public final class DepthSettingsListener implements ValueChangeListener {
   /**
    * Chooses which setting every call writes; it never changes after construction.
    */
   public final byte kind;
   public final DepthSettingsActivity activity;

   public DepthSettingsListener(DepthSettingsActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public void onValueChanged(int value) {
      // Each case updates the settings before calling refreshPreview, so the preview always reads
      // the new value.
      switch (this.kind) {
         case 1:
            ThreadPoolExecutor executor1 = DepthSettingsActivity.backgroundExecutor;
            // A slider value of 75 becomes 0.75F; the division does not clamp, so values above 100
            // give fractions above 1.
            this.activity.settings.blurAmount = value / 100.0F;
            this.activity.refreshPreview();
            return;
         // Reached for every kind not listed below, including 0, 2 and any negative byte.
         default:
            ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.opacity = value / 100.0F;
            this.activity.refreshPreview();
            return;
         case 3:
            ThreadPoolExecutor executor3 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.fadeAmount = value / 100.0F;
            this.activity.refreshPreview();
            return;
         case 7:
            ThreadPoolExecutor executor7 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.gridSize = value;
            this.activity.refreshPreview();
            return;
         case 8:
            ThreadPoolExecutor executor8 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.mode = value;
            this.activity.refreshPreview();
            // Mode changes can affect the list, so it is rebuilt after the preview is refreshed.
            this.activity.populateList();
            return;
         case 11:
            ThreadPoolExecutor executor11 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.depth = value;
            this.activity.refreshPreview();
            return;
         case 13:
            ThreadPoolExecutor executor13 = DepthSettingsActivity.backgroundExecutor;
            // The value is used directly as an array index, so a value outside colorSchemes throws
            // ArrayIndexOutOfBoundsException before the preview is touched.
            this.activity.settings.colorScheme = DepthOptions.colorSchemes[value];
            this.activity.refreshPreview();
            return;
         case 15:
            ThreadPoolExecutor executor15 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.strength = value / 100.0F;
            this.activity.refreshPreview();
            return;
         case 17:
            ThreadPoolExecutor executor17 = DepthSettingsActivity.backgroundExecutor;
            // 0 means no overlay; other values index the overlay list from 1
            this.activity.settings.overlay = value == 0 ? null : DepthOptions.overlays[value - 1];
            this.activity.refreshPreview();
            return;
         case 18:
            ThreadPoolExecutor executor18 = DepthSettingsActivity.backgroundExecutor;
            this.activity.settings.style = value;
            this.activity.refreshPreview();
            this.activity.populateList();
            return;
      }
   }
}
