/*
 * Holds one shared SelectorLambda, built with argument 0, for reuse.
 */
package unnamed;

public abstract class Defaults {
    public static final SelectorLambda DEFAULT = new SelectorLambda(0);
}
