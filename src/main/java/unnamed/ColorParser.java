package unnamed;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Reads the colours stored with an item: one or more colour strings separated by commas, for
 * example "#FF0078D7". Entries that are not colours are skipped; no colour gives an empty array.
 */
public final class ColorParser {
    public static int[] parse(String value) {
        ArrayList<Integer> colors = new ArrayList<>();
        if (value != null) {
            for (String part : value.split(",")) {
                try {
                    colors.add(Color.parseColor(part.trim()));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                }
            }
        }
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = colors.get(i);
        }
        return result;
    }
}
