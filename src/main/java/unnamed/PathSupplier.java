package unnamed;

/** A path a file system opens; FilePath is one. */
public interface PathSupplier {
}
