/*
 * Callback for child-list loads and errors, adding overloads of both methods that also carry a
 * Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface BrowserChildrenCallback extends ChildrenLoadCallback {
    @Override
    void onChildrenLoaded(String str, List list);

    void onChildrenLoaded(String str, List<?> list, Bundle bundle);

    @Override
    void onError(String str);

    void onError(String str, Bundle bundle);
}
