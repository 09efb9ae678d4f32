/*
 * Single shared coroutine scope whose context is always EmptyContext.INSTANCE; the private
 * constructor stops other instances being made.
 */
package unnamed;

public final class AppCoroutineScope implements CoroutineScope {

    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();

    private AppCoroutineScope() {
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return EmptyContext.INSTANCE;
    }
}
