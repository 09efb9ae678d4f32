/*
 * Single-method callback that receives a Task from the Google Play services tasks library.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface ItemEventListener {
  void onEvent(Task event);
}
