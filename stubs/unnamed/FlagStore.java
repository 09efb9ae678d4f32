// Stand-in: the ads SDK's remote flag values (none set). Library-internal code; only branches that no
// code constructs name it.
package unnamed;

public final class FlagStore {
    public Object get(Flag flag) {
        return null;
    }
}
