/*
 * Gives out view ids through the public generateViewId, which delegates to the platform's
 * View.generateViewId.
 */
package unnamed;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    private static int generateId() {
        AtomicInteger atomicInteger;
        int result;
        int currentInt;
        do {
            atomicInteger = nextGeneratedId;
            result = atomicInteger.get();
            currentInt = result + 1;
            // wrap around before exceeding the 24-bit id range
            if (currentInt > 0xFFFFFF) {
                currentInt = 1;
            }
        } while (!atomicInteger.compareAndSet(result, currentInt));
        return result;
    }

    /**
     * View.generateViewId returns ids suitable for setId that do not clash with the ids aapt
     * generates for resources at build time.
     */
    public static int generateViewId() {
        return View.generateViewId();
    }
}
