/*
 * Merges the reflective-property and producer contracts into one interface. It re-declares the
 * members marked @Override with the types this view uses, and it also declares get and
 * getDelegate.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ReflectiveCallable extends ReflectiveProperty, Producer {
    /**
     * call takes positional arguments and callBy takes a map of them; both return the result as a
     * plain Object.
     */
    @Override
    Object call(Object... args);

    @Override
    Object callBy(Map args);

    Object get();

    @Override
    List getAnnotations();

    Object getDelegate();

    @Override
    ReflectiveCallableGetter getGetter();

    @Override
    String getName();

    @Override
    List getParameters();

    @Override
    ReflectedType getReturnType();

    @Override
    List getTypeParameters();

    @Override
    MemberVisibility getVisibility();

    @Override
    Object invoke();

    @Override
    boolean isAbstract();

    @Override
    boolean isConst();

    @Override
    boolean isFinal();

    @Override
    boolean isLateinit();

    @Override
    boolean isOpen();

    @Override
    boolean isSuspend();
}
