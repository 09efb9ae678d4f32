/*
 * Registers activity lifecycle callbacks for the context, then makes up to three attempts to build
 * a dynamic loader, sleeping 200 ms after the first and second failures. The loader is passed to
 * doCallInitialize, or null together with the last failure when all three attempts fail. After
 * that call, sInitializing is set back to false.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class AdsInitTask implements Runnable {

    public final boolean reportErrors;
    public final AudienceNetworkAds.InitListener initListener;
    public final MultithreadedBundleWrapper settings;
    public final Context context;

    public AdsInitTask(Context context, MultithreadedBundleWrapper settings,
                       AudienceNetworkAds.InitListener initListener, boolean reportErrors) {
        this.context = context;
        this.reportErrors = reportErrors;
        this.settings = settings;
        this.initListener = initListener;
    }

    @Override
    public final void run() {
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        Throwable th;
        DynamicLoader dynamicLoader = null;
        // Holding the factory class lock keeps loader creation from overlapping with other code
        // that synchronizes on the same class.
        synchronized (DynamicLoaderFactory.class) {
            th = null;
            int i = 0;
            while (true) {
                if (i >= 3) {
                    break;
                }
                try {
                    dynamicLoader = DynamicLoaderFactory.doMakeLoader(this.context, false);
                    break;
                } catch (Throwable th2) {
                    // On the third failure the throwable is kept for doCallInitialize; when
                    // reportErrors is false the issue is also reported with 0.1 and fallback mode
                    // is switched on.
                    if (i == 2) {
                        if (!this.reportErrors) {
                            DexLoadErrorReporter.reportDexLoadingIssue(this.context, DynamicLoaderFactory.createErrorMessage(th2), 0.1d);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        th = th2;
                    } else {
                        SystemClock.sleep(200);
                    }
                    i++;
                }
            }
        }
        DynamicLoaderFactory.doCallInitialize(this.context, dynamicLoader, th, this.reportErrors, this.settings, this.initListener);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
