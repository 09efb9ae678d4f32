/*
 * Static guard helpers for arguments, state, nulls, strings and threads. Each returns quietly when
 * its condition holds and otherwise hands a message to ContinuationChecker, Logger3 or
 * UnexpectedStateReporter, or throws IllegalStateException itself. The class also declares
 * abstract hooks for abort, finish and the cancelled and successful flags, which subclasses
 * implement.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class ViewPreconditions {
    /**
     * Codes 7 and 8 pass on every SDK, 26 and 27 need API 31 or higher, and 30 needs API 33; any
     * other code returns false. Example: code 30 on API 32 returns false.
     */
    public static boolean isSdkSupported(int i) {
        if (i != 8 && i != 7) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 31 && (i == 26 || i == 27)) {
                return true;
            }
            if (sdk >= 33 && i == 30) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static void checkArgument(String str, boolean z) {
        if (z) {
            return;
        }
        ContinuationChecker.failArgument(str);
    }

    public static void checkState(boolean z) {
        if (z) {
            return;
        }
        throw new IllegalStateException();
    }

    public static void checkLooper(Handler handler) {
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            // A thread with no Looper has a null myLooper, so the message falls back to fixed text
            // instead of a thread name.
            String name = myLooper != null ? myLooper.getThread().getName() : "null current looper";
            String name2 = handler.getLooper().getThread().getName();
            // The capacity covers both names, the 35 characters of the two fixed phrases (18 + 17)
            // and 1 for the final period.
            StringBuilder builder = new StringBuilder(String.valueOf(name2).length() + 35 + String.valueOf(name).length() + 1);
            Interpolation.appendAll(builder, "Must be called on ", name2, " thread, but got ", name);
            UnexpectedStateReporter.failWith(builder, ".");
        }
    }

    public static void checkOnMainThread(String str) {
        // A background thread without a Looper has a null myLooper, which never equals the main
        // looper, so this check fails there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    public static void checkNotEmpty(String str) {
        // TextUtils.isEmpty treats both null and the empty string as empty.
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        ContinuationChecker.failArgument("Given String is empty or null");
    }

    public static void checkNotEmptyWithMessage(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            return;
        }
        ContinuationChecker.failArgument(str2);
    }

    public static void checkNotOnMainThread(String str) {
        // The inverse of checkOnMainThread: it fails only when the current looper is the main
        // looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    public static void checkNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        Logger3.failNull("null reference");
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj != null) {
            return;
        }
        Logger3.failNull(str);
    }

    public static void checkArgumentLogged(String str, boolean z) {
        if (z) {
            return;
        }
        ContinuationChecker.failState(str);
    }

    public static void checkPlatform(boolean z) {
        if (z) {
            return;
        }
        UnexpectedStateReporter.fail();
    }

    public abstract void onAbort();

    public abstract void onFinish();

    public abstract void setCancelled(boolean z);

    public abstract void setSuccessful(boolean z);

    public abstract boolean isCancelled();

}
