/*
 * Performs one remote call chosen by type. Type 0 posts a new challenge and returns the parsed
 * room. Any other type fetches a leaderboard and parses it into a Leaderboard. The same fields
 * serve different roles per type: name is the game or event id, extra is the settings or board id,
 * and number is the player cap or period. In onResult, extra is cast to an image view instead, and
 * a false result loads an avatar into it. The remaining methods only log load failures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import com.calroro.w10launcher.games.LeaderboardActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote request: type 0 creates a challenge, any other type loads a leaderboard.
 */
public final class RemoteRequest implements RequestTask, RemoteFetcher, BooleanCallback {

  public final byte type;
  public final Context context;
  public final String name;
  public final Object extra;
  public final int number;

  public RemoteRequest(byte type, int number, Context context, Object extra, String name) {
    this.type = type;
    this.context = context;
    this.name = name;
    this.extra = extra;
    this.number = number;
  }

  /**
   * This constructor always sets type 1, so run takes the leaderboard branch.
   */
  public RemoteRequest(int number, Context context, String name, String extra) {
    this.type = 1;
    this.context = context;
    this.number = number;
    this.name = name;
    this.extra = extra;
  }

  @Override
  public void onResult(final boolean s) {
    final Activity activity = ((Activity) context);
    final ImageView imageView = ((ImageView) extra);
    // Only a false result loads the avatar; a true result does nothing.
    if (!s) {
      LeaderboardActivity.loadAvatar(imageView, name, number);
    }
  }

  @Override
  public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, FetchException, RequestException {
    final byte d = this.type;
    final Object obj = this.extra;
    final String s = this.name;
    final int o = this.number;
    final Context context = this.context;
    // In run, extra is cast to String, whereas onResult casts it to an ImageView, so which methods
    // can succeed depends on what extra holds.
    String uid = (String) obj;
    switch (d) {
      case 0:
        // The challenge body sends the game, settings, player cap, a 24-hour expiry and gen 1.
        // Only the response's challenge object is parsed.
        return RoomInfo.fromJson(MainThreadBus.request(context, "POST", "/challenges",
                new JSONObject().put("game", s).put("settings", uid).put("players_max", o)
                        .put("expires_hours", 24).put("gen", 1)).getJSONObject("challenge"));
      default:
        String playerId = MainThreadBus.prefs(context).getString("player_id", null);
        // Results are capped at 100, and the stored player id is added only when one exists.
        String query = "?limit=100" + (playerId != null ? "&player_id=" + playerId : "");
        // A period parameter is added for any number other than 1.
        if (o != 1) {
          query += "&period=" + PrefsUtil.periodName(o);
        }
        String fullQuery = "/board/" + uid
                + (s != null ? query + "&event_id=" + URLEncoder.encode(s, "UTF-8") : query);
        JSONObject resp = MainThreadBus.requestJson(context, "GET", fullQuery, null, false);
        Leaderboard board = new Leaderboard();
        JSONObject gameObj = resp.optJSONObject("game");
        if (gameObj != null) {
          gameObj.optBoolean("higher_is_better", true);
          board.unit = gameObj.optString("unit", "points");
          board.enabled = gameObj.optBoolean("enabled", true);
        }
        resp.optInt("total_entries");
        JSONArray entries = resp.optJSONArray("entries");
        // A missing entries array leaves the board empty instead of failing.
        for (int i = 0; entries != null && i < entries.length(); i++) {
          JSONObject e = entries.getJSONObject(i);
          board.entries.add(MainThreadBus.parseEntry(e));
        }
        JSONObject me = resp.optJSONObject("me");
        // The caller's own entry is parsed only when its rank is present and not null, and it is
        // then flagged as the caller's.
        if (me != null && !me.isNull("rank")) {
          board.me = MainThreadBus.parseEntry(me);
          board.me.isMe = true;
        }
        return board;
    }
  }

  // The mediation-load role (WorkerHolder.bindRemote / onAdLoadFailed): starting the load and
  // reporting a failed one (logged).
  public void load() throws android.os.RemoteException {
  }

  public void attachError(f6 error) throws android.os.RemoteException {
    AdLogger.info("Ad load error: " + error.code);
  }

  public void reportFailure(int code, String message) throws android.os.RemoteException {
    AdLogger.info("Ad failed to load: " + code + " " + message);
  }

  public void notifyFailure(int code) throws android.os.RemoteException {
    AdLogger.info("Ad failed to load: " + code);
  }
}
