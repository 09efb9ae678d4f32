// Stand-in: the five-letter word-guess game's view (daily word, challenge and free modes). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Random;

public final class WordGuessView extends View {
    public int loadToken;
    public SharedPreferences prefs;
    public WordList wordList;
    public long startTime;
    public Object challenge;
    public String answer;
    public int mode;
    public Random random = new Random();
    public boolean solved;
    public boolean finished;

    public WordGuessView(Context context) {
        super(context);
    }

    public long currentTime() {
        return 0L;
    }

    public Random seededRandom(int salt) {
        return new Random(0L);
    }

    public void submitGuess(String row) {
    }
}
