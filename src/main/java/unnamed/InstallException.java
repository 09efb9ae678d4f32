/*
 * API error for install failures, built either from a ready Status or from a nonzero code whose
 * Status message comes from describe.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends ApiError {
  public InstallException(int errorCode) {
    super(
        new Status(
            errorCode, describe(errorCode), /* pendingIntent= */ null, /* connectionResult= */ null));
    // The check runs after super, so the Status for a zero code is already built before it fails.
    if (errorCode == 0) {
      Errors.fail("errorCode should not be 0.");
      throw null;
    }
  }

  public InstallException(Status status) {
    super(status);
  }

  private static String describe(int errorCode) {
    Locale locale = Locale.getDefault();
    HashMap messages = ErrorCodes.messages;
    String details;
    // Details appear only when both ErrorCodes maps know the code; otherwise the result is just
    // "Install Error(n): " with an empty tail.
    if (messages.containsKey(errorCode) && ErrorCodes.names.containsKey(errorCode)) {
      details =
          (String) messages.get(errorCode)
              + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
              + (String) ErrorCodes.names.get(errorCode)
              + ")";
    } else {
      details = "";
    }
    return String.format(
        locale,
        "Install Error(%d): %s",
        errorCode,
        details);
  }
}
