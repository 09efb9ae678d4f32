package unnamed;

import android.app.AlertDialog;
import android.view.View;

import java.util.TreeMap;

/** (kind, owner, flag) click. Kind 0: a start menu tab (flag = All) is selected. Kind 1: a unit converter currency label (flag = source side) picks a code of the rate table. */
public final class TabClickListener2 implements View.OnClickListener {
    public final byte kind;
    public final Object owner;
    public final boolean flag;

    public TabClickListener2(byte kind, Object owner, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // The start menu's All / Pinned tabs (AuroraSearchTabs; flag = the All tab).
                AuroraSearchTabs tabs = (AuroraSearchTabs) owner;
                tabs.allSelected = flag;
                tabs.updateVisibility();
                break;
            }
            case 1: {
                UnitConverterTool tool = (UnitConverterTool) owner;
                PlaylistDialogState table = tool.rateTable;
                if (table == null) return;
                String[] codes = (String[]) ((TreeMap) table.rates).keySet().toArray(new String[0]);
                new AlertDialog.Builder(v.getContext()).setItems(codes, (dialog, which) -> {
                    if (flag) tool.fromCurrency = codes[which];
                    else tool.toCurrency = codes[which];
                    tool.prefs.edit().putString("cur_from", tool.fromCurrency).putString("cur_to", tool.toCurrency).apply();
                    tool.updateResult();
                }).show();
                break;
            }
            default:
                break;
        }
    }
}
