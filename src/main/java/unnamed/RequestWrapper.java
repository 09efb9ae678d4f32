/*
 * Concrete RequestBase that only forwards its context to the superclass constructor.
 */
package unnamed;

public final class RequestWrapper extends RequestBase {
    public RequestWrapper(RequestContext requestContext) {
        super(requestContext);
    }
}
