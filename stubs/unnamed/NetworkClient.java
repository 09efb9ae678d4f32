// Stand-in: the ads SDK's network client. Library-internal code; only branches that no code
// constructs name it.
package unnamed;

public final class NetworkClient {
}
