/*
 * Static helpers: an inclusive point-in-rectangle test, toasts on the application context, a
 * reader that walks an OpenType font's table directory and meta table to reach the emoji metadata,
 * and long arithmetic.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MiscUtils {
    public static final ByteValue DEFAULT_BYTE = new ByteValue((byte) 18);
    
    /**
     * Edges count as inside the rectangle.
     */
    public static final boolean containsPoint(FloatRect rect, float x, float y) {
        return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y;
    }
    
    /**
     * A null context falls back to the app-wide context; otherwise its application context is used
     * when it has one.
     */
    public static Toast makeToast(Context context, int i, int i2) {
        if (context == null) {
            context = FileExplorerApp.getAppContext();
        } else {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
        }
        return Toast.makeText(context, i, i2);
    }
    
    public static Toast makeToastText(Context context, CharSequence charSequence, int i) {
        if (context == null) {
            context = FileExplorerApp.getAppContext();
        } else {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
        }
        return Toast.makeText(context, charSequence, i);
    }
    
    /**
     * Works on a duplicate, so the caller's buffer keeps its position and byte order; it warns and
     * returns null when there are over 100 tables, no meta table or no emoji data map.
     */
    public static TableRecord readMetadata(MappedByteBuffer mappedByteBuffer) {
        ByteBuffer duplicate = mappedByteBuffer.duplicate();
        duplicate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) duplicate).position(duplicate.position() + 4);// uint
        int ushort = duplicate.getShort() & 65535;
        if (ushort > 100) {
            Logger3.warn("Cannot read metadata.");
            return null;
        }
        ((Buffer) duplicate).position(duplicate.position() + 6);//ushort*3
        // -1 means no meta table; it is reset after each non-meta record, so it survives the loop
        // only on a match.
        long uInt = -1;
        for (int i = 0; i < ushort; i++) {
            int magic = duplicate.getInt();//tag
            ((Buffer) duplicate).position(duplicate.position() + 4);//UINT checksum;
            uInt = duplicate.getInt() & 0xFFFFFFFFL;//UINT offset;
            ((Buffer) duplicate).position(duplicate.position() + 4);//UINT length;
            if (1835365473 == magic) {//'meta' tag
                break;
            }
            uInt = -1;
        }
        // Jumps to the meta table's offset, then skips 12 bytes to reach the map count.
        if (uInt != -1) {
            ((Buffer) duplicate).position(duplicate.position() + ((int) (uInt - ((long) duplicate.position()))));
            ((Buffer) duplicate).position(duplicate.position() + 12);
            long j = duplicate.getInt() & 0xFFFFFFFFL;
            for (int i2 = 0; ((long) i2) < j; i2++) {
                int i3 = duplicate.getInt();
                long uInt2 = duplicate.getInt() & 0xFFFFFFFFL;
                duplicate.getInt();
                // 'Emji' or 'emji' data map
                if (1164798569 == i3 || 1701669481 == i3) {
                    ((Buffer) duplicate).position((int) (uInt2 + uInt));
                    final TableRecord tableRecord = new TableRecord();
                    // The emoji data is little-endian: its first int leads to the root table, and
                    // the int stored there, subtracted from that position, gives the vtable, whose
                    // first short is its size.
                    duplicate.order(ByteOrder.LITTLE_ENDIAN);
                    int i4 = duplicate.getInt(duplicate.position());
                    int position = duplicate.position() + i4;
                    tableRecord.buffer = duplicate;
                    tableRecord.tableStart = position;
                    tableRecord.vtableOffset = position - duplicate.getInt(position);
                    tableRecord.vtableSize = ((ByteBuffer) tableRecord.buffer).getShort(tableRecord.vtableOffset);
                    return tableRecord;
                }
            }
        }
        Logger3.warn("Cannot read metadata.");
        return null;
    }
    
    public static long divideRounded(long j, long j2, RoundingMode roundingMode) {
        RoundingMode roundingMode2 = roundingMode;
        roundingMode2.getClass();
        // Truncated quotient and remainder; an exact division returns at once, and a zero divisor
        // throws ArithmeticException.
        long j3 = j / j2;
        long j4 = j - (j2 * j3);
        if (j4 == 0) {
            return j3;
        }
        // 1 when both operands share a sign, else -1, so j3 + i steps one away from zero.
        int i = ((int) ((j ^ j2) >> 63)) | 1;
        switch (roundingMode2) {
            case UNNECESSARY:
                Checks.checkState(false);
                return j3;
            case DOWN:
                return j3;
            case CEILING:
                if (i > 0) {
                    break;
                } else {
                    return j3;
                }
            // FLOOR with a negative quotient falls through to UP: -7 / 2 truncates to -3, i is -1,
            // giving -4.
            case FLOOR:
                if (i >= 0) {
                    return j3;
                }
            case UP:
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compares the remainder with its distance to the next multiple: 7 / 2 HALF_EVEN
                // ties at 1 and 1, and odd 3 rounds to 4.
                long abs = Math.abs(j4);
                long abs2 = Math.abs(j2) - abs;
                long j5 = abs - abs2;
                if (j5 == 0) {
                    if (roundingMode2 == RoundingMode.HALF_UP || (roundingMode2 == RoundingMode.HALF_EVEN && (1 & j3) != 0)) {
                        break;
                    } else {
                        return j3;
                    }
                } else if (j5 > 0) {
                    break;
                } else {
                    return j3;
                }
            default:
                throw new AssertionError();
        }
        return j3 + ((long) i);
    }
    
    public static long gcd(long j, long j2) {
        Checks.checkNonNegative(j, "a");
        Checks.checkNonNegative(j2, "b");
        if (j == 0) {
            return j2;
        } else if (j2 == 0) {
            return j;
        } else {
            int numberOfTrailingZeros = Long.numberOfTrailingZeros(j);
            long j4 = j >> numberOfTrailingZeros;
            int numberOfTrailingZeros2 = Long.numberOfTrailingZeros(j2);
            long j5 = j2 >> numberOfTrailingZeros2;
            // Binary GCD on the odd parts
            while (j4 != j5) {
                // j8 is min(j7, 0), so j6 = |j4 - j5| and j5 takes the smaller value; for gcd(12,
                // 18) the odd parts are 3 and 9, 6 reduces to 3, j5 becomes 3, and 3 << 1 gives 6.
                long j7 = j4 - j5;
                long j8 = j7 & (j7 >> 63);
                long j6 = (j7 - j8) - j8;
                j4 = j6 >> Long.numberOfTrailingZeros(j6);
                j5 += j8;
            }
            return j4 << Math.min(numberOfTrailingZeros, numberOfTrailingZeros2);
        }
    }
    
    public static long saturatedMultiply(long j, long j2) {
        // Leading zeros of j and ~j measure the bits j needs; a combined total above 65 means the
        // product fits.
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(j) + Long.numberOfLeadingZeros(~j);
        int numberOfLeadingZeros2 = Long.numberOfLeadingZeros(j2) + Long.numberOfLeadingZeros(~j2) + numberOfLeadingZeros;
        if (numberOfLeadingZeros2 > 65) {
            return j * j2;
        }
        // Long.MAX_VALUE when the signs match; when they differ, MAX_VALUE + 1 wraps to
        // Long.MIN_VALUE.
        long j3 = ((j ^ j2) >>> 63) + Long.MAX_VALUE;
        // A total below 64, or MIN_VALUE times a negative, always overflows, as 2^32 * 2^32 at a
        // total of 62 does; otherwise the product is checked by dividing back.
        if (((numberOfLeadingZeros2 < 64 ? 1 : 0) | ((Long.MIN_VALUE == j2 ? 1 : 0) & (j < 0 ? 1 : 0))) == 0) {
            long j4 = j * j2;
            if (j == 0 || j4 / j == j2) {
                return j4;
            }
        }
        return j3;
    }
}
