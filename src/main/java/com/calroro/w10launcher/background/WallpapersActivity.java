/*
 * Shows a paged grid of wallpapers fetched over HTTP with Volley. Four tabs (static, parallax,
 * video, 3D) pick the endpoint, and a horizontal category strip filters only the static feed.
 * onCreate wires the views and result launchers, shows saved categories before asking the server,
 * and requests the first page; scrolling to the end requests later pages by offset, guarded by
 * isLoading and isAllLoaded. Each page body is kept in shared preferences and reused while fresh.
 * Tapping a wallpaper opens a detail screen; an edited item it returns is patched into the grid
 * and the cached pages, and some results are passed back to this screen's caller.
 */
package com.calroro.w10launcher.background;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemesActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.BaseActivity2;
import unnamed.CategoriesResponse;
import unnamed.CategoryAdapter;
import androidx.activity.EdgeToEdge;
import unnamed.IdRes;
import unnamed.LauncherUtils;
import unnamed.LayoutRes;
import unnamed.StringResources;
import unnamed.WallpaperAdapter;
import com.calroro.w10launcher.model.WallpaperItem;
import com.calroro.w10launcher.model.WallpapersResponse;
import unnamed.LauncherSettings;

public class WallpapersActivity extends BaseActivity2 {

    /**
     * Tags every page request so that category changes, tab changes and onDestroy can cancel
     * in-flight page requests with one call. Category requests carry no tag, so this cancel does
     * not reach them.
     */
    private static final String REQUEST_TAG = "WallpapersActivityRequest";
    /**
     * Preferences file that holds page bodies and their matching "<key>_timestamp" entries.
     * Categories are stored in a separate file.
     */
    private static final String CACHE_PREFS_NAME = "store_api_cache";
    /**
     * 300000 ms. A page saved at time t is served from cache only while now - t is strictly below
     * this value.
     */
    private static final long CACHE_DURATION = 5 * 60 * 1000; // 5 minutes
    /**
     * Joined with AUTH_PASSWORD as "user:value" and Base64-encoded into the Basic Authorization
     * header. Only page requests send it; the category request does not.
     */
    private static final String AUTH_USERNAME = "api_user";
    private static final String AUTH_PASSWORD = MainActivity.api_password;

    private RecyclerView rvWallpapers, rvCategories;
    private ProgressBar pbLoader;
    private TabLayout tabLayout;
    private View slidingIndicator;
    private WallpaperAdapter adapter;
    /**
     * Count of items already appended to the list, sent as the offset parameter. It is reset to 0
     * on tab or category change and advanced by the size of each received page.
     */
    private int offset = 0;
    private final int limit = 20;
    /**
     * Stops overlapping page requests. It must be cleared manually whenever a request is
     * cancelled, because a cancelled Volley request never calls back.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back empty or shorter than limit, which stops further scroll-triggered
     * loads until pagination is reset.
     */
    private boolean isAllLoaded = false;
    /**
     * Default filter, replaced by the "category" intent extra. "All", matched in any case, sends
     * no category parameter.
     */
    private String currentCategory = "iPhone";
    /**
     * List handed to the adapter. handleResponse changes it and then sends the matching notify
     * calls.
     */
    private List<WallpaperItem> wallpaperList = new ArrayList<>();
    /**
     * Category names as shown, with "All" first. The list is replaced only when new contents
     * differ.
     */
    private List<String> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    Activity mContext;

    /**
     * At most one of these three flags is true, set from the selected tab; all false means the
     * static tab. They choose the endpoint and which URL the detail screen receives.
     */
    private boolean isParallaxMode = false;
    private boolean isVideoMode = false;
    private boolean is3DMode = false;

    private RequestQueue requestQueue;

