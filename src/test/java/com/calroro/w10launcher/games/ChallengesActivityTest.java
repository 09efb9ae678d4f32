package com.calroro.w10launcher.games;

import static com.calroro.w10launcher.activity.LauncherTestSupport.waitFor;
import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DotsBoxesView;
import unnamed.Participant;
import unnamed.QueueStore;

/**
 * Job 46: the challenges screen lists the player's challenges the games server serves (with the join code while
 * open), a joined one can be played, and a gameschallenge://challenge/ID link loads that challenge and opens the list with it pinned;
 * a run played to its end and left sends its score, which the list then shows with the player and no second run, and a
 * run left in the background keeps its attempt so far.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengesActivityTest {

    @Test
    public void listsServedChallengesAndOpensOneFromItsLink() throws Exception {
        LauncherTestSupport.startServer();
        // A named, signed-in player (nothing in the tree signs in: the token stands for it).
        RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit()
                .putBoolean("named", true).putString("token", "t").commit();
        ChallengesActivity list = openChallenges();
        waitFor(() -> list.challengeViews.containsKey("c1"));
        assertEquals(1, list.challengeList.getChildCount());
        assertTrue(list.challengeViews.containsKey("c1"));
        assertNotNull(findText(list.challengeViews.get("c1"), "AB12CD"));

        // Joining by a served challenge's code: it is shown, pinned at the top, with its Play button.
        list.codeInput.setText("ab12cd");
        list.joinButton.performClick();
        waitFor(() -> list.codeInput.getText().length() == 0 || list.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.errorText.getVisibility());
        assertEquals("c1", list.selectedId);
        assertEquals(list.challengeViews.get("c1"), list.challengeList.getChildAt(0));
        assertNotNull(findText(list.challengeViews.get("c1"), list.getString(com.real.launcher.wp.ten.R.string.chl_play)));

        // The shared link: the challenge is loaded by id, then My Challenges opens with it pinned.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gameschallenge://challenge/c1"));
        ChallengeActivity opener = Robolectric.buildActivity(ChallengeActivity.class, link).setup().get();
        waitFor(opener::isFinishing);
        Intent started = shadowOf(opener).getNextStartedActivity();
        assertEquals(ChallengesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("id"));
    }

    @Test
    public void aChallengePlayedToItsEndAndLeftSendsItsScore() throws Exception {
        LauncherTestSupport.startServer();
        GameActivity game = playJoinedChallenge().get();
        DotsBoxesView board = (DotsBoxesView) game.gameView;
        for (int turn = 0; turn < 200 && !board.isGameOver; turn++) drawFreeEdge(board);

        // Games, then Leave ("Your score so far will be kept"): the score is kept and sent, not marked left.
        ((View) findText(game.resultOverlay, game.getString(R.string.res_games)).getParent()).performClick();
        findText(game.challengeSheet, game.getString(R.string.chl_leave)).performClick();
        assertEquals(null, QueueStore.getStatus(game, "c1"));
        waitFor(() -> !QueueStore.isSaved(game, "c1"));

        // Sent and kept: My Challenges shows the player's row with the score (and the time) and offers no second run.
        ChallengesActivity list = openChallenges();
        String points = list.getString(R.string.chl_points, String.valueOf(board.mScores[1]));
        waitFor(() -> findText(list.challengeViews.get("c1"), points) != null);
        ViewGroup row = (ViewGroup) findText(list.challengeViews.get("c1"), points).getParent();
        assertTrue(((TextView) row.getChildAt(2)).getText().toString().endsWith(" \u00B7 " + list.getString(R.string.chl_you)));
        assertEquals(null, findText(list.challengeViews.get("c1"), list.getString(R.string.chl_play)));
        assertTrue(((Participant) list.challenges.get(0).participants.get(1)).timeMs > 0);
    }

    @Test
    public void aChallengeRunLeftInTheBackgroundKeepsItsAttempt() throws Exception {
        LauncherTestSupport.startServer();
        ActivityController<GameActivity> controller = playJoinedChallenge();
        DotsBoxesView board = (DotsBoxesView) controller.get().gameView;
        drawFreeEdge(board);
        controller.pause();
        // time, moves (dots & boxes counts none) and points so far, for the run to go on from
        String attempt = QueueStore.prefs(board.host).getString("attempt_c1", "");
        assertTrue(attempt, attempt.matches("\\d+,0," + board.mScores[1]));
    }

    /** Joins challenge c1 by its code as a signed-in, named player and plays it: dots & boxes against the phone. */
    private static ActivityController<GameActivity> playJoinedChallenge() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("leaderboard", Context.MODE_PRIVATE).edit()
                .putBoolean("named", true).putString("token", "t").commit();
        ChallengesActivity list = openChallenges();
        waitFor(() -> list.challengeViews.containsKey("c1"));
        list.codeInput.setText("ab12cd");
        list.joinButton.performClick();
        waitFor(() -> list.codeInput.getText().length() == 0);
        findText(list.challengeViews.get("c1"), list.getString(R.string.chl_play)).performClick();
        ActivityController<GameActivity> controller =
                Robolectric.buildActivity(GameActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        // the phone's tab ends the online match a signed-in player is put back in
        DotsBoxesView board = (DotsBoxesView) controller.get().gameView;
        waitFor(() -> !board.board.session.isReconnecting);
        board.layoutBoard();
        tap(board, board.mModeRects[1].centerX(), board.mModeRects[1].centerY());
        return controller;
    }

    /** My Challenges as the user opens it: the launcher's start menu opens the Games page, whose Challenges card opens the list. */
    private static ChallengesActivity openChallenges() throws Exception {
        MainActivity launcher = LauncherTestSupport.startLauncher();
        launcher.launchApp("launcher_apps:GAMES", null, null, false);
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((View) findText(games.contentLayout, games.getString(R.string.chl_title)).getParent().getParent()).performClick();
        return Robolectric.buildActivity(ChallengesActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
    }

    /** Draws the first free edge and lets the phone answer. */
    private static void drawFreeEdge(DotsBoxesView board) {
        int n = board.mBoardSize;
        int h = board.mHorizontalEdgeCount;
        int e = 0;
        while (board.mEdges[e] != 0) e++;
        if (e < h) tap(board, board.mGridLeft + (e % n + 0.5f) * board.mCellSize, board.mGridTop + e / n * board.mCellSize);
        else tap(board, board.mGridLeft + (e - h) % (n + 1) * board.mCellSize, board.mGridTop + ((e - h) / (n + 1) + 0.5f) * board.mCellSize);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(View board, float x, float y) {
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
