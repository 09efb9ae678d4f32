package unnamed;

import android.content.Context;

import com.real.launcher.wp.ten.R;

/** (kind, owner, flag) Runnable. Kind 7: the random tool's coin has landed; flag = heads. */
public final class DrawClickRunnable implements Runnable {
    public final byte kind;
    public final Object owner;
    public final boolean flag;

    public DrawClickRunnable(byte kind, Object owner, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                RandomToolView tool = (RandomToolView) owner;
                Context ctx = tool.getContext();
                if (flag) tool.headsCount++;
                else tool.tailsCount++;
                tool.showResult(tool.coinResult, ctx.getString(flag ? R.string.tl_random_heads : R.string.tl_random_tails));
                tool.coinTally.setText(ctx.getString(R.string.tl_random_coin_tally, tool.headsCount, tool.tailsCount));
                break;
            }
            default:
                break;
        }
    }
}
