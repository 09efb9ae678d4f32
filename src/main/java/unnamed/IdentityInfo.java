package unnamed;

/** The identifier of this app installation. */
public final class IdentityInfo {
    public final String identifier;

    public IdentityInfo(String identifier) {
        this.identifier = identifier;
    }
}
