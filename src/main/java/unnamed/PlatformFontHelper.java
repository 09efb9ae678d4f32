/*
 * Creates platform Typefaces from a family name, a weight and a style, adds text-classification
 * items to a menu, and supplies the platform Magnifier for a view. createDefault and createNamed
 * both go through createTypeface. For plain requests it returns a shared default Typeface;
 * otherwise it derives a weighted Typeface from a base family. drawableIcon draws a Drawable
 * inside a fixed-size box through the composer and keeps its draw block between calls.
 */
package unnamed;

import android.app.RemoteAction;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.Magnifier;

public final class PlatformFontHelper implements MagnifierSupport, TypefaceResolver {
    public static final PlatformFontHelper primary;
    public static final PlatformFontHelper secondary;

    static {
        primary = new PlatformFontHelper();
        secondary = new PlatformFontHelper();
    }

    /**
     * When n is 0 and the name is null or empty, FontWeight.B returns Typeface.DEFAULT and
     * FontWeight.E returns Typeface.DEFAULT_BOLD. In every other case the base is Typeface.DEFAULT
     * for a null name or the named family otherwise. fontWeight.z is then passed as the weight,
     * with italic only when n is 1.
     */
    public static Typeface createTypeface(final String s, final FontWeight fontWeight, final int n) {
        if (n == 0 && ObjectsUtil.areEqual(fontWeight, FontWeight.B) && (s == null || s.length() == 0)) {
            return Typeface.DEFAULT;
        }
        if (n == 0 && ObjectsUtil.areEqual(fontWeight, FontWeight.E) && (s == null || s.length() == 0)) {
            return Typeface.DEFAULT_BOLD;
        }
        Typeface create;
        if (s == null) {
            create = Typeface.DEFAULT;
        }
        else {
            create = Typeface.create(s, 0);
        }
        return Typeface.create(create, fontWeight.z, n == 1);
    }

    /**
     * Adds one item to classificationMenus per call and does nothing without a context.
     */
    public static void buildClassificationMenu(final ClassificationMenus classificationMenus, final Context context, final ClassificationResult classificationResult) {
        if (context == null) {
            return;
        }
        final int actionIndex = classificationResult.actionIndex;
        final TextClassification classification = classificationResult.classification;
        final Drawable icon = classificationResult.icon;
        // A negative actionIndex builds the item from the whole TextClassification. An icon
        // overlay is attached only when the result carries an icon.
        if (actionIndex < 0) {
            final ClickAction clickAction = new ClickAction(classification, (byte)27);
            OverlayBuilder overlay;
            if (icon != null) {
                overlay = new OverlayBuilder(-1123224187, true, new IconSupplier(icon, (byte)0));
            }
            else {
                overlay = null;
            }
            ClassificationMenus.addItem(classificationMenus, clickAction, overlay, new ClassificationClick(context, classification, (byte)8), 6);
        }
        else {
            // Any other index selects that RemoteAction from the classification's actions;
            // List.get throws if the index is out of range.
            final RemoteAction remoteAction = (RemoteAction)classification.getActions().get(actionIndex);
            final ClickAction clickAction2 = new ClickAction(remoteAction, (byte)28);
            OverlayBuilder overlay2;
            if (icon != null) {
                overlay2 = new OverlayBuilder(1106162332, true, new IconSupplier(icon, (byte)1));
            }
            else {
                overlay2 = null;
            }
            ClassificationMenus.addItem(classificationMenus, clickAction2, overlay2, new TapGuardListener(remoteAction, (byte)0), 6);
        }
    }

    @Override
    public final boolean canUpdateZoom() {
        return false;
    }

    /**
     * Only the view is used. Every other argument is ignored, so the Magnifier keeps the platform
     * defaults.
     */
    @Override
    public final MagnifierHandle create(final View view, final boolean b, final long n, final float n2, final float n3, final boolean b2, final Density density, final float n4) {
        return new MagnifierWrapper(new Magnifier(view));
    }

    public final void drawableIcon(final Drawable drawable, final Composer composer, final int changed) {
        composer.W(257732500);
        // dirty combines changed with 4 when composer.h(drawable) is true and with 2 otherwise.
        // With changed 0, h true gives 4, whose low two bits (0) differ from 2, so N receives
        // true; h false gives 2, and N receives false.
        final int dirty = (composer.h(drawable) ? 4 : 2) | changed;
        if (composer.N(dirty & 0x1, (dirty & 0x3) != 2)) {
            // The box has the size SizeDefaults.DEFAULT_SIZE, and the remembered
            // DrawableTransformer draws behind it.
            final ModifierElement modifier = SizeModifiers.size(ModifierFactory.DEFAULT, SizeDefaults.DEFAULT_SIZE);
            final boolean drawableChanged = composer.h(drawable);
            Object remembered = composer.K();
            // Rebuild the draw block when the drawable changes or nothing is remembered yet
            if (drawableChanged || remembered == ComposeSentinel.EMPTY) {
                remembered = new DrawableTransformer(drawable, (byte)7);
                composer.e0(remembered);
            }
            PlainBox.render(DrawModifiers.drawBehind(modifier, (DrawBlock) remembered), composer, 0);
        }
        else {
            composer.Q();
        }
        // When r() returns a scope, its block becomes a ScopeUpdater holding this helper, the
        // drawable and the original changed value; with null, nothing more is done.
        final RestartScope scope = composer.r();
        if (scope == null) {
            return;
        }
        scope.block = new ScopeUpdater(this, drawable, changed, (byte)26);
    }

    @Override
    public final Typeface createDefault(final FontWeight fontWeight, final int n) {
        // A null name makes createTypeface start from Typeface.DEFAULT.
        return createTypeface(null, fontWeight, n);
    }

    @Override
    public final Typeface createNamed(final FontFamily fontFamily, final FontWeight fontWeight, final int n) {
        // The family must be non-null, since getClass throws otherwise. Its contents are never
        // read, and every named family resolves to "sans-serif".
        fontFamily.getClass();
        return createTypeface("sans-serif", fontWeight, n);
    }
}
