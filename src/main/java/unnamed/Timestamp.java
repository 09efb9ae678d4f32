/*
 * An immutable instant held as seconds plus nanoseconds, with seconds range-checked at
 * construction. Instants order by seconds and then nanos, and equality and hashing use both
 * fields. Java serialization goes only through TimestampProxy. toString renders ISO-8601 in UTC,
 * converting epoch seconds to a civil date without a calendar library.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Timestamp implements Comparable, Serializable {
    /**
     * The largest second the constructor accepts, paired with the largest nanosecond value.
     */
    public static final Timestamp MAX = new Timestamp(999999999, 31556889864403199L);
    public static final Timestamp MIN = new Timestamp(0, -31557014167219200L);
    public final long seconds;
    public final int nanos;

    /**
     * Only seconds are checked. nanos is stored as given.
     */
    public Timestamp(int nanos, long seconds) {
        this.seconds = seconds;
        this.nanos = nanos;
        // The accepted range is half-open: MIN's seconds is allowed, but MAX's seconds plus one is
        // not. If fail returns, throw null raises a NullPointerException, so an out-of-range
        // instance is never returned.
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            ContinuationChecker.fail("Instant exceeds minimum or maximum instant");
            throw null;
        }
    }

    /**
     * Every direct deserialization fails. Instances come back only through the proxy written by
     * writeReplace.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serialization writes a TimestampProxy carrying both fields in place of this object.
     */
    private Object writeReplace() {
        int token = ProxyRegistry.token;
        TimestampProxy proxy = new TimestampProxy();
        proxy.seconds = this.seconds;
        proxy.nanos = this.nanos;
        return proxy;
    }

    @Override
    public int compareTo(Object obj) {
        Timestamp other = (Timestamp) obj;
        int bySeconds = ObjectsUtil.compareLongs(this.seconds, other.seconds);
        return bySeconds != 0 ? bySeconds : ObjectsUtil.compareInts(this.nanos, other.nanos);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timestamp)) {
            return false;
        }
        Timestamp timestamp = (Timestamp) obj;
        return this.seconds == timestamp.seconds && this.nanos == timestamp.nanos;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, so instants that differ only in nanos usually hash apart.
        return (this.nanos * 51) + Long.hashCode(this.seconds);
    }

    // Formats as ISO-8601 in UTC, converting epoch days to a civil date
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        long secs = this.seconds;
        // floor division and floor modulo by the seconds in a day
        long epochDay = secs / 86400L;
        // Division truncates toward zero, so a negative value that is not a whole day is stepped
        // down one. Example: -1 gives 0, then -1.
        if ((secs ^ 86400L) < 0L && epochDay * 86400L != secs) {
            epochDay--;
        }
        long dayRemainder = secs % 86400L;
        // Branch-free floor modulo: a negative remainder gets 86400 added. Example: -1 gives a
        // remainder of -1, so secondOfDay is 86399, while zero and positive remainders are
        // unchanged.
        int secondOfDay = (int) (dayRemainder + (86400L & (((dayRemainder ^ 86400L) & (-dayRemainder | dayRemainder)) >> 63)));
        // Counts days from March 1 of year 0, so the leap day falls at the end of each counted
        // year.
        long zeroDay = epochDay + 719468;
        long yearAdjust = 0;
        // Negative day counts are shifted up by whole 400-year cycles of 146097 days, and
        // yearAdjust adds those years back afterwards.
        if (zeroDay < 0) {
            long cycles = ((epochDay + 719469) / 146097) - 1;
            yearAdjust = cycles * 400;
            zeroDay += -cycles * 146097;
        }
        // The year estimate can be one too high. The check below steps it back when the
        // day-of-year comes out negative.
        long yearEstimate = ((400 * zeroDay) + 591) / 146097;
        long dayOfYearEstimate = zeroDay - (((365 * yearEstimate) + (yearEstimate / 4)) + (-(yearEstimate / 100)) + (yearEstimate / 400));
        if (dayOfYearEstimate < 0) {
            yearEstimate--;
            dayOfYearEstimate = zeroDay - (((365 * yearEstimate) + (yearEstimate / 4)) + (-(yearEstimate / 100)) + (yearEstimate / 400));
        }
        long yearTotal = yearEstimate + yearAdjust;
        int marchDayOfYear = (int) dayOfYearEstimate;
        // Months run from 0 for March to 11 for February. Example: seconds 0 gives zeroDay 719468,
        // year 1969 and dayOfYear 306, so marchMonth is 10.
        int marchMonth = ((marchDayOfYear * 5) + 2) / 153;
        int month = ((marchMonth + 2) % 12) + 1;
        int dayOfMonth = (marchDayOfYear - (((marchMonth * 306) + 5) / 10)) + 1;
        // Months 10 and 11, January and February, belong to the next calendar year. In the example
        // this gives 1970-01-01.
        int year = (int) (yearTotal + (marchMonth / 10));
        int hour = secondOfDay / 3600;
        int secondOfHour = secondOfDay - (hour * 3600);
        int minute = secondOfHour / 60;
        int second = secondOfHour - (minute * 60);
        int absYear = Math.abs(year);
        // Years under 1000 in magnitude are padded to four digits by adding or subtracting 10000
        // and then dropping the extra digit. Example: 5 becomes "0005" and -5 becomes "-0005".
        if (absYear < 1000) {
            StringBuilder yearText = new StringBuilder();
            if (year >= 0) {
                yearText.append(year + 10000);
                yearText.deleteCharAt(0);
            } else {
                yearText.append(year - 10000);
                yearText.deleteCharAt(1);
            }
            sb.append((CharSequence) yearText);
        } else {
            // Years of five or more digits get an explicit '+'. Negative years already carry their
            // '-'.
            if (year >= 10000) {
                sb.append('+');
            }
            sb.append(year);
        }
        sb.append('-');
        TimeText.appendTwoDigits(sb, sb, month);
        sb.append('-');
        TimeText.appendTwoDigits(sb, sb, dayOfMonth);
        sb.append('T');
        TimeText.appendTwoDigits(sb, sb, hour);
        sb.append(':');
        TimeText.appendTwoDigits(sb, sb, minute);
        sb.append(':');
        TimeText.appendTwoDigits(sb, sb, second);
        int nanos = this.nanos;
        if (nanos != 0) {
            sb.append('.');
            int trailingZeros = 0;
            // Counts the trailing zeros of nanos against the table. The loop ends because nanos is
            // not zero here.
            while (true) {
                int next = trailingZeros + 1;
                if (nanos % TimeText.POWERS_OF_TEN[next] != 0) {
                    break;
                }
                trailingZeros = next;
            }
            // keep fraction digits in groups of three
            int dropped = trailingZeros - (trailingZeros % 3);
            // Adding POWERS_OF_TEN[9 - dropped] puts a lead digit above the kept fraction so its
            // leading zeros survive. substring(1) then removes that digit.
            String fraction = String.valueOf(nanos / TimeText.POWERS_OF_TEN[dropped] + TimeText.POWERS_OF_TEN[9 - dropped]);
            sb.append(fraction.substring(1));
        }
        sb.append('Z');
        return sb.toString();
    }
}
