/*
 * Shows a paged grid of LauncherItem entries fetched from the URL passed in the fragment
 * arguments. onCreateView sets up the grid, adapter and progress dialog, then starts loadPage.
 * loadPage serves a page from a SharedPreferences cache when that copy is under a day old;
 * otherwise it queues a Volley request whose response is cached and parsed. parseResponse replaces
 * or appends items, advances page or sets endReached, and refreshes the adapter. On the apps
 * market screen it also scrolls to and highlights an item named by the launching intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.LauncherItem;
import com.calroro.w10launcher.model.LauncherResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends BaseFragment {

    public static final String MAIN_TAG = MainActivity.cachedLanguage;

    public MaterialProgressDialog progressDialog;
    public ToolHost activity;

    /**
     * A null or empty baseUrl makes loadPage a no-op; screenName selects highlight handling.
     */
    public String baseUrl, screenName;
    /**
     * Set only on the appsMarket screen, from the launching intent; matched against item ids and
     * packages.
     */
    public String highlightAdId;
    public String highlightAdPackage;
    public RequestQueue requestQueue;
    /**
     * Shared by reference with the adapter, so changes here show after notifyDataSetChanged.
     */
    public final ArrayList<LauncherItem> items = new ArrayList<>();
    public LauncherItemAdapter adapter;
    /**
     * Next page to fetch, 1-based; it advances only after a non-empty parse.
     */
    public int page = 1;
    public boolean endReached = false;
    /**
     * Guards against overlapping loads; the cache path clears it when done.
     */
    public boolean loading = false;
    public final Object requestTag = new Object();

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            // Requests still queued under requestTag are cancelled, so their listeners no longer
            // run for a destroyed fragment.
            requestQueue.cancelAll(requestTag);
        }
        loading = false;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // Only a dialog that is currently showing is dismissed; failures are logged, not
            // thrown.
            if (progressDialog != null && progressDialog.dialog.isShowing()) {
                DialogUtils.dismissDialog(progressDialog);
            }
        } catch (Exception e) {
            Logger.error("ThemeFragment", e);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.theme_fragment_layout, container, false);
        activity = (ToolHost) requireActivity();
        progressDialog = new MaterialProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.disableCancel();
        progressDialog.setTitle(activity.getString(R.string.loading));

        baseUrl = null;
        screenName = "";
        if (getArguments() != null) {
            baseUrl = getArguments().getString("url");
            screenName = getArguments().getString("screen");
        }

        // Highlight extras are read only on the appsMarket screen and only when present, so other
        // screens never scroll to a highlight.
        if ("appsMarket".equals(screenName)) {
            Intent intent = requireActivity().getIntent();
            if (intent != null) {
                if (intent.hasExtra("highlight_ad_id")) {
                    highlightAdId = intent.getStringExtra("highlight_ad_id");
                }
                if (intent.hasExtra("highlight_ad_pkg")) {
                    highlightAdPackage = intent.getStringExtra("highlight_ad_pkg");
                }
            }
        }

        RecyclerView rv = rootView.findViewById(R.id.recycler);
        // Span count from the screen width in dp, at least two columns
        int spanCount = Math.max(2, (int) (requireContext().getResources().getConfiguration().screenWidthDp / 200f));
        // e.g. 360 dp gives 1.8, truncated to 1 and raised to 2; 900 dp gives 4.
        rv.setLayoutManager(new GridLayoutManager(activity, spanCount));
        adapter = new LauncherItemAdapter();
        adapter.context = activity;
        adapter.items = items;
        rv.setAdapter(adapter);
        Interpolators.applyLayoutAnimation(rv, R.anim.w11_layout_anim_grid);
        rv.addOnScrollListener(new ActivityRequest(this, (byte) 3));
        loadPage();
        return rootView;
    }

    public final void loadPage() {
        // Returns while a load is running, after the last page, or when there is no URL.
        if (loading || endReached || baseUrl == null || baseUrl.isEmpty()) {
            return;
        }
        loading = true;
        // Only the first page shows the blocking dialog; later pages load silently.
        if (page == 1) {
            progressDialog.show();
        }
        String url = baseUrl;
        // One cache entry per base URL and page, keyed by the URL's hashCode, with its save time
        // stored under the same key plus _timestamp.
        final String cacheKey = "cache_" + url.hashCode() + "_page_" + page;
        String cachedBody = null;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("theme_api_cache", android.content.Context.MODE_PRIVATE);
            long timestamp = prefs.getLong(cacheKey + "_timestamp", 0);
            long currentTime = System.currentTimeMillis();
            // 24 hours = 86400000 milliseconds
            if (timestamp > 0 && (currentTime - timestamp) < 86400000) {
                cachedBody = prefs.getString(cacheKey, null);
            }
        } catch (Exception e) {
             Logger.error("ThemeFragment", e);
        }

        // A fresh cached body skips the network entirely; loading is cleared here because no
        // request will finish.
        if (cachedBody != null) {
            try {
                if (page == 1 && progressDialog != null && progressDialog.dialog.isShowing()) {
                    DialogUtils.dismissDialog(progressDialog);
                }
                parseResponse(cachedBody);
                Log.d("ThemeFragment", "Using cached response for page " + page);
            } catch (Exception e) {
                Logger.error("ThemeFragment", e);
            }
            loading = false;
            return;
        }


        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getRequestQueue();
        }
        // The cache key is fixed now, while page is read again when the response arrives.
        String requestUrl = baseUrl + "?page=" + page;
        ThemeRequest request = new ThemeRequest(this, requestUrl, response -> {
            try {
                // Save response to cache
                try {
                    SharedPreferences.Editor editor = activity.getSharedPreferences("theme_api_cache", android.content.Context.MODE_PRIVATE).edit();
                    editor.putString(cacheKey, response);
                    editor.putLong(cacheKey + "_timestamp", System.currentTimeMillis());
                    editor.apply();
                } catch (Exception e) {
                     Logger.error("ThemeFragment", e);
                }

                // Close progress dialog after response
                if (page == 1 && progressDialog != null && progressDialog.dialog.isShowing()) {
                    DialogUtils.dismissDialog(progressDialog);
                }
                parseResponse(response);
            } catch (Exception e) {
                Logger.error("ThemeFragment", e);
            }
        }, error -> {
            // Close progress dialog on error
            if (page == 1 && progressDialog != null && progressDialog.dialog.isShowing()) {
                DialogUtils.dismissDialog(progressDialog);
            }
            // Errors are only logged; page and endReached are left as they were.
            Logger.error("ThemeFragment", error);
        });
        request.setTag(requestTag);
        requestQueue.add(request);
    }

    /**
     * Parses a page body with Gson; a null response or data, an empty list, or any exception sets
     * endReached.
     */
    public final void parseResponse(String body) {
        try {
            LauncherResponse resp = new Gson().fromJson(body, TypeToken.get(LauncherResponse.class));
            if (resp == null || resp.getData() == null) {
                endReached = true;
                return;
            }
            List<LauncherItem> list = new ArrayList<>(resp.getData());
            // Page 1 replaces the list, so a reload from the start drops old items; later pages
            // append.
            if (page == 1) {
                items.clear();
                items.addAll(list);
            } else {
                items.addAll(list);
            }
            if (list.isEmpty()) {
                endReached = true;
            } else {
                page++;
                // Example: with totalPages 3, parsing page 3 moves page to 4, which exceeds 3 and
                // ends paging; a totalPages of 0 or less is ignored.
                if (resp.getTotalPages() > 0 && page > resp.getTotalPages()) {
                    endReached = true;
                }
            }
            adapter.notifyDataSetChanged();
            // Runs after every page, so a highlighted item is found once its page has loaded.
            scrollToHighlight();
        } catch (Exception e) {
            Logger.error("ThemeFragment", e);
            endReached = true;
        }
    }

    public final void scrollToHighlight() {
        if (highlightAdId == null && highlightAdPackage == null) return;
        if (items == null || adapter == null) return;

        for (int i = 0; i < items.size(); i++) {
            LauncherItem item = items.get(i);
            boolean match = false;
            // An id match is checked before a package match, and the first matching position wins.
            if (highlightAdId != null && highlightAdId.equals(item.getId())) {
                match = true;
            } else if (highlightAdPackage != null && highlightAdPackage.equals(item.getPackage())) {
                match = true;
            }

            if (match) {
                // The view may be gone by the time a response arrives; scrolling is then skipped,
                // but the highlight is still stored.
                RecyclerView rv = getView() != null ? getView().findViewById(R.id.recycler) : null;
                if (rv != null) {
                    rv.smoothScrollToPosition(i);
                }
                // The adapter gets the item's id even when the match was by package.
                adapter.highlightedId = item.getId();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
