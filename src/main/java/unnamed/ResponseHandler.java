package unnamed;

import com.real.launcher.wp.ten.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The trivia requests' answers (null when the request failed). Kind 2: the category list; a
 * failure marks the connection offline for the setup screen. Kind 0: a round of questions;
 * only complete questions are kept, and none (or a failure) shows the matching error instead.
 */
public final class ResponseHandler {
    public final TriviaView trivia;
    public final byte kind;

    public ResponseHandler(TriviaView trivia, byte kind) {
        this.trivia = trivia;
        this.kind = kind;
    }

    public final void onResponse(JSONObject response) {
        TriviaView trivia = this.trivia;
        // A view already taken off the screen ignores late answers.
        if (trivia.detached) return;
        switch (kind) {
            case 2:
                trivia.connectionState = response == null ? 1 : 0;
                if (response != null) trivia.categories = response.optJSONArray("categories");
                if (!trivia.playing && !trivia.over) trivia.render();
                return;
            default: {
                trivia.loading = false;
                JSONArray round = response == null ? null : response.optJSONArray("questions");
                if (round == null) {
                    trivia.errorCode = R.string.ap_content_failed;
                    trivia.render();
                    return;
                }
                JSONArray valid = TriviaView.filterValid(round);
                if (valid.length() == 0) {
                    trivia.errorCode = R.string.ap_trivia_none;
                    trivia.render();
                    return;
                }
                trivia.questions = valid;
                trivia.playing = true;
                trivia.over = false;
                trivia.offline = false;
                trivia.questionIndex = 0;
                trivia.score = 0;
                trivia.pickedIndex = -1;
                trivia.save();
                trivia.render();
                return;
            }
        }
    }
}
