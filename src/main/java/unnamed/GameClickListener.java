/*
 * Handles clicks in a TriviaView, with the mode choosing the action. Mode 0 clears the over flag,
 * saves and restarts, and mode 1 moves to the next question or ends the round. Mode 2 clears over
 * and redraws without restarting, and mode 3 clears the category and error code but keeps the
 * level. Any other mode just starts a game.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

public final class GameClickListener implements View.OnClickListener {
	public final byte mode;
	public final TriviaView gameView;

	public GameClickListener(TriviaView gameView, byte mode) {
		this.mode = mode;
		this.gameView = gameView;
	}

	@Override
	public final void onClick(View view) {
		boolean newBest;
		byte mode = this.mode;
		TriviaView gameView = this.gameView;
		String level2;
		switch (mode) {
			default:
				gameView.startGame();
				return;
			case 0:
				gameView.over = false;
				gameView.save();
				gameView.startGame();
				return;
			case 1:
				// The choice is cleared before the index moves so the next question shows no
				// picked answer.
				gameView.pickedIndex = -1;
				int questionIndex = gameView.questionIndex + 1;
				gameView.questionIndex = questionIndex;
				if (questionIndex < gameView.questions.length()) {
					gameView.save();
					gameView.render();
					return;
				}
				// Past the last question: finish the round and store a new best score.
				gameView.questionIndex = gameView.questions.length() - 1;
				gameView.playing = false;
				gameView.over = true;
				// A missing best score reads as -1, so the first finished round counts as a new
				// best even with score 0.
				newBest = gameView.score > gameView.prefs.getInt(gameView.bestKey(), -1);
				SharedPreferences.Editor editor = gameView.prefs.edit().putBoolean("newBest", newBest);
				if (newBest) {
					editor.putInt(gameView.bestKey(), gameView.score);
				}
				editor.apply();
				if (gameView.winTone != null) {
					gameView.soundPlayer.play(gameView.winTone, 0.5F, 0);
				}
				gameView.save();
				gameView.render();
				return;
			case 2:
				gameView.over = false;
				gameView.save();
				gameView.render();
				return;
			case 3:
				level2 = gameView.level;
				gameView.category = "";
				gameView.level = level2;
				gameView.errorCode = 0;
				gameView.save();
				gameView.render();
				return;
		}
	}
}
