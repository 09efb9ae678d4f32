/*
 * Message type with a timeout field (number 1, default 1000) and a config-props field (number 2);
 * bitField0_ tracks field presence. The dispatcher u maps an action through
 * ColumnFactory.methodOrdinal and returns a result for each ordinal. Those results are an
 * initialization byte, an object built from the default instance and an argument array, a fresh
 * instance, a builder, the shared default instance, or a lazily created parser.
 */
package unnamed;

public final class ProtoState extends zgb {
	public static final int TIMEOUTMS_FIELD_NUMBER = 1;
	public static final int CONFIGPROPSJSON_FIELD_NUMBER = 2;
	private static volatile dib PARSER;
	private static final ProtoState DEFAULT_INSTANCE = new ProtoState();
	private int bitField0_;
	private ConfigProps configProps_;
	private int timeoutMs_ = 1000;

	static {
		// Registers the default instance with the base class during class initialization, before
		// any instance is used.
		zgb.s(ProtoState.class, DEFAULT_INSTANCE);
	}

	@Override
	public final Object u(int action, zgb data) {
		int selected = ColumnFactory.methodOrdinal(action);
		if (selected != 0) {
			if (selected != 2) {
				if (selected != 3) {
					if (selected != 4) {
						if (selected != 5) {
							if (selected != 6) {
								// Any ordinal not handled above, including 1, ends here; throw
								// null raises a NullPointerException.
								throw null;
							}
							// Double-checked locking on the volatile PARSER creates at most one
							// parser, even when several threads ask for it at once.
							dib parser = PARSER;
							if (parser == null) {
								synchronized (ProtoState.class) {
									parser = PARSER;
									if (parser == null) {
										parser = new ygb(DEFAULT_INSTANCE);
										PARSER = parser;
									}
								}
							}
							return parser;
						}
						return DEFAULT_INSTANCE;
					}
					return new ProtoStateBuilder(DEFAULT_INSTANCE);
				}
				return new ProtoState();
			}
			Object[] args = new Object[]{"", "", ProtoDefaultValue.verifier, ""};
			ProtoState instance = DEFAULT_INSTANCE;
			return new hib(instance, "", args);
		}
		// Ordinal 0 returns the byte value 1.
		return (byte) 1;
	}
}
