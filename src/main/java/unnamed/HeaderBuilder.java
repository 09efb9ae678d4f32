package unnamed;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface HeaderBuilder {

  /**
   * Builds the header.
   * @return the header.
   */
  String buildHeader();
}
