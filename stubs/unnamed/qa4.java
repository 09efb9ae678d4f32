// Stand-in: a Compose Modifier (library-internal name; Compose is not on the class path). No code
// calls the method that names it (LauncherViewUtils.withPlacedCallback).
package unnamed;

public class qa4 {
    public qa4 d(qa4 other) {
        return this;
    }
}
