/*
 * Supplies a data store for a DataStoreHolder in one of two ways chosen by kind. Kind 0 returns
 * the store inside the holder's lazily created wrapper, and any other kind builds that wrapper
 * from the holder's factory. Building registers the file's canonical path in a shared set under a
 * static lock, so a second build for the same file throws instead of opening two stores on it.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreInitializer extends LambdaBase implements Registry {
    public final byte kind;
    public final DataStoreHolder owner;

    public DataStoreInitializer(DataStoreHolder holder,byte b) {
        super(0);
        this.kind = b;
        this.owner = holder;
    }

    @Override
    public final Object get() {
        try {
            switch (this.kind) {
                case 0:
                    // Reading storeLazy may itself run a kind-other-than-0 instance to create the
                    // wrapper.
                    return ((DataStoreWrapper) owner.storeLazy.getValue()).store;
                default:
                    DataStoreFactory factory = this.owner.factory;
                    // Canonicalizing makes different spellings of one file's path produce one key
                    // in activeFiles.
                    File file = ((File) factory.fileSupplier.get()).getCanonicalFile();
                    synchronized (DataStoreFactory.lock) {
                        String path = file.getAbsolutePath();
                        Set set = DataStoreFactory.activeFiles;
                        if (!set.contains(path)) {
                            path.getClass();
                            set.add(path);
                        } else {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                    }
                    return new DataStoreWrapper(file, factory.scope, (Storage) factory.storageFactory.apply(file), new ProduceFile(file, (byte) 2));

            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as the IOException of getCanonicalFile without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
