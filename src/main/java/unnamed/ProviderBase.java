/*
 * Abstract subtype of BaseProvider that adds no members of its own.
 */
package unnamed;

public abstract class ProviderBase extends BaseProvider {}
