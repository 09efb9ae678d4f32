/*
 * Transforms a result in one of two modes. Mode 0 passes the string to handler.process only when
 * the mapping flag is on, the handler exists and isEnabledFor(value) holds; otherwise it returns
 * the input unchanged. Any other mode treats the input as a Throwable, queues an ErrorReport on
 * the handler's executor and falls back to value.
 */
package unnamed;

public final class ResultMapper implements ResultTransform {
	public final byte mode;
	public final ResultHandler handler;
	public final String value;

	public ResultMapper(ResultHandler handler, String value, byte mode) {
		this.mode = mode;
		this.handler = handler;
		this.value = value;
	}

	@Override
	public final FutureWrapper apply(Object input) {
		byte mode = this.mode;
		String string = value;
		ResultHandler resultHandler = handler;
		switch (mode) {
			default: {
				Throwable error = (Throwable) input;
				ErrorReport report = new ErrorReport(resultHandler, error, (byte) 13);
				resultHandler.executor.execute(report);
				return MapUtil.immediate(string);
			}
			case 0: {
				String text = (String) input;
				CallbackRegistry registry = CallbackRegistries.DEFAULT;
				if (!((Boolean) FlagProvider.instance.flags.get(ConfigKeys2.MAPPING_ENABLED)).booleanValue()
						|| resultHandler == null || !ResultHandler.isEnabledFor(string)) {
					return MapUtil.immediate(text);
				}
				return resultHandler.process(text, ServiceLocator.instance.environment);
			}
		}
	}
}
