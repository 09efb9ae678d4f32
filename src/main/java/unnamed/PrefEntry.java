/*
 * Holds a key, its string value and a sticky flag, plus a mutable hit counter that starts at zero.
 */
package unnamed;

public final class PrefEntry {
	public final String key;
	public final String value;
	public final boolean sticky;
	public long hits;

	public PrefEntry(String key, String value, boolean sticky) {
		this.key = key;
		this.value = value;
		this.sticky = sticky;
	}
}
