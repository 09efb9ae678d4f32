// Stand-in: a search/result list view of a tool, loaded by token. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.util.ArrayList;

public final class ResultListView {
    public int loadToken;
    public long requestTime;

    public void applyResult(String text) {
    }

    public void applyResults(ArrayList results, int start, int token) {
    }
}
