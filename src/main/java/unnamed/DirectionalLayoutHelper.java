/*
 * Static helpers place a measured item at a position packed into a long, with x in the high 32
 * bits and y in the low 32, after adding the item's offsetCorrection through IntOffsets.plus.
 * Before every placement applyPlacing copies the helper's inPlacement flag to items that track it,
 * and placeWith sets that flag only while its transformer runs. The right-to-left variants mirror
 * x within getViewportWidth unless the direction is Ltr or the width is 0. The variants differ
 * only in whether they pass no transformer or PlacementDefaults.DEFAULT_LAYER.
 */
package unnamed;

public abstract class DirectionalLayoutHelper implements Density {

	public static void placeAtIntOffset(DirectionalLayoutHelper helper, ItemSize item, int x, int y) {
		helper.applyPlacing(item);
		// y is masked to 32 bits so a negative y cannot spill into x; x 3 and y -1 pack to
		// 0x00000003FFFFFFFF.
		item.placeAt(IntOffsets.plus((long) y & 4294967295L | (long) x << 32, item.offsetCorrection), 0.0F, (Transformer) null);
	}

    public static void placeAtLongAligned(DirectionalLayoutHelper helper, ItemSize item, long position) {
        Helper layer;
        layer = PlacementDefaults.DEFAULT_LAYER;
        helper.applyPlacing(item);
        item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, layer);
    }
    
    public static void placeAtPosition(DirectionalLayoutHelper helper, ItemSize item, long position) {
		helper.applyPlacing(item);
		long offset = IntOffsets.plus(position, item.offsetCorrection);
		item.placeAt(offset, 0.0F, null);
	}
    
	// In right-to-left layouts the x coordinate is mirrored within the viewport width.
	public static void placeRtlAware(DirectionalLayoutHelper helper, ItemSize item, int x, int y) {
		long position = (long) x << 32 | (long) y & 4294967295L;
		// A zero viewport width leaves nothing to mirror against, so it is placed as in
		// left-to-right.
		if (helper.getLayoutDirection() != LayoutDirection.Ltr && helper.getViewportWidth() != 0) {
			// With viewport 100, item width 20 and x 10, the mirrored x is 100 - 20 - 10 = 70.
			x = (helper.getViewportWidth() - item.width) - (int) (position >> 32);
			// Only x is replaced; y is taken back from the low 32 bits.
			position = (long) x << 32 | (long) ((int) (position & 4294967295L)) & 4294967295L;
			helper.applyPlacing(item);
			item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, (Transformer) null);
		} else {
			helper.applyPlacing(item);
			item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, (Transformer) null);
		}

	}

	public static void placeRtlAwareAligned(DirectionalLayoutHelper helper, ItemSize item, int x, int y) {
		Helper layer = PlacementDefaults.DEFAULT_LAYER;
		long position = (long) x << 32 | (long) y & 4294967295L;
		if (helper.getLayoutDirection() != LayoutDirection.Ltr && helper.getViewportWidth() != 0) {
			x = (helper.getViewportWidth() - item.width) - (int) (position >> 32);
			position = (long) x << 32 | (long) ((int) (position & 4294967295L)) & 4294967295L;
			helper.applyPlacing(item);
			item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, layer);
		} else {
			helper.applyPlacing(item);
			item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, layer);
		}

	}

    public static void placeRtlAwareLong(DirectionalLayoutHelper helper, ItemSize item, long position) {
        Helper layer = PlacementDefaults.DEFAULT_LAYER;
        if (helper.getLayoutDirection() != LayoutDirection.Ltr && helper.getViewportWidth() != 0) {
            // Mirrors x straight in the packed long, keeping the low 32 bits as y.
            position = (long)(helper.getViewportWidth() - item.width - (int) (position >> 32)) << 32 | position & 4294967295L;
            helper.applyPlacing(item);
            item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, layer);
        } else {
            helper.applyPlacing(item);
            item.placeAt(IntOffsets.plus(position, item.offsetCorrection), 0.0F, layer);
        }

    }

    public static void placeWithLayer(DirectionalLayoutHelper helper, ItemSize item, Transformer layer) {
        helper.applyPlacing(item);
        // Places at the origin, so only the item's own offsetCorrection moves it.
        item.placeAt(IntOffsets.plus(0L, item.offsetCorrection), 0.0F, layer);
    }
   

	/**
	 * True only while placeWith is running its transformer.
	 */
	public boolean inPlacement;

	public abstract LayoutDirection getLayoutDirection();

	public float getOffsetForLine(IntrinsicMeasurable measurable) {
		// Returns NaN unless a subclass overrides it.
		return Float.NaN;
	}

	public abstract int getViewportWidth();

	public final void applyPlacing(ItemSize item) {
		if (item instanceof PlacementAwareItem) {
			((PlacementAwareItem) item).setInPlacement(this.inPlacement);
		}

	}

	/**
	 * The flag is raised around the transformer call so items placed inside it are marked as
	 * placed during that pass.
	 */
	public final void placeWith(Transformer transformer) {
		this.inPlacement = true;
		transformer.apply(this);
		this.inPlacement = false;
	}

}
