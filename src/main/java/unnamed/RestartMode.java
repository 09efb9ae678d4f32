/*
 * Lists two modes, Restart and Reverse; the enum itself carries no behavior.
 */
package unnamed;

public enum RestartMode {
    Restart,
    Reverse
}
