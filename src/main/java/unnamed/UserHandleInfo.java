/*
 * Wraps a user profile so that the calling process's own user and a null user share one
 * current-user form (serial 0, no handle), whose keys carry no suffix, while any other profile
 * keeps its serial for keys.
 */
package unnamed;

import android.os.Process;
import android.os.UserHandle;

public class UserHandleInfo {
    private final long serial;
    private final UserHandle handle;

    public UserHandleInfo(long serial, UserHandle user) {
        if (user == null || Process.myUserHandle().equals(user)) {
            this.serial = 0;
            this.handle = null;
        } else {
            this.serial = serial;
            this.handle = user;
        }
    }

    public UserHandle getRealHandle() {
        return handle != null ? handle : Process.myUserHandle();
    }

    public UserHandle getUserHandle() {
        return getRealHandle();
    }

    public UserHandle getHandle() {
        return getRealHandle();
    }

    public boolean isCurrentUser() {
        return handle == null;
    }

    /**
     * A profile with serial 10 turns ("pkg", '/') into "pkg/10"; the current user gets base back
     * unchanged.
     */
    public String addUserSuffixToString(String base, char separator) {
        return handle == null ? base : base + separator + serial;
    }

    public String toUserKey(String base) {
        return addUserSuffixToString(base, '/');
    }
}
