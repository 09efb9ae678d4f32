/*
 * Routes signal requests to lazily created providers. Every call except getSignals goes straight
 * to the delegate. getSignals uses the v1 or the v2 provider according to a flag fixed at
 * construction, and chains failure handling and follow-up steps onto the returned future.
 * DirectExecutor.INSTANCE runs every stage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public final class SignalsProvider implements SignalsApi {
    public final Lazy delegateProvider;
    public final Lazy v1Provider;
    public final Lazy v2Provider;
    public final boolean useV1;
    public final long timeoutMillis;

    public SignalsProvider(Lazy v1Provider, Lazy delegateProvider, Lazy v2Provider, boolean useV1, long timeoutMillis) {
        this.v1Provider = v1Provider;
        this.delegateProvider = delegateProvider;
        this.v2Provider = v2Provider;
        this.useV1 = useV1;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final FutureWrapper collectViewSignals(Context context, View view, android.app.Activity activity) {
        return ((DelegateProvider) this.delegateProvider.get()).collectViewSignals(context, view, activity);
    }

    @Override
    public final void recordInputEvent(InputEvent inputEvent) {
        ((DelegateProvider) this.delegateProvider.get()).recordInputEvent(inputEvent);
    }

    @Override
    public final FutureWrapper collectSignalsForAd(Context context, String str, View view) {
        return ((DelegateProvider) this.delegateProvider.get()).collectSignalsForAd(context, str, view);
    }

    @Override
    public final FutureWrapper getTokenSignals(Context context) {
        return ((DelegateProvider) this.delegateProvider.get()).getTokenSignals(context);
    }

    @Override
    public final int getVersion() {
        return ((DelegateProvider) this.delegateProvider.get()).getVersion();
    }

    @Override
    public final String getVersionString() {
        return ((DelegateProvider) this.delegateProvider.get()).getVersionString();
    }

    @Override
    public final FutureWrapper getSignals() {
        if (this.useV1) {
            DirectExecutor directExecutor = DirectExecutor.INSTANCE;
            // Any Throwable from the v1 provider is handled by onV1Failure, and the result then
            // passes through step 1 and then step 2.
            return MapUtil.transform(MapUtil.transform(MapUtil.catching(FutureUtil.wrap(((V1Provider) this.v1Provider.get()).collectSignals()), Throwable.class, ErrorHandlers.onV1Failure, directExecutor), new SignalsStep(this, (byte) 1), directExecutor), new SignalsStep(this, (byte) 2), directExecutor);
        }
        // Each branch resolves only its own provider, so getSignals never forces the other Lazy.
        Object v2 = this.v2Provider.get();
        DirectExecutor executor = DirectExecutor.INSTANCE;
        FutureWrapper signals = ((V2Provider) v2).getSignals();
        // The v2 path handles failures with onV2Failure and applies a single step; a callback is
        // attached to that final future before it is returned, so it runs once the chain
        // completes.
        FutureWrapper future = MapUtil.transform(MapUtil.catching(FutureUtil.wrap(signals), Throwable.class, ErrorHandlers.onV2Failure, executor), new SignalsStep(this, (byte) 0), executor);
        future.addListener(new SignalsCallback(this, (byte) 16), executor);
        return future;
    }
}
