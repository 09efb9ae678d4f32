package unnamed;

/**
 * What a desktop page reports to: set by the pager adapter when it builds the page
 * (HomeScreenView.setCallbacks); PageCallbacks is the implementation.
 */
public interface HomeCallbacks {
}
