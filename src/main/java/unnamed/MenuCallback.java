package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Receives menu creation, preparation, selection and closing events.
 */
public interface MenuCallback {

    /**
     * Called when the menu is being created, with the inflater to inflate it.
     */
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Called when a menu item is selected
     */
    boolean onMenuItemSelected(MenuItem item);

    /** Called when the menu is being closed. */
    default void onMenuClosed(Menu menu) { };

    /**
     * Called when the menu is being prepared to be shown.
     */
    default void onPrepareMenu(Menu menu) { };
}
