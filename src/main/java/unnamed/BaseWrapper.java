/*
 * Final wrapper that hands a GeneratedMessageBase unchanged to WrapperBase's constructor.
 */
package unnamed;

public final class BaseWrapper extends WrapperBase {

    public BaseWrapper(GeneratedMessageBase value) {
        super(value);
    }

}
