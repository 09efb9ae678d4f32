package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.w10launcher.activity.LauncherTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DotsBoxesView;

/**
 * Job 44, online: a signed-in player opening dots and boxes is put back into the match running on the games
 * server; an edge tapped on the local turn is sent to the server, and the opponent's move the server then holds
 * is drawn on the board by the poll.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineMatchTest {

    @Test
    public void tappedMoveGoesToTheServerAndTheOpponentsMoveComesBack() throws Exception {
        String server = LauncherTestSupport.startServer() + "/api.games.example/matches/m1";
        Context context = RuntimeEnvironment.getApplication();
        // nothing in the tree signs in: the token stands for it
        context.getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        Intent intent = new Intent(context, GameActivity.class).putExtra("game", "DOTS_BOXES");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        DotsBoxesView board = (DotsBoxesView) activity.gameView;
        for (int i = 0; i < 100 && !board.board.isConnected(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(board.isOnlineGame());
        assertEquals(1, board.mLocalPlayer);

        board.layoutBoard();
        float x = board.mGridLeft + 0.5f * board.mCellSize;
        float y = board.mGridTop;
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1, board.mEdges[0]);
        String sent = "";
        for (int i = 0; i < 100 && !sent.contains("\"moves\":[\"0\"]"); i++) {
            Thread.sleep(50);
            sent = http("GET", server, null);
        }
        assertTrue(sent, sent.contains("\"moves\":[\"0\"]"));

        // the opponent answers with edge 1 (a PUT's fields go into the served match); the poll every 2 s brings it
        http("PUT", server, "{\"moves\": [\"0\", \"1\"]}");
        for (int i = 0; i < 100 && board.mEdges[1] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(2, board.mEdges[1]);
        assertEquals(1, board.mCurrentPlayer);
    }

    private static String http(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() >= 400) return "";
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }
}
