package unnamed;

import java.util.List;

/**
 * Callback that receives a list of desktop item rows.
 */
public interface ResultListener {
    void onResult(List<ViewItemEntity> list);
}
