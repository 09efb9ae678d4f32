package unnamed;

import java.security.MessageDigest;

/**
 * Updates a {@link MessageDigest} with the given bytes and value.
 */
public interface DigestUpdater {
  /**
   * Returns nothing; any effect lands in the supplied messageDigest.
   */
  void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
