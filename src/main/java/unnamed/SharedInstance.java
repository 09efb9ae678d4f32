/*
 * Holds one shared instance of this EmptyListBase subclass.
 */
package unnamed;

public final class SharedInstance extends EmptyListBase {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
