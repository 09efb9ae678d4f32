/*
 * Declares an acceptor that works with socket addresses. It binds and unbinds local addresses and
 * manages sessions, listeners, the filter chain, the handler and disposal. Most members redeclare
 * Acceptor methods with @Override. It adds reuse-address and backlog settings, plus a
 * default-address setter that takes an InetSocketAddress.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface NetworkAcceptor extends Acceptor {
    @Override
    void bind(SocketAddress socketAddress);

    /**
     * With a first address plus varargs, the compiler requires at least one address, while the
     * plain varargs form also accepts none.
     */
    @Override
    void bind(SocketAddress socketAddress, SocketAddress... socketAddressArr);

    @Override
    void bind(SocketAddress... socketAddressArr);

    /**
     * Takes a raw Iterable, so element types are not checked at compile time.
     */
    @Override
    void bind(Iterable iterable);

    @Override
    void bind();

    @Override
    void unbind(SocketAddress socketAddress);

    @Override
    void unbind(SocketAddress socketAddress, SocketAddress... socketAddressArr);

    @Override
    void unbind(Iterable iterable);

    @Override
    void unbind();

    @Override
    boolean isCloseOnDeactivation();

    @Override
    void setCloseOnDeactivation(boolean z);

    /**
     * Reuse-address flag, a setting this interface adds rather than inherits.
     */
    void setReuseAddress(boolean z);

    boolean isReuseAddress();

    /**
     * Backlog size, paired with getBacklog below.
     */
    void setBacklog(int i);

    int getBacklog();

    @Override
    Resource2 newSession(SocketAddress socketAddress, SocketAddress socketAddress2);

    /**
     * Overload resolution picks this method for an argument whose static type is
     * InetSocketAddress, and the SocketAddress overload for any other address.
     */
    void setDefaultLocalAddress(InetSocketAddress inetSocketAddress);

    @Override
    void setDefaultLocalAddress(SocketAddress socketAddress);

    @Override
    InetSocketAddress getDefaultLocalAddress();

    @Override
    void setDefaultLocalAddresses(List list);

    /**
     * As with bind, this form requires at least one address.
     */
    @Override
    void setDefaultLocalAddresses(SocketAddress socketAddress, SocketAddress... socketAddressArr);

    @Override
    void setDefaultLocalAddresses(Iterable iterable);

    /**
     * Returns a raw List, so callers must cast its elements.
     */
    @Override
    List getDefaultLocalAddresses();

    @Override
    InetSocketAddress getLocalAddress();

    @Override
    Set getLocalAddresses();

    @Override
    void addListener(ServiceSessionListener serviceSessionListener);

    @Override
    void removeListener(ServiceSessionListener serviceSessionListener);

    @Override
    Map getManagedSessions();

    @Override
    int getManagedSessionCount();

    @Override
    SocketConfig getSessionConfig();

    @Override
    FilterChain getFilterChain();

    @Override
    FilterChainBuilder getFilterChainBuilder();

    @Override
    void setFilterChainBuilder(FilterChainBuilder builder);

    @Override
    void setSessionDataStructureFactory(SessionDataStructureFactory factory);

    @Override
    SessionDataStructureFactory getSessionDataStructureFactory();

    @Override
    SessionHandler getHandler();

    @Override
    void setHandler(SessionHandler handler);

    @Override
    boolean isActive();

    @Override
    boolean isDisposing();

    @Override
    boolean isDisposed();

    @Override
    void dispose();

    /**
     * An overload of dispose that takes a boolean flag.
     */
    @Override
    void dispose(boolean z);

    @Override
    TransportInfo getTransportMetadata();

    @Override
    ServiceStatistics getStatistics();

    @Override
    Set broadcast(Object obj);

    @Override
    int getScheduledWriteBytes();

    @Override
    int getScheduledWriteMessages();

    @Override
    long getActivationTime();
}
