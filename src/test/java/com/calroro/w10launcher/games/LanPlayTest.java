package com.calroro.w10launcher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdServiceInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

import unnamed.DotsBoxesView;
import unnamed.ModelController;

/**
 * Job 44, LAN play: one dots-and-boxes game hosts on the local network, another finds it (NSD discovery and
 * resolve), joins it over 127.0.0.1, and an edge tapped on either board is drawn on the other.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPlayTest {

    @Test
    public void joinerFindsTheHostAndMovesGoBothWays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both activities read the same preferences, so they get the same board size.
        context.getSharedPreferences("game_dotsboxes", Context.MODE_PRIVATE).edit().putInt("size", 0).commit();
        GameActivity hostActivity = start(context);
        GameActivity joinActivity = start(context);
        DotsBoxesView host = (DotsBoxesView) hostActivity.gameView;
        DotsBoxesView joiner = (DotsBoxesView) joinActivity.gameView;

        tapOnlineTab(host);
        click(hostActivity.getWindow().getDecorView(), context.getString(com.real.launcher.wp.ten.R.string.lan_host_hint));
        ModelController hostLink = host.board.model;
        // The port comes from the host's live socket so it can be matched against what was
        // registered.
        int port = hostLink.serverSocket.getLocalPort();

        tapOnlineTab(joiner);
        click(joinActivity.getWindow().getDecorView(), context.getString(com.real.launcher.wp.ten.R.string.lan_join_hint));
        ShadowNsdManager nsd = Shadow.extract(joiner.board.model.nsdManager);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName("DOTS_BOXES-robolectric");
        found.setServiceType(ModelController.SERVICE_TYPE);
        // The first discovery listener for the service type is told a service was found, standing
        // in for a real scan.
        nsd.getDiscoveryListeners(ModelController.SERVICE_TYPE).get(0).onServiceFound(found);
        // Resolving is asked for asynchronously, so this waits until the joiner has a resolve
        // listener for the found service.
        idle(() -> nsd.getResolveListeners(found) != null);
        // what the host registered, resolved to its address
        NsdServiceInfo resolved = ((ShadowNsdManager) Shadow.extract(hostLink.nsdManager)).getRegisteredServiceInfo(hostLink.registration);
        assertEquals(port, resolved.getPort());
        // Pointing the host at loopback makes the joiner's connection reach the host's socket in
        // this process.
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
        View joinRoot = joinActivity.getWindow().getDecorView();
        idle(() -> find(joinRoot, "robolectric") != null);
        click(joinRoot, "robolectric");

        // Joining assigns the joiner player 2; the host, checked next, is player 1.
        idle(() -> host.board.isConnected() && joiner.mLocalPlayer == 2);
        assertTrue(host.isOnlineGame() && joiner.isOnlineGame());
        assertEquals(1, host.mLocalPlayer);

        host.layoutBoard();
        // The same point as edge 0 in the offline game; the host's mark is 1.
        tap(host, host.mGridLeft + 0.5f * host.mCellSize, host.mGridTop);
        assertEquals(1, host.mEdges[0]);
        // The edge crosses the socket on another thread, so the test polls instead of asserting at
        // once.
        idle(() -> joiner.mEdges[0] != 0);
        assertEquals(1, joiner.mEdges[0]);
        assertEquals(2, joiner.mCurrentPlayer);

        joiner.layoutBoard();
        // 1.5 cells along the top row is edge 1, drawn by the joiner as player 2, after which the
        // turn returns to the host.
        tap(joiner, joiner.mGridLeft + 1.5f * joiner.mCellSize, joiner.mGridTop);
        assertEquals(2, joiner.mEdges[1]);
        idle(() -> host.mEdges[1] != 0);
        assertEquals(2, host.mEdges[1]);
        assertEquals(1, host.mCurrentPlayer);
    }

    private static GameActivity start(Context context) {
        Intent intent = new Intent(context, GameActivity.class).putExtra("game", "DOTS_BOXES");
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void tapOnlineTab(DotsBoxesView board) {
        board.layoutBoard();
        // layoutBoard runs first because the mode rectangles are read from the laid-out board;
        // rectangle 3 is the one this test treats as the online tab.
        tap(board, board.mModeRects[3].centerX(), board.mModeRects[3].centerY());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(DotsBoxesView board, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the nearest clickable view holding a text. */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        assertTrue(text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against the CharSequence directly, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the link threads and the main looper run until the condition holds (at most 5 s). */
    private static void idle(BooleanSupplier done) throws InterruptedException {
        // The wait ends without failing when time runs out; the caller's next assertion reports
        // it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
