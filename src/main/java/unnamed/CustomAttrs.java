/*
 * Collects one name/value pair from the parser's current tag into a caller-supplied map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/** Reads a CustomAttribute/CustomMethod tag: its attributeName (or methodName) and value. */
public final class CustomAttrs {
    public static void parse(Context context, XmlPullParser parser, HashMap<String, String> into) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attr = parser.getAttributeName(i);
            // Either attributeName or methodName gives the key; if both appear, the one read later
            // wins.
            if ("attributeName".equals(attr) || "methodName".equals(attr)) {
                name = parser.getAttributeValue(i);
            } else {
                // Every other attribute counts as the value, so with several of them the last one
                // read is kept.
                value = parser.getAttributeValue(i);
            }
        }
        // A tag without a name adds nothing, while a named tag with no other attribute maps its
        // name to null.
        if (name != null) {
            into.put(name, value);
        }
    }
}
