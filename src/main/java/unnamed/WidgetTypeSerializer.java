/*
 * Writes and reads WidgetType through a descriptor of eleven indexed fields: type, name, category,
 * icon, description, defaultSize, minSize, maxSize, propertySchema, sortOrder and publishedCount.
 * The descriptor is built once in the static block and shared by a (write), b (read), c (per-field
 * serializers) and d, so index order must agree across all four and WidgetType.childSerializers.
 * Reading tracks which indexes arrived in a bit mask that goes to WidgetType's constructor along
 * with the values.
 */
package unnamed;

import java.util.List;

public final class WidgetTypeSerializer implements ni2 {
    public static final WidgetTypeSerializer instance = new WidgetTypeSerializer();
    private static final wy5 descriptor;

    static {
        // The count 11 matches the eleven names registered below; only type is registered with
        // false.
        DescriptorBuilder builder = new DescriptorBuilder("com.game.studio.launcherwidgets.data.model.WidgetType", instance, 11);
        builder.l("type", false);
        builder.l("name", true);
        builder.l("category", true);
        builder.l("icon", true);
        builder.l("description", true);
        builder.l("defaultSize", true);
        builder.l("minSize", true);
        builder.l("maxSize", true);
        builder.l("propertySchema", true);
        builder.l("sortOrder", true);
        builder.l("publishedCount", true);
        descriptor = builder;
    }

    @Override
    public final void a(cf6 encoder, Object value) {
        WidgetType self = (WidgetType) value;
        // getClass() throws NullPointerException if value is null, before anything is written.
        self.getClass();
        wy5 desc = descriptor;
        cf6 output = encoder.a(desc);
        SerializerLazy[] kSerializerArr = WidgetType.childSerializers;
        // categoryStr holds type, not category; category is in categoryName.
        String categoryStr = self.type;
        int publishedCount = self.publishedCount;
        int sortOrder = self.sortOrder;
        List propertySchema = self.propertySchema;
        GridSize maxSize = self.maxSize;
        GridSize minSize = self.minSize;
        GridSize defaultSize = self.defaultSize;
        String description = self.description;
        String iconId = self.icon;
        String categoryName = self.category;
        String typeName = self.name;
        // type is written unconditionally; every later field is written only when output.y(desc)
        // is true or ObjectsUtil.e fails against a reference value.
        output.w(desc, 0, categoryStr);
        // name's reference value is type itself, not a constant.
        if (output.y(desc) || !ObjectsUtil.e(typeName, categoryStr)) {
            output.w(desc, 1, typeName);
        }
        if (output.y(desc) || !ObjectsUtil.e(categoryName, "")) {
            output.w(desc, 2, categoryName);
        }
        if (output.y(desc) || !ObjectsUtil.e(iconId, "")) {
            output.w(desc, 3, iconId);
        }
        if (output.y(desc) || !ObjectsUtil.e(description, "")) {
            output.w(desc, 4, description);
        }
        // Reference sizes use the two-argument constructor: width 2 and height 1 here, 1 by 1 for
        // minSize and 4 by 4 for maxSize.
        if (output.y(desc) || !ObjectsUtil.e(defaultSize, new GridSize(2, 1))) {
            output.s(desc, 5, GridSizeSerializer.instance, defaultSize);
        }
        if (output.y(desc) || !ObjectsUtil.e(minSize, new GridSize(1, 1))) {
            output.s(desc, 6, GridSizeSerializer.instance, minSize);
        }
        if (output.y(desc) || !ObjectsUtil.e(maxSize, new GridSize(4, 4))) {
            output.s(desc, 7, GridSizeSerializer.instance, maxSize);
        }
        if (output.y(desc) || !ObjectsUtil.e(propertySchema, EmptyLists.z)) {
            output.s(desc, 8, (Serializer2) kSerializerArr[8].getValue(), propertySchema);
        }
        // The two int fields are tested against 0 directly, without ObjectsUtil.e.
        if (output.y(desc) || sortOrder != 0) {
            output.n(9, sortOrder, desc);
        }
        if (output.y(desc) || publishedCount != 0) {
            output.n(10, publishedCount, desc);
        }
        // x(desc) comes last, after every field has been offered.
        output.x(desc);
    }

