/*
 * Runs blocking games-server requests through MainThreadBus.request and turns the response's
 * "challenge" object into a RoomInfo. Any kind other than 1 or 3 returns null.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Games-server requests by kind; 1 joins a challenge by its code, 3 loads one challenge by id (deep link). */
public final class ChallengeLoader implements RemoteFetcher {
    public final Context context;
    /**
     * The join code for kind 1, the challenge id for kind 3.
     */
    public final String argument;
    public final byte kind;

    public ChallengeLoader(Context context, String argument, byte kind) {
        this.context = context;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object run() throws Exception {
        switch (kind) {
            case 1:
                // Sent as a POST body of the form {"code": argument}.
                return RoomInfo.fromJson(MainThreadBus.request(context, "POST", "/challenges/join",
                        new JSONObject().put("code", argument)).getJSONObject("challenge"));
            case 3:
                JSONObject response = MainThreadBus.request(context, "GET", "/challenges/" + argument, null);
                return RoomInfo.fromJson(response.getJSONObject("challenge"));
            default:
                return null;
        }
    }
}
