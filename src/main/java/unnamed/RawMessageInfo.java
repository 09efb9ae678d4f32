/*
 * Keeps a message's default instance, info string and objects, and decodes flags from the start of
 * the string.
 */
package unnamed;

public final class RawMessageInfo {
    public final ProtoMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(ProtoMessage messageDefaultInstance, String info, Object[] objects) {
        this.schema = messageDefaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are encoded as a variable-length value: chars from 0xD800 up carry 13 bits each
        char first = info.charAt(0);
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Each char from 0xD800 upward adds its low 13 bits above the previous ones, until a lower
        // char ends the value; 0xD801 followed by 5 gives 1 | 5 << 13 = 40961.
        int value = first & 8191;
        int shift = 13;
        int index = 1;
        while (true) {
            int next = index + 1;
            char ch = info.charAt(index);
            if (ch >= 55296) {
                value |= (ch & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = value | (ch << shift);
                return;
            }
        }
    }

    /**
     * Bit 1 gives 1; otherwise bit 4 gives 3; otherwise the result is 2. So flags 5 give 1, flags
     * 4 give 3 and flags 0 give 2.
     */
    public final int getFieldType() {
        boolean hasFirstFlag = (this.flags & 1) != 0;
        if (hasFirstFlag) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }
}
