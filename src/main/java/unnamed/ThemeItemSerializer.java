/*
 * Converts ThemeItem to and from a four-field structured form: order, width, height and widget at
 * indexes 0 to 3. Decoding collects fields in any order plus a bitmask of which arrived, and
 * encoding omits numeric fields holding their defaults.
 */
package unnamed;

public final class ThemeItemSerializer implements ni2 {
    public static final ThemeItemSerializer INSTANCE = new ThemeItemSerializer();
    private static final wy5 descriptor;

    static {
        y25 descriptorBuilder = new y25("com.game.studio.launcherwidgets.data.model.ThemeItem", INSTANCE, 4);
        // The true flag marks the three numeric fields that encoding may omit; widget, flagged
        // false, is always written.
        descriptorBuilder.l("order", true);
        descriptorBuilder.l("width", true);
        descriptorBuilder.l("height", true);
        descriptorBuilder.l("widget", false);
        descriptor = descriptorBuilder;
    }

    @Override
    public final Object b(e81 decoder) {
        wy5 serialDescriptor = descriptor;
        wr0 input = decoder.q(serialDescriptor);
        boolean reading = true;
        ComponentType widget = null;
        // Bits 1, 2, 4 and 8 record order, width, height and widget; e.g. only height and widget
        // present give 4 | 8 = 12, passed to the ThemeItem constructor.
        int mask = 0;
        int order = 0;
        int width = 0;
        int height = 0;
        while (reading) {
            int index = input.f(serialDescriptor);
            // Index -1 ends the loop; any other index outside 0 to 3 goes to sf5.g and decoding
            // returns null.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                order = input.o(serialDescriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                width = input.o(serialDescriptor, 1);
                mask |= 2;
            } else if (index == 2) {
                height = input.o(serialDescriptor, 2);
                mask |= 4;
            } else if (index != 3) {
                sf5.g(index);
                return null;
            } else {
                widget = (ComponentType) input.n(serialDescriptor, 3, ComponentTypeSerializer.INSTANCE, widget);
                mask |= 8;
            }
        }
        // Ends the structure before the item is built.
        input.l(serialDescriptor);
        return new ThemeItem(mask, order, width, height, widget);
    }

    @Override
    public final wy5 d() {
        return descriptor;
    }

    @Override
    public final void a(cf6 encoder, Object value) {
        ThemeItem item = (ThemeItem) value;
        wy5 serialDescriptor = descriptor;
        cf6 output = encoder.a(serialDescriptor);
        // Fields with default values are only written when required
        if (output.y(serialDescriptor) || item.order != 0) {
            output.n(0, item.order, serialDescriptor);
        }
        if (output.y(serialDescriptor) || item.width != 1) {
            output.n(1, item.width, serialDescriptor);
        }
        if (output.y(serialDescriptor) || item.height != 1) {
            output.n(2, item.height, serialDescriptor);
        }
        output.s(serialDescriptor, 3, ComponentTypeSerializer.INSTANCE, item.widget);
        output.x(serialDescriptor);
    }

    @Override
    public final ob3[] c() {
        t43 intSerializer = t43.a;
        return new ob3[]{intSerializer, intSerializer, intSerializer, ComponentTypeSerializer.INSTANCE};
    }
}
