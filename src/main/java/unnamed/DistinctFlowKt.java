/*
 * Builds flows that skip a value when it matches the one before, by comparing keys taken from each
 * value with an equivalence check. All public entry points lead to distinctUntilChangedByInternal,
 * which either returns the given flow or wraps it in a DistinctValuesFlow.
 */
package unnamed;

public abstract class DistinctFlowKt {

    // Used when no key selector or equivalence check is given: the value itself, compared with equals.
    private static final CloseHandler defaultKeySelector = DistinctFlowKt::identityKey;
    private static final PairFunction defaultAreEquivalent = DistinctFlowKt::areEqualValues;

    private static final boolean areEqualValues(Object old, Object value) {
        return EqualityUtils.areEqual(old, value);
    }

    private static final Object identityKey(Object value) {
        return value;
    }

    /**
     * Takes a custom key selector but always uses the default equals-based check on the keys.
     */
    public static final <T, K> ValueFlow distinctUntilChangedBy(ValueFlow flow, CloseHandler keySelector) {
        return distinctUntilChangedByInternal(flow, keySelector, defaultAreEquivalent);
    }

    // Reuses an existing distinct flow when it already uses the same selector and check.
    private static final <T> ValueFlow distinctUntilChangedByInternal(ValueFlow flow, CloseHandler keySelector, PairFunction areEquivalent) {
        // Selector and check are compared by reference, so a different lambda instance with the
        // same behaviour still gets a new wrapper.
        return ((flow instanceof DistinctValuesFlow) && ((DistinctValuesFlow) flow).keySelector == keySelector && ((DistinctValuesFlow) flow).areEquivalent == areEquivalent) ? flow : new DistinctValuesFlow(flow, keySelector, areEquivalent);
    }

    public static final <T> ValueFlow distinctUntilChanged(ValueFlow flow) {
        // A StateValueFlow is returned unchanged, with no wrapper added.
        return (flow instanceof StateValueFlow) ? flow : distinctUntilChangedByInternal(flow, defaultKeySelector, defaultAreEquivalent);
    }

    public static final <T> ValueFlow distinctUntilChanged(ValueFlow flow, PairFunction areEquivalent) {
        // Pairs the caller's check with the identity key, so whole values are compared.
        CloseHandler keySelector = defaultKeySelector;
        return distinctUntilChangedByInternal(flow, keySelector, areEquivalent);
    }
}
