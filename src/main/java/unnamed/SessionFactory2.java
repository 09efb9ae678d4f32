/*
 * Single-method factory turning a Parser2 result into a FutureWrapper.
 */
package unnamed;

public interface SessionFactory2 {
    FutureWrapper createSession(Parser2 result);
}
