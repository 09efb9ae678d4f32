/*
 * Converts one character to its title-case form, returned as a string because uppercasing can
 * yield several chars.
 */
package unnamed;

import java.util.Locale;

public abstract class Titlecase {
    
    public static final String titlecaseImpl(char c) {
        String m = String.valueOf(c);
        Locale locale = Locale.ROOT;
        m = m.toUpperCase(locale);
        // When uppercasing expands, only the first char stays upper, so 'ß' gives "SS" and then
        // "Ss"; U+0149 keeps its full uppercase form.
        if (m.length() > 1) {
            if (c == '\u0149') {
                return m;
            }
            StringBuilder sb = new StringBuilder();
            char charAt = m.charAt(0);
            m = m.substring(1);
            m = m.toLowerCase(locale);
            sb.append(charAt).append(m);
            return sb.toString();
        }
        return String.valueOf(Character.toTitleCase(c));
    }
}
