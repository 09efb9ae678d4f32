/*
 * Abstract base that passes null to its parent constructor and defines a zero default-flags
 * constant.
 */
package unnamed;

public abstract class BaseDataHolder extends HolderBase
    implements Holder
{

    protected BaseDataHolder()
    {
        super(null);
    }

    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
    }

}
