/*
 * Static helpers: one assigns a Source to slots in a slot table, one null check reports through
 * Logger3, one builds DensityInfo from the context's display density and font scale, and one
 * builds the intent that opens GrantActivity for a permission.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.game.studio.launcherwidgets.ui.GrantActivity;

import java.util.List;

public abstract class PermissionHelper {
    public static final void assignSource(SlotTable slotTable, List list, Source o) {
        if (list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Item r = (Item) list.get(i);


            Object slot;
            // For each item, the first slot of its anchor group is read when that group's slot
            // start lies before the slot end bound taken at the next group; otherwise the empty
            // marker is used, and it is not a SourceSlot.
            int anchor = slotTable.anchorIndex(r);


            int slotIdx = slotTable.slotStart(slotTable.groups, slotTable.groupAddress(anchor));


            if (slotIdx < slotTable.slotEnd(slotTable.groups, slotTable.groupAddress(anchor + 1))) {
                slot = slotTable.slots[slotTable.slotAddress(slotIdx)];
            } else {
                slot = EmptyComposerSlot.EMPTY;
            }

            // Items whose slot is not a SourceSlot are skipped silently.
            SourceSlot sSlot = (slot instanceof SourceSlot) ? (SourceSlot) slot : null;
            if (sSlot != null) {
                sSlot.source = o;
            }
        }
    }

    public final static void checkNotNull(Object obj, String s) {
        if (obj == null) {
            // The message is the given name plus " must not be null", e.g. "context must not be
            // null".
            Logger3.error(s.concat(" must not be null"));
        }
    }


    public static final DensityInfo createDensity(Context context) {
        android.content.res.Configuration configuration = context.getResources().getConfiguration();
        float density = context.getResources().getDisplayMetrics().density;
        float fontScale = configuration.fontScale;
        FontScale scale = FontScaleRegistry.forScale(fontScale);
        // A scale with no registered entry falls back to a DefaultFontScale built from the same
        // value.
        if (scale == null) {
            scale = new DefaultFontScale(fontScale);
        }
        return new DensityInfo(density, fontScale, scale);
    }

    public static final Intent createGrantIntent(Context context, String perm) {
        Intent intent = new Intent(context, GrantActivity.class)
                .putExtra("permission", perm)
                .addFlags(276824064);
        return intent;
    }


    public static final Options DEFAULT_OPTIONS = new Options((byte) 3);
    public static final Options FALLBACK_OPTIONS = new Options((byte) 4);
}
