package unnamed;

import com.calroro.w10launcher.games.ChallengesActivity;
import com.calroro.w10launcher.games.GameActivity;

/**
 * A game screen's answers, by kind: 9 the result overlay's buttons (ActionClick's kinds:
 * 0 continue, 1 play again, 2 leaderboard, 3 submit, 4 challenge, 5 challenges, 6 games;
 * 7 an online match's result: leave the match and play against the phone).
 */
public final class GameHost {
    public final GameActivity activity;
    public final byte kind;

    public GameHost(GameActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void onResultAction(int action) {
        GameActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.continueGame();
                return;
            case 1:
                activity.playAgain(new BoardRunnable(activity.gameView, (byte) 0));
                return;
            case 2:
                activity.openLeaderboard();
                return;
            case 3:
                activity.onActionClicked();
                return;
            case 4:
                activity.fetchRank();
                return;
            case 5:
                ChallengesActivity.launch(activity,
                        activity.challengeSession != null ? activity.challengeSession.challengeId : null, false);
                return;
            case 6:
                activity.confirmLeaveChallenge(new GameActionRunnable(activity, (byte) 1));
                return;
            case 7:
                activity.gameView.board.leave();
                activity.playAgain(new BoardRunnable(activity.gameView, (byte) 0));
                return;
        }
    }
}
