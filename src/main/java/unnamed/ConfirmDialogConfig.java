package unnamed;

import android.os.Bundle;

/**
 * Arguments of the permission-rationale dialog (ConfirmDialogFragment): button texts, theme,
 * message, and the request code and permissions asked for again on the positive button.
 */
public final class ConfirmDialogConfig {
    public final String positiveText;
    public final String negativeText;
    public final int theme;
    public final int requestCode;
    public final String message;
    public final String[] permissions;

    public ConfirmDialogConfig(Bundle args) {
        positiveText = args.getString("positiveButton");
        negativeText = args.getString("negativeButton");
        message = args.getString("rationaleMsg");
        theme = args.getInt("theme");
        requestCode = args.getInt("requestCode");
        permissions = args.getStringArray("permissions");
    }
}
