/*
 * Style ids of the custom alert dialog and the light AppCompat theme, as constants.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

public final class StyleResources {
    public static final int AlertDialogCustom = R.style.AlertDialogCustom;
    public static final int Theme_AppCompat_Light = R.style.Theme_AppCompat_Light;
}
