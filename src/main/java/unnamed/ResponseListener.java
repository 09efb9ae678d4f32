package unnamed;

import com.android.volley.Response;

/**
 * A StoreFragment page arrived (kind 0 ringtones, 1 fonts, 2 themes, 3 wallpapers): it is kept in
 * the 24 h store cache under the page's key, and the page is then shown from there.
 */
public final class ResponseListener implements Response.Listener<String> {
    public final StoreFragment fragment;
    public final String cacheKey;
    public final boolean isPagination;
    public final byte kind;

    public ResponseListener(StoreFragment fragment, String cacheKey, boolean isPagination, byte kind) {
        this.fragment = fragment;
        this.cacheKey = cacheKey;
        this.isPagination = isPagination;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        fragment.cacheResponse(cacheKey, response);
        fragment.isLoading = false;
        switch (this.kind) {
            case 0:
                fragment.loadRingtones(fragment.selectedCategory, isPagination);
                return;
            case 1:
                fragment.loadFonts(fragment.selectedCategory, isPagination);
                return;
            case 2:
                fragment.loadThemes(fragment.selectedCategory, isPagination);
                return;
            default:
                fragment.loadWallpapers(fragment.selectedCategory, isPagination);
        }
    }

    /** A background request's outcome (TaskRunner kind 20): a received page is handled as above. */
    public final void onResponse(ImageRequest response) {
        if (response.first != null) {
            onResponse(String.valueOf(response.first));
        } else {
            fragment.isLoading = false;
        }
    }
}
