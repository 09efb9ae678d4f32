// Stand-in: the holder of a game screen that ends an online match's pending move (ButtonAction kind 5). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import com.calroro.w10launcher.games.GameActivity;

public final class ActivityHolder3 {
    public GameActivity target;
}
