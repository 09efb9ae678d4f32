/*
 * Holds one shared instance whose get returns the LazyValue's current value cast to
 * SingletonTarget, wrapped around the target built in its constructor.
 */
package unnamed;

public final class LazySingletonProvider implements Provider2 {
    public static final LazySingletonProvider INSTANCE = new LazySingletonProvider();

    public final LazyValue lazy;

    public LazySingletonProvider() {
        SingletonTarget target = new SingletonTarget();
        this.lazy = new LazyValue(target);
    }

    @Override
    public final Object get() {
        return (SingletonTarget) this.lazy.value;
    }
}
