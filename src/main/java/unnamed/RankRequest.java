package unnamed;

import android.content.Context;

/** Asks the games server which rank a score would take on a game's all-time board. */
public final class RankRequest implements RemoteFetcher {
    public final Context context;
    public final String game;
    public final int score;

    public RankRequest(Context context, String game, int score) {
        this.context = context;
        this.game = game;
        this.score = score;
    }

    @Override
    public Object run() throws Exception {
        return MainThreadBus.requestJson(context, "GET", "/board/" + game + "/rank?score=" + score, null, false)
                .optInt("rank");
    }
}
