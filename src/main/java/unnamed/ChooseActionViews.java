package unnamed;

/**
 * The bound views of a gesture screen (kind 4): root, ad container and back button, plus the
 * view pager and tab layout of choose_action_activity or the gesture list of GestureSettings.
 */
public final class ChooseActionViews {
    public final Object root;
    public final Object adContainer;
    public final Object backButton;
    public final Object viewPager;
    public final Object tabLayout;
    public final Object gestureList;
    public final byte kind;

    public ChooseActionViews(Object root, Object adContainer, Object backButton, Object viewPager,
                             Object tabLayout, byte kind) {
        this.root = root;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.gestureList = null;
        this.kind = kind;
    }

    public ChooseActionViews(Object root, Object adContainer, Object backButton, Object gestureList, byte kind) {
        this.root = root;
        this.adContainer = adContainer;
        this.backButton = backButton;
        this.viewPager = null;
        this.tabLayout = null;
        this.gestureList = gestureList;
        this.kind = kind;
    }
}
