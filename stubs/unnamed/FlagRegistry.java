// Stand-in: holder of the ads SDK's remote flag values. Library-internal code; only branches that no
// code constructs name it.
package unnamed;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final FlagStore flags = new FlagStore();
}
