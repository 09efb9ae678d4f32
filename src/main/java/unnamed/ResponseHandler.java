package unnamed;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The trivia requests' answers (null when the request failed). Kind 2: the category list; a
 * failure marks the connection offline for the setup screen. Kind 0: a round of questions (on a
 * failure, from the offline pool); only complete questions are kept, and none (or no pool)
 * shows the matching error instead.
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
                // Without the server the round is drawn from the offline pool.
                boolean offline = round == null;
                if (offline) round = poolRound(trivia);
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
                trivia.offline = offline;
                trivia.questionIndex = 0;
                trivia.score = 0;
                trivia.pickedIndex = -1;
                trivia.save();
                trivia.render();
                return;
            }
        }
    }

    /**
     * Up to ten questions of the saved offline pool (PoolCallback kind 12) in the chosen category
     * and level, shuffled; null when no pool was ever downloaded.
     */
    public static JSONArray poolRound(TriviaView trivia) {
        JSONObject[] pool = new JSONObject[1];
        NetUtils.fetchJson(NetUtils.cacheFile(trivia.getContext(), "trivia?lang=" + trivia.language), null, true, pool);
        JSONArray all = pool[0] == null ? null : pool[0].optJSONArray("questions");
        if (all == null) return null;
        ArrayList<Object> picked = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject question = all.optJSONObject(i);
            if (question != null && (trivia.category.isEmpty() || trivia.category.equals(question.optString("category")))
                    && (trivia.level.isEmpty() || trivia.level.equals(question.optString("difficulty")))) {
                picked.add(question);
            }
        }
        Collections.shuffle(picked, trivia.random);
        return new JSONArray(picked.subList(0, Math.min(10, picked.size())));
    }
}
