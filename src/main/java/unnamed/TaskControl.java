/*
 * Binder interface for driving a task through its lifecycle, setting its mode and registering a
 * callback.
 */
package unnamed;

import android.os.IInterface;

public interface TaskControl extends IInterface {
	
	void cancel();
	void stop();
	void pause();
	void resume();
	void reset();
	void setMode(int mode);
	void start();
	void finish();
	
	void registerCallback(MappedError parcel);
	
}
