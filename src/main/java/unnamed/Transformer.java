/*
 * A function type that maps one object to another and can be used as a Kotlin Function.
 */
package unnamed;

public interface Transformer extends kotlin.Function<Object> {
    Object apply(Object obj);
}
