/*
 * Static argument checks that hand valid values straight back and send each failure, with a
 * message, to ArgumentErrorReporter or ErrorReporter. If the reporter returns, the value-returning
 * checks return null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;

public final class Preconditions {
   private Preconditions() {
   }

   public static void checkArgument(boolean expression) {
      // Reports with an empty message.
      checkArgument(expression, "");
   }

   public static void checkArgument(boolean expression, String msg) {
      if (!expression) {
         ArgumentErrorReporter.reportInvalid(msg);
      }
   }

   public static <T> T checkNotNull(T obj) {
      return checkNotNull(obj, "Argument must not be null");
   }

   public static <T> T checkNotNull(T obj, String msg) {
      if (obj != null) {
         return obj;
      } else {
         ErrorReporter.reportNull(msg);
         return null;
      }
   }

   public static String checkNotEmpty(String s) {
      // TextUtils.isEmpty treats both null and "" as empty, so either goes to the reporter.
      if (!TextUtils.isEmpty(s)) {
         return s;
      } else {
         ArgumentErrorReporter.reportInvalid("Must not be null or empty");
         return null;
      }
   }

   public static <T extends Collection<Y>, Y> T checkNotEmpty(T ts) {
      // ts itself must be non-null, because isEmpty is called on it directly.
      if (!ts.isEmpty()) {
         return ts;
      } else {
         ArgumentErrorReporter.reportInvalid("Must not be empty.");
         return null;
      }
   }
}
