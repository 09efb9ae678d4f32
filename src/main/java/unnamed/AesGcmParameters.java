/*
 * Value type for an AES-GCM key setup: key length in bytes plus an ID-requirement variant, with
 * the IV fixed at 12 bytes and the tag at 16 bytes.
 */
package unnamed;

import java.util.Objects;

/** AES-GCM parameters: key size and variant, with a 12-byte IV and a 16-byte tag. */
public final class AesGcmParameters extends KeyParameters {

  public final int keySizeBytes;
  public final Variant variant;

  public AesGcmParameters(int keySizeBytes, Variant variant) {
    this.keySizeBytes = keySizeBytes;
    this.variant = variant;
  }

  
  @Override
  public boolean hasIdRequirement() {
    // Every variant except NO_ID_REQUIREMENT counts as needing an ID.
    return variant != Variant.NO_ID_REQUIREMENT;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AesGcmParameters)) {
      return false;
    }
    AesGcmParameters that = (AesGcmParameters) o;
    // IV and tag lengths are fixed, so only key size and variant need comparing.
    return that.keySizeBytes == keySizeBytes
        && that.variant == variant;
  }

  @Override
  public int hashCode() {
    // The class and the fixed 12 and 16 are mixed in as constants, so the hash still depends only
    // on the fields equals compares.
    return Objects.hash(AesGcmParameters.class, keySizeBytes, 12, 16, variant);
  }

  @Override
  public String toString() {
    return "AesGcm Parameters (variant: "
        + variant
        + ", 12-byte IV, 16-byte tag, and "
        + keySizeBytes
        + "-byte key)";
  }
}
