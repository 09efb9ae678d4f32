package unnamed;

/**
 * Work for one desktop page that waits until the page exists and its grid is laid out.
 */
public interface PendingHomeAction extends Runnable {
}
