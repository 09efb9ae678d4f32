package unnamed;

import android.os.UserHandle;

/** A user profile (serial and handle) that keys app entries per user; see UserHandleInfo. */
public class UserKey extends UserHandleInfo {
    public UserKey(long serial, UserHandle user) {
        super(serial, user);
    }

    public String toKey(String base) {
        return toUserKey(base);
    }
}
