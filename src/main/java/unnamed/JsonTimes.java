package unnamed;

import org.json.JSONObject;

import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/** Times in the games server's JSON: ISO-8601 strings ("2026-01-31T12:00:00Z") or epoch millis. */
public final class JsonTimes {

    /** The time under the key in epoch milliseconds; 0 when it is missing, null or unreadable. */
    public static long optTimestamp(String key, JSONObject o) {
        if (o.isNull(key)) return 0L;
        Object value = o.opt(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return OffsetDateTime.parse(String.valueOf(value)).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0L;
        }
    }
}
