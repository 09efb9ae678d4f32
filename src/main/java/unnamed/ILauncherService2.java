/*
 * Android Binder IInterface with four lifecycle calls and one AdSizeParcel result callback.
 */
package unnamed;

import android.os.IInterface;

public interface ILauncherService2 extends IInterface {
    void start();

    void stop();

    void pause();

    void resume();

    void onResult(AdSizeParcel adSizeParcel);
}
