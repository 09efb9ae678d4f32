package unnamed;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * MainActivity's shared panel blur (blurHelper). While at least one panel is shown with blur
 * (DeferredTask 12 adds it to visibleViews and starts the blur at progress 1), what lies behind
 * the panels is blurred: with static blur a blurred snapshot of the wallpaper views becomes the
 * window background while the wallpaper views fade out; with live blur (API 31+) the wallpaper
 * views get a blur effect, or, with only a system live wallpaper behind the window (solidOnly),
 * the window blurs what is behind it. When the last panel goes the blur is taken away again and
 * the saved alphas and window background come back.
 */
public final class ViewTransitions {
    /** Blur radius in px of live blur at progress 1. */
    public static final float LIVE_RADIUS = 60.0F;

    public final MainActivity activity;
    public final HashSet visibleViews = new HashSet();
    public final HashMap alphaMap = new HashMap();
    public final ArrayList parentViews = new ArrayList();
    public final ArrayList wallpaperViews = new ArrayList();
    public float progress;
    public ValueAnimator pendingBlur;
    public BitmapDrawable blurDrawable;
    public boolean solidOnly;
    public Drawable previousBackground;

    public ViewTransitions(MainActivity activity) {
        this.activity = activity;
    }

    /** The views whose alpha the blur changes; their alphas are saved before it starts. */
    public final ArrayList collectViews() {
        return new ArrayList(wallpaperViews);
    }

    public final void setProgress(float value) {
        progress = value;
        if (blurDrawable != null) {
            blurDrawable.setAlpha((int) (value * 255.0F));
            for (Object entry : alphaMap.entrySet()) {
                Map.Entry saved = (Map.Entry) entry;
                ((View) saved.getKey()).setAlpha((Float) saved.getValue() * (1.0F - value));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (solidOnly) {
                activity.getWindow().setBackgroundBlurRadius((int) (value * LIVE_RADIUS));
            } else {
                for (Object view : wallpaperViews) {
                    ((View) view).setRenderEffect(value > 0.0F
                            ? RenderEffect.createBlurEffect(value * LIVE_RADIUS, value * LIVE_RADIUS, Shader.TileMode.CLAMP)
                            : null);
                }
            }
        }
    }

    /** A view that takes its own backdrop (or none) leaves the shared blur at once. */
    public final void attach(View view) {
        removeBlur(view);
    }

    /** The panel is hidden at once; the last one takes the blur away at once. */
    public final void removeBlur(View view) {
        if (visibleViews.remove(view) && visibleViews.isEmpty()) {
            endBlur();
        }
    }

    /** The panel slides away; the last one fades the blur out. */
    public final void releaseBlur(View view) {
        if (!visibleViews.remove(view) || !visibleViews.isEmpty()) {
            return;
        }
        if (pendingBlur != null) {
            pendingBlur.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(progress, 0.0F);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (pendingBlur == animation) {
                    pendingBlur = null;
                    if (visibleViews.isEmpty()) {
                        endBlur();
                    }
                }
            }
        });
        pendingBlur = animator;
        animator.start();
    }

    public final void endBlur() {
        ValueAnimator animator = pendingBlur;
        pendingBlur = null;
        if (animator != null) {
            animator.cancel();
        }
        setProgress(0.0F);
        for (Object entry : alphaMap.entrySet()) {
            Map.Entry saved = (Map.Entry) entry;
            ((View) saved.getKey()).setAlpha((Float) saved.getValue());
        }
        alphaMap.clear();
        if (blurDrawable != null) {
            activity.getWindow().setBackgroundDrawable(previousBackground);
            blurDrawable = null;
            previousBackground = null;
        }
    }

    /** A system live wallpaper is shown behind the window. */
    public static boolean isLiveWallpaperActive(MainActivity activity) {
        return WallpaperManager.getInstance(activity).getWallpaperInfo() != null;
    }

    public static boolean hasActiveVideo(MainActivity activity) {
        return LauncherPrefs.isVideoActive(activity);
    }

    /**
     * A blurred snapshot, at 1/8 of the window's size, of the given wallpaper views as they lie on
     * screen; views in excluded are not part of it. Null when there is nothing to draw.
     */
    public static Bitmap captureBackground(MainActivity activity, List wallpaperViews, List excluded) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() / 8;
        int height = decor.getHeight() / 8;
        if (width <= 0 || height <= 0 || wallpaperViews.isEmpty()) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(0.125F, 0.125F);
        int[] decorLocation = new int[2];
        int[] location = new int[2];
        decor.getLocationOnScreen(decorLocation);
        for (Object entry : wallpaperViews) {
            View view = (View) entry;
            if (excluded.contains(view)) {
                continue;
            }
            view.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0] - decorLocation[0], location[1] - decorLocation[1]);
            view.draw(canvas);
            canvas.restore();
        }
        return AcrylicUtils.blur(bitmap, 8.0F);
    }
}
