/*
 * Tries each font request in turn through FontsContractCompat.fetchFonts and buildTypeface, and
 * returns a FontResult holding the first typeface that gets built, with the given style applied.
 * If no request yields a typeface, the result carries the failure reason of the last request
 * tried, or FAIL_REASON_FONT_NOT_FOUND when the list is empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.List;

/** Fetches a downloadable font from its provider (the first request that yields one). */
public final class FontLoader {
    public static FontResult loadFont(String name, Context context, List requests, int style) {
        int reason = FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
        // Each failing request overwrites reason, so only the last failure is reported.
        for (Object request : requests) {
            try {
                FontsContractCompat.FontFamilyResult fonts = FontsContractCompat.fetchFonts(context, null, (FontRequest) request);
                // Any status other than STATUS_OK is reported as WRONG_CERTIFICATES, and the loop
                // moves on to the next request.
                if (fonts.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    reason = FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
                    continue;
                }
                Typeface typeface = FontsContractCompat.buildTypeface(context, null, fonts.getFonts());
                if (typeface != null) {
                    // Typeface.create applies the style, such as Typeface.BOLD, on top of the
                    // fetched family.
                    return new FontResult(Typeface.create(typeface, style));
                }
                reason = FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
            } catch (PackageManager.NameNotFoundException e) {
                reason = FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND;
            }
        }
        return new FontResult(reason);
    }
}
