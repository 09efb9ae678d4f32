/*
 * Shows a horizontal list of sticker categories and a three-column grid of the selected category's
 * stickers, both fetched as JSON over HTTP with Volley and parsed with Gson. onViewCreated wires
 * the views and the request queue, then starts the categories request. A successful, non-empty
 * reply fills the category list and immediately requests the first category's stickers; tapping
 * another category requests that one instead. Every failure or empty reply ends in showEmptyState.
 * The queue lives as long as the view: it is created in onViewCreated, then cancelled and stopped
 * in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StickersFragment extends BaseFragment {

    private RecyclerView rvCategories;
    private RecyclerView rvItems;
    private ProgressBar progressBar;
    private TextView tvNoItems;

    /**
     * Kept in the same order as the names given to CategoryAdapter, because categorySelected maps
     * a tapped position back to a category through this list.
     */
    private final List<Category> categoryList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    /**
     * Shared by reference with StickerAdapter; it is refilled in place rather than replaced, so
     * the adapter keeps seeing the current contents.
     */
    private final List<Sticker> stickerItemsList = new ArrayList<>();
    private StickerAdapter stickersAdapter;

    private RequestQueue requestQueue;

    /**
     * Tag that marks the current sticker request so that a newer one can cancel it.
     */
    private static final Object STICKERS_REQUEST_TAG = new Object();

    private static final String CATEGORIES_URL = "https://api.content-host.example/stickers-api/api/stickers/categories";
    private static final String CATEGORY_ITEMS_URL_PREFIX = "https://api.content-host.example/stickers-api/api/stickers/categories/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes.fragment_stickers, container, false);
    }

    @Override
    public void onDestroyView() {
        // The queue is null if onViewCreated never ran. Cancelling every request before stopping
        // the queue keeps late responses from reaching views that are being torn down.
        if (requestQueue != null) {
            requestQueue.cancelAll(request -> isAnyRequest(request));
            requestQueue.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        rvCategories = view.findViewById(IdRes.rv_categories);
        rvItems = view.findViewById(IdRes.rv_items);
        progressBar = view.findViewById(IdRes.progressBar);
        tvNoItems = view.findViewById(IdRes.tv_no_items);

        // Stickers are shown in a grid of 3 columns
        rvItems.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        stickersAdapter = new StickerAdapter(requireContext(), stickerItemsList);
        rvItems.setAdapter(stickersAdapter);

        rvCategories.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        // Initialize Volley Request Queue
        requestQueue = Volley.newRequestQueue(requireContext());

        fetchCategories();
    }

    private void fetchCategories() {
        // All content is hidden while categories load; the progress bar stays visible through the
        // first stickers request and is hidden only by the sticker callbacks or showEmptyState.
        progressBar.setVisibility(View.VISIBLE);
        rvCategories.setVisibility(View.GONE);
        rvItems.setVisibility(View.GONE);
        tvNoItems.setVisibility(View.GONE);

        StringRequest arrayRequest = new StringRequest(
                Request.Method.GET,
                CATEGORIES_URL,
                response -> onCategoriesResponse(StickersFragment.this, response),
                error -> onCategoriesFetchError(StickersFragment.this, error)
        );
        requestQueue.add(arrayRequest);
    }

    private void fetchStickersForCategory(String categoryId) {
        progressBar.setVisibility(View.VISIBLE);
        rvItems.setVisibility(View.GONE);
        tvNoItems.setVisibility(View.GONE);

        // The item address is the prefix followed by the raw category id.
        String url = CATEGORY_ITEMS_URL_PREFIX + categoryId;
        StringRequest arrayRequest = new StringRequest(
                Request.Method.GET,
                url,
                response -> onStickersResponse(StickersFragment.this, response),
                error -> onStickersFetchError(StickersFragment.this, error)
        );
        // Cancelling the earlier tagged request first means a quick switch between categories
        // cannot let an older reply overwrite the grid.
        requestQueue.cancelAll(STICKERS_REQUEST_TAG);
        arrayRequest.setTag(STICKERS_REQUEST_TAG);
        requestQueue.add(arrayRequest);
    }

    public static void onCategorySelected(StickersFragment stickersFragment, String categoryName, int position) {
        stickersFragment.categorySelected(categoryName, position);
    }

    private void categorySelected(String categoryName, int position) {
        // Positions outside the list are ignored; only the position is used, not categoryName.
        if (position >= 0 && position < categoryList.size()) {
            Category category = categoryList.get(position);
            fetchStickersForCategory(category.categoryId);
        }
    }

    public static void onCategoriesResponse(StickersFragment instance, String response) {
        instance.categoriesResponse(response);
    }

    private void categoriesResponse(String response) {
        try {
            CategoriesResponse categoriesResponse = new Gson().fromJson(response, CategoriesResponse.class);
            // A null parse result, a missing list or an empty list all show the empty state;
            // malformed JSON raises an exception that is caught below with the same result.
            if (categoriesResponse != null && categoriesResponse.categories != null && !categoriesResponse.categories.isEmpty()) {
                categoryList.clear();
                categoryList.addAll(categoriesResponse.categories);

                List<String> categoryNames = new ArrayList<String>();
                for (Category category : categoryList) {
                    categoryNames.add(category.name);
                }

                // A new adapter is built on every categories reply, with a callback that goes
                // straight to categorySelected.
                categoryAdapter = new CategoryAdapter(requireContext(), categoryNames, (categoryName, position) -> {
                    categorySelected(categoryName, position);
                });

                rvCategories.setAdapter(categoryAdapter);
                rvCategories.setVisibility(View.VISIBLE);

                // Load first category stickers
                fetchStickersForCategory(categoryList.get(0).categoryId);
            } else {
                this.showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.showEmptyState();
        }
    }

    public static void onCategoriesFetchError(StickersFragment instance, VolleyError error) {
        instance.categoriesFetchError(error);
    }

    private void categoriesFetchError(VolleyError error) {
        error.printStackTrace();
        this.showEmptyState();
    }

    public static void onStickersResponse(StickersFragment instance, String response) {
        instance.stickersResponse(response);
    }

    private void stickersResponse(String response) {
        // Hidden first so it disappears whatever the outcome.
        progressBar.setVisibility(View.GONE);
        try {
            StickersResponse stickersResponse = new Gson().fromJson(response, StickersResponse.class);
            if (stickersResponse != null && stickersResponse.stickers != null && !stickersResponse.stickers.isEmpty()) {
                stickerItemsList.clear();
                stickerItemsList.addAll(stickersResponse.stickers);
                // The whole list is replaced, so a full refresh is signalled.
                stickersAdapter.notifyDataSetChanged();
                rvItems.setVisibility(View.VISIBLE);
            } else {
                this.showEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.showEmptyState();
        }
    }

    public static void onStickersFetchError(StickersFragment instance, VolleyError error) {
        instance.stickersFetchError(error);
    }

    private void stickersFetchError(VolleyError error) {
        error.printStackTrace();
        this.showEmptyState();
    }

    /**
     * Predicate that accepts every request, used by onDestroyView to cancel all of them.
     */
    public static boolean isAnyRequest(Request request) {
        return StickersFragment.acceptAnyRequest(request);
    }

    private static boolean acceptAnyRequest(Request ignored) {
        return true;
    }

    /**
     * Leaves rvCategories as it is, so a failed sticker fetch keeps the category row visible while
     * the grid gives way to the no-items text.
     */
    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        rvItems.setVisibility(View.GONE);
        tvNoItems.setVisibility(View.VISIBLE);
    }
}
