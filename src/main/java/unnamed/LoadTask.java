package unnamed;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads from the games server, by kind: 1 the player's challenges (list of {@link RoomInfo}),
 * 7 the preset avatars (ids), 8 the player's profile.
 */
public final class LoadTask implements RemoteFetcher {
    public final Context context;
    public final byte kind;

    public LoadTask(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object run() throws Exception {
        switch (kind) {
            case 1:
                JSONArray items = MainThreadBus.request(context, "GET", "/challenges", null).optJSONArray("challenges");
                List<RoomInfo> challenges = new ArrayList<>();
                for (int i = 0; items != null && i < items.length(); i++) challenges.add(RoomInfo.fromJson(items.getJSONObject(i)));
                return challenges;
            case 7:
                JSONArray avatars = MainThreadBus.request(context, "GET", "/avatars", null).optJSONArray("avatars");
                String[] ids = new String[avatars == null ? 0 : avatars.length()];
                for (int i = 0; i < ids.length; i++) ids[i] = avatars.optString(i);
                return ids;
            default:
                return MainThreadBus.parsePlayer(context,
                        MainThreadBus.request(context, "GET", "/players/me", null).getJSONObject("player"));
        }
    }
}
