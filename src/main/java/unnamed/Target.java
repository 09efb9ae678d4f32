package unnamed;

/** The target a TargetHolder holds. */
public class Target {
}
