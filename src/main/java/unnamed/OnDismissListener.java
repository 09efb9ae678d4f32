/*
 * Callback given the request code and the names of denied permissions.
 */
package unnamed;

import java.util.List;

public interface OnDismissListener {
    void onPermissionsDenied(int requestCode, List<String> perms);
}
