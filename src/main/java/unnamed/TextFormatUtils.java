package unnamed;

import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Text formatting helpers: number list access, formula evaluation,
 * date pattern substitution, index clamping and truthiness.
 */
public abstract class TextFormatUtils {

    public static final String OPERATORS;

    public static final RegexPattern datePattern;

    public static final java.util.HashMap<String, Object> formatCache;

    static {
        formatCache = new java.util.HashMap();
        // Group 1 captures quoted literal text; group 2 captures one pattern letter, and \2*
        // extends it to the whole run, e.g. "yyyy".
        datePattern = new RegexPattern("'([^']*)'|([yMLdEHkhKmsa])\\2*");
        // Any one of these characters anywhere in the text marks it as a formula.
        OPERATORS = "()+-*/%<>=!&|?";
    }

    // ── Number list access ────────────────────────────────────────────────────────────────────

    /** Safely index into a list, returning NaN on out-of-bounds. */
    public static final double listNumberAt(int index, ArrayList list) {
        // Only the upper bound is checked, so callers must pass a non-negative index.
        if (index < list.size()) {
            Object element = list.get(index);
            return NumberFormatter.toDouble(element);
        }
        return Double.NaN;
    }

    // ── Date label formatting ─────────────────────────────────────────────────────────────────

    /**
     * Formats a month or weekday using a cached ICU SimpleDateFormat.
     * unit = "month" uses "LLLL"/"LLL" skeleton; other units use "cccc"/"ccc".
     * width = "long" selects the long skeleton variant.
     */
    public static final String formatMonthOrDay(Calendar cal, String unit, String width, Locale locale) {
        String skeleton;
        if (unit.equals("month")) {
            if (width.equals("long")) {
                skeleton = "LLLL";
            } else {
                skeleton = "LLL";
            }
        } else if (width.equals("long")) {
            skeleton = "cccc";
        } else {
            skeleton = "ccc";
        }
        // The key includes the zone ID because the cached formatter has its zone fixed at
        // creation.
        String cacheKey = locale.toLanguageTag() + "|" + skeleton + "|" + cal.getTimeZone().getID();
        HashMap cache = formatCache;
        // Formatting also runs inside the lock because one cached formatter is shared by all
        // callers.
        synchronized (cache) {
            Object fmt = cache.get(cacheKey);
            if (fmt == null) {
                SimpleDateFormat sdf = new SimpleDateFormat(skeleton, locale);
                fmt = sdf;
                ((SimpleDateFormat) sdf).setTimeZone(TimeZone.getTimeZone(cal.getTimeZone().getID()));
                cache.put(cacheKey, fmt);
            }
            return ((SimpleDateFormat) fmt).format(new Date(cal.getTimeInMillis()));
        }
    }

    // ── Formula evaluation ────────────────────────────────────────────────────────────────────

    /**
     * If [input] looks like a formula (contains operators or references identifiers that
     * look like function names), parses and evaluates it against [variables].
     * Returns the evaluated string representation, or the original string on parse errors.
     */
    public static final String evaluateIfFormula(String input, EvalContext variables) {
        // Blank input is returned as given, not trimmed.
        String trimmed = StringUtils2.trim(input).toString();
        if (trimmed.length() == 0) {
            return input;
        }
        boolean isFormula = false;
        int startIdx = 0;
        // Check for formula indicators
        int length = trimmed.length();
        for (int i = 0; i < length; i++) {
            char ch = trimmed.charAt(i);
            // Even plain text such as "2-3" or "a|b" counts as a formula here.
            if (StringUtils2.contains(OPERATORS, ch)) {
                isFormula = true;
                break;
            }
        }
        if (!isFormula) {
            length = trimmed.length();
            startIdx = 0;
            loop:
            while (startIdx < length) {
                char ch = trimmed.charAt(startIdx);
                if (Character.isLetter(ch)) {
                    int j = startIdx + 1;
                    // advance past the rest of the name
                    while (j < length && CharUtils.isNamePart(trimmed.charAt(j))) {
                        j++;
                    }
                    if (j < length && trimmed.charAt(j) == '(') {
                        isFormula = true;
                        break;
                    } else {
                        startIdx = j;
                    }
                } else {
                    startIdx++;
                }
            }
            // Neither an operator nor a function call was found
            if (!isFormula) {
                return input;
            }
        }
        try {
            ImageRequest exprParser = new ImageRequest(trimmed, variables);
            Object parsed = exprParser.parseExpression();
            exprParser.skipSpaces();
            // Trailing unparsed text means the whole string is not an expression, so the original
            // is kept.
            if (exprParser.position != trimmed.length()) {
                return input;
            }
            if (parsed instanceof Double) {
                double value = ((Number) parsed).doubleValue();
                if (!Double.isNaN(value)) {
                    double d = ((Number) parsed).doubleValue();
                    if (!Double.isInfinite(d)) {
                        // Rounds to 6 decimals to drop float noise, e.g. 0.30000000000000004
                        // becomes 0.3.
                        double rounded = NumberFormatter.round(value * 1000000.0) / 1000000.0;
                        return NumberFormatter.format(rounded);
                    }
                }
                // NaN and infinite results fall back to the original text.
                return input;
            }
            // A non-String result throws ClassCastException here, which the catch turns into the
            // original input.
            String text = (String) parsed;
            return text;
        } catch (ParseException2 | RuntimeException ignored) {
            return input;
        }
    }

