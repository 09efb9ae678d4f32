package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** The style customizer's bottom panel (header, styles, sliders, mode row). */
public final class CustomizerPanel extends LinearLayout {
    public final StyleCustomizer customizer;

    public CustomizerPanel(StyleCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
    }
}
