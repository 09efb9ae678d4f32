/*
 * Runs two RTL-aware placements on the DirectionalLayoutHelper passed to apply and returns the
 * unit value.
 */
package unnamed;

public final class GridFillAction implements Transformer {
    public final ItemSize sourceA;
    public final int sourceAIndex;
    public final int sourceBIndex;
    public final ItemSize sourceB;
    public final int targetIndex;
    public final Slot target;

    /**
     * Arguments are stored by position, not by parameter name: the second goes to sourceAIndex,
     * the third to sourceBIndex, the fourth to sourceB and the fifth to targetIndex.
     */
    public GridFillAction(ItemSize sourceAIndex,
                          int sourceBIndex,
                          int targetIndex,  ItemSize sourceAIndex2,
                          int targetIndexb , Slot targetIndex2) {
        this.sourceA = sourceAIndex;
        this.sourceAIndex = sourceBIndex;

        this.sourceBIndex = targetIndex;
        this.sourceB =  sourceAIndex2;
        this.targetIndex = targetIndexb;
        this.target =targetIndex2;
    }


    @Override
    public final Object apply(Object obj) {
        DirectionalLayoutHelper helper = (DirectionalLayoutHelper) obj;
        DirectionalLayoutHelper.placeRtlAware(helper, this.sourceA, this.sourceAIndex, this.sourceBIndex);
        // target.index is read when apply runs, so a change to the slot after construction is
        // used.
        DirectionalLayoutHelper.placeRtlAware(helper, this.sourceB, this.targetIndex, this.target.index);
        return UnitValue.INSTANCE;
    }
}
