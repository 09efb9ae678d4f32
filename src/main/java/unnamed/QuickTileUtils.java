/*
 * Static tables and helpers for quick-settings tiles: fixed key arrays decide which tiles exist,
 * which are sliders or toggles, and in what order they appear. Keys map to drawable and string
 * resources, feed a size map for a grid config and a default tile list, and an RGB colour is
 * turned into a density-scaled tile style. Two thin wrappers start coroutines with async, one of
 * them substituting defaults chosen by a bit mask.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

public abstract class QuickTileUtils {

    /**
     * The default keys are the first twelve entries of allTileKeys; extraTileKeys holds the
     * remaining five.
     */
    public static final String[] defaultTileKeys = {
            "airplane", "wifi", "bluetooth", "flashlight", "auto_brightness",
            "data", "rotate", "hotspot", "location", "settings", "sound", "wallpapers"
    };
    public static final String[] extraTileKeys = {
            "dark_mode", "dnd", "battery_saver", "cast", "scan_qr"
    };

    public static boolean isSliderKey(String key) {
        return "volume".equals(key) || "brightness".equals(key);
    }

    /**
     * Linear scan over the four toggle keys; a null key returns false, since equals on a non-null
     * string with null is false.
     */
    public static boolean isToggleKey(String key) {
        for (String s : toggleTileKeys) {
            if (s.equals(key)) return true;
        }
        return false;
    }

    /**
     * Creates a grid config sized by the style, never below one column or one row, with
     * TileEntry(1, 3) for every key of allTileKeys and TileEntry(2, 1) for both slider keys. For
     * example, a style with width 0 and height 4 gives 1 column and 4 rows.
     */
    public static PlaylistDialogState buildConfig(TileStyle style) {
        ConfigBuilder builder = new ConfigBuilder((byte) 6);
        Map tiles = (LinkedHashMap) builder.entries;
        builder.columns = Math.max(1, style.width);
        builder.rows = Math.max(1, style.height);
        // The builder's map is a LinkedHashMap, so insertion order is kept; the two arrays share
        // no key, so these loops add 19 distinct keys, tile keys first, then the sliders.
        for (String key : allTileKeys) {
            tiles.put(key, new TileEntry(1, 3));
        }
        for (String key : sliderTileKeys) {
            tiles.put(key, new TileEntry(2, 1));
        }
        return new PlaylistDialogState(builder);
    }

    public static final String[] allTileKeys = {
            "airplane", "wifi", "bluetooth", "flashlight", "auto_brightness",
            "data", "rotate", "hotspot", "location", "settings", "sound", "wallpapers",
            "dark_mode", "dnd", "battery_saver", "cast", "scan_qr"
    };

    public static final String[] sliderTileKeys = {"brightness", "volume"};
    public static final String[] toggleTileKeys = {"wifi", "bluetooth", "data", "airplane"};

    /**
     * Switching on a String calls hashCode, so a null key throws NullPointerException; unknown
     * keys fall back to the brightness icon, and volume shares the sound icon.
     */
    public static int getTileIconRes(String key) {
        switch (key) {
            case "auto_brightness": return R.drawable.intro_ac_brightness;
            case "data": return R.drawable.intro_ac_data;
            case "rotate": return R.drawable.intro_ac_rotate;
            case "hotspot": return R.drawable.intro_ac_hotspot;
            case "location": return R.drawable.intro_ac_location;
            case "settings": return R.drawable.intro_ac_settings;
            case "sound": return R.drawable.intro_ac_sound;
            case "airplane": return R.drawable.intro_ac_airplane;
            case "bluetooth": return R.drawable.intro_ac_bluetooth;
            case "wallpapers": return R.drawable.intro_ac_wallpapers;
            case "flashlight": return R.drawable.intro_ac_flashlight;
            case "dark_mode": return R.drawable.aurora_cp_ic_dark_mode;
            case "wifi": return R.drawable.intro_ac_wifi;
            case "brightness": return R.drawable.intro_ac_brightness;
            case "volume": return R.drawable.intro_ac_sound;
            case "dnd": return R.drawable.aurora_cp_ic_dnd;
            case "battery_saver": return R.drawable.aurora_cp_ic_battery_saver;
            case "cast": return R.drawable.aurora_cp_ic_cast;
            case "scan_qr": return R.drawable.tool_ic_qr;
            default: return R.drawable.intro_ac_brightness;
        }
    }

    /**
     * Covers the same keys as the icon lookup; unknown keys get the brightness label, and null
     * throws NullPointerException.
     */
    public static int getTileLabelRes(String key) {
        switch (key) {
            case "auto_brightness": return R.string.tile_auto_brightness;
            case "data": return R.string.data;
            case "rotate": return R.string.rotate;
            case "hotspot": return R.string.hotspot;
            case "location": return R.string.location;
            case "settings": return R.string.settings_launcher;
            case "sound": return R.string.sound;
            case "airplane": return R.string.airplane;
            case "bluetooth": return R.string.bluetooth;
            case "wallpapers": return R.string.wallpapers;
            case "flashlight": return R.string.flashlight;
            case "dark_mode": return R.string.aurora_cp_dark_mode;
            case "wifi": return R.string.wifi;
            case "brightness": return R.string.tile_brightness;
            case "volume": return R.string.tile_media_volume;
            case "dnd": return R.string.aurora_cp_dnd;
            case "battery_saver": return R.string.aurora_cp_battery_saver;
            case "cast": return R.string.aurora_cp_cast;
            case "scan_qr": return R.string.aurora_cp_scan_qr;
            default: return R.string.tile_brightness;
        }
    }

    /**
     * Returns 14 items: the twelve default keys as TileItem(key, 1, 1), then brightness and volume
     * as TileItem(key, 3, 1); extra keys are left out.
     */
    public static ArrayList buildTileList() {
        ArrayList tiles = new ArrayList<TileItem>();
        for (String key : defaultTileKeys) {
            tiles.add(new TileItem(key, 1, 1));
        }
        for (String key : sliderTileKeys) {
            tiles.add(new TileItem(key, 3, 1));
        }
        return tiles;
    }

    /**
     * The input alpha byte is discarded: accent and text colours use full opacity and the
     * background uses alpha 0x99. For rgb 0x80336699 the accent is 0xFF336699 and the background
     * 0x99336699. Float sizes are multiplied by display density, so at density 2 the stroke is 3,
     * the border 4, the icon 40 and the shadow 12, while elevation stays 50.
     */
    public static TileStyle buildTileStyle(MainActivity activity, int rgb) {
        TileStyleBuilder b = new TileStyleBuilder(activity);
        float d = activity.getResources().getDisplayMetrics().density;
        int m = activity.getResources().getDimensionPixelSize(R.dimen.medium_margin);
        int accentRgb = 0xFF000000 | (rgb & 0xFFFFFF);
        b.shape = 3;
        b.size = b.dp(55.0f);
        b.marginStart = m;
        int padding = b.dp(16.0f);
        b.marginEnd = m;
        b.padding = padding;
        b.iconMode = 3;
        b.shadow = new TileShadow(6.0f * d, (byte) 1);
        b.scale = d;
        b.strokeWidth = 1.5f * d;
        b.backgroundColor = 0x99000000 | (rgb & 0xFFFFFF);
        b.borderWidth = 2.0f * d;
        b.accentColor = accentRgb;
        b.elevation = 50.0f;
        b.iconSize = 20.0f * d;
        b.spacing = b.dp(10.0f);
        b.textColor = accentRgb;
        // Dark text on light accents, white text otherwise
        b.contrastColor = ColorUtils.calculateLuminance(accentRgb) > 0.5 ? 0xFF1F1F1F : 0xFFFFFFFF;
        b.alpha = 0.62f;
        return new TileStyle(b);
    }

    public static Deferred launchWithContext(CoroutineScope scope,
                                                      CoroutineContext context,
                                                      CoroutineStart start,
                                                      Function2 block) {
        return BuildersKt.async(scope, context, start, block);
    }

    /**
     * With defaultBits 3 both the given context and start are ignored, giving async on
     * EmptyCoroutineContext with CoroutineStart.DEFAULT; with 0 the arguments pass through
     * unchanged.
     */
    public static Deferred launchWithDefaults(CoroutineScope scope,
                                                       CoroutineContext context,
                                                       CoroutineStart start,
                                                       Function2 block,
                                                       int defaultBits) {
        // Bit 1: use the empty context; bit 2: use the default start mode
        CoroutineContext ctx = (defaultBits & 1) != 0
            ? EmptyCoroutineContext.INSTANCE
            : context;
        CoroutineStart st = (defaultBits & 2) != 0
            ? CoroutineStart.DEFAULT
            : start;
        return launchWithContext(scope, ctx, st, block);
    }

}
