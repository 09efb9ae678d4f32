/*
 * Callable that loads fonts off the calling thread by handing a list of requests, the name, the
 * context and the limit to FontLoader.loadFont. Kind 0 wraps a single FontRequest in a one-element
 * unmodifiable list. Any other kind passes a prebuilt ArrayList as it is.
 */
package unnamed;

import android.content.Context;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Loads fonts in the background and returns a {@link FontResult}.
 */
public final class LoaderTask implements Callable {
    public final byte kind;
    public final String name;
    public final Context context;
    public final Object input;
    public final int limit;

    public LoaderTask(byte kind, int limit, Context context, Object input, String name) {
        this.kind = kind;
        this.name = name;
        this.context = context;
        this.input = input;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                FontRequest request = (FontRequest) input;
                ArrayList list = new ArrayList<>(1);
                // requireNonNull throws NullPointerException before loading starts if the request
                // is null.
                list.add(Objects.requireNonNull(request));
                return FontLoader.loadFont(
                        name,
                        context,
                        Collections.unmodifiableList(list),
                        limit
                );
            default:
                // Only this path catches failures: any Throwable, including a ClassCastException
                // when input is not an ArrayList, becomes FontResult(-3), while kind 0 lets errors
                // leave call.
                try {
                    ArrayList requests = (ArrayList) input;
                    return FontLoader.loadFont(name, context, requests, limit);
                } catch (Throwable e) {
                    return new FontResult(-3);
                }
        }
    }
}
