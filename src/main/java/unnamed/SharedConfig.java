package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous icon loading for image views: the view is tagged with its key, a cached icon is
 * shown at once, otherwise BackgroundTask3 kind 0 loads it off the main thread and DispatchRunnable
 * kind 3 shows it on the main thread if the view still carries the key.
 */
public final class SharedConfig {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final MemoryCache iconCache = new MemoryCache(300);
    public static final MemoryCache memoryCache = iconCache;
    public static final MemoryCache key = iconCache;
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private SharedConfig() {
    }

    public static void setImageViewTag(ImageView imageView, String key, IconProvider loader, Runnable fallback) {
        imageView.setTag(key);
        Drawable cached = iconCache.get(key);
        if (cached != null) {
            Drawable.ConstantState state = cached.getConstantState();
            imageView.setImageDrawable(state != null ? state.newDrawable().mutate() : cached);
            return;
        }
        executor.execute(new BackgroundTask3(loader, key, imageView, fallback, (byte) 0));
    }

    /** Cancels any Glide load still bound to the view before it is reused; tag is the new view tag. */
    public static void setImageViewWithGlideTag(ImageView imageView, Object tag) {
        Glide.with(imageView).clear(imageView);
        imageView.setTag(tag);
    }
}
