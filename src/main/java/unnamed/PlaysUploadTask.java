package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Sends one finished day's play counts (game name to plays) to the games server. */
public final class PlaysUploadTask implements RemoteFetcher {
    public final Context context;
    public final JSONObject plays;
    public final String day;

    public PlaysUploadTask(Context context, JSONObject plays, String day) {
        this.context = context;
        this.plays = plays;
        this.day = day;
    }

    @Override
    public Object run() throws Exception {
        MainThreadBus.request(context, "POST", "/players/me/plays", new JSONObject().put("day", day).put("plays", plays));
        return Boolean.TRUE;
    }
}
