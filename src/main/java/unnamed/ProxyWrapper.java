/*
 * Final BaseProxyWrapper subclass whose constructor hands its ProxyTarget straight to super.
 */
package unnamed;

public final class ProxyWrapper extends BaseProxyWrapper {
    public ProxyWrapper(ProxyTarget proxy) { super(proxy); }
}
