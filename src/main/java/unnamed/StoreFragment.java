/*
 * Shows a paged, category-filtered store list for one of four content kinds, chosen by the
 * "screen" argument: themes, wallpapers, ringtones or fonts. onViewCreated restores the selected
 * category, fills the category tabs from cached category JSON, and calls reloadItems, which resets
 * paging and hands off to the matching load method. Each load method first tries a one-day
 * SharedPreferences cache keyed by URL, offset and category, and otherwise queues a tagged Volley
 * request. Results pass through addFilteredItems into the shared items list, setupItemsAdapter
 * binds the adapter for the kind, and handleEmptyState either asks for more pages or drops a
 * category that yields nothing. offset and isEndReached return to their start values only in
 * reloadItems.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.model.FontItem;
import com.calroro.w10launcher.model.FontsResponse;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.RingtonesResponse;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.ThemesResponse;
import com.calroro.w10launcher.model.WallpaperItem;
import com.calroro.w10launcher.model.WallpapersResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The fields outlive the view, so categories, items and most adapters carry over when the view is
 * destroyed and rebuilt for the same instance.
 */
public class StoreFragment extends BaseFragment {

    /**
     * Assigned once, when the class is initialized, so later changes to
     * MainActivity.cachedLanguage do not reach basicAuthHeader.
     */
    public static final String MINI_APP_KEY_PLACEHOLDER = MainActivity.cachedLanguage;

    /**
     * Read from the arguments in onViewCreated and compared against "Theme", "Wallpapers",
     * "Ringtone" and "Fonts"; a null or other value makes reloadItems and loadNextPage load
     * nothing.
     */
    public String screen;

    public RecyclerView categoriesRecycler, itemsRecycler;
    public ProgressBar progressBar;
    public TextView emptyView;

    /**
     * Stays null until the first network load fetches the shared queue, which is why reloadItems
     * checks it before cancelling.
     */
    public RequestQueue requestQueue;
    public ActivityResultLauncher resultLauncher;
    public ActivityResultLauncher secondResultLauncher;

    /**
     * setupItemsAdapter creates at most one of these four, the one for the current screen; the
     * others stay null, and reloadItems notifies whichever exist.
     */
    public ThemeAdapter themeAdapter;
    public GridItemAdapter wallpaperAdapter;
    public RingtoneAdapter ringtoneAdapter;
    public GridItemAdapter fontAdapter;

    /**
     * Tab labels for categoriesRecycler, with "All" first once applyCategories has built them;
     * while empty, the tab strip stays hidden.
     */
    public ArrayList categories = new ArrayList<>();
    /**
     * Filtered items of the current screen; this same reference is passed to whichever adapter
     * setupItemsAdapter creates, so each clear or append here is followed by a
     * notifyDataSetChanged call.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * "All", in any case, sends no category parameter; any other value is URL-encoded into the
     * request.
     */
    public String selectedCategory = "All";
    /**
     * Categories that returned no items after paging to the end; applyCategories strips them from
     * every later category list for this instance.
     */
    public final HashSet hiddenCategories = new HashSet<>();

    /**
     * Counts raw server items consumed so far, not items kept after filtering, and becomes the
     * offset query parameter of the next request.
     */
    public int offset = 0;
    /**
     * Stops the load methods from overlapping; the cached path clears it at once, while the
     * network path returns with it still set.
     */
    public boolean isLoading = false;
    /**
     * Set by an empty page, a page of fewer than 20 items, or a 5xx error after the first page; it
     * stops handleEmptyState from requesting more.
     */
    public boolean isEndReached = false;
    /**
     * Null until onViewCreated casts getContext(); every method that reads preferences through it
     * either checks for null or catches the failure.
     */
    public ToolHost context;

    /**
     * Put on every request this fragment queues, so cancelAll in reloadItems targets requests
     * tagged by this instance.
     */
    public final String requestTag = "StoreRequest" + System.identityHashCode(this);

