package unnamed;

import com.real.launcher.wp.ten.R;

/**
 * One page of the first-run intro: its layout, texts, the preview it shows and, for previews
 * that open from a button of the mock taskbar, that button (targetId) and the overlay placed
 * against it (overlayId). 0 means none.
 */
public final class IntroPage {
    public final int layoutRes;
    public final int titleRes;
    public final int bodyRes;
    public final int hintRes;
    public final int previewId;
    public final int targetId;
    public final int overlayId;

    public IntroPage(int layoutRes, int titleRes, int bodyRes, int hintRes, int previewId, int targetId, int overlayId) {
        this.layoutRes = layoutRes;
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.hintRes = hintRes;
        this.previewId = previewId;
        this.targetId = targetId;
        this.overlayId = overlayId;
    }

    /**
     * A feature page, built on the shared feature layout.
     */
    public static IntroPage create(int titleRes, int bodyRes, int hintRes, int previewId, int targetId, int overlayId) {
        return new IntroPage(R.layout.intro_page_feature, titleRes, bodyRes, hintRes, previewId, targetId, overlayId);
    }
}
