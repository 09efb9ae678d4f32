package unnamed;

/**
 * Told by the desktop-style dialog what the user picked: tiles or icons, glass tiles, aurora glass.
 */
public interface SettingsListener {
    void onOptionToggled(boolean enabled);

    void onSettingChanged(boolean enabled);

    void onThemeChanged(boolean enabled);
}
