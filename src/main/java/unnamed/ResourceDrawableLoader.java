/*
 * Loads a drawable through a fallback chain. A compat loader runs first, wrapped in a
 * ThemedContext when a theme is given, and after it comes the plain resources path through
 * DrawableUtils. A missing compat class turns the first step off for the rest of the process
 * through a shared volatile flag.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceDrawableLoader {

    /**
     * Starts true and is only ever set false, which happens after a NoClassDefFoundError.
     */
    private static volatile boolean shouldCallAppCompatResources = true;

    private ResourceDrawableLoader() {
    }

    private static Drawable getDrawable(
            Context context, Context resourceLoadingContext, int drawableId, Resources.Theme theme) {
        try {
            if (shouldCallAppCompatResources) {
                return loadDrawableV7(resourceLoadingContext, drawableId, theme);
            }
        } catch (NoClassDefFoundError | IllegalStateException e) {
            // An IllegalStateException is rethrown when both contexts share a package name;
            // otherwise ContextCompat loads from the other package and ignores the theme.
            if (!(e instanceof IllegalStateException)) {
                shouldCallAppCompatResources = false;
            } else if (context.getPackageName()
                    .equals(resourceLoadingContext.getPackageName())) {
                throw e;
            } else {
                return ContextCompat.getDrawable(resourceLoadingContext, drawableId);
            }
        } catch (Resources.NotFoundException e) {
        }
        // Reached when the flag is off, the class was missing or the resource wasn't found; a null
        // theme is replaced by the loading context's own theme.
        return loadDrawableV4(
                resourceLoadingContext, drawableId, theme == null ? resourceLoadingContext.getTheme() : theme);
    }

    private static Drawable loadDrawableV4(
            Context context, int drawableId, Resources.Theme resourceLoadingTheme) {
        return DrawableUtils.getDrawable(context.getResources(), drawableId, resourceLoadingTheme);
    }

    private static Drawable loadDrawableV7(
            Context context, int drawableId, Resources.Theme resourceLoadingTheme) {
        if (resourceLoadingTheme != null) {
            ThemedContext themedContext = new ThemedContext(context, resourceLoadingTheme);
            themedContext.applyOverrideConfiguration(resourceLoadingTheme.getResources().getConfiguration());
            context = themedContext;
        }
        return CompatDrawableLoader.getDrawable(context, drawableId);
    }

    public static Drawable getDrawable(Context context, int drawableId, Resources.Theme resourceLoadingTheme) {
        return getDrawable(context, context, drawableId, resourceLoadingTheme);
    }

    /**
     * Passing a null theme leaves the compat path unthemed.
     */
    public static Drawable getDrawable(Context context, Context resourceLoadingContext, int drawableId) {
        return getDrawable(context, resourceLoadingContext, drawableId, null);
    }
}
