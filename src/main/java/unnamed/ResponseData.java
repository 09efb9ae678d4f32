package unnamed;

import android.os.IInterface;

/** The client's listener binder a remote callback answers to. */
public interface ResponseData extends IInterface {
}
