package unnamed;

/**
 * The views of launcher_settings_layout that LauncherSettingsActivity keeps after binding them:
 * the root, the right-hand subsection frame and the header's buttons.
 */
public final class ComponentInitializer {
    public final Object root;
    public final Object subsection;
    public final Object backButton;
    public final Object guideButton;
    public final Object rateUsButton;
    public final Object shareButton;

    public ComponentInitializer(Object root, Object subsection, Object backButton, Object guideButton,
                                Object rateUsButton, Object shareButton) {
        this.root = root;
        this.subsection = subsection;
        this.backButton = backButton;
        this.guideButton = guideButton;
        this.rateUsButton = rateUsButton;
        this.shareButton = shareButton;
    }
}
