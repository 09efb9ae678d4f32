package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The permission-result callbacks of the weather settings screen (granted and denied permission lists). */
public interface Updater {
    void onPermissionsGranted(int requestCode, ArrayList<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
