/*
 * Presents a list of ints as a read-only list of EnumValue constants, converting each element when
 * it is read. The source must be an IntListImpl and the mapper a non-null EnumValueConverter, or
 * get and size throw.
 */
package unnamed;

import java.util.AbstractList;

public final class EnumConvertingList extends AbstractList {
    public final EnumSource source;
    public final EnumMapper mapper;

    public EnumConvertingList(final EnumSource source, final EnumMapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Object get(final int n) {
        final int number = ((IntListImpl) this.source).getInt(n);
        ((EnumValueConverter) this.mapper).getClass();
        // Numbers that forNumber does not recognise come back as EnumValue.UNKNOWN instead of
        // null.
        final EnumValue value = EnumValue.forNumber(number);
        if (value == null) {
            return EnumValue.UNKNOWN;
        }
        return value;
    }

    @Override
    public final int size() {
        return ((IntListImpl) this.source).count;
    }
}
