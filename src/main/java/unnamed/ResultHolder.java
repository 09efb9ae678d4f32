package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A result to be filled in later (see BaseFutureTask); results are the keys still waiting for
 * theirs, kept across a state save by toBundle.
 */
public final class ResultHolder extends BaseFutureTask {
    public final ArrayList<String> results = new ArrayList<>();

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("results", results);
        return bundle;
    }
}
