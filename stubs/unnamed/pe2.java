// Stand-in: a Compose on-placed callback (library-internal name; Compose is not on the class path). No
// code calls the method that names it (LauncherViewUtils.withPlacedCallback).
package unnamed;

public interface pe2 {
}
