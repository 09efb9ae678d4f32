/*
 * Wraps another open-helper factory. create first builds the delegate's helper for the same
 * configuration, then wraps it in a CopyingOpenHelper together with the stored asset path, file
 * and stream callable and the callback's version.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class CopyingFactoryWrapper implements OpenHelperFactory {
    private final String copyFromAssetPath;
    private final File copyFromFile;
    private final Callable<InputStream> copyFromInputStream;
    private final OpenHelperFactory delegate;

    public CopyingFactoryWrapper(
            final String assetPath,
            final File file,
            final Callable<InputStream> callable,
            final OpenHelperFactory delegate) {
        // getClass works as a null check, so a null delegate throws NullPointerException here
        // rather than later inside create.
        delegate.getClass();
        this.copyFromAssetPath = assetPath;
        this.copyFromFile = file;
        this.copyFromInputStream = callable;
        this.delegate = delegate;
    }

    @Override
    public final Delegate create(final OpenHelperConfiguration config) {
        config.getClass();
        return new CopyingOpenHelper(
                config.context,
                this.copyFromAssetPath,
                this.copyFromFile,
                this.copyFromInputStream,
                config.callback.version,
                this.delegate.create(config));
    }
}
