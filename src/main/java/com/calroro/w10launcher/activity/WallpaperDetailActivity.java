/*
 * Shows one wallpaper full screen and lets the user apply or share it. onCreate reads the item
 * from the intent, either as Gson JSON or as separate extras. It then shows exactly one of four
 * views: parallax layers, video, a 3D model or a plain image. The applied state survives
 * recreation through the saved-instance bundle. finish() hands the edited item back to the caller
 * only after notifyWallpaperUpdated() has set the static flag. sendDownloadRequest posts the
 * item's id to an endpoint chosen by the same type flags.
 */
package com.calroro.w10launcher.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.WallpaperItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import org.json.JSONObject;

import unnamed.ActionClickListener3;
import unnamed.ApplyCompletionRunnable;
import unnamed.DetailClickListener;
import androidx.activity.EdgeToEdge;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.MultiImageLoadListener;
import unnamed.ToolHost;
import unnamed.UnexpectedStateReporter;
import unnamed.LauncherPrefs;
import unnamed.WallpaperDownloadListener;
import unnamed.WallpaperDownloadRequest;

public class WallpaperDetailActivity extends ToolHost {

    public static final String LOG_TAG = MainActivity.cachedLanguage;

    /** Set when the wallpaper item changed; finish() then returns the updated item to the caller. */
    public static boolean wallpaperUpdated = false;

    public ImageView previewImage;
    public ParallaxView parallaxView;
    public VideoWallpaperView videoView; // Video wallpaper view
    public ThreeDWallpaperView threeDView; // 3D wallpaper view
    public TextView titleView;
    public TextView metaView;
    public Button applyButton;
    public ImageView shareView;
    public ProgressBar detailProgress;
    public TextView fixedOption;
    public TextView scrollableOption;
    /**
     * Starts in fixed mode. The two toggle options below switch between fixed and scrollable.
     */
    public boolean fixedMode = true;

    public View applyOverlay;
    public ProgressBar applyProgress;
    public ImageView applyDoneIcon;
    public TextView applyStatus;

    public String previewUrl;
    public String wallpaperTitle;
    public String wallpaperId;
    
    /**
     * When non-null, this JSON takes priority over the separate url/title/wallpaper_id extras.
     */
    public String itemJson; // Raw item JSON from the intent
    public boolean isParallax = false; // Whether this is a parallax wallpaper
    public boolean isVideo = false; // Whether this is a video wallpaper
    public boolean isThreeD = false; // Whether this is a 3D wallpaper
    public WallpaperItem wallpaperItem; // Full item, also holds parallax and 3D data
    public int screenWidth;
    public int screenHeight;

