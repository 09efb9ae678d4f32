package unnamed;

import android.widget.TextView;

/**
 * Row views of the settings search list, kept in the row's tag.
 */
public final class SettingsItemHolder {
    public TextView label;
}
