/*
 * Decodes run-length coded images that use a 4-entry palette into an int pixel buffer, filling one
 * row at a time.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Arrays;

public final class PixelRunDecoder {
    public long firstTimestamp = -9223372036854775807L;
    public long lastTimestamp = -9223372036854775807L;
    public final int[] palette = new int[4];
    public int lastIndex = -1;
    public int lastValue = -1;
    public int columns;
    public int rows;
    public int[] pixels;
    public boolean flipped;
    public boolean interlaced;
    public android.graphics.Rect clipRect;

    /**
     * Expands a 4-bit alpha to 8 bits by multiplying by 0x11 (15 gives 255, 8 gives 136) and
     * places it above the low 24 bits of v.
     */
    public static int packColor(int v, int alpha) {
        return (alpha * 0x11) << 24 | (v & 0xFFFFFF);
    }

    // Decodes every second row starting at row 0 or 1 from run-length coded palette indices.
    public final void decodeRows(BitReader input, boolean skipAlpha, android.graphics.Rect bounds, int[] buf) {
        int row = skipAlpha ? 0 : 1;
        int width = bounds.width();
        int offset = row * width;
        int total = bounds.height();
        while (true) {
            int filled = 0;
            loop:
            while (true) {
                int run = 0;
                int idx;
                int length;
                int place = 1;
                while (true) {
                    // Reads 4-bit nibbles until the code reaches place. place grows 1, 4, 16, 64,
                    // so one to four nibbles are read, the fourth being taken without a further
                    // check.
                    if (run >= place || place > 64) {
                        // The low two bits select the palette entry and the rest give the run
                        // length. Codes below 4 fill to the end of the row. For example, nibbles 1
                        // and 2 give 0x12 = 18, which is palette entry 2 with length 4.
                        idx = run & 3;
                        length = run < 4 ? width : run >> 2;
                        break;
                    }
                    if (input.bitsLeft() < 4) {
                        idx = -1;
                        length = 0;
                        break;
                    }
                    run = (run << 4) | input.readBits(4);
                    place <<= 2;
                }
                // Data that ends before the row is full stops the decoding.
                if (idx < 0) {
                    return;
                }
                // A run longer than the space left is cut off at the end of the row.
                int chunk = Math.min(length, width - filled);
                if (chunk > 0) {
                    Arrays.fill(buf, offset, offset += chunk, palette[idx]);
                    filled += chunk;
                }
                if (filled >= width) break loop;
            }
            row += 2;
            if (row >= total) {
                return;
            }
            offset = row * width;
            // Each new row starts reading on a byte boundary.
            input.byteAlign();
        }
    }
}
