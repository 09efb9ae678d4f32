package unnamed;

import android.view.View;

/** The OK button of the online menu's error (kind 0) and result (kind 2) sheets: closes the sheet. */
public final class OverlayClick implements View.OnClickListener {
    public final OnlineMenuOverlay overlay;
    public final byte kind;

    public OverlayClick(OnlineMenuOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        overlay.playButtonFeedback();
        overlay.dismiss();
    }
}
