/*
 * Adapts a Provider to ProviderContract by keeping it in a final field.
 */
package unnamed;

public final class ProviderWrapper implements ProviderContract {
  public final Provider provider;

  public ProviderWrapper(Provider provider) {
    this.provider = provider;
  }
}
