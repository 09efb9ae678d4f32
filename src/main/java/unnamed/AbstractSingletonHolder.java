/*
 * Exposes one eagerly created, shared instance of a SingletonBase subclass.
 */
package unnamed;

public final class AbstractSingletonHolder extends SingletonBase {
    public static final AbstractSingletonHolder INSTANCE = new AbstractSingletonHolder();
}
