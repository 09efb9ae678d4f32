package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.tools.ToolActivity;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

/**
 * The launcher's own pseudo packages, the keys AuroraDialogUtils lists: "launcher_tool:NAME" opens
 * a tool (a ReminderType name), "launcher_game:NAME" a game, "launcher_apps:TOOLS" / "GAMES" the
 * tools or games hub. A key is known when its label resolves. Also the queue of desktop shortcut
 * requests ("requests" in the "home_shortcuts" preferences, one key a line), read under LOCK.
 */
public final class ItemLabels {
    public static final Object LOCK = new Object();
    public static final String TOOL = "launcher_tool:";
    public static final String GAME = "launcher_game:";
    public static final String APPS = "launcher_apps:";

    /** The label's string resource, or 0 for a key that is not one of the launcher's own. */
    public static int labelRes(String key) {
        if (key == null) {
            return 0;
        }
        try {
            if (key.startsWith(TOOL)) {
                return ReminderType.valueOf(key.substring(TOOL.length())).titleRes;
            }
        } catch (IllegalArgumentException e) {
            return 0;
        }
        if ((APPS + "TOOLS").equals(key)) {
            return R.string.tools_title;
        }
        if ((APPS + "GAMES").equals(key)) {
            return R.string.games_title;
        }
        return 0;
    }

    /** A game key is known by its prefix: the games list keeps its names. */
    public static boolean isKnown(String key) {
        return labelRes(key) != 0 || (key != null && key.startsWith(GAME));
    }

    public static String getLabel(Context context, String key) {
        int res = labelRes(key);
        return res == 0 ? null : context.getString(res);
    }

    /** The icon the key's section uses, white on the accent color. */
    public static int[] getIconColors(Context context, String key) {
        if (!isKnown(key)) {
            return null;
        }
        int icon = key.startsWith(APPS) ? R.drawable.apps_games_desktop_icon
                : key.startsWith(GAME) ? R.drawable.games_normal : R.drawable.apps_normal;
        return new int[]{context.getColor(R.color.tg_accent), icon, Color.WHITE};
    }

    /** The icon resource tinted with color and scaled into the adaptive icon's safe zone. */
    public static AdaptiveIconDrawable createTintedIcon(Context context, int iconRes, int color, float scale) {
        Drawable icon = context.getDrawable(iconRes).mutate();
        icon.setTint(color);
        float inset = (1f - scale) / 2f;
        return new AdaptiveIconDrawable(null, new InsetDrawable(icon, inset));
    }

    public static AdaptiveIconDrawable getIcon(Context context, String key) {
        int[] colors = getIconColors(context, key);
        if (colors == null) {
            return null;
        }
        AdaptiveIconDrawable tinted = createTintedIcon(context, colors[1], colors[2], 0.6f);
        return new AdaptiveIconDrawable(new ColorDrawable(colors[0]), tinted.getForeground());
    }

    /** Starts the tool, game or hub the key names; false when it could not be started. */
    public static boolean openSpecialPackage(Activity activity, String key) {
        if (!isKnown(key)) {
            return false;
        }
        Intent intent;
        if ((TOOL + "SCANNER").equals(key)) {
            // The scanner is launched, not hosted: the hub opens it, as the QR tile does from any
            // other screen (ActionClickListener5 kind 28).
            intent = new Intent(activity, ToolsActivity.class).putExtra("scan", true);
        } else if (key.startsWith(TOOL)) {
            intent = new Intent(activity, ToolActivity.class).putExtra("tool", key.substring(TOOL.length()));
        } else if (key.startsWith(GAME)) {
            intent = new Intent(activity, GameActivity.class).putExtra("game", key.substring(GAME.length()));
        } else {
            intent = new Intent(activity, (APPS + "TOOLS").equals(key) ? ToolsActivity.class : GamesActivity.class);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** The queued shortcut requests, one key a line, as desktop items; unknown keys are skipped. */
    public static ArrayList parse(String requests) {
        ArrayList items = new ArrayList();
        for (String key : requests.split("\n")) {
            if (isKnown(key.trim())) {
                items.add(new ViewItem(key.trim(), "", "", key.trim(), 0));
            }
        }
        return items;
    }
}
