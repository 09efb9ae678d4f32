package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a state that should not happen: as a request's error listener it logs the failure
 * (kind 19: the wallpaper download, kind 14: the consent update); the static forms throw.
 */
public final class UnexpectedStateReporter implements Response.ErrorListener {
    public final byte kind;

    public UnexpectedStateReporter(byte kind) {
        this.kind = kind;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 19:
                Logger.error("WallpaperDetailActivity", error);
                return;
            default:
                Logger.error("LauncherSettingsActivity", error);
                return;
        }
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void failWith(StringBuilder builder, String suffix) {
        builder.append(suffix);
        throw new IllegalStateException(builder.toString());
    }

    public static void report() {
        throw new IllegalStateException();
    }
}