    /**
     * Saved in onSaveInstanceState, so a recreated activity shows the success state again instead
     * of the apply button.
     */
    public boolean wallpaperApplied = false;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("wallpaperApplied", wallpaperApplied);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_detail);
        // Android R and later use ALWAYS cutout mode. P and Q use SHORT_EDGES. Older versions keep
        // the default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R)
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

        previewImage = findViewById(R.id.iv_wallpaper_preview);
        parallaxView = findViewById(R.id.parallax_view);
        videoView = findViewById(R.id.video_wallpaper_view);
        threeDView = findViewById(R.id.threed_wallpaper_view);
        titleView = findViewById(R.id.tv_wallpaper_title);
        metaView = findViewById(R.id.tv_wallpaper_meta);
        applyButton = findViewById(R.id.btn_apply);
        shareView = findViewById(R.id.iv_share);
        detailProgress = findViewById(R.id.progressBarDetail);
        applyOverlay = findViewById(R.id.fl_apply_overlay);
        applyProgress = findViewById(R.id.pb_apply);
        applyDoneIcon = findViewById(R.id.iv_apply_done);
        applyStatus = findViewById(R.id.tv_apply_status);
        ImageView backButton = findViewById(R.id.iv_back_detail);

        // Apply safe area insets dynamically
        LauncherUtils.setViewInsets(findViewById(R.id.fl_top_insets),
                FrameLayout.LayoutParams.WRAP_CONTENT, true, false);
        LauncherUtils.setViewInsets(findViewById(R.id.fl_bottom_insets),
                FrameLayout.LayoutParams.WRAP_CONTENT, false, true);

        // Get screen dimensions
        android.view.WindowManager wm = (android.view.WindowManager) getSystemService(android.content.Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display, including system-bar areas, so the
        // crop size covers the whole screen.
        wm.getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        
        // Wallpaper type toggle
        fixedOption = findViewById(R.id.tv_option_fixed);
        scrollableOption = findViewById(R.id.tv_option_scrollable);
        
        // Both toggle options share one listener class. The byte argument, 0 or 1, tells the two
        // instances apart.
        fixedOption.setOnClickListener(new DetailClickListener(this, (byte) 0));
        scrollableOption.setOnClickListener(new DetailClickListener(this, (byte) 1));

        // Get data from intent
        itemJson = getIntent().getStringExtra("item_json");
        isParallax = getIntent().getBooleanExtra("is_parallax", false);
        isVideo = getIntent().getBooleanExtra("is_video", false);
        isThreeD = getIntent().getBooleanExtra("is_3d", false);

        if (itemJson != null) {
            // Direct WallpaperItem JSON
            try {
                // If parsing throws, or the JSON decodes to null and the imageUrl access throws,
                // the exception is only logged. The id, title and URL then stay null, and every
                // type branch below is skipped.
                Gson w = new Gson();
                wallpaperItem = w.fromJson(itemJson, TypeToken.get(WallpaperItem.class));
                previewUrl = wallpaperItem.imageUrl;
                wallpaperTitle = wallpaperItem.title;
                wallpaperId = wallpaperItem.id;
                
                // Stats: file size and download count
                String sizeStr = LauncherUtils.formatFileSize(wallpaperItem.fileSize);
                String downloadsStr = String.valueOf(wallpaperItem.downloadCount);
                metaView.setText(getString(R.string.stats_format, sizeStr, downloadsStr));
            } catch (Exception e) {
                Logger.logException("WallpaperDetailActivity", e);
            }
        } else {
            // Fallback to individual parameters
            previewUrl = getIntent().getStringExtra("url");
            wallpaperTitle = getIntent().getStringExtra("title");
            wallpaperId = getIntent().getStringExtra("wallpaper_id");
            
            // Create wallpaperItem from individual parameters
            wallpaperItem = new WallpaperItem();
            wallpaperItem.id = wallpaperId;
            wallpaperItem.title = wallpaperTitle;
            wallpaperItem.imageUrl = previewUrl;
            // Get parallax data from intent if available
            wallpaperItem.backFactor = getIntent().getFloatExtra("back_factor", -0.5f);
            wallpaperItem.middleFactor = getIntent().getFloatExtra("middle_factor", 0.5f);
            wallpaperItem.topFactor = getIntent().getFloatExtra("top_factor", 1.1f);
            wallpaperItem.backgroundUrl = getIntent().getStringExtra("background_url");
            // Get 3D camera settings from intent
            wallpaperItem.cameraDistance = getIntent().getFloatExtra("camera_distance", 0.0f);
            wallpaperItem.maxYawOffset = getIntent().getIntExtra("max_yaw_offset", 15);
            wallpaperItem.maxPitchOffset = getIntent().getIntExtra("max_pitch_offset", 15);
        }

        if (wallpaperTitle != null) {
            titleView.setText(wallpaperTitle);
        }

        // Load wallpaper based on type
        if (isParallax && wallpaperItem != null && wallpaperItem.backUrl != null) {
            // Parallax wallpaper: show parallax view, hide static preview
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.VISIBLE);
            if (videoView != null) videoView.setVisibility(View.GONE);
            
            // Hide wallpaper type toggle
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
            
            // Load parallax layers
            if (wallpaperItem != null) {
                // The three slots are back, middle and top, in the same order as urls. loadedCount
                // is a one-element array so every listener can update a single shared counter.
                android.graphics.Bitmap[] bitmaps = new android.graphics.Bitmap[3];
                int[] loadedCount = {0};
                String[] urls = {
                    wallpaperItem.backUrl,
                    wallpaperItem.middleUrl,
                    wallpaperItem.topUrl
                };
                
                for (int i = 0; i < urls.length; i++) {
                    RequestBuilder<Bitmap> request = Glide.with(this)
                        .asBitmap()
                        .load(urls[i]);
                    // Each load gets its own listener with its slot index. The shared array and
                    // counter let the results be combined once all three layers arrive.
                    request.into(new MultiImageLoadListener(this, bitmaps, i, loadedCount));
                }
            }
        } else if (isVideo && wallpaperItem != null) {
            // Video wallpaper: show video view, hide static preview and parallax
            String videoUrlToLoad = null;
            // The video source falls back from videoUrl to fileUrl to imageUrl. If all three are
            // null, the video view stays hidden and nothing plays.
            if (wallpaperItem.videoUrl != null) {
                videoUrlToLoad = wallpaperItem.videoUrl;
            } else if (wallpaperItem.fileUrl != null) {
                videoUrlToLoad = wallpaperItem.fileUrl;
            } else if (wallpaperItem.imageUrl != null) {
                videoUrlToLoad = wallpaperItem.imageUrl;
            }
            
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null && videoUrlToLoad != null) {
                videoView.setVisibility(View.VISIBLE);
                
                // Load video
                videoView.setVideoUrl(videoUrlToLoad);
            }
            
            // Hide wallpaper type toggle
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (isThreeD && wallpaperItem != null && wallpaperItem.modelUrl != null) {
            // 3D wallpaper: show the 3D view
            previewImage.setVisibility(View.GONE);
            parallaxView.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.GONE);
            if (threeDView != null) {
                threeDView.setVisibility(View.VISIBLE);
                threeDView.loadModel(wallpaperItem.modelUrl, wallpaperItem.backgroundUrl,
                        wallpaperItem.cameraDistance, wallpaperItem.useAsBackground,
                        wallpaperItem.maxYawOffset, wallpaperItem.maxPitchOffset,
                        wallpaperItem.cameraAzimuth, wallpaperItem.cameraPolar);
                Log.d("3DWallpaper", "Applying offsets in detail: " + wallpaperItem.maxYawOffset + ", " + wallpaperItem.maxPitchOffset);
            }
            findViewById(R.id.ll_wallpaper_toggle).setVisibility(View.GONE);
        } else if (previewUrl != null) {
            // Regular wallpaper: use simple ImageView
            Glide.with(this)
                    .load(previewUrl)
                    .into(previewImage);
            // Ensure parallax, video and 3D views are hidden for regular wallpapers
            parallaxView.setVisibility(View.GONE);
            if (videoView != null) videoView.setVisibility(View.GONE);
            if (threeDView != null) threeDView.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new DetailClickListener(this, (byte) 2));
        applyButton.setOnClickListener(new DetailClickListener(this, (byte) 3));

        // Share button
        ImageView shareButton = findViewById(R.id.iv_share);
        shareButton.setOnClickListener(new ActionClickListener3(this, shareButton, (byte) 0));

        // Restores the applied state after recreation. This starts the success animation again and
        // posts the completion runnable again.
        if (savedInstanceState != null && savedInstanceState.getBoolean("wallpaperApplied")) {
            showAppliedSuccess();
        }
    }

    /**
     * Center-crops the source to the screen's aspect ratio, then scales it to exactly screenWidth
     * x screenHeight. Example on a 1080x1920 screen with a 2000x2000 source: scale = max(0.54,
     * 0.96) = 0.96. The crop is then min(2000, 1125) = 1125 wide and min(2000, 2000) = 2000 high,
     * at x = 437, y = 0. The matrix scales it by 0.96 on both axes, giving 1080x1920. The min()
     * calls keep the crop inside the source when rounding overshoots.
     */
    public final Bitmap cropToScreen(Bitmap source) {
        float srcW = source.getWidth();
        float srcH = source.getHeight();
        float scale = Math.max(screenWidth / srcW, screenHeight / srcH);
        int cropW = Math.min(source.getWidth(), Math.round(screenWidth / scale));
        int cropH = Math.min(source.getHeight(), Math.round(screenHeight / scale));
        int x = (source.getWidth() - cropW) / 2;
        int y = (source.getHeight() - cropH) / 2;
        Matrix matrix = new Matrix();
        matrix.setScale((float) screenWidth / cropW, (float) screenHeight / cropH);
        return Bitmap.createBitmap(source, x, y, cropW, cropH, matrix, true);
    }

    public final void sendDownloadRequest() {

        // Without an id there is nothing to report, so no request is sent.
        if (wallpaperId == null || wallpaperId.isEmpty()) {
            return;
        }

        boolean isStock = getIntent().getBooleanExtra("is_stock", false);
        String url;
        // For stock items the endpoint follows the type flags, with the same precedence as
        // onCreate: parallax, then video, then 3D, then plain. Every other item goes to the single
        // download endpoint.
        if (isStock) {
            if (isParallax) {
                url = "https://api.wallpaper-service.example/parallax-wallpapers-api";
            } else if (isVideo) {
                url = "https://api.wallpaper-service.example/video-wallpapers-api";
            } else if (isThreeD) {
                url = "https://api.wallpaper-service.example/threed-wallpapers-api";
            } else {
                url = "https://api.wallpaper-service.example/stock-wallpapers-api";
            }
        } else {
            url = "https://api.wallpaper-service.example/wallpaper-download";
        }

        try {
            JSONObject jsonBody = new JSONObject();
            // Stock endpoints take the id under "id". The general endpoint takes it under
            // "wallpaper_id".
            if (isStock) {
                jsonBody.put("id", wallpaperId);
            } else {
                jsonBody.put("wallpaper_id", wallpaperId);
            }

             WallpaperDownloadRequest wallpaperDownloadRequest = new WallpaperDownloadRequest(this, url, jsonBody,
                    new WallpaperDownloadListener(this),
                    new UnexpectedStateReporter((byte) 19));


            // Add the request to the RequestQueue.
            FileExplorerApp.getInstance().getRequestQueue().add(wallpaperDownloadRequest);

        } catch (Exception e) {
            Logger.logException("WallpaperDetailActivity", e);
        }
    }

    /**
     * Requires a non-null wallpaperItem. The unlock is saved under the "Wallpapers" category and
     * keyed by the item id.
     */
    public final void notifyWallpaperUpdated() {
        wallpaperUpdated = true;
        LauncherPrefs.saveRewardUnlocked(this, "Wallpapers", wallpaperItem.id);
    }

    public final void showAppliedSuccess() {
        // The flag is set before the overlay check, so the state is saved even on the early-finish
        // path.
        wallpaperApplied = true;
        if (applyOverlay == null) {
            finish();
            return;
        }
        applyProgress.setVisibility(View.GONE);
        applyStatus.setText(R.string.wallpaper_set_successfully);
        // The check icon grows from 40% to full size over 250 ms. The overshoot interpolator makes
        // it briefly pass full size before settling.
        applyDoneIcon.setScaleX(0.4f);
        applyDoneIcon.setScaleY(0.4f);
        applyDoneIcon.setVisibility(View.VISIBLE);
        applyDoneIcon.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(250)
                .setInterpolator(new android.view.animation.OvershootInterpolator())
                .start();
        // Posting on the overlay view ties the delayed runnable to the view's message queue. It
        // runs 900 ms after the animation starts.
        applyOverlay.postDelayed(new ApplyCompletionRunnable(this, (byte) 2), 900);
    }

    @Override
    public final void finish() {
        // A result is set only when an update was flagged and the item has an id. Otherwise the
        // caller gets whatever result was already set, by default RESULT_CANCELED.
        if (wallpaperUpdated && wallpaperItem != null && wallpaperItem.id != null) {
            android.content.Intent result = new android.content.Intent();
            result.putExtra("updated_item_json", new Gson().toJson(wallpaperItem));
            result.putExtra("wallpaper_id", wallpaperItem.id);
            setResult(android.app.Activity.RESULT_OK, result);
        }
        super.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (threeDView != null) {
            // The 3D view is released here because onDestroy is the last callback before the
            // activity goes away.
            threeDView.destroyWebView();
        }
    }

    /** As ThemeDetailActivity's: the purchase request goes up to the launcher screen. */
    public final void onPremiumPurchaseRequested(String sku, String price, String currency) {
        android.content.Intent result = new android.content.Intent();
        result.putExtra("isRemoveAds", true);
        result.putExtra("skuToUse", sku);
        result.putExtra("purchase_item_type", "Wallpapers");
        result.putExtra("purchase_item_id", wallpaperItem != null ? wallpaperItem.id : null);
        result.putExtra("purchase_item_name", wallpaperTitle);
        result.putExtra("purchase_price", price);
        result.putExtra("purchase_currency", currency);
        setResult(android.app.Activity.RESULT_OK, result);
        // This calls super.finish() directly, skipping the override above, so the purchase result
        // is not replaced by the updated-item result.
        super.finish();
    }
}
