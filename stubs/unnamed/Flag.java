// Stand-in: a key of the ads SDK's remote flags (web view warm-up pool). Library-internal code; only
// branches that no code constructs name it.
package unnamed;

public final class Flag extends ConfigKey2 {
}