    /**
     * Builds the preferences key for one page. For example, a URL whose hashCode is h, with
     * category "Nature" and offset 20, gives "cache_h_Nature_offset_20".
     */
    public static String buildCacheKey(String url, int offset, String category) {
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    /**
     * Builds an HTTP Basic value with user "api_user" and MINI_APP_KEY_PLACEHOLDER as the
     * password; NO_WRAP keeps the Base64 text on one line, as a header value requires.
     */
    public static String basicAuthHeader() {
        String auth = "api_user:" + MINI_APP_KEY_PLACEHOLDER;
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Inflates without attaching, since the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws ClassCastException if the host context is not a ToolHost.
        context = (ToolHost) getContext();
        categoriesRecycler = view.findViewById(R.id.rv_categories);
        itemsRecycler = view.findViewById(R.id.rv_items);
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.tv_no_items);

        // Without arguments, screen stays null and neither categories nor items load.
        if (getArguments() != null) {
            screen = getArguments().getString("screen");
        }

        // Restores the tab that onSaveInstanceState saved; a null or empty value keeps "All", and
        // a value that StoreUtils.isBlank reports as blank also falls back to "All".
        if (savedInstanceState != null) {
            String savedCategory = savedInstanceState.getString("currentCategory");
            if (savedCategory != null && !savedCategory.isEmpty()) {
                selectedCategory = StoreUtils.isBlank(savedCategory) ? "All" : savedCategory;
            }
        }

        // On a fresh instance, categories is still empty, so this hides the tab strip. On a view
        // rebuilt for the same instance, it rebinds the existing tabs to the new RecyclerView, and
        // the cached load below is skipped.
        setupCategoryTabs();
        if (categories.isEmpty() && context != null && screen != null) {
            try {
                // The list under "categories_data" whose field matches screen is used; if no field
                // matches, cachedList stays null and applyCategories ignores it. Parse errors are
                // logged and the tabs stay hidden.
                SharedPreferences prefs = context.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE);
                String jsonString = prefs.getString("categories_data", null);
                if (jsonString != null) {
                    Gson parser = new Gson();
                    CategoriesResponse response = parser.fromJson(jsonString,
                            TypeToken.get(CategoriesResponse.class));
                    if (response != null && response.success && response.data != null) {
                        List<String> cachedList = null;
                        if ("Theme".equals(screen)) cachedList = response.data.themes;
                        else if ("Wallpapers".equals(screen)) cachedList = response.data.wallpapers;
                        else if ("Ringtone".equals(screen)) cachedList = response.data.ringtones;
                        else if ("Fonts".equals(screen)) cachedList = response.data.fonts;
                        applyCategories(cachedList);
                    }
                }
            } catch (Exception e) {
                Logger.logError("StoreFragment", e);
            }
        }

        itemsRecycler.addOnScrollListener(new ActivityRequest(this, (byte) 2));

