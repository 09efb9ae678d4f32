package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request of an online match to the games server, by kind: 2 the match with all its moves, 3 the oldest queued move (with the protocol version: a server on another version
 * answers "version_mismatch"), 5 leaving the match. Values taken when it is made, run off the
 * main thread.
 */
public final class MatchRequest implements RemoteFetcher {
    public final Context context;
    public final byte kind;
    public final String matchId;
    public final String move;

    public MatchRequest(ChronoController controller, byte kind) {
        this.context = controller.view.getContext().getApplicationContext();
        this.kind = kind;
        this.matchId = controller.match != null ? controller.match.id : "";
        this.move = controller.pendingMoves.peek();
    }

    @Override
    public final Object run() throws Exception {
        String path = "/matches/" + matchId;
        switch (kind) {
            case 2:
                return TimerState.fromJson(MainThreadBus.request(context, "GET", path, null).getJSONObject("match"));
            case 3:
                JSONObject body = new JSONObject().put("move", move).put("version", 1);
                return TimerState.fromJson(MainThreadBus.request(context, "POST", path + "/moves", body).getJSONObject("match"));
            default:
                return MainThreadBus.request(context, "POST", path + "/leave", null);
        }
    }
}
