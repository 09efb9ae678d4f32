package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Kind 28: the trivia round's back handling (enabled while a round or its result shows): back
 * leaves the round for the setup screen.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final TriviaView trivia;
    public final byte kind;

    public BackCallback(TriviaView trivia, byte kind) {
        super(false);
        this.trivia = trivia;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        trivia.playing = false;
        trivia.over = false;
        trivia.save();
        trivia.render();
    }
}
