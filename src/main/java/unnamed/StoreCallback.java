/*
 * A single class serves every callback interface of the store. The constructor used decides
 * whether activity or fragment is set, and each method reads the one its caller supplies. The
 * activity-built instance takes the categories answer and screen results. Fragment-built ones
 * handle page errors, chip taps, theme and wallpaper taps and ringtone updates, writing into the
 * fragment's items, adapter and views. A detail result can replace an edited theme in place and,
 * for apply actions, closes the host with that result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.model.CategoriesResponse;
import com.calroro.w10launcher.model.RingtoneItem;
import com.calroro.w10launcher.model.ThemeItem;
import com.calroro.w10launcher.model.WallpaperItem;
import com.google.gson.Gson;
import com.real.launcher.wp.ten.R;

/**
 * The store's callbacks. Built with the store screen: the categories answer (kept under
 * categories_prefs "categories_data" and given to the tabs) and the results of screens opened from
 * it (an applied wallpaper/theme, remove ads or the default theme go back to the desktop). Built with
 * a StoreFragment, the kind says which: 0 a category chip, 1/6/7/8 a failed wallpapers/ringtones/
 * fonts/themes page, 2 a ringtone row changed, 4 a theme tapped, 5 a wallpaper tapped, 9/10 the
 * theme/wallpaper detail result.
 */
public final class StoreCallback implements ActivityResultCallback<ActivityResult>, Response.Listener<String>,
        Response.ErrorListener, CategorySelectionListener, OnThemeClickListener, OnItemUpdatedListener {
    /**
     * Null when built for a fragment, and fragment is null when built for the activity; the
     * activity constructor sets kind to -1.
     */
    public final ThemesNewActivity activity;
    public final StoreFragment fragment;
    public final byte kind;

    public StoreCallback(ThemesNewActivity activity) {
        this.activity = activity;
        this.fragment = null;
        this.kind = -1;
    }

    public StoreCallback(StoreFragment fragment, byte kind) {
        this.activity = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The fragment's activity is null once the fragment is detached; the result is then
        // dropped.
        Activity host = activity != null ? activity : fragment.getActivity();
        Intent data = result.getData();
        if (host == null || result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only the fragment constructor can give kind 9, so fragment is non-null here. A missing
        // or out-of-range position, defaulting to -1, leaves the list unchanged.
        if (kind == 9 && data.hasExtra("updated_theme_json")) {
            int position = data.getIntExtra("updated_position", -1);
            if (position >= 0 && position < fragment.items.size()) {
                fragment.items.set(position, new Gson().fromJson(data.getStringExtra("updated_theme_json"), ThemeItem.class));
                if (fragment.themeAdapter != null) {
                    fragment.themeAdapter.notifyItemChanged(position);
                }
            }
        }
        // Checked after the theme update, so one result can both refresh the list and close the
        // host. The same Intent becomes the host's own result.
        if (data.getBooleanExtra("isWallpaperApplied", false) || data.getBooleanExtra("isRemoveAds", false)
                || data.getBooleanExtra("isApplyDefaultTheme", false)) {
            host.setResult(Activity.RESULT_OK, data);
            host.finish();
        }
    }

    /** The categories list of the store screen. */
    @Override
    public final void onResponse(String response) {
        try {
            CategoriesResponse categories = new Gson().fromJson(response, CategoriesResponse.class);
            // The raw answer is cached only when it parsed with success and data. A failed or
            // empty answer keeps the previously cached categories.
            if (categories != null && categories.success && categories.data != null) {
                activity.getSharedPreferences("categories_prefs", Context.MODE_PRIVATE).edit()
                        .putString("categories_data", response).apply();
                activity.applyCategories(categories.data);
            }
        } catch (RuntimeException e) {
            // Gson's parse errors are RuntimeExceptions, so a malformed answer is logged here
            // instead of crashing.
            Logger.logException("ThemesNewActivity", e);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Cleared before any early return, so the page can request again even after a server
        // error.
        fragment.isLoading = false;
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        // When isServerError reports true, the method stops with neither the empty view nor the
        // toast.
        if (fragment.isServerError(error)) {
            return;
        }
        // With nothing loaded yet, the empty view and a connection toast show. With items already
        // on screen, the list stays visible, so a failed later page keeps the earlier items.
        if (fragment.items.isEmpty()) {
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            if (fragment.context != null) {
                Toast.makeText(fragment.context, R.string.check_internet_try_again, Toast.LENGTH_SHORT).show();
            }
        } else if (fragment.itemsRecycler != null) {
            fragment.itemsRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemSelected(int position, String category) {
        // Tapping the already selected chip does not reload. category must be non-null because
        // equals is called on it.
        if (!category.equals(fragment.selectedCategory)) {
            fragment.selectedCategory = category;
            fragment.reloadItems();
        }
    }

    @Override
    public final void onThemeClick(ThemeItem theme, int position) {
        Intent intent = new Intent(fragment.context, ThemeDetailActivity.class);
        // The theme travels as JSON with its position, so the kind 9 result can put the edited
        // theme back at that same index.
        intent.putExtra("item_json", new Gson().toJson(theme));
        intent.putExtra("position", position);
        fragment.resultLauncher.launch(intent);
    }

    @Override
    public final void onItemUpdated(RingtoneItem item, int position) {
        // Positions outside the list are ignored instead of throwing.
        if (position >= 0 && position < fragment.items.size()) {
            fragment.items.set(position, item);
        }
    }

    /** A wallpaper of the store grid tapped: its detail screen. */
    public final void onWallpaperClick(WallpaperItem item, int position) {
        Intent intent = new Intent(fragment.context, WallpaperDetailActivity.class);
        intent.putExtra("item_json", new Gson().toJson(item));
        intent.putExtra("position", position);
        // Uses secondResultLauncher, while themes use resultLauncher, so each detail screen's
        // result reaches its own callback.
        fragment.secondResultLauncher.launch(intent);
    }
}
