package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Click listeners by kind; kind 0 is a badge cell of the badges screen (shows the badge's name).
 * Kinds 3 (breathing tool start) and 4 (times-tables start) belong to the tools screens.
 */
public final class StartClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public StartClickListener(byte kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    public StartClickListener(Object target, byte kind) {
        this(kind, target, null, false);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = (Context) target;
                Toast.makeText(context, ((RewardItem) argument).describe(context), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // The practice or challenge tab's start button (flag: challenge).
                ((TimesTablesPage) target).startSession(flag ? 2 : 1);
                break;
        }
    }
}
