package unnamed;

import org.chromium.support_lib_boundary.WebResourceRequestBoundaryInterface;

/**
 * Adapter exposing request data from a WebResourceRequestBoundaryInterface.
 */
public class WebResourceRequestAdapter {
    private final WebResourceRequestBoundaryInterface mBoundaryInterface;

    /**
     * Every query is forwarded to this boundary interface, and nothing is cached.
     */
    public WebResourceRequestAdapter(WebResourceRequestBoundaryInterface boundaryInterface) {
        mBoundaryInterface = boundaryInterface;
    }

    /**
     * Gather the boolean flag from the request to see if it is for a redirect.
     */
    public boolean isRedirect() {
        // Asks the boundary interface on each call.
        return mBoundaryInterface.isRedirect();
    }
}
