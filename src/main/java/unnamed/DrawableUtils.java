package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.panel.PanelTileView;

public abstract class DrawableUtils {

    public static final ByteMarker DEFAULT_INSTANCE = new ByteMarker((byte) 21);

    /**
     * Each argument gets a pair of change bits in i8. The body runs only when shouldSkip returns
     * true; otherwise the group is skipped.
     */
    public static final void RenderLabel(Label label, String text, ModifierChain modifier, Style style, float f, Composer composer, int i) {
        ColorValue labelColor = Colors.DEFAULT_LABEL;
        int hashCode;
        composer.startGroup(1142754848);
        int i2 = i | (composer.changedInstance(label) ? 4 : 2);
        if ((i & 48) == 0) {
            i2 |= composer.changed(text) ? 32 : 16;
        }
        int i3 = i2;
        int i4 = i3 | ((i & 384) == 0 ? composer.changed(modifier) ? 256 : 128 : 0);
        int i5 = (composer.changed(labelColor) ? 2048 : 1024) | i4;
        int i6 = i5 | ((i & 24576) == 0 ? composer.changed(style) ? 16384 : 8192 : 0);
        int i7 = i6 | (composer.changedFloat(f) ? 131072 : 65536);
        int i8 = i7 | (composer.changed(null) ? 1048576 : 524288);
        if (composer.shouldSkip(i8 & 1, (i8 & 599187) != 599186)) {
            ModifierChain modifierChain2 = ModifierFactory.EMPTY;
            ClockSource emptySlot = EmptyComposerSlot.EMPTY;
            // A null text still opens and closes a group, so the group structure matches on both
            // branches.
            if (text != null) {
                composer.startReplaceableGroup(1899222916);
                // The remembered StringTransformer is rebuilt only when text changed or nothing is
                // stored yet.
                boolean changed = (i8 & 112) == 32;
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == emptySlot) {
                    rememberedValue = new StringTransformer(text, (byte) 12);
                    composer.updateRememberedValue(rememberedValue);
                }
                modifierChain2 = ModifierBuilder.build(modifierChain2, false, (Transformer) rememberedValue);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(1899381698);
                composer.endReplaceableGroup(false);
            }
            modifierChain2 = ModifierUtils.toLayoutModifier(ModifierWrapping.unwrap(modifier.then(modifierChain2)), label, style, f, null, 2);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == emptySlot) {
                rememberedValue2 = DefaultSlot.INSTANCE;
                composer.updateRememberedValue(rememberedValue2);
            }
            ContentScope contentScope = (ContentScope) rememberedValue2;
            hashCode = Long.hashCode(composer.compoundKeyHash);
            ModifierChain modifierState = ModifierState.createState(composer, modifierChain2);
            ScopeHolder currentScope = composer.currentScope();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(RecomposeFlags.DEFAULT);
            } else {
                composer.useNode();
            }
            ComposerSetter.set(ClockSource.CONTENT_SCOPE, composer, contentScope);
            ComposerSetter.set(ClockSource.SCOPE_HOLDER, composer, currentScope);
            ComposerSetter.reset(composer);
            ComposerSetter.set(ClockSource.MODIFIER, composer, modifierState);
            ComposerSetter.set(ClockSource.HASH_CODE, composer, Integer.valueOf(hashCode));
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the original arguments so this call can be re-run by
            // itself.
            endRestartGroup.updateBlock = new LabelRender(label, text, modifier, style, f, i);
        }
    }

    public static final void RenderSizedLabel(LayoutSource view, String str, ModifierChain modifierChain, Style style, float f, Composer composer, int i, int i2) {
        // Bit 16 of i2 selects the default style, and bit 32 a scale of 1.0.
        Style style2 = (i2 & 16) != 0 ? Styles.DEFAULT : style;
        float f2 = (i2 & 32) != 0 ? 1.0f : f;
        boolean changed = composer.changed(view);
        Object rememberedValue = composer.rememberedValue();
        // The ViewSize is rebuilt only when the view changed. Example: a 100x50 image packs as
        // (100L << 32) | 50. The mask keeps the height from sign-extending into the width bits.
        if (changed || rememberedValue == EmptyComposerSlot.EMPTY) {
            // Packs width into the high 32 bits and height into the low 32 bits.
            long size = (long) view.image.getWidth() << 32 | view.image.getHeight() & 4294967295L;
            rememberedValue = new ViewSize(view, size);
            ((ViewSize) rememberedValue).sized = true;
            composer.updateRememberedValue(rememberedValue);
        }
        RenderLabel((ViewSize) rememberedValue, str, modifierChain, style2, f2, composer, (i & 112) | 8 | (i & 896) | (i & 57344));
    }

    /**
     * Only the first layer of a LayerDrawable is checked, recursively. An empty layer list, a
     * GradientDrawable without a color or any other type gives null.
     */
    public static Integer getSolidColor(Drawable drawable) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            if (layerDrawable.getNumberOfLayers() > 0) {
                return getSolidColor(layerDrawable.getDrawable(0));
            }
            return null;
        } else if (drawable instanceof GradientDrawable) {
            ColorStateList color = ((GradientDrawable) drawable).getColor();
            if (color != null) {
                return Integer.valueOf(color.getDefaultColor());
            }
            return null;
        } else if (drawable instanceof ColorDrawable) {
            return Integer.valueOf(((ColorDrawable) drawable).getColor());
        } else {
            return null;
        }
    }

    public static final long lastInsertRowId(DatabaseConnection databaseConnection) {
        // Returns -1 when the last statement changed no rows, so a stale row id is never reported.
        if (changeCount(databaseConnection) == 0) {
            return -1L;
        }
        Statement prepareStatement = databaseConnection.prepareStatement("SELECT last_insert_rowid()");
        long j;
        try {
            prepareStatement.step();
            j = prepareStatement.getLong(0);
        } catch (Throwable th) {
            ResourceUtils.closeQuietly(prepareStatement, th);
            throw th;
        }
        ResourceUtils.closeQuietly(prepareStatement, (Throwable) null);
        return j;
    }

    public static final int changeCount(DatabaseConnection databaseConnection) {
        String str;
        str = "SELECT changes()";
        Statement prepareStatement = databaseConnection.prepareStatement(str);
        long j;
        try {
            prepareStatement.step();
            j = prepareStatement.getLong(0);
        } catch (Throwable th) {
            ResourceUtils.closeQuietly(prepareStatement, th);
            throw th;
        }
        ResourceUtils.closeQuietly(prepareStatement, (Throwable) null);
        // The SQLite count is narrowed to int.
        return (int) j;
    }

    public static boolean isLightDrawable(Drawable drawable) {
        Integer solidColor = getSolidColor(drawable);
        // Light means more than half opaque, with luminance above 0.5 measured on the fully opaque
        // color.
        if (solidColor == null || Color.alpha(solidColor.intValue()) <= 128 || ColorUtils.relativeLuminance(solidColor.intValue() | -16777216) <= 0.5d) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only direct children are recolored. Nested groups keep their colors.
     */
    public static void setChildrenTextColor(PanelTileView root, int color) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof LottieAnimationView) {
                LauncherUtils.tintLottieView((LottieAnimationView) child, color);
            }
        }
    }

    public static RippleDrawable createRippleDrawable(Context context, Drawable drawable, float radiusDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-16777216);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is given in dp. Example: 8 dp at density 2.0 gives 16 px.
        gradientDrawable.setCornerRadius(radiusDp * density);
        return new RippleDrawable(ColorStateList.valueOf(1090519039), drawable, gradientDrawable);
    }

    public static boolean hasVisibleColor(Drawable drawable) {
        Integer solidColor = getSolidColor(drawable);
        // Any nonzero alpha counts, except one specific opaque color, which is treated as not
        // visible.
        return (solidColor == null || Color.alpha(solidColor.intValue()) <= 0 || (solidColor.intValue() | -16777216) == -12632257) ? false : true;
    }

    /**
     * Layout by the two-bit kind: 0 skips 6 bits; 1 skips 7 bits per entry; 2 reads a per-entry
     * list. Other kinds read the count and then consume nothing further.
     */
    public static void decodeBlock(BitReader bitReader) {
        int readBits = bitReader.readBits(2);
        if (readBits == 0) {
            bitReader.skipBits(6);
            return;
        }
        // The count is stored minus one. A truncated stream makes readVarLength return -1, so the
        // count becomes 0 and no entries are read.
        int readVarLength = readVarLength(bitReader, 5, 8, 16) + 1;
        if (readBits == 1) {
            bitReader.skipBits(readVarLength * 7);
            return;
        }
        if (readBits == 2) {
            boolean readBit = bitReader.readBit();
            // The flag picks scale 1 with 7- and 8-bit fields, or scale 5 with 5- and 6-bit
            // fields. A raw 36 therefore means 180 under scale 5.
            int i = readBit ? 1 : 5;
            int i2 = readBit ? 7 : 5;
            int i3 = readBit ? 8 : 6;
            for (int i4 = 0; i4 < readVarLength; i4++) {
                int i5;
                if (bitReader.readBit()) {
                    bitReader.skipBits(7);
                    i5 = 0;
                } else {
                    if (bitReader.readBits(2) == 3 && bitReader.readBits(i2) * i != 0) {
                        bitReader.skipOne();
                    }
                    i5 = bitReader.readBits(i3) * i;
                    // Values 0 and 180 carry no extra bit here and no trailing flag below.
                    if (i5 != 0 && i5 != 180) {
                        bitReader.skipOne();
                    }
                    bitReader.skipOne();
                }
                if (i5 != 0 && i5 != 180 && bitReader.readBit()) {
                    // A set flag advances the counter an extra step, so this entry also uses up
                    // the next entry's slot.
                    i4++;
                }
            }
        }
    }

    public static void skipHeaderBits(BitReader bitReader) {
        bitReader.skipBits(3);
        bitReader.skipBits(8);
        boolean readBit = bitReader.readBit();
        boolean readBit2 = bitReader.readBit();
        if (readBit) {
            bitReader.skipBits(5);
        }
        if (readBit2) {
            bitReader.skipBits(6);
        }
    }

    // Escape-coded value: a field of all ones continues into the next, wider field.
    public static int readVarLength(BitReader bitReader, int i, int i2, int i3) {
        Assertions.check(Math.max(Math.max(i, i2), i3) <= 31);
        int i4 = (1 << i) - 1;
        int i5 = (1 << i2) - 1;
        // Throws ArithmeticException up front if the widest possible result could overflow an int.
        Math.addExact(Math.addExact(i4, i5), 1 << i3);
        if (bitReader.remaining() < i) {
            return -1;
        }
        int readBits = bitReader.readBits(i);
        if (readBits != i4) {
            return readBits;
        }
        if (bitReader.remaining() < i2) {
            return -1;
        }
        int readBits2 = bitReader.readBits(i2) + readBits;
        if (readBits2 != i5 + i4) {
            return readBits2;
        }
        if (bitReader.remaining() < i3) {
            return -1;
        }
        return readBits2 + bitReader.readBits(i3);
    }
}
