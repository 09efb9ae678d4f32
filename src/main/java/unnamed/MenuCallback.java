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
    default void onCreateMenu(Menu menu, MenuInflater menuInflater) { };

    /**
     * Called when a menu item is selected
     */
    default boolean onMenuItemSelected(MenuItem item) { return false; };

    /** Called when the menu is being closed. */
    default void onMenuClosed(Menu menu) { };

    /**
     * Called when the menu is being prepared to be shown.
     */
    default void onPrepareMenu(Menu menu) { };

    /** The online rules of a board: its game id, board size setting and moves as text. */
    String getGameId();

    String getSizeValue();

    boolean playMove(String data);

    boolean playRemoteMove(String data);

    void startOnlineGame(int hostStarts, String boardSize);

    void reloadMode();

    /** The rule options the online menu offers (string ids, 0 for none). */
    default int primaryOption() { return 0; }

    default int secondaryOption() { return 0; }

    default int maxPlayers() { return 2; }

    default int timeLimit() { return 0; }
}
