/*
 * Runs on a swatch tap: writes the colour index into the shared ConfigBuilder, then refreshes
 * swatch rings, colour name and preview from it and saves.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A colour swatch of the notification-badge dialog: picks colour {@code index}, marks only this
 * swatch as chosen, names the colour and redraws the preview.
 */
public final class BadgeColorClickListener implements View.OnClickListener {
    public final ConfigBuilder settings;
    public final int index;
    public final BadgeColorSwatch[] swatches;
    public final BadgeColorSwatch swatch;
    public final TextView label;
    public final View preview;

    public BadgeColorClickListener(ConfigBuilder settings, int index, BadgeColorSwatch[] swatches,
                                   BadgeColorSwatch swatch, TextView label, View preview) {
        this.settings = settings;
        this.index = index;
        this.swatches = swatches;
        this.swatch = swatch;
        this.label = label;
        this.preview = preview;
    }

    @Override
    public final void onClick(View v) {
        settings.color = index;
        // Only swatches whose chosen flag differs are changed, so at most the old and the new one
        // redraw; null slots are skipped.
        for (BadgeColorSwatch other : swatches) {
            boolean chosen = other == swatch;
            if (other != null && other.chosen != chosen) {
                other.chosen = chosen;
                other.setSelected(chosen);
                other.invalidate();
            }
        }
        // index must be valid in COLOR_NAMES, or this throws after settings.color is set but
        // before save runs.
        label.setText(ConfigBuilder.COLOR_NAMES[index]);
        settings.save();
        preview.invalidate();
    }
}
