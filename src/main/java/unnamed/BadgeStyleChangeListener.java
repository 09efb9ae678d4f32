package unnamed;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The style radio group of the notification-badge dialog: option ids are 20736 plus the style
 * index, so the checked id gives the style to keep and preview.
 */
public final class BadgeStyleChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ConfigBuilder settings;
    public final View preview;

    public BadgeStyleChangeListener(ConfigBuilder settings, View preview) {
        this.settings = settings;
        this.preview = preview;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        settings.style = checkedId - 20736;
        settings.save();
        preview.invalidate();
    }
}
