// Stand-in: a copy of the activity-result registry's state (the androidx ActivityResultRegistry's own fields). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ResultRegistry {
    public final Map<Integer, String> requestKeys = new HashMap<>();
    public final Map<String, Integer> keyToCode = new HashMap<>();
    public final Map<String, CallbackHolder> callbacks = new HashMap<>();
    public final Map<String, Object> parsedResults = new HashMap<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResult = new Bundle();

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
