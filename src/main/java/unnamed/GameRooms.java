package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.games.GameActivity;

/**
 * Challenge rooms of the online games: a room's game is started with the room's challenge
 * extras (read by GameActivity), or the room is shown with its code and players.
 */
public final class GameRooms {

    /** Starts the room's game as a challenge: GameActivity reads challenge_id/seed/settings/rule. */
    public static void startGame(GameActivity activity, PlayerInfo game, RoomInfo room) {
        Intent intent = new Intent(activity, GameActivity.class)
                .putExtra("game", game.name())
                .putExtra("challenge_id", room.roomId)
                .putExtra("challenge_seed", room.seed)
                .putExtra("challenge_settings", room.settings)
                .putExtra("challenge_rule", room.rule);
        activity.startActivity(intent);
    }

    /** Shows the room's code and its players; with play, a joined room can be started from it. */
    public static void showRoom(GameActivity activity, RoomInfo room, boolean play) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        StringBuilder players = new StringBuilder();
        for (Object o : room.participants) {
            Participant p = (Participant) o;
            players.append(p.name).append('\n');
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(room.code).setMessage(players.toString().trim());
        PlayerInfo game = gameOf(room.game);
        if (play && game != null && room.joined && !room.submitted && room.open) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> startGame(activity, game, room));
        }
        builder.setNegativeButton(android.R.string.cancel, null).show();
    }

    private static PlayerInfo gameOf(String name) {
        try {
            return PlayerInfo.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
