package unnamed;

/**
 * What the result overlay shows for one finished game (GameActivity.showGameOver fills it,
 * ResultView.show draws it). kind: 1 lost, 2 won, 3 draw, 4 level done.
 */
public final class GameResult {
    public int kind;
    public String title;
    public String message;
    public int score;
    public boolean newBest;
    public int bestScore;
    public int stars;
    public boolean hasContinue;
    public boolean continueVideo;
    public boolean canSubmit;
    public boolean canShowLeaderboard = true;
    public String playAgainText;
    public int extraIcon;
    public int extraLabel;
    public LevelProgress progress;
}
