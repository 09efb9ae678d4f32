/*
 * Holds one Target reference, set at construction and final after that.
 */
package unnamed;

public final class TargetHolder {
    public final Target target;

    public TargetHolder(Target target) {
        this.target = target;
    }
}
