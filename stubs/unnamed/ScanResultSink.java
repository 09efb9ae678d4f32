// Stand-in: the receiver of a list of scan results under a key. The tool screen itself is not in this tree; only branches that
// no code constructs name it.
package unnamed;

import java.util.List;

public interface ScanResultSink {
    void onResults(String key, List results);
}
