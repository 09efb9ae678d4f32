/*
 * Shows one depth wallpaper, received as JSON, and lets the user apply or customize it. onCreate
 * parses the extra and closes the activity when there is no wallpaper or it has no layers. It then
 * binds the views and placeholder, shows the progress view and queues a DepthLoadTask on a static
 * executor shared by all instances. onResume compares the shown wallpaper with the applied one to
 * set the button text and the Customize visibility. loadBitmap is a blocking Glide fetch.
 */
package com.calroro.w10launcher.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity;
import androidx.activity.EdgeToEdge;
import unnamed.DepthClickHandler;
import unnamed.EventBus;
import unnamed.DepthLoadTask;
import unnamed.LockFeature;
import unnamed.LauncherUtils;

/**
 * Activity to preview and apply depth wallpapers.
 */
public class DepthPreviewActivity extends BaseActivity {

    public static final ThreadPoolExecutor EXECUTOR = EventBus.newExecutor(1, null);

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DepthWallpaper wallpaper;

    public DepthWallpaperView previewView;

    public View progressView;

    public Button applyButton;

    public Button customizeButton;

    public boolean destroyed;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_depth_preview);

        try {
            String json = getIntent().getStringExtra("depth_item_json");
            wallpaper = new Gson().fromJson(json, TypeToken.get(DepthWallpaper.class));
        } catch (Exception e) {
            // A malformed JSON string leaves wallpaper null, as does a missing extra because Gson
            // returns null for null input; the check below then finishes the activity.
            wallpaper = null;
        }

        if (wallpaper == null || wallpaper.layers == null) {
            finish();
            return;
        }

        LauncherUtils.setViewInsets(findViewById(R.id.fl_top_insets), -2, true, false);
        LauncherUtils.setViewInsets(findViewById(R.id.fl_bottom_insets), -2, false, true);

        previewView = findViewById(R.id.depth_preview);
        progressView = findViewById(R.id.pb_depth);
        applyButton = findViewById(R.id.btn_depth_apply);
        customizeButton = findViewById(R.id.btn_depth_customize);

        ((TextView) findViewById(R.id.tv_depth_title)).setText(wallpaper.title);
        findViewById(R.id.iv_back_depth).setOnClickListener(new DepthClickHandler(this, (byte) 0));

        ImageView placeholder = findViewById(R.id.iv_depth_placeholder);
        // -16777216 is 0xFF000000; the OR forces the alpha byte to FF, so a parsed 0x40123456
        // becomes 0xFF123456 and the background is never translucent.
        placeholder.setBackgroundColor(DepthColors.parseColor(-16777216, wallpaper.placeholder_color) | 0xFF000000);
        if (wallpaper.preview_url != null) {
            Glide.with(this)
                    .load(wallpaper.preview_url)
                    .centerInside()
                    .into(placeholder);
        }

        applyButton.setEnabled(false);
        applyButton.setOnClickListener(new DepthClickHandler(this, (byte) 1));
        customizeButton.setOnClickListener(new DepthClickHandler(this, (byte) 2));

        progressView.setVisibility(View.VISIBLE);
        EXECUTOR.execute(new DepthLoadTask(this, wallpaper, getApplicationContext()));
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both are still null when onCreate returned early, so an activity that is finishing skips
        // this block.
        if (customizeButton != null && wallpaper != null) {
            DepthWallpaper applied = DepthEffects.getAppliedWallpaper(this);
            // Counts as applied when the ids match and the applied version is at least the shown
            // one: applied 3 against shown 2 counts, while applied 1 against shown 2 hides
            // Customize and the button reads Apply again.
            boolean isApplied = applied != null
                    && wallpaper.id.equals(applied.id)
                    && applied.version >= wallpaper.version;

            customizeButton.setVisibility(isApplied ? View.VISIBLE : View.GONE);
            // Resource id 0 means no drawable, so the pro_mini badge appears only while
            // DEPTH_EDITOR.isEnabled returns true.
            customizeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    LockFeature.DEPTH_EDITOR.isEnabled(this) ? R.drawable.pro_mini : 0, 0, 0, 0);
            applyButton.setText(isApplied ? R.string.depth_applied : R.string.apply);
        }
    }

    /**
     * Loads a bitmap synchronously through Glide, resized when a width is given.
     * Returns an ARGB_8888 copy, or null when the url is null or loading fails.
     */
    public static Bitmap loadBitmap(Context context, String url, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        if (url == null) return null;

        RequestBuilder<Bitmap> glideRequest = Glide.with(context)
                .asBitmap().dontAnimate()
                .load(url);

        // With a positive maxWidth the override size takes precedence; otherwise
        // Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, loads the image at full size.
        FutureTarget<Bitmap> request = (maxWidth > 0
                ? glideRequest.override(maxWidth, maxHeight).fitCenter()
                : glideRequest)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);

        try {
            // Blocks for up to 30 seconds, so callers must be off the UI thread; a timeout or any
            // other failure leaves bitmap null.
            Bitmap result = request.get(30L, TimeUnit.SECONDS);
            if (result != null) {
                // The copy is made before the finally block clears the request, because clearing
                // can let Glide reuse its own bitmap.
                bitmap = result.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (Exception e) {
        } finally {
            Glide.with(context).clear(request);
        }
        return bitmap;
    }
}
