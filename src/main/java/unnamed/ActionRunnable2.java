package unnamed;

import android.view.View;

/**
 * The online menu's own actions, by kind: 0 host and 5 join a game on the local network (after
 * the local network permission), 1 the sheet has faded in, 2 back to the game, 3 cancel (leaves
 * what was being set up), 6 the sheet has faded out, 7 close the sheet, 13 the toast has dropped
 * in (it fades out after a while).
 */
public final class ActionRunnable2 implements Runnable {
    public final OnlineMenuOverlay overlay;
    public final byte kind;

    public ActionRunnable2(OnlineMenuOverlay overlay, byte kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        OnlineMenuOverlay overlay = this.overlay;
        switch (kind) {
            case 0:
            case 5:
                BoardController board = overlay.mode;
                if (board != null) board.requestLanPermission();
                if (board != null && !board.awaitingPermission) {
                    if (kind == 0) board.hostLan();
                    else board.joinLan();
                }
                return;
            case 1:
                overlay.invalidateParent();
                return;
            case 3:
                if (overlay.mode != null) overlay.mode.session.leave();
                if (overlay.mode != null) overlay.mode.closeLan();
                overlay.dismiss();
                return;
            case 6:
                overlay.dimOverlay.setVisibility(View.GONE);
                return;
            case 13:
                overlay.toastView.animate().alpha(0.0F).setStartDelay(2200L).setDuration(300L).start();
                return;
            default:
                overlay.dismiss();
        }
    }
}
