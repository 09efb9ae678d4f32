package unnamed;

/**
 * Marker interface SpinHelper implements; the code calls no member of it.
 */
public interface SharedContract {
}
