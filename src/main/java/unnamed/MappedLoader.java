/*
 * Wraps another Loader: canLoad is passed straight through, and loadMapped takes the delegate's
 * future and transforms its result with mapper via MapUtil.transform on the direct executor.
 */
package unnamed;

public final class MappedLoader implements Loader {
	public final Loader delegate;
    public final LoadCallback mapper;


	@Override
	public boolean canLoad(SourcePair source, LoadOptions options) {
		return delegate.canLoad(source, options);
	}

	@Override
	public FutureWrapper loadMapped(SourcePair source, LoadOptions options) {
		FutureWrapper future = delegate.loadMapped(source, options);
        LoadCallback callback = mapper;
		future = MapUtil.transform(future, callback, ExecutorHolder.DIRECT);
		return future;
	}



    public MappedLoader(Loader delegate, LoadCallback mapper) {
        this.delegate = delegate;
        this.mapper = mapper;
    }
}
