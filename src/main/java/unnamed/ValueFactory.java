/*
 * Returns one value per type code from create(), which switches on the byte given to the
 * constructor. Codes give fixed strings, an enum constant, null, new tracker and registry objects,
 * three-number EventCodeSet values, TimedStageMarker pairs of a key and a LoadStage, a random UUID
 * string, a list read from a flag, or loaders built on the shared AdExecutors executor. Every code
 * outside 0 to 28 takes the default branch, an AsyncSignalLoader with variant byte 1. The
 * executor-based results, the UUID and the flag list pass through ViewUtils.checkProvidesNotNull
 * before they are returned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class ValueFactory implements InstanceProvider {
    public final byte type;

    public ValueFactory(byte b) {
        this.type = b;
    }

    @Override
    public final Object create() {
        AdExecutor executor;
        AdExecutor executor2;
        AdExecutor executor3;
        AdExecutor executor4;
        switch (this.type) {
            case 0:
                return "interstitial";
            case 1:
                return AdRequestSource.AD_LOADER;
            case 2:
                return "native";
            case 3:
                return null;
            case 4:
                return new AdListenerRegistry();
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return new ClickTracker();
            case 9:
                return new ImpressionTracker();
            case 10:
                return new ViewabilityTracker();
            case 11:
                // Cases 11, 24 and 27 and the default branch all read the single
                // AdExecutors.shared instance instead of creating an executor.
                executor = AdExecutors.shared;
                ViewUtils.checkProvidesNotNull(executor);
                return new SignalTaskRunner(executor);
            case 12:
                // Codes 12 to 17 differ only in the three numbers passed to EventCodeSet.
                return new EventCodeSet(11, 12, 1007);
            case 13:
                return new EventCodeSet(19, 20, 1008);
            case 14:
                return new EventCodeSet(13, 14, 1004);
            case 15:
                return new EventCodeSet(1001, 1002, 1003);
            case 16:
                return new EventCodeSet(15, 16, 1005);
            case 17:
                return new EventCodeSet(17, 18, 1006);
            case 18:
                return new TimedStageMarker("ttc", LoadStage.SIGNALS);
            case 19:
                return new TimedStageMarker("t_load_as", LoadStage.PRELOADED_LOADER);
            case 20:
                return new RenderTracker();
            case 21:
                return new VideoTracker();
            case 22:
                IntentExtras intentExtras = Analytics.shared.intentExtras;
                // A new random UUID is made on each call, so repeated calls return different ids.
                String requestId = UUID.randomUUID().toString();
                ViewUtils.checkProvidesNotNull(requestId);
                return requestId;
            case 23:
                return new ErrorReporter();
            case 24:
                executor2 = AdExecutors.shared;
                ViewUtils.checkProvidesNotNull(executor2);
                return new CacheLoader(executor2);
            case 25:
                return new MediationConfig();
            case 26:
                return new AdapterRegistry();
            case 27:
                executor3 = AdExecutors.shared;
                ViewUtils.checkProvidesNotNull(executor3);
                return new AsyncSignalLoader(executor3, (byte) 0);
            case 28:
                List list = new ArrayList();
                ConfigFlag configFlag = ConfigFlags.id;
                FlagProvider flagProvider = FlagProvider.instance;
                // Empty flag text yields an empty ArrayList; otherwise the result is the
                // comma-split parts, e.g. "a,b" gives [a, b] as a fixed-size list from
                // Arrays.asList, and split drops trailing empty parts.
                if (!((String) flagProvider.flags.get(configFlag)).isEmpty()) {
                    list = Arrays.asList(((String) flagProvider.flags.get(configFlag)).split(","));
                }
                ViewUtils.checkProvidesNotNull(list);
                return list;
            default:
                executor4 = AdExecutors.shared;
                ViewUtils.checkProvidesNotNull(executor4);
                return new AsyncSignalLoader(executor4, (byte) 1);
        }
    }
}