        // Also runs when the view is rebuilt, so items the instance still held are discarded and
        // page one is fetched again.
        reloadItems();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered here because the Activity Result API requires registration
        // before the fragment reaches STARTED; registering later throws IllegalStateException.
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StoreCallback(this, (byte) 9));
        secondResultLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StoreCallback(this, (byte) 10));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rereads the applied icon-pack and theme IDs on every resume, so the grid shows a change
        // made while the fragment was paused. A missing icon-pack ID falls back to
        // "default_theme", as in setupItemsAdapter, while a missing theme ID stays null.
        if ("Theme".equals(screen) && themeAdapter != null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
            String freshIconPackId = prefs.getString("applied_local_icon_pack_id", null);
            String freshThemeId = prefs.getString("applied_local_theme_id", null);
            if (freshIconPackId == null) freshIconPackId = "default_theme";

            android.util.Log.d("StoreFragment", "onResume - Refreshing applied IDs: " + freshIconPackId + ", " + freshThemeId);
            themeAdapter.appliedIconPackId = freshIconPackId;
            themeAdapter.appliedThemeId = freshThemeId;
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The adapter object is kept here, unlike in onDestroyView, which also drops it.
        if (ringtoneAdapter != null) {
            ringtoneAdapter.release();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentCategory", selectedCategory);
    }

    @Override
    public final void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Only the hidden transition acts; becoming visible does nothing beyond the superclass
        // call.
        if (!visible && ringtoneAdapter != null) {
            ringtoneAdapter.release();
        }
    }

    /**
     * Creates a new CategoryPopupAdapter on each call and moves its selection to selectedCategory.
     * Example: with categories ["All","Nature","Cars"] and "Cars" selected, the index is 2, so the
     * old selected row and row 2 are redrawn and the strip scrolls to row 2. If selectedCategory
     * is not in the list, the adapter keeps its default selection.
     */
    public final void setupCategoryTabs() {
        // Null before onViewCreated binds the view.
        if (categoriesRecycler == null) return;

        if (categories.isEmpty()) {
            categoriesRecycler.setVisibility(View.GONE);
            return;
        }

        CategoryPopupAdapter adapter = new CategoryPopupAdapter(context, categories, new StoreCallback(this, (byte) 0));
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        categoriesRecycler.setAdapter(adapter);
        categoriesRecycler.setVisibility(View.VISIBLE);

        int initialIndex = categories.indexOf(selectedCategory);
        if (initialIndex != -1) {
            int previousPos = adapter.selectedPosition;
            adapter.selectedPosition = initialIndex;
            adapter.notifyItemChanged(previousPos);
            adapter.notifyItemChanged(adapter.selectedPosition);
            categoriesRecycler.scrollToPosition(initialIndex);
        }
    }

    /**
     * Turns a raw list into tab labels: StoreUtils.toCategoryList converts it, hidden categories
     * are removed, and "All" is put first. Example, assuming toCategoryList keeps the names: raw
     * ["Nature","Cars","Space"] with "Cars" hidden gives ["All","Nature","Space"]. Null, empty or
     * fully hidden input leaves the current tabs untouched.
     */
    public final void applyCategories(List<String> rawCategories) {
        if (rawCategories == null || rawCategories.isEmpty()) return;
        ArrayList filteredCategories = StoreUtils.toCategoryList(rawCategories, false);
        filteredCategories.removeAll(hiddenCategories);
        if (filteredCategories.isEmpty()) return;
        // Only the first element is checked, ignoring case, so a leading "all" is kept as it is
        // rather than duplicated.
        if (!((String) filteredCategories.get(0)).equalsIgnoreCase("All")) {
            filteredCategories.add(0, "All");
        }
        // Skips the rebuild when the list is unchanged and the tabs are already bound, so the
        // current selection and scroll position survive.
        if (categories != null && categories.equals(filteredCategories) && categoriesRecycler != null && categoriesRecycler.getAdapter() != null) {
            return;
        }
        categories = filteredCategories;
        setupCategoryTabs();
    }

    /**
     * Restarts the current screen from offset 0. The ringtone adapter is released and this
     * fragment's requests are cancelled first, so a response for the previous category cannot
     * append to the fresh list. isLoading is cleared because a cancelled request would leave it
     * set, and the next load would then return at once.
     */
    public final void reloadItems() {
        if (ringtoneAdapter != null) ringtoneAdapter.release();
        if (requestQueue != null) requestQueue.cancelAll(this.requestTag);

        isLoading = false;
        offset = 0;
        isEndReached = false;

        // Cleared before the notifications, so each existing adapter redraws with zero rows while
        // the first page loads.
        items.clear();

        if (themeAdapter != null) themeAdapter.notifyDataSetChanged();
        if (wallpaperAdapter != null) wallpaperAdapter.notifyDataSetChanged();
        if (ringtoneAdapter != null) ringtoneAdapter.notifyDataSetChanged();
        if (fontAdapter != null) fontAdapter.notifyDataSetChanged();

        if (itemsRecycler != null && itemsRecycler.getAdapter() != null) {
            itemsRecycler.getAdapter().notifyDataSetChanged();
        }

        if ("Theme".equals(screen)) loadThemes(selectedCategory, false);
        else if ("Wallpapers".equals(screen)) loadWallpapers(selectedCategory, false);
        else if ("Ringtone".equals(screen)) loadRingtones(selectedCategory, false);
        else if ("Fonts".equals(screen)) loadFonts(selectedCategory, false);
    }

    /**
     * Same dispatch as reloadItems, but with isPagination true, so current items and offset are
     * kept; it has no effect while a load is in flight, because each loader checks isLoading
     * first.
     */
    public final void loadNextPage() {
        if ("Theme".equals(screen)) loadThemes(selectedCategory, true);
        else if ("Wallpapers".equals(screen)) loadWallpapers(selectedCategory, true);
        else if ("Ringtone".equals(screen)) loadRingtones(selectedCategory, true);
        else if ("Fonts".equals(screen)) loadFonts(selectedCategory, true);
    }

    /**
     * Loads one page of up to 20 themes at the current offset, either by parsing a fresh cached
     * body at once or by queuing an ApiRequest whose ResponseListener gets the cache key and the
     * pagination flag. The three other loaders repeat these steps and differ in URL, item type and
     * per-item changes.
     */
    public final void loadThemes(String category, boolean isPagination) {
        if (isLoading) return;
        isLoading = true;

        // Only the theme endpoint asks for include_widgets; a category other than "All" is
        // appended after LauncherUtils.urlEncode.
        String url = "https://api.store.example/themes-api?include_widgets=true&limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) url += "&category=" + LauncherUtils.urlEncode(category);

        // The spinner replaces the list only for a first page or an empty list, so loading a later
        // page does not blank the visible grid.
        if (!isPagination || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) emptyView.setVisibility(View.GONE);

        // The key holds the full URL, so each category and offset pair is cached separately.
        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            // The cached path finishes synchronously, so loading ends here, before parsing; this
            // lets handleEmptyState call loadNextPage again straight away.
            isLoading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);

            try {
                Gson parser = new Gson();
                ThemesResponse response = parser.fromJson(cachedResponse,
                        TypeToken.get(ThemesResponse.class));
                if (response != null && response.success && response.data != null) {
                    // A first page replaces whatever is shown; a later page appends.
                    if (!isPagination) {
                        items.clear();
                        if (itemsRecycler != null && itemsRecycler.getAdapter() != null)
                            itemsRecycler.getAdapter().notifyDataSetChanged();
                    }

                    // An empty page ends paging; the empty view appears only for a first page,
                    // since on later pages the earlier items remain.
                    if (response.data.isEmpty()) {
                        if (!isPagination) {
                            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        isEndReached = true;
                    } else {
                        if (emptyView != null) emptyView.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        // Copies the response-level appFilterFile onto each theme before
                        // filtering, so every kept item carries it into the adapter.
                        for (ThemeItem item : response.data)
                            item.appFilterFile = response.appFilterFile;
                        addFilteredItems(response.data);
                        // Advances by the raw page size, including items that filtering dropped.
                        // Example: at offset 0, a page of 20 with 15 filtered out sets offset to
                        // 20 and leaves 5 items; a page of 13 also sets isEndReached.
                        offset += response.data.size();
                        if (response.data.size() < 20) isEndReached = true;
                        setupItemsAdapter();
                    }
                    // Runs for both empty and non-empty pages; with 5 items and paging not ended,
                    // it requests the next page.
                    handleEmptyState();
                }
                android.util.Log.d("StoreFragment", "Using cached themes response");
            } catch (Exception e) {
                Logger.logError("StoreFragment", e);
            }
            return;
        }

        // Fetched from the application object the first time a network load is needed.
        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getRequestQueue();

        Request<String> request = new ApiRequest(this, url,
                new ResponseListener(this, cacheKey, isPagination, (byte) 2),
                new StoreCallback(this, (byte) 8), (byte) 2);

        // Sets a 15-second initial timeout, one retry and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1F));
        // Turns off Volley's own HTTP cache; store_api_cache, read by getCachedResponse, is the
        // cache this fragment consults.
        request.setShouldCache(false);
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Same flow as loadThemes against the wallpapers endpoint, with items added as parsed and no
     * per-item changes.
     */
    public final void loadWallpapers(String category, boolean isPagination) {
        if (isLoading) return;
        isLoading = true;

        String url = "https://api.store.example/wallpapers-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) url += "&category=" + LauncherUtils.urlEncode(category);

        if (!isPagination || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) emptyView.setVisibility(View.GONE);

        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            isLoading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);

            try {
                Gson parser = new Gson();
                WallpapersResponse response = parser.fromJson(cachedResponse,
                        TypeToken.get(WallpapersResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isPagination) {
                        items.clear();
                        if (itemsRecycler != null && itemsRecycler.getAdapter() != null)
                            itemsRecycler.getAdapter().notifyDataSetChanged();
                    }

                    if (response.data.isEmpty()) {
                        if (!isPagination) {
                            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        isEndReached = true;
                    } else {
                        if (emptyView != null) emptyView.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        addFilteredItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) isEndReached = true;
                        setupItemsAdapter();
                    }
                    handleEmptyState();
                }
                android.util.Log.d("StoreFragment", "Using cached wallpapers response");
            } catch (Exception e) {
                Logger.logError("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getRequestQueue();

        Request<String> request = new ApiRequest(this, url,
                new ResponseListener(this, cacheKey, isPagination, (byte) 3),
                new StoreCallback(this, (byte) 1), (byte) 1);

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1F));
        request.setShouldCache(false);
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Same flow as loadWallpapers against the ringtones endpoint; addFilteredItems checks
     * ringtones by id and title only.
     */
    public final void loadRingtones(String category, boolean isPagination) {
        if (isLoading) return;
        isLoading = true;

        String url = "https://api.store.example/ringtones-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) url += "&category=" + LauncherUtils.urlEncode(category);

        if (!isPagination || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) emptyView.setVisibility(View.GONE);

        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            isLoading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);

            try {
                Gson parser = new Gson();
                RingtonesResponse response = parser.fromJson(cachedResponse,
                        TypeToken.get(RingtonesResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isPagination) {
                        items.clear();
                        if (itemsRecycler != null && itemsRecycler.getAdapter() != null)
                            itemsRecycler.getAdapter().notifyDataSetChanged();
                    }

                    if (response.data.isEmpty()) {
                        if (!isPagination) {
                            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        isEndReached = true;
                    } else {
                        if (emptyView != null) emptyView.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        addFilteredItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) isEndReached = true;
                        setupItemsAdapter();
                    }
                    handleEmptyState();
                }
                android.util.Log.d("StoreFragment", "Using cached ringtones response");
            } catch (Exception e) {
                Logger.logError("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getRequestQueue();

        Request<String> request = new ApiRequest(this, url,
                new ResponseListener(this, cacheKey, isPagination, (byte) 0),
                new StoreCallback(this, (byte) 6), (byte) 3);

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1F));
        request.setShouldCache(false);
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Same flow as loadThemes against the fonts endpoint, except that each font's meta is
     * overwritten with "Free | Premium" before filtering.
     */
    public final void loadFonts(String category, boolean isPagination) {
        if (isLoading) return;
        isLoading = true;

        String url = "https://api.store.example/fonts-api?limit=20&offset=" + offset;
        if (!category.equalsIgnoreCase("All")) url += "&category=" + LauncherUtils.urlEncode(category);

        if (!isPagination || items.isEmpty()) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
        }
        if (emptyView != null) emptyView.setVisibility(View.GONE);

        String cacheKey = buildCacheKey(url, offset, category);
        String cachedResponse = getCachedResponse(cacheKey);
        if (cachedResponse != null) {
            isLoading = false;
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);

            try {
                Gson parser = new Gson();
                FontsResponse response = parser.fromJson(cachedResponse,
                        TypeToken.get(FontsResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isPagination) {
                        items.clear();
                        if (itemsRecycler != null && itemsRecycler.getAdapter() != null)
                            itemsRecycler.getAdapter().notifyDataSetChanged();
                    }

                    if (response.data.isEmpty()) {
                        if (!isPagination) {
                            if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
                            if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
                        }
                        isEndReached = true;
                    } else {
                        if (emptyView != null) emptyView.setVisibility(View.GONE);
                        if (itemsRecycler != null) itemsRecycler.setVisibility(View.VISIBLE);
                        for (FontItem font : response.data)
                            font.meta = "Free | Premium";
                        addFilteredItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) isEndReached = true;
                        setupItemsAdapter();
                    }
                    handleEmptyState();
                }
                android.util.Log.d("StoreFragment", "Using cached fonts response");
            } catch (Exception e) {
                Logger.logError("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) requestQueue = FileExplorerApp.getInstance().getRequestQueue();

        Request<String> request = new ApiRequest(this, url,
                new ResponseListener(this, cacheKey, isPagination, (byte) 1),
                new StoreCallback(this, (byte) 7), (byte) 4);

        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1F));
        request.setShouldCache(false);
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Stores the body with a companion "<key>_timestamp" entry that getCachedResponse reads;
     * apply() writes to disk asynchronously. A null context or any other failure is logged, and
     * nothing is stored.
     */
    public final void cacheResponse(String key, String response) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString(key, response);
            editor.putLong(key + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            Logger.logError("StoreFragment", e);
        }
    }

    /**
     * Returns the body only while it is younger than one day, which is 86,400,000 ms: an entry
     * written 23 hours ago is returned, while one written 25 hours ago yields null, so the caller
     * goes to the network. A missing timestamp reads as 0 and also yields null, as does any
     * exception.
     */
    public final String getCachedResponse(String key) {
        try {
            SharedPreferences sharedPrefs = context.getSharedPreferences("store_api_cache", Context.MODE_PRIVATE);

            long timestamp = sharedPrefs.getLong(key + "_timestamp", 0L);
            long now = System.currentTimeMillis();
            long ONE_DAY = 24 * 60 * 60 * 1000L;
            if (timestamp > 0 && (now - timestamp) < ONE_DAY) {
                return sharedPrefs.getString(key, null);
            }
            return null;
        } catch (Exception e) {
            Logger.logError("StoreFragment", e);
            return null;
        }
    }

    /**
     * Treats a 5xx status on a later page as the end of the list and returns true. First-page
     * errors, and errors with no network response such as timeouts, return false and leave
     * isEndReached alone.
     */
    public final boolean isServerError(VolleyError error) {
        if (offset > 0 && error.networkResponse != null && error.networkResponse.statusCode >= 500) {
            isEndReached = true;
            return true;
        }
        return false;
    }

    // Keeps paging until enough items pass the filter; a category that yields nothing is dropped.
    public final void handleEmptyState() {
        // Example: 5 items kept and paging not ended, so loadNextPage runs. On the cached path
        // this repeats synchronously, page by page, until 10 items are kept or the end is reached.
        if (!isEndReached && items.size() < 10) {
            loadNextPage();
        } else if (isEndReached && items.isEmpty()) {
            // "All" is never hidden. Any other empty category is removed from the tabs, recorded
            // so that applyCategories will not bring it back, and the screen restarts under "All".
            // remove returns false when the category is not among the tabs, which falls through to
            // the empty view.
            if (!"All".equalsIgnoreCase(selectedCategory) && categories.remove(selectedCategory)) {
                hiddenCategories.add(selectedCategory);
                selectedCategory = "All";
                setupCategoryTabs();
                reloadItems();
            } else {
                // Reached with no items after the end, either under "All" or under a category
                // missing from the tabs.
                if (emptyView != null) emptyView.setVisibility(View.VISIBLE);
                if (itemsRecycler != null) itemsRecycler.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends, in source order, only the items that StoreUtils.isFiltered does not reject.
     * Wallpapers, themes and fonts are checked by id, title or name, and category; ringtones by id
     * and title only; objects of any other type are kept unchecked.
     */
    public final void addFilteredItems(List<?> source) {
        for (Object obj : source) {
            boolean isVisible = true;
            if (obj instanceof WallpaperItem) {
                WallpaperItem item = (WallpaperItem) obj;
                isVisible = !StoreUtils.isFiltered(item.id, item.title, item.category);
            } else if (obj instanceof ThemeItem) {
                ThemeItem item = (ThemeItem) obj;
                isVisible = !StoreUtils.isFiltered(item.id, item.name, item.category);
            } else if (obj instanceof RingtoneItem) {
                RingtoneItem item = (RingtoneItem) obj;
                isVisible = !StoreUtils.isFiltered(item.id, item.title);
            } else if (obj instanceof FontItem) {
                FontItem item = (FontItem) obj;
                isVisible = !StoreUtils.isFiltered(item.id, item.title, item.category);
            }

            if (isVisible) {
                items.add(obj);
            }
        }
    }

    /**
     * Binds the adapter for the current screen, creating it once and reattaching it through
     * WrapperAdapter when the RecyclerView no longer shows it, as after the view is rebuilt.
     * Ringtones use a vertical list, fonts two columns, and themes and wallpapers three; the last
     * argument of WrapperAdapter.attach matches that column count. Any screen other than Ringtone,
     * Fonts or Theme takes the wallpaper branch.
     */
    public final void setupItemsAdapter() {
        if (itemsRecycler == null) return;
        if ("Ringtone".equals(screen)) {
            // onDestroyView nulls ringtoneAdapter, so a rebuilt view always gets a new one here.
            if (ringtoneAdapter == null) {
                ringtoneAdapter = new RingtoneAdapter(context, items);
                ringtoneAdapter.setOnItemUpdatedListener(new StoreCallback(this, (byte) 2));
                itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
                WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, ringtoneAdapter, 1);
            } else {
                if (!isAdapterAttached(ringtoneAdapter)) {
                    itemsRecycler.setLayoutManager(new LinearLayoutManager(context));
                    WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, ringtoneAdapter, 1);
                }
                ringtoneAdapter.notifyDataSetChanged();
            }
        } else if ("Fonts".equals(screen)) {
            if (fontAdapter == null) {
                fontAdapter = new GridItemAdapter(context, items, (byte) 1);
                fontAdapter.clickListener = new StoreCallback(this, (byte) 3);
                itemsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, fontAdapter, 2);
            } else {
                if (!isAdapterAttached(fontAdapter)) {
                    itemsRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                    WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, fontAdapter, 2);
                }
                fontAdapter.notifyDataSetChanged();
            }
        } else if ("Theme".equals(screen)) {
            // The applied IDs are reread from theme_prefs on each call, with "default_theme" when
            // no icon pack is stored, matching onResume.
            String appliedIconPackId = null;
            String appliedThemeId = null;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
                appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
                appliedThemeId = prefs.getString("applied_local_theme_id", null);
                if (appliedIconPackId == null) appliedIconPackId = "default_theme";
            }
            if (themeAdapter == null) {
                themeAdapter = new ThemeAdapter(this.context, items, appliedIconPackId, appliedThemeId);
                themeAdapter.setOnThemeClickListener(new StoreCallback(this, (byte) 4));
                itemsRecycler.setLayoutManager(new GridLayoutManager(this.context, 3));
                WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, themeAdapter, 3);
            } else {
                themeAdapter.appliedIconPackId = appliedIconPackId;
                themeAdapter.appliedThemeId = appliedThemeId;
                themeAdapter.notifyDataSetChanged();
                if (!isAdapterAttached(themeAdapter)) {
                    itemsRecycler.setLayoutManager(new GridLayoutManager(this.context, 3));
                    WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, themeAdapter, 3);
                }
                themeAdapter.notifyDataSetChanged();
            }
        } else {
            if (wallpaperAdapter == null) {
                wallpaperAdapter = new GridItemAdapter(context, items, (byte) 5);
                wallpaperAdapter.clickListener = new StoreCallback(this, (byte) 5);
                itemsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, wallpaperAdapter, 3);
            } else {
                if (!isAdapterAttached(wallpaperAdapter)) {
                    itemsRecycler.setLayoutManager(new GridLayoutManager(context, 3));
                    WrapperAdapter.attach(getViewLifecycleOwner(), itemsRecycler, wallpaperAdapter, 3);
                }
                wallpaperAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * True when the adapter is set directly or is the one wrapped by a WrapperAdapter;
     * itemsRecycler must be non-null, which setupItemsAdapter checks before calling.
     */
    public final boolean isAdapterAttached(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter current = itemsRecycler.getAdapter();
        return current == adapter || (current instanceof WrapperAdapter && ((WrapperAdapter) current).wrapped == adapter);
    }

    /**
     * Only the ringtone adapter is released and dropped with the view; the other adapters and the
     * items list remain for the next view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (ringtoneAdapter != null) {
            ringtoneAdapter.release();
            ringtoneAdapter = null;
        }
    }
}
