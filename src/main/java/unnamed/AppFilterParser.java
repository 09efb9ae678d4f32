package unnamed;

import android.util.Xml;

import com.calroro.w10launcher.model.XMLParserObj;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads an icon pack's appfilter.xml and finds its icon files. */
public final class AppFilterParser {

    /**
     * One entry per element, in document order, as the theme-package parse does: an element with two
     * or more attributes gives (first, second) = (component, drawable), one with a single attribute
     * gives (first). An unreadable file gives an empty list.
     */
    public static List<XMLParserObj> parse(File file) {
        List<XMLParserObj> entries = new ArrayList<>();
        if (!file.isFile()) {
            return entries;
        }
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getAttributeCount() > 1) {
                    entries.add(new XMLParserObj(parser.getAttributeValue(0), parser.getAttributeValue(1)));
                } else if (parser.getAttributeCount() == 1) {
                    entries.add(new XMLParserObj(parser.getAttributeValue(0)));
                }
            }
        } catch (Exception e) {
            Logger.logException("AppFilterParser", e);
        }
        return entries;
    }

    /** "ComponentInfo{pkg/activity}" gives {pkg, activity}; anything else null. */
    public static String[] splitComponent(String component) {
        if (component == null || !component.startsWith("ComponentInfo{") || !component.endsWith("}")) {
            return null;
        }
        String inner = component.substring(14, component.length() - 1);
        int slash = inner.indexOf('/');
        if (slash <= 0 || slash == inner.length() - 1) {
            return null;
        }
        return new String[]{inner.substring(0, slash), inner.substring(slash + 1)};
    }

    /** The image named drawable (.png, .webp, .jpg) anywhere under dir, or null. */
    public static File findIcon(File dir, String drawable) {
        if (dir == null || drawable == null || drawable.isEmpty()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            if (file.isFile() && (file.getName().equals(drawable + ".png") || file.getName().equals(drawable + ".webp")
                    || file.getName().equals(drawable + ".jpg"))) {
                return file;
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File found = findIcon(file, drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
