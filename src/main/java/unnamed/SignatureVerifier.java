/*
 * Tries each candidate key the key set gives for the data and returns on the first one that
 * verifies. When none verifies, including when there are no candidates, it fails with "invalid
 * signature".
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class SignatureVerifier implements Verifier {
  public final KeySet keys;

  public SignatureVerifier(KeySet keys) {
    this.keys = keys;
  }

  @Override
  public final void verify(byte[] data, byte[] signature) {
    for (KeyEntry key : (Iterable<KeyEntry>) keys.candidates(data)) {
      try {
        key.verifier.verify(data, signature);
        return;
      } catch (GeneralSecurityException e) {
        // try the next key
      }
    }
    Errors.fail("invalid signature");
  }
}
