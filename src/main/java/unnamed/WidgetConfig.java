/*
 * Message type with enabled_ and version_ fields whose single shared default instance is created
 * and registered with p6c.k when the class loads.
 */
package unnamed;

public final class WidgetConfig extends p6c {
    private static final WidgetConfig DEFAULT_INSTANCE;
    private boolean enabled_;
    private int version_;

    static {
        WidgetConfig defaultInstance = new WidgetConfig();
        DEFAULT_INSTANCE = defaultInstance;
        p6c.k(WidgetConfig.class, defaultInstance);
    }

    @Override
    public final Object f(int op) {
        // Cases are op minus one: 0 gives byte 1, 2 a u8c over the default, 3 a new instance, 4 a
        // p6b wrapper, 5 the default; 1 and others throw NullPointerException.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objArr = {"", ""};
                WidgetConfig widgetConfig = DEFAULT_INSTANCE;
                return new u8c(widgetConfig, "", objArr);
            case 3:
                return new WidgetConfig();
            case 4:
                return new p6b(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
