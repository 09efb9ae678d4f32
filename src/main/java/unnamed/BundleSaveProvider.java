/*
 * Builds a saved-state Bundle through one StateSaver class whose behaviour is chosen by the kind
 * byte given at construction. saveState casts source to the type that kind expects and reads from
 * it. The five cases give result-registry bookkeeping, a map of lists, an empty bundle written
 * after pending fragment work is flushed, a holder's own bundle, or a flattened key/value store. A
 * source of the wrong type for its kind fails with a ClassCastException only when saveState runs,
 * not at construction.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BundleSaveProvider implements StateSaver {
    /**
     * Selects the branch in saveState; any value other than 0 to 3 falls through to the default
     * branch.
     */
    public final byte kind;
    public final Object source;

    public BundleSaveProvider(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundleOfPairs;
        switch (this.kind) {
            case 0:
                AdsManager adsManager = (AdsManager) this.source;
                Bundle bundle = new Bundle();
                ResultRegistry resultRegistry = adsManager.registry;
                // Codes and keys are stored as two parallel lists taken from the same unchanged
                // map, so values() and keySet() iterate in matching order and index i in one list
                // pairs with index i in the other.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(resultRegistry.keyToCode.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(resultRegistry.keyToCode.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(resultRegistry.launchedKeys));
                // Copied into a new Bundle so that later changes to pendingResult do not alter
                // what was saved.
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(resultRegistry.pendingResult));
                return bundle;
            case 1:
                Map map = (Map) ((MultiMapSource) this.source).getMultiMap();
                Bundle listsBundle = new Bundle();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // putParcelableArrayList needs an ArrayList, so any other List is copied
                    // first, while an ArrayList is stored as it is.
                    if (!(list instanceof ArrayList)) {
                        list = new ArrayList(list);
                    }
                    listsBundle.putParcelableArrayList(key, (ArrayList) list);
                }
                return listsBundle;
            case 2:
                BaseActivity baseActivity = (BaseActivity) this.source;
                // Loops until execPendingActions reports no more work, then marks the lifecycle
                // stopped; the returned bundle stays empty.
                while (BaseActivity.execPendingActions(baseActivity.getSupportFragmentManager())) {
                }
                baseActivity.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                return new Bundle();
            case 3:
                return ((ResultHolder) this.source).toBundle();
            default:
                ChooseActionViews chooseActionViews = (ChooseActionViews) this.source;
                // The readers map and then the prefs map are each copied before iteration, so
                // putValue can change them without breaking the loop. Plain values are written
                // first, then each nested saver's bundle.
                for (Map.Entry stateEntry : (Set<Map.Entry>) MapHelper.copyOf((LinkedHashMap) chooseActionViews.readers).entrySet()) {
                    chooseActionViews.putValue(((ValueHolder) stateEntry.getValue()).getValue(), (String) stateEntry.getKey());
                }
                for (Map.Entry saverEntry : (Set<Map.Entry>) MapHelper.copyOf((LinkedHashMap) chooseActionViews.prefs).entrySet()) {
                    chooseActionViews.putValue(((StateSaver) saverEntry.getValue()).saveState(), (String) saverEntry.getKey());
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) chooseActionViews.views;
                // An empty views map yields a bundle built from an empty pair array; otherwise
                // each entry becomes a Pair in the map's iteration order.
                if (linkedHashMap.isEmpty()) {
                    bundleOfPairs = BundleUtil.ofPairs(new Pair[0]);
                } else {
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    for (Map.Entry valueEntry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        arrayList.add(new Pair((String) valueEntry.getKey(), valueEntry.getValue()));
                    }
                    bundleOfPairs = BundleUtil.ofPairs((Pair[]) arrayList.toArray(new Pair[0]));
                }
                return bundleOfPairs;
        }
    }
}
