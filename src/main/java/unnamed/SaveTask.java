/*
 * Sends one games-server profile change chosen by kind, with a JSON body carrying the new value
 * when the change needs one, and turns the server's answer into the caller's result.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * Profile changes sent to the games server, by kind: 2 picks a preset avatar, 4 renames,
 * 5 removes the photo, 6 deletes the player. Each answers the updated profile (6: TRUE).
 */
public final class SaveTask implements RemoteFetcher {
    public final Context context;
    public final String value;
    public final byte kind;

    public SaveTask(Context context, String value, byte kind) {
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object run() throws Exception {
        // Every kind besides 2, 4 and 5 takes the default branch and deletes the player.
        switch (kind) {
            case 2:
                // The answer's "player" object is parsed into the returned profile; if that key is
                // absent, getJSONObject throws and the task fails.
                return MainThreadBus.parsePlayer(context, MainThreadBus.request(context, "PUT", "/players/me/avatar",
                        new JSONObject().put("avatar", value)).getJSONObject("player"));
            case 4:
                return MainThreadBus.parsePlayer(context, MainThreadBus.request(context, "PUT", "/players/me",
                        new JSONObject().put("display_name", value)).getJSONObject("player"));
            case 5:
                return MainThreadBus.parsePlayer(context, MainThreadBus.request(context, "DELETE", "/players/me/avatar",
                        null).getJSONObject("player"));
            default:
                // The response body is ignored; a request that returns without throwing yields
                // TRUE.
                MainThreadBus.request(context, "DELETE", "/players/me", null);
                return Boolean.TRUE;
        }
    }
}
