/*
 * Writes byte, short, int and long values as unsigned decimal text. When direct is set, the text
 * goes to the inherited printQuoted. Otherwise it goes straight to the inherited writer, cast to
 * MidiPlayer.
 */
package unnamed;

public final class UnsignedNumberWriter extends ValueWriter {
    public final boolean direct;

    public UnsignedNumberWriter(MidiPlayer midiPlayer, boolean direct) {
        super(midiPlayer);
        this.direct = direct;
    }

    @Override
    public final void writeByte(byte value) {
        if (this.direct) {
            // Masking with 0xFF reads the byte as unsigned, so -1 becomes "255".
            printQuoted(String.valueOf(value & 0xFF));
        } else {
            String text = String.valueOf(value & 0xFF);
            text.getClass();
            ((MidiPlayer) writer).write(text);
        }
    }

    @Override
    public final void writeInt(int i) {
        if (this.direct) {
            // A negative int prints as its unsigned value, e.g. -1 becomes "4294967295".
            printQuoted(Integer.toUnsignedString(i));
        } else {
            String unsignedString = Integer.toUnsignedString(i);
            unsignedString.getClass();
            ((MidiPlayer) writer).write(unsignedString);
        }
    }

    @Override
    public final void writeLong(long j) {
        if (this.direct) {
            printQuoted(Long.toUnsignedString(j));
        } else {
            String unsignedString = Long.toUnsignedString(j);
            unsignedString.getClass();
            ((MidiPlayer) writer).write(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        if (this.direct) {
            // Masking with 0xFFFF reads the short as unsigned, so -1 becomes "65535".
            printQuoted(String.valueOf(s & 0xFFFF));
        } else {
            String text = String.valueOf(s & 0xFFFF);
            text.getClass();
            ((MidiPlayer) writer).write(text);
        }
    }
}
