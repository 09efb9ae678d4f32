/*
 * Abstract base implementing FlagSource that declares no members of its own.
 */
package unnamed;

public abstract class BaseFlagSource implements FlagSource {
}
