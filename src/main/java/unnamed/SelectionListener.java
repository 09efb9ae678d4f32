/*
 * Passes an index picked in a selector to its owner. A FileExplorerFragment target only refreshes
 * its selection UI, whatever the kind. Any other target is treated as a SearchView, whose mode,
 * unit, shape, solid or triangle case is set from the index. Unit, shape, solid and case picks are
 * written to the "tools_studyb" preferences before the view recomputes or rebuilds its inputs, so
 * the pick is kept for later.
 */
package unnamed;

import android.content.Context;

import java.util.function.IntConsumer;

/**
 * Index-selected callback. Kinds 0-4: the geometry tool's selectors (mode, unit, 2D shape,
 * solid, triangle case); kind 1 on the file explorer: its adapter's selection changed.
 */
public final class SelectionListener implements IntConsumer {
    public final byte kind;
    public final Object target;

    public SelectionListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int index) {
        if (this.target instanceof FileExplorerFragment) {
            ((FileExplorerFragment) this.target).updateSelectionUi();
            return;
        }
        // Any target that is not a fragment must be a SearchView, or this cast throws
        // ClassCastException.
        SearchView view = (SearchView) this.target;
        switch (this.kind) {
            case 0:
                view.setMode(index);
                return;
            case 1:
                view.getContext().getSharedPreferences("tools_studyb", Context.MODE_PRIVATE).edit().putInt("geo_unit", index).apply();
                // The index goes straight into UNITS, so it must lie within that array or an
                // ArrayIndexOutOfBoundsException follows.
                view.unitLabel = SearchView.UNITS[index];
                view.compute();
                return;
            case 2:
                view.shapeIndex = index;
                view.getContext().getSharedPreferences("tools_studyb", Context.MODE_PRIVATE).edit().putInt("geo_shape", index).apply();
                view.updateInputs();
                return;
            case 3:
                view.solidIndex = index;
                view.getContext().getSharedPreferences("tools_studyb", Context.MODE_PRIVATE).edit().putInt("geo_solid", index).apply();
                view.updateInputs();
                return;
            // Every kind above 3 lands here as the triangle case.
            default:
                view.caseIndex = index;
                view.getContext().getSharedPreferences("tools_studyb", Context.MODE_PRIVATE).edit().putInt("geo_case", index).apply();
                view.updateInputs();
                return;
        }
    }
}
