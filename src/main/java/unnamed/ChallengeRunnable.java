package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.calroro.w10launcher.games.ChallengesActivity;

/**
 * The challenges screen's runnables, by kind: 0 the periodic refresh, 1 shows the keyboard on the
 * code field, 2 redraws after the results were synced, 3 joins with the typed code.
 */
public final class ChallengeRunnable implements Runnable {
    public final ChallengesActivity activity;
    public final byte kind;

    public ChallengeRunnable(ChallengesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ChallengesActivity a = activity;
        switch (kind) {
            case 0:
                a.loadChallenges();
                break;
            case 1:
                InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(a.codeInput, InputMethodManager.SHOW_IMPLICIT);
                break;
            case 2:
                if (!a.isFinishing()) a.renderChallenges();
                break;
            default:
                String code = a.codeInput.getText().toString().trim();
                // Codes are six characters; the join button is enabled only then.
                if (code.length() == 6) a.joinChallenge(code);
                break;
        }
    }
}
