/*
 * Static view helpers: a default interceptor and dispatcher spec built once at class load, an
 * executor-backed dispatcher factory, a lookup of the ViewModel owner up the view tree, a light
 * and a dark color chosen by one mutable flag, and null guards that report missing injected
 * values.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.real.launcher.wp.ten.R;

import java.util.concurrent.Executor;

public abstract class ViewUtils {

    public static final EventComparatorWrapper defaultInterceptor;
    public static final DispatcherSpec defaultDispatcherSpec;
    /**
     * Read on every color call, so changing the flag affects every later color lookup.
     */
    public static boolean useLightColors = true;

    static {
        EventComparator comparator = new EventComparator((byte) 10);
        // The wrappers nest with the comparator innermost, then kind 1 and kind 3, and kind 2
        // outermost as the exposed interceptor.
        EventComparatorWrapper wrapper = new EventComparatorWrapper(comparator, (byte) 1);
        EventComparatorWrapper wrapper2 = new EventComparatorWrapper(wrapper, (byte) 3);
        defaultInterceptor = new EventComparatorWrapper(wrapper2, (byte) 2);
        defaultDispatcherSpec = new DispatcherSpec((byte) 19);
    }

    public static long alphaToLong(float f) {
        // Applies the given alpha to the current dark color, so its result also follows
        // useLightColors.
        return ColorValue.withAlpha(f, darkColorValue());
    }

    public static final Dispatcher createDispatcher(Executor executor) {
        return new ExecutorDispatcher(executor);
    }

    public static final ViewModelOwner findViewTreeOwner(View view) {
        // Throws NullPointerException on a null starting view before the walk begins.
        view.getClass();
        // Walks from the view up through its parents and returns the first owner found in a tag.
        // It stops with null once a parent is not a View, such as the root's ViewParent.
        while (view != null) {
            int id = R.id.view_tree_view_model_store_owner;
            Object tag = view.getTag(id);
            ViewModelOwner ownerOrNull = tag instanceof ViewModelOwner ? (ViewModelOwner) tag : null;
            if (ownerOrNull != null) {
                return ownerOrNull;
            }
            ViewParent parent = ViewParents.getParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static long lightColorValue() {
        long packed;
        // The flag chooses between two fixed packed colors, which are then converted by
        // ColorUtils.pack.
        if (ViewUtils.useLightColors) packed = 4279177492L;
        else packed = 4294178039L;
        return ColorUtils.pack(packed);
    }

    public static long darkColorValue() {
        long packed;
        if (ViewUtils.useLightColors) packed = 4293718003L;
        else packed = 4279572509L;
        return ColorUtils.pack(packed);
    }

    public static void checkProvidesNotNull(Object obj) {
        // Returns silently for a non-null value; only null is reported.
        if (obj != null)
            return;
        Logger3.report(
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static void checkInjectionSet(Object obj, Class cls) {
        if (obj != null) {
            return;
        }
        // The message uses the canonical name, so for a class Foo in package p it reads "p.Foo
        // must be set".
        ContinuationChecker.fail(cls.getCanonicalName() + " must be set");
    }
}
