/*
 * Callback that reports either a parent id's loaded children or an error message.
 */
package unnamed;

import java.util.List;

public interface ChildrenLoadCallback {
    void onChildrenLoaded(String parentId, List<?> children);
    void onError(String message);
}
