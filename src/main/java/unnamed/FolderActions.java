package unnamed;

import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Steps of an open desktop folder's end. Kind 0 (the pending hide) and kind 2 (the scrim has faded
 * out) take the popup off the window; kind 1 (the sheet has shrunk into the folder icon) shows the
 * icon again.
 */
public final class FolderActions implements Runnable {
    public final FolderPopup popup;
    public final byte kind;

    public FolderActions(FolderPopup popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                if (popup.sourceHidden) {
                    popup.sourceHidden = false;
                    View source = ((HomeScreenView) popup.model.target).findFolderView(popup.label);
                    if (source != null) {
                        source.setAlpha(1f);
                    }
                }
                popup.sheetView.setVisibility(View.INVISIBLE);
                return;
            }
            default:
                popup.detach();
                return;
        }
    }
}
