// Stand-in: the money tool's currency picker dialog listener. The tool screen itself is not in this tree; only branches that no code constructs name it.
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public final class CurrencyPickListener implements DialogInterface.OnClickListener {
    public CurrencyPickListener(CurrencyState state, Context context, byte kind) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
