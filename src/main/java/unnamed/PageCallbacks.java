package unnamed;

/**
 * The callbacks of one desktop page: the page whose moves are saved (HomeScreenView.applyMoves).
 */
public final class PageCallbacks implements HomeCallbacks {
    public final Object view;

    public PageCallbacks(Object view) {
        this.view = view;
    }
}
