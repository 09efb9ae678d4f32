/*
 * Holds one shared AnimationSpec, built with tag 26, for reuse.
 */
package unnamed;

public abstract class Constants {
    public static final AnimationSpec PLACEHOLDER_ANIMATION = new AnimationSpec((byte) 26);
}
