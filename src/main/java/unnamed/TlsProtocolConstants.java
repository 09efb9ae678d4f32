package unnamed;

/**
 * Defines the TLS protocol constants.
 **/
public interface TlsProtocolConstants {

    /**
     * The default enabled TLS protocol.
     */
    public static final String DEFAULT_ENABLED_PROTOCOL = "TLSv1.2";

}
