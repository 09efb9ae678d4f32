package unnamed;

import android.view.View;

/**
 * The flag quiz's buttons: 0 start and 1 play again start a new game; 2 done goes back to the
 * menu.
 */
public final class FlagQuizClick implements View.OnClickListener {
    public final FlagQuiz quiz;
    public final byte kind;

    public FlagQuizClick(FlagQuiz quiz, byte kind) {
        this.quiz = quiz;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                quiz.startGame();
                return;
            default:
                quiz.playing = false;
                quiz.over = false;
                quiz.saveState();
                quiz.render();
                return;
        }
    }
}