    // AdMob Interstitial
    private InterstitialAd mInterstitialAd;
    /**
     * Both launchers are registered in onCreate, because the Activity Result API requires
     * registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> wallpaperDetailLauncher;
    private ActivityResultLauncher<Intent> themesActivityLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled before setContentView so the layout is drawn behind the system bars from the
        // first frame.
        EdgeToEdge.enable(this);

        setContentView(LayoutRes.wallpapers_fragment_layout);
        mContext = this;

        Window window = getWindow();

        // Apply white system bars
        LauncherUtils.updateSystemBars(findViewById(android.R.id.content), Color.WHITE, true, true, true, true);

        // Set dark icons
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        findViewById(IdRes.iv_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvWallpapers = findViewById(IdRes.rv_wallpapers);
        rvCategories = findViewById(IdRes.rv_categories);
        pbLoader = findViewById(IdRes.pbLoader);
        tabLayout = findViewById(IdRes.tabLayout);
        slidingIndicator = findViewById(IdRes.tabSlidingIndicator);

        // The tab listener is attached only after the four tabs are added, and the adapter is
        // created after this call, so the automatic selection of the first tab never reaches
        // resetPagination while adapter is still null.
        setupTabs();
        int columns = getResources().getInteger(com.real.launcher.wp.ten.R.integer.no_of_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        rvWallpapers.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(this, wallpaperList);
        rvWallpapers.setAdapter(adapter);

        // Read before the first fetch and before setupCategories looks up the selected index, so
        // the initial page and the highlighted chip both use this category.
        if (getIntent().hasExtra("category")) {
            currentCategory = getIntent().getStringExtra("category");
        }

        // When the detail screen returns OK with "updated_item_json", the item is parsed and
        // replaced in the adapter and in cached pages. If "isRemoveAds" or "isWallpaperApplied" is
        // set, the same data intent becomes this screen's result and the screen closes, so the
        // caller receives those flags unchanged.
        wallpaperDetailLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            // Handle updated wallpaper item
                            String updatedItemJson = data.getStringExtra("updated_item_json");
                            if (updatedItemJson != null && adapter != null) {
                                Gson gson = new Gson();
                                WallpaperItem updatedItem = gson.fromJson(updatedItemJson, WallpaperItem.class);
                                adapter.updateItem(updatedItem);

                                // Update cached responses with the updated item
                                updateWallpaperInCache(updatedItem);
                            }

                            if(data.getBooleanExtra("isRemoveAds",false) ||
                                    data.getBooleanExtra("isWallpaperApplied",false))
                            {
                                setResult(RESULT_OK,data);
                                finish();
                            }
                        }
                    }
                }
        );

        // Only an OK result with "isApplyDefaultTheme" is acted on. A fresh intent carrying just
        // that flag is returned to the caller, and the screen closes.
        themesActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getBooleanExtra("isApplyDefaultTheme", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("isApplyDefaultTheme", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
        );

        // The URL sent depends on the mode. 3D uses modelUrl. Video tries videoUrl, then fileUrl,
        // then imageUrl; for example, a video item with no videoUrl but a fileUrl sends fileUrl.
        // Static and parallax use imageUrl.
        adapter.setOnWallpaperClickListener(new WallpaperAdapter.OnWallpaperClickListener() {
            @Override
            public void onClick(WallpaperItem item, int position) {
                Intent intent = new Intent(mContext, WallpaperDetailActivity.class);

                String loadUrl = item.imageUrl;
                if (is3DMode) {
                    loadUrl = item.modelUrl;
                } else if (isVideoMode) {
                    loadUrl = item.videoUrl;
                    if (loadUrl == null) loadUrl = item.fileUrl;
                    if (loadUrl == null) loadUrl = item.imageUrl;
                }

                intent.putExtra("url", loadUrl);
                intent.putExtra("title", item.title);
                intent.putExtra("wallpaper_id", item.id);
                // The whole item is sent as JSON so that the detail screen can return an edited
                // copy under "updated_item_json" for the result handler above.
                Gson gson = new Gson();
                String jsonItem = gson.toJson(item);
                intent.putExtra("item_json", jsonItem);
                intent.putExtra("type", "Wallpapers");
                intent.putExtra("background_url", item.backgroundUrl);
                intent.putExtra("camera_distance", item.cameraDistance);
                intent.putExtra("is_stock", true);
                intent.putExtra("is_parallax", isParallaxMode);
                intent.putExtra("is_video", isVideoMode);
                intent.putExtra("is_3d", is3DMode);

                wallpaperDetailLauncher.launch(intent);
            }
        });

        // Reacts only to downward scrolls. With 20 items, the first visible item at 14 and 6
        // attached children, 14 + 6 >= 20 triggers the next page at offset 20, unless a load is
        // running or the end was reached.
        rvWallpapers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!isLoading && !isAllLoaded) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                            // isLazyLoad true keeps the current items and the grid visible, with
                            // no full-screen loader.
                            fetchWallpapers(currentCategory, true);
                        }
                    }
                }
            }
        });


        findViewById(IdRes.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themesActivityLauncher.launch(new Intent(WallpapersActivity.this,ThemesActivity.class));
            }
        });

        // The interstitial is requested only when ads have not been removed and the ad setting is
        // on.
        if(!MainActivity.isAdsRemoved && LauncherSettings.getIsAdEnabled(this))
        {
            loadInterstitial();
        }

        loadCategoriesFromCache(); // Show cached first for instant load
        fetchCategories(); // Then fetch from API
        // The first page is requested as a non-lazy load, which shows the loader. It runs
        // independently of the category requests above.
        fetchWallpapers(currentCategory, false);
    }

    /**
     * The raw body is saved under "stock_categories_data" before parsing, so the next start shows
     * it through loadCategoriesFromCache; it is saved even if parsing fails or success is false.
     * Errors are only logged, and any categories already shown stay in place.
     */
    private void fetchCategories() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        String url = "https://api.wallpaper-service.example/categories-api?section=stock_wallpapers";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        // Save to cache
                        getSharedPreferences("categories_prefs", MODE_PRIVATE).edit().putString("stock_categories_data", response).apply();

