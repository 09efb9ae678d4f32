/*
 * Looks up WorkSpec.WorkInfoPojo entries for a WorkQuerySpec, as a list or as LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface WorkInfoQuery {

    List<WorkSpec.WorkInfoPojo> getWorkInfoPojos(WorkQuerySpec workQuerySpec);

    LiveData getWorkInfoPojosLiveData(WorkQuerySpec workQuerySpec);
}
