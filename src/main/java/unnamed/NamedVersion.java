/*
 * Immutable pair of a name and an int version, with two static keys "0" and "1", the base-36 forms
 * of 0 and 1.
 */
package unnamed;

public final class NamedVersion {
	public static final String KEY_NAME;
	public static final String KEY_VERSION;
	public final String name;
	public final int version;

	static {
		String str = Constants.BASE;
		KEY_NAME = Integer.toString(0, 36);
		KEY_VERSION = Integer.toString(1, 36);
	}

	public NamedVersion(String name, int version) {
		this.name = name;
		this.version = version;
	}
}