    @Override
    public final Object b(e81 decoder) {
        wy5 desc = descriptor;
        wr0 input = decoder.q(desc);
        SerializerLazy[] kSerializerArr = WidgetType.childSerializers;
        List propertySchema = null;
        boolean keepDecoding = true;
        GridSize maxSize = null;
        // location gets bit 1 << index for each field read; reading only type, defaultSize and
        // sortOrder gives 1 | 32 | 512 = 545.
        int location = 0;
        String result = null;
        String typeName = null;
        String categoryName = null;
        String iconId = null;
        String description = null;
        GridSize defaultSize = null;
        GridSize minSize = null;
        int sortOrder = 0;
        // itemType holds publishedCount, index 10, and result holds type.
        int itemType = 0;

        while (keepDecoding) {
            int fieldIndex = input.f(desc);
            switch (fieldIndex) {
                // -1 ends the loop; fields may arrive in any order, and a repeated index
                // overwrites the earlier value.
                case -1:
                    keepDecoding = false;
                    break;
                case 0:
                    result = input.i(desc, 0);
                    location |= 1;
                    break;
                case 1:
                    typeName = input.i(desc, 1);
                    location |= 2;
                    break;
                case 2:
                    categoryName = input.i(desc, 2);
                    location |= 4;
                    break;
                case 3:
                    iconId = input.i(desc, 3);
                    location |= 8;
                    break;
                case 4:
                    description = input.i(desc, 4);
                    location |= 16;
                    break;
                case 5:
                    // The value read so far for this index is passed back into input.n.
                    defaultSize = (GridSize) input.n(desc, 5, GridSizeSerializer.instance, defaultSize);
                    location |= 32;
                    break;
                case 6:
                    minSize = (GridSize) input.n(desc, 6, GridSizeSerializer.instance, minSize);
                    location |= 64;
                    break;
                case 7:
                    maxSize = (GridSize) input.n(desc, 7, GridSizeSerializer.instance, maxSize);
                    location |= 128;
                    break;
                case 8:
                    propertySchema = (List) input.n(desc, 8, (Serializer2) kSerializerArr[8].getValue(), propertySchema);
                    location |= 256;
                    break;
                case 9:
                    sortOrder = input.o(desc, 9);
                    location |= 512;
                    break;
                case 10:
                    itemType = input.o(desc, 10);
                    location |= 1024;
                    break;
                // An index outside 0..10 goes to SerializationErrors.g, and null is returned if
                // that call returns.
                default:
                    SerializationErrors.g(fieldIndex);
                    return null;
            }
        }
        // Called only after the loop ends, so it follows every field read.
        input.l(desc);
        // Fields that never arrived reach the constructor as null or 0 with their bit clear in
        // location.
        return new WidgetType(location, result, typeName, categoryName, iconId, description, defaultSize, minSize, maxSize, propertySchema, sortOrder, itemType);
    }

    @Override
    public final Serializer2[] c() {
        // Entries must stay in descriptor index order: nf6.a for the five text fields,
        // GridSizeSerializer for the three sizes, the lazily resolved entry 8 of childSerializers
        // for propertySchema, and t43.a for the two ints.
        SerializerLazy[] kSerializerArr = WidgetType.childSerializers;
        return new Serializer2[]{nf6.a, nf6.a, nf6.a, nf6.a, nf6.a, GridSizeSerializer.instance, GridSizeSerializer.instance, GridSizeSerializer.instance, (Serializer2) kSerializerArr[8].getValue(), t43.a, t43.a};
    }

    @Override
    public final wy5 d() {
        return descriptor;
    }
}
