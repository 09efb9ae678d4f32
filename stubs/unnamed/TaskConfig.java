// Stand-in: the ads SDK's web view warm-up task settings. Library-internal code; only branches that
// no code constructs name it.
package unnamed;

public final class TaskConfig {
}
