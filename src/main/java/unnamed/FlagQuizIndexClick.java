package unnamed;

import android.view.View;

/**
 * Kind 0: answer option index picked. The pick is coloured at once; after 900 ms the next
 * question comes (or the result, after the last one). Kind 1: the menu's mode, kind 2: its
 * region (-1 the world), both kept for the next game.
 */
public final class FlagQuizIndexClick implements View.OnClickListener {
    public final FlagQuiz quiz;
    public final int index;
    public final byte kind;

    public FlagQuizIndexClick(FlagQuiz quiz, int index, byte kind) {
        this.quiz = quiz;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FlagQuiz quiz = this.quiz;
        switch (kind) {
            case 0: {
                // Only the first pick of a question counts.
                if (quiz.picked >= 0 || !quiz.playing) return;
                quiz.picked = index;
                String answer = (String) quiz.order.get(quiz.index);
                boolean right = quiz.options.substring(index * 2, index * 2 + 2).equals(answer);
                if (right) quiz.score++;
                short[] sound = right ? quiz.tapSound : quiz.failSound;
                if (sound != null) quiz.soundPlayer.play(sound, 0.55f, 0);
                quiz.updateOptionColors();
                quiz.saveState();
                quiz.mainHandler.postDelayed(() -> {
                    if (!quiz.playing || quiz.picked < 0) return;
                    quiz.picked = -1;
                    quiz.index++;
                    if (quiz.index >= quiz.order.size() || (quiz.mode == 2 && System.currentTimeMillis() >= quiz.endAt)) {
                        quiz.index = quiz.order.size() - 1;
                        quiz.finishGame();
                        return;
                    }
                    quiz.pickOptions();
                    quiz.saveState();
                    quiz.render();
                }, 900L);
                return;
            }
            case 1:
                quiz.mode = index;
                quiz.saveState();
                quiz.render();
                return;
            default:
                quiz.continent = index;
                quiz.saveState();
                quiz.render();
                return;
        }
    }
}
