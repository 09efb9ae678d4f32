/*
 * A context element that can build a derived element from a Deferred job, integer flags and an
 * extra context.
 */
package unnamed;

public interface WrappingContext extends ContextElement {
  ContextElement derive(Deferred job, int flags, ExtraContext additional);
}
