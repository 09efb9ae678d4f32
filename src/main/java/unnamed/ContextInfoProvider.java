/*
 * Builds one of several signal objects on each get(), choosing by the kind byte fixed at
 * construction. The three sources are untyped and cast per kind, so a caller must pair each kind
 * with sources of the matching types or get() fails with ClassCastException. Kind 0 draws a fresh
 * request id from the tracker's shared counter, and kind 1 adds a Long timestamp. Kinds 2 and 3
 * and every other value build SignalCollector variants.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.math.BigInteger;

public final class ContextInfoProvider implements InstanceFactory {
    public final byte kind;
    public final InstanceSource contextSource;
    public final ConfigSource clock;
    public final InstanceSource supplier;

    public ContextInfoProvider(InstanceSource contextSource, ConfigSource clock, InstanceSource supplier, byte b) {
        this.kind = b;
        this.contextSource = contextSource;
        this.clock = clock;
        this.supplier = supplier;
    }

    public SignalCollector buildPrimaryInfo() {
        BackgroundExecutor executor = SharedExecutors.BACKGROUND;
        ViewUtils.checkProvidesNotNull(executor);
        ClientInfo packageInfo = (ClientInfo) this.contextSource.get();
        AppConfig deviceId = this.clock.config();
        return new SignalCollector(executor, packageInfo, deviceId, (String) this.supplier.get(), (byte) 2);
    }

    public SignalCollector buildFallbackInfo() {
        Context androidId = ((ContextSource) this.contextSource).context();
        BackgroundExecutor executor = SharedExecutors.BACKGROUND;
        ViewUtils.checkProvidesNotNull(executor);
        AppConfig deviceId = this.clock.config();
        Config buildType = ((BuildConfigSource) this.supplier).value();
        return new SignalCollector(androidId, executor, deviceId, buildType);
    }

    @Override
    public final Object get() {
        Object result;
        InstanceSource source = this.contextSource;
        byte b = this.kind;
        // Values other than 0 to 3, including negative bytes, go to buildFallbackInfo.
        switch (b) {
            case 0:
                TrackerOwner element = (TrackerOwner) source.get();
                Tracker tracker = ((TrackerSource) this.supplier).get();
                String identifier = this.clock.config().identifier;
                ValuePair counter = tracker.requestCounter;
                String requestId;
                // Hands out increasing request ids
                synchronized (counter) {
                    requestId = ((BigInteger) counter.first).toString();
                    counter.first = ((BigInteger) counter.first).add(BigInteger.ONE);
                    counter.second = requestId;
                }
                result = new RequestSignal(element, tracker, requestId, identifier);
                break;
            case 1:
                TrackerOwner element2 = (TrackerOwner) source.get();
                AppConfig element3 = this.clock.config();
                result = new TimestampSignal(element2, element3, ((Long) this.supplier.get()).longValue());
                break;
            case 2:
                result = buildPrimaryInfo();
                break;
            case 3:
                BackgroundExecutor executor = SharedExecutors.BACKGROUND;
                ViewUtils.checkProvidesNotNull(executor);
                result = new SignalCollector(executor, this.clock.config(), (PackageInfo) source.get(), ((AppInfoSource) this.supplier).get());
                break;
            default:
                result = buildFallbackInfo();
                break;
        }
        return result;
    }

    /**
     * Fixes kind 0, so get() always builds a RequestSignal from these sources.
     */
    public ContextInfoProvider(SingletonSource contextSource, TrackerSource supplier, ConfigSource clock) {
        this.kind = 0;
        this.contextSource = contextSource;
        this.supplier = supplier;
        this.clock = clock;
    }

    /**
     * Fixes kind 3, so get() builds the SignalCollector that takes PackageInfo and app info.
     */
    public ContextInfoProvider(ConfigSource clock, SingletonSource contextSource, AppInfoSource supplier) {
        this.kind = 3;
        this.clock = clock;
        this.contextSource = contextSource;
        this.supplier = supplier;
    }
}
