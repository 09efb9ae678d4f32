// Stand-in: a tool's saved playlist (JSON items toggled by id). The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import java.io.File;

import org.json.JSONArray;

public final class PlaylistState {
    public JSONArray items = new JSONArray();
    public File storage;

    public int indexOfId(String id) {
        return -1;
    }

    public void persist() {
    }
}
