/*
 * Defines one boolean flag, false by default, through FlagFactory's shared instance.
 */
package unnamed;

public final class SgtmFlags {
   public static final BooleanFlag UPLOAD_ON_BACKGROUNDED_FLAG = FlagFactory.instance.define("measurement.sgtm.client.upload_on_backgrounded.dev", false);
}
