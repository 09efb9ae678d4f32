// Stand-in: the UI toolkit's per-thread text layout cache (Compose text internals, not on the class
// path). Library-internal code; no code calls the methods that name it.
package unnamed;

public final class TextLayoutCache {
    public static final ThreadLocal cache = new ThreadLocal();
}
