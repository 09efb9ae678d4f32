/*
 * A TaskBase that adds nothing and only passes its Scheduler to the superclass.
 */
package unnamed;

public final class ForwardingWrapper extends TaskBase {
    public ForwardingWrapper(Scheduler scheduler) {
        super(scheduler);
    }
}
