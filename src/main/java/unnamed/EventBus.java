package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Background posting plus usage events. The analytics SDK the events went to (Firebase Analytics)
 * is not served, so events are written to the log under the tag "Analytics".
 */
public final class EventBus {
    public static final ThreadPoolExecutor executor = BackgroundExecutor.executor;

    public static void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public static boolean submit(Executor target, Runnable runnable) {
        return BackgroundExecutor.trySubmit(target, runnable);
    }

    public static ThreadPoolExecutor newExecutor(int threads, ThreadFactory factory) {
        return BackgroundExecutor.create(threads, factory);
    }

    public static void postBundle(String name, Bundle params) {
        Log.d("Analytics", params == null ? name : name + " " + params);
    }

    public static void postString(String name, String value) {
        Log.d("Analytics", name + " " + value);
    }

    // Event objects (not tasks) go to the greenrobot bus, where their subscribers are registered.
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void post(String name) {
        postBundle(name, null);
    }

    public static void logEvent(String name) {
        postBundle(name, null);
    }

    public static void log(String name) {
        postBundle(name, null);
    }

    public static void send(String name) {
        postBundle(name, null);
    }

    public static void dispatch(String name) {
        postBundle(name, null);
    }
}
