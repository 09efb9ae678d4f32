package unnamed;

// Stand-in: a key of the ads SDK's remote flags (web view warm-up). Library-internal code; only
// branches that no code constructs name it.
public class ConfigKey2 {
}
