/*
 * Holds two shared ObjectFactory constants, each built from its own ShapeSeed and a zero byte.
 */
package unnamed;

public abstract class SpacingTokens {

    public static final ObjectFactory smallSpacing = new ObjectFactory(new ShapeSeed((byte) 10), (byte) 0);

    public static final ObjectFactory largeSpacing = new ObjectFactory(new ShapeSeed((byte) 11), (byte) 0);
}
