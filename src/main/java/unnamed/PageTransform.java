/*
 * Animates desktop pages as the pager scrolls. Each enum constant is one style. transformPage
 * first clears every property it uses and then applies the chosen style's formula, which works
 * from the page's signed offset and its absolute value. NONE keeps the plain slide.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Desktop page change animations, chosen by the "page_animation" setting. Position is the page's
 * offset from the centre: 0 shown, -1 one page left, 1 one page right.
 */
public enum PageTransform implements ViewPager.PageTransformer {
    NONE,
    FADE,
    ROLL,
    FLIP,
    CUBE,
    ROTATE,
    ZOOM,
    DEPTH;

    @Override
    public void transformPage(View page, float position) {
        // Every page starts from its untransformed state, so switching the setting leaves no trace.
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        // Pages a full width or more from the centre are off screen. They keep the reset values.
        if (position <= -1f || position >= 1f) {
            return;
        }
        float width = page.getWidth();
        float height = page.getHeight();
        float offset = Math.abs(position);
        switch (this) {
            case FADE:
                // Cancelling the pager's own slide holds the page in place, so it cross-fades with
                // its neighbour instead of moving.
                page.setTranslationX(-position * width);
                page.setAlpha(1f - offset);
                break;
            case ROLL:
                page.setPivotX(width / 2f);
                page.setPivotY(height);
                page.setRotation(position * 30f);
                break;
            case FLIP:
                page.setTranslationX(-position * width);
                page.setRotationY(position * 180f);
                // The page is hidden once it turns past 90 degrees, at offset 0.5, so its mirrored
                // back never shows.
                page.setAlpha(offset < 0.5f ? 1f : 0f);
                break;
            case CUBE:
                // The pivot is the edge that meets the neighbouring page: the right edge for a
                // page leaving to the left, otherwise the left edge.
                page.setPivotX(position < 0f ? width : 0f);
                page.setPivotY(height / 2f);
                page.setRotationY(position * 90f);
                break;
            case ROTATE:
                page.setPivotX(width / 2f);
                page.setPivotY(height / 2f);
                page.setRotation(position * 90f);
                page.setAlpha(1f - offset);
                break;
            case ZOOM:
                float scale = Math.max(0.85f, 1f - offset);
                page.setScaleX(scale);
                page.setScaleY(scale);
                // Maps scale 0.85..1 to alpha 0.5..1. For example, offset 0.1 gives scale 0.9 and
                // alpha 0.5 + 0.05 / 0.15 * 0.5 ≈ 0.667.
                page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
                break;
            case DEPTH:
                // Only the page on the right is changed. It stays pinned, fades and shrinks toward
                // 0.75; position 0.5 gives alpha 0.5 and scale 0.875.
                if (position > 0f) {
                    page.setTranslationX(-position * width);
                    page.setAlpha(1f - position);
                    float depthScale = 0.75f + 0.25f * (1f - position);
                    page.setScaleX(depthScale);
                    page.setScaleY(depthScale);
                }
                break;
            default:
                break;
        }
    }
}