    // ── Date pattern substitution ────────────────────────────────────────────────────────────

    /**
     * Replaces date pattern tokens (yyyy, MM, dd, etc.) in [pattern] with values
     * from [calendar] formatted for [locale].
     */
    public static final String formatDatePattern(String pattern, Calendar calendar, Locale locale) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        // Maps the 24-hour value to 1..12, e.g. 0 → 12, 13 → 1, 12 → 12.
        int hour12 = hour24 % 12;
        if (hour12 == 0) {
            hour12 = 12;
        }
        DateFormatTokenReplacer replacer = new DateFormatTokenReplacer(
                calendar, locale, hour24, hour12);
        return datePattern.replace(pattern, replacer);
    }

    /** Pads [value] to 2 digits when [digits] is at least 2; otherwise returns it unpadded. */
    public static final String padNumber(int value, int digits) {
        if (digits >= 2) {
            // Widths above 2 still pad to two digits, e.g. (5, 3) → "05".
            return NumberFormatter.pad(value, 2);
        }
        return String.valueOf(value);
    }

    // ── Numeric utilities ─────────────────────────────────────────────────────────────────────

    /**
     * Converts a double to an index in the range 0 to [max].
     * NaN and -Infinity → 0; +Infinity → [max]; otherwise truncates toward zero,
     * negative values counting back from [max].
     */
    public static final int clampToInt(double value, int max) {
        if (Double.isNaN(value)) return 0;
        if (value == Double.NEGATIVE_INFINITY) return 0;
        if (value == Double.POSITIVE_INFINITY) return max;
        // Truncates toward zero, e.g. -2.7 → -2 and 2.7 → 2.
        double truncated = value < 0.0 ? Math.ceil(value) : Math.floor(value);
        int asLong = (int) truncated;
        if (truncated < 0.0) {
            // Negative values count back from max, e.g. max 10 and -3 → 7; -15 clamps to 0.
            return Math.max(max + asLong, 0);
        }
        // Finite values beyond int range saturate in the cast, then clamp to max.
        return Math.min(asLong, max);
    }

    // ── Truthiness ────────────────────────────────────────────────────────────────────────────

    /**
     * Returns true if [value] is "truthy":
     *   - Double: non-zero and non-NaN
     *   - String: not "", "false", or "null"
     *   - null: false
     *   - anything else: non-null
     */
    public static final boolean isTruthy(Object value) {
        if (value instanceof Double) {
            // -0.0 equals 0.0, so negative zero is falsy too.
            return !(((Number) value).doubleValue() == 0.0)
                    && !Double.isNaN(((Number) value).doubleValue());
        }
        if (value instanceof String) {
            String str = (String) value;
            // Matching is case-sensitive: "False" and "NULL" are truthy.
            return !str.equals("") && !str.equals("false") && !str.equals("null");
        }
        return value != null;
    }
}