                        Gson gson = new Gson();
                        CategoriesResponse result = gson.fromJson(response, CategoriesResponse.class);
                        if (result != null && result.success && result.data != null) {
                            updateCategories(result.data.stockWallpapers);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        }) {
            @Override
            public RetryPolicy getRetryPolicy() {
                // 15000 ms first timeout, one retry, backoff multiplier 1. Volley adds timeout ×
                // multiplier on each retry, so the retry waits up to 30000 ms.
                return new DefaultRetryPolicy(15000, 1, 1f);
            }
        };
        requestQueue.add(stringRequest);
    }


    private void fetchWallpapers(final String category, final boolean isLazyLoad) {
        // Only one page request at a time. isLoading is cleared by handleResponse, by the error
        // callback, or when the request in flight is cancelled.
        if (isLoading) return;
        isLoading = true;

        // Only the static endpoint takes a category. For example, category "Nature" at offset 40
        // sends limit=20, offset=40 and category=Nature; "All" sends only limit and offset.
        String url;
        if (isParallaxMode) {
            url = "https://api.wallpaper-service.example/parallax-wallpapers-api?limit=" + limit + "&offset=" + offset;
        } else if (isVideoMode) {
            url = "https://api.wallpaper-service.example/video-wallpapers-api?limit=" + limit + "&offset=" + offset;
        } else if (is3DMode) {
            url = "https://api.wallpaper-service.example/threed-wallpapers-api?limit=" + limit + "&offset=" + offset;
        } else {
            url = "https://api.wallpaper-service.example/stock-wallpapers-api?limit=" + limit + "&offset=" + offset;
            if (!category.equalsIgnoreCase("All")) {
                url += "&category=" + LauncherUtils.urlEncode(category);
            }
        }

        // A non-lazy load hides the grid and shows the loader until handleResponse or the error
        // callback restores them.
        if (!isLazyLoad) {
            if (pbLoader != null) pbLoader.setVisibility(View.VISIBLE);
            if (rvWallpapers != null) rvWallpapers.setVisibility(View.GONE);
        }

        // The cache is checked before the network. A fresh hit goes through handleResponse
        // synchronously, which clears isLoading, so no request is queued.
        String cacheKey = getCacheKey(url, category, offset);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            handleResponse(cachedResponse, isLazyLoad);
            return;
        }

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    // The body is cached before it is parsed, so even a response that
                    // handleResponse rejects is reused for the next five minutes.
                    saveCacheResponse(cacheKey, response);
                    handleResponse(response, isLazyLoad);
                }, error -> {
            // Restores the views and clears isLoading so that scrolling can try again. offset is
            // unchanged, so the retry asks for the same page.
            isLoading = false;
            if (pbLoader != null) pbLoader.setVisibility(View.GONE);
            if (rvWallpapers != null) rvWallpapers.setVisibility(View.VISIBLE);
            Toast.makeText(mContext, "Failed to load wallpapers", Toast.LENGTH_SHORT).show();
            error.printStackTrace();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", getBasicAuthHeader());
                return headers;
            }
        };

        stringRequest.setTag(REQUEST_TAG);
        requestQueue.add(stringRequest);
    }

    /**
     * NO_WRAP keeps the Base64 text on one line, because a line break inside a header value would
     * corrupt the header. The bytes come from the platform default charset, which is UTF-8 on
     * Android.
     */
    private String getBasicAuthHeader() {
        String auth = AUTH_USERNAME + ":" + AUTH_PASSWORD;
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Combines the URL hash with category and offset, for example "cache_<hash>_Nature_offset_40".
     * updateWallpaperInCache rebuilds the same inputs to find pages again.
     */
    private String getCacheKey(String url, String category, int offset) {
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    /**
     * A missing timestamp reads as 0, which means never saved. A stored body is returned only
     * while younger than CACHE_DURATION. Stale entries are not removed; the next save for the same
     * key overwrites them.
     */
    private String getCachedResponse(String key) {
        try {
            SharedPreferences prefs = getSharedPreferences(CACHE_PREFS_NAME, MODE_PRIVATE);
            long timestamp = prefs.getLong(key + "_timestamp", 0);
            if (timestamp > 0 && (System.currentTimeMillis() - timestamp) < CACHE_DURATION) {
                return prefs.getString(key, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isLoading and the views are reset first, so a body that fails to parse still leaves the
     * screen usable. The list is cleared for a non-lazy load only once a valid response arrives,
     * so a failed category switch keeps the previous items visible.
     */
    private void handleResponse(String response, boolean isLazyLoad) {
        isLoading = false;
        if (pbLoader != null) pbLoader.setVisibility(View.GONE);
        if (rvWallpapers != null) rvWallpapers.setVisibility(View.VISIBLE);

        try {
            Gson gson = new Gson();
            WallpapersResponse result = gson.fromJson(response, WallpapersResponse.class);
            if (result != null && result.success && result.data != null) {
                if (!isLazyLoad) {
                    wallpaperList.clear();
                    adapter.notifyDataSetChanged();
                }

                // An empty page marks the end without moving offset.
                if (result.data.isEmpty()) {
                    isAllLoaded = true;
                    return;
                }

                // Items are appended as a range insert, and offset grows by the count actually
                // received. With 40 items and a 12-item page, rows 40 to 51 are inserted, offset
                // becomes 52, and because 12 < 20 the feed is marked complete. A full 20-item page
                // leaves the next request open.
                int prevSize = wallpaperList.size();
                wallpaperList.addAll(result.data);
                adapter.notifyItemRangeInserted(prevSize, result.data.size());
                offset += result.data.size();

                if (result.data.size() < limit) {
                    isAllLoaded = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike page caching, the saved categories have no expiry: whatever was last fetched is shown
     * at once.
     */
    private void loadCategoriesFromCache() {
        String cached = getSharedPreferences("categories_prefs", MODE_PRIVATE).getString("stock_categories_data", null);
        if (cached != null) {
            try {
                Gson gson = new Gson();
                CategoriesResponse result = gson.fromJson(cached, CategoriesResponse.class);
                if (result != null && result.success && result.data != null) {
                    updateCategories(result.data.stockWallpapers);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "All" is put first unless the first entry already equals it in any case. For example,
     * [Nature, Cars] becomes [All, Nature, Cars], while [all, Nature] is kept as is. The adapter
     * is rebuilt only when the result differs, so a server list equal to the cached one causes no
     * rebuild.
     */
    private void updateCategories(List<String> cats) {
        if (cats != null && !cats.isEmpty()) {
            ArrayList<String> newCategories = new ArrayList<>(cats);
            if (!newCategories.get(0).equalsIgnoreCase("All")) {
                newCategories.add(0, "All");
            }

            if (categories == null || !categories.equals(newCategories)) {
                this.categories = newCategories;
                setupCategories();
            }
        }
    }

    /**
     * Creates a new adapter on every call. Clicking the current category does nothing. Any other
     * category resets offset and isAllLoaded, cancels tagged requests, and clears isLoading by
     * hand, since cancelled requests never call back and would otherwise block the non-lazy fetch.
     */
    private void setupCategories() {
        if (rvCategories == null) return;
        if (categories.isEmpty()) {
            rvCategories.setVisibility(View.GONE);
            return;
        }

        categoryAdapter = new CategoryAdapter(mContext, categories, new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onClick(String category, int position) {

                if(!currentCategory.equals(category)) {
                    currentCategory = category;
                    offset = 0;
                    isAllLoaded = false;
                    if (requestQueue != null) {
                        requestQueue.cancelAll(REQUEST_TAG);
                    }
                    isLoading = false;
                    fetchWallpapers(currentCategory, false);
                }
            }
        });

        // Highlights currentCategory if the list contains it. A category from the intent that is
        // missing here gives -1, and then no chip is selected.
        int selectedIndex = categories.indexOf(currentCategory);
        rvCategories.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCategories.setAdapter(categoryAdapter);
        rvCategories.setVisibility(View.VISIBLE);

        if (selectedIndex != -1) {
            categoryAdapter.setSelectedPosition(selectedIndex);
            rvCategories.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Tab positions 0 to 3 map to static, parallax, video and 3D.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("Static"));
        tabLayout.addTab(tabLayout.newTab().setText("Parallax"));
        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        tabLayout.addTab(tabLayout.newTab().setText("3D"));

        // Posted so that the indicator is placed after the tab views have been laid out; before
        // layout their left edge and width read as 0.
        tabLayout.post(() -> moveIndicator(0, false));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                moveIndicator(tab.getPosition(), true);
                // Positions 1 to 3 each set exactly one flag, and position 0 sets none.
                isParallaxMode = tab.getPosition() == 1;
                isVideoMode = tab.getPosition() == 2;
                is3DMode = tab.getPosition() == 3;

                // Categories apply only to the static feed. INVISIBLE keeps the strip's space, so
                // the grid does not shift between tabs.
                if(tab.getPosition() == 0)
                {
                    rvCategories.setVisibility(View.VISIBLE);
                }else{
                    rvCategories.setVisibility(View.INVISIBLE);
                }

                // Reset comes before the fetch. Otherwise a running request's isLoading would make
                // fetchWallpapers return early, and the old mode's offset would be reused.
                // currentCategory is kept for when the static tab is chosen again.
                resetPagination();
                fetchWallpapers(currentCategory, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The first child of tabLayout holds the tab views. The target is the tab inset by 4dp on each
     * side. At density 2.75 the padding is 11px, so a tab at left 300 with width 270 gives
     * leftMargin 311 and width 248.
     */
    private void moveIndicator(int position, boolean animate) {
        View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(position);
        if (tabView == null) return;

        int paddingPx = (int) (4 * getResources().getDisplayMetrics().density); // 4dp to px

        int startX = tabView.getLeft() + paddingPx;
        int startWidth = tabView.getWidth() - (2 * paddingPx);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) slidingIndicator.getLayoutParams();

        if (!animate) {
            params.width = startWidth;
            params.leftMargin = startX;
            slidingIndicator.setLayoutParams(params);
            return;
        }

        // Animates from the indicator's current margin and width to the target over 300 ms.
        // getAnimatedFraction returns the overshoot-interpolated value, which passes 1 briefly, so
        // the bar overshoots before settling. The same params object is reassigned each frame so
        // that layout is requested again.
        int oldWidth = params.width;
        int oldLeft = params.leftMargin;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(300);
        valueAnimator.setInterpolator(new OvershootInterpolator(0.8f));

        valueAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            params.leftMargin = (int) (oldLeft + (startX - oldLeft) * fraction);
            params.width = (int) (oldWidth + (startWidth - oldWidth) * fraction);
            slidingIndicator.setLayoutParams(params);
        });
        valueAnimator.start();
    }

    /**
     * Empties the grid at once with a full refresh and cancels tagged requests; isLoading is
     * cleared because those requests will not call back.
     */
    private void resetPagination() {
        offset = 0;
        isLoading = false;
        isAllLoaded = false;
        wallpaperList.clear();
        adapter.notifyDataSetChanged();
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
        }
    }

    /**
     * Body and timestamp go through one editor, so apply commits them together. apply writes to
     * disk asynchronously, but getCachedResponse sees the new values in memory immediately.
     */
    private void saveCacheResponse(String key, String response) {
        try {
            SharedPreferences prefs = getSharedPreferences(CACHE_PREFS_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, response);
            editor.putLong(key + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tagged page requests are cancelled first. Stopping the queue also keeps the untagged
     * category request from being processed further.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll(REQUEST_TAG);
            requestQueue.stop();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends up navigation through the back dispatcher, so it behaves the same as the back
        // button.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Each callback clears mInterstitialAd. An ad object is therefore held only between a
     * successful load and its first show attempt, whether that attempt succeeds or fails.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(StringResources.admob_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Update a wallpaper item in all relevant cached API responses
     */
    private void updateWallpaperInCache(WallpaperItem updatedItem) {
        // Matching is by id, so an item with no id cannot be found in the cached pages.
        if (updatedItem == null || updatedItem.id == null) return;

        // Update cache for all paginated responses
        for (int i = 0; i < offset; i += limit) {
            // Rebuilds each page URL exactly as fetchWallpapers does, using the current mode and
            // category, so the cache keys match. With offset 52, pages at 0, 20 and 40 are
            // checked.
            String url;
            if (isParallaxMode) {
                url = "https://api.wallpaper-service.example/parallax-wallpapers-api?limit=" + limit + "&offset=" + i;
            } else if (isVideoMode) {
                url = "https://api.wallpaper-service.example/video-wallpapers-api?limit=" + limit + "&offset=" + i;
            } else if (is3DMode) {
                url = "https://api.wallpaper-service.example/threed-wallpapers-api?limit=" + limit + "&offset=" + i;
            } else {
                // Stock wallpapers
                url = "https://api.wallpaper-service.example/stock-wallpapers-api?limit=" + limit + "&offset=" + i;
                if (!currentCategory.equalsIgnoreCase("All")) {
                    url += "&category=" + LauncherUtils.urlEncode(currentCategory);
                }
            }

            String cacheKey = getCacheKey(url, currentCategory, i);
            // Expired pages come back null and are skipped, so only pages still fresh are patched.
            String cachedResponse = getCachedResponse(cacheKey);

            if (cachedResponse != null) {
                try {
                    Gson gson = new Gson();
                    WallpapersResponse resultResp = gson.fromJson(cachedResponse, WallpapersResponse.class);

                    if (resultResp != null && resultResp.data != null) {
                        boolean updated = false;
                        for (int j = 0; j < resultResp.data.size(); j++) {
                            // Only the first entry with the same id on a page is replaced.
                            if(resultResp.data.get(j).id.equals(updatedItem.id)) {
                                resultResp.data.set(j, updatedItem);
                                updated = true;
                                break;
                            }
                        }

                        if(updated) {
                            // Save updated response back to cache
                            saveCacheResponse(cacheKey, gson.toJson(resultResp));
                            break; // Found and updated, no need to check other pages
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
