/*
 * Gives request listeners an empty onRequestStarted, so subclasses override it only when needed,
 * while the failure callback and both ready callbacks stay abstract; the six-argument ready
 * variant adds one more boolean flag.
 */
package unnamed;

public abstract class AbstractRequestListener implements RequestListener {
    public void onRequestStarted(Object requested) {
        // Default no op
    }

    @Override
    public abstract boolean onLoadFailed(LoadTarget target, Object requested, DataSource callback, boolean seco);

    @Override
    public abstract boolean onResourceReady(Object data, Object requested, DataSource callback, ResourceEntry baseResponse, boolean seco);

    public abstract boolean onResourceReady(Object data, Object requested, DataSource callback, ResourceEntry baseResponse, boolean seco, boolean seco1) ;
}
