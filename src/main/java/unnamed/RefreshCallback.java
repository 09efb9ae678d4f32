package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * A desktop page's callback for work done in the background. Kind 0: the page's widgets were
 * loaded again after an edit (loadWidgetsAsync), so the page reloads. Kinds 1, 2, 4 and 5: the
 * icons of a dropped, added, replaced or restyled item were loaded, so the icon views are bound
 * again.
 */
public class RefreshCallback implements Refreshable {
    public final Object target;
    public final byte kind;

    public RefreshCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void refresh() {
        switch (kind) {
            case 0:
                ((HomeScreenView) target).runWithCallback(null);
                return;
            case 1:
            case 2:
            case 4:
            case 5:
                ((HomeScreenView) target).refreshAllViews();
                return;
            default:
                return;
        }
    }
}
