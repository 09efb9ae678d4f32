// Stand-in: a Compose on-placed modifier element (library-internal name; Compose is not on the class
// path). No code calls the method that names it (LauncherViewUtils.withPlacedCallback).
package unnamed;

public class of3 extends qa4 {
    public of3(pe2 callback) {
    }
}
