package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends a finished game's score to the games server (signed in); the answer holds its rank. */
public final class ScoreSubmitRequest implements RemoteFetcher {
    public final String game;
    public final int score;
    public final Context context;
    public final boolean daily;

    public ScoreSubmitRequest(String game, int score, Context context, boolean daily) {
        this.game = game;
        this.score = score;
        this.context = context;
        this.daily = daily;
    }

    @Override
    public Object run() throws Exception {
        return MainThreadBus.request(context, "POST", "/board/" + game + "/scores",
                new JSONObject().put("score", score).put("daily", daily)).optInt("rank");
    }
}
