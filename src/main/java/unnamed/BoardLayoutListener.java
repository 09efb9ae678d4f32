package unnamed;

import android.view.View;

/** Layout changes of a game screen's views, by kind: 2 the board moved or resized: the root redraws. */
public final class BoardLayoutListener implements View.OnLayoutChangeListener {
    public final View target;
    public final byte kind;

    public BoardLayoutListener(View target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            target.postInvalidateOnAnimation();
        }
    }
}
