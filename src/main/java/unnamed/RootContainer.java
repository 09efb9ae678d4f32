package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A game screen's root: the background colour behind the board, its overlays and the HUD. */
public final class RootContainer extends FrameLayout {
    public DesktopView board;
    public ResultView resultView;
    public OnlineMenuOverlay onlineMenu;

    public RootContainer(Context context, int backgroundColor) {
        super(context);
        setBackgroundColor(backgroundColor);
    }
}
