package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Kind 8, posted by showTipBubble once the bubble is added: the card gets its background (the
 * palette colour; with a blurred wallpaper and translucency on, that colour at alpha 0xE0 over
 * the part of the wallpaper behind the card), then the bubble pops in (TaskDispatcher kind 2).
 */
public final class HolderRunnable implements Runnable {
    public final TypedHolder tip;
    public final View card;
    public final ScreenContext blurSource;
    public final int colorIndex;
    public final View bubble;
    public final byte kind;

    public HolderRunnable(TypedHolder tip, View card, ScreenContext blurSource, int colorIndex, View bubble, byte kind) {
        this.tip = tip;
        this.card = card;
        this.blurSource = blurSource;
        this.colorIndex = colorIndex;
        this.bubble = bubble;
        this.kind = kind;
    }

    @Override
    public final void run() {
        float density = this.card.getResources().getDisplayMetrics().density;
        float radius = 8.0f * density;
        boolean translucent = this.blurSource != null && DisplayPrefs.isTranslucent((MainActivity) this.card.getContext());
        int rgb = Palette.colorAt(this.colorIndex) & 16777215;
        GradientDrawable fill = new GradientDrawable();
        fill.setCornerRadius(radius);
        fill.setColor((translucent ? -536870912 : -16777216) | rgb);
        if (translucent) {
            this.card.setBackground(new LayerDrawable(new Drawable[]{new SheetBackground(this.blurSource, this.card, radius, density), fill}));
        } else {
            this.card.setBackground(fill);
        }
        new TaskDispatcher(this.tip, this.bubble, (byte) 2).run();
    }
}
