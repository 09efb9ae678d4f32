/*
 * Exposes the app's custom alert dialog style id as a constant.
 */
package unnamed;

import com.real.launcher.wp.ten.R;

public final class StyleRes {
    public static final int AlertDialogCustom = R.style.AlertDialogCustom;
}
