/*
 * Captures the arguments of a deferred call so a Producer can run it later. Each constructor fixes
 * kind and fills the fields in its own order. invoke then casts the Serializable and Object fields
 * back to the types that constructor accepted.
 */
package unnamed;

import java.io.Serializable;

/**
 * Calls one of two functions with the stored arguments, chosen by {@code kind}.
 */
public final class DelegatingTask implements Producer {

    public final int kind;
    public final int intargument;
    public final Serializable firstArg;
    public final Object secondArg;

    public DelegatingTask(final int aI, final String aString, final StringHelper eArray) {
        kind = 0;
        intargument = aI;
        firstArg = aString;
        secondArg = eArray;
    }

    @Override
    public final Object invoke() {

        final int i = this.kind;
        final int i1 = this.intargument;
        final Object object = this.secondArg;
        final Serializable phantom = this.firstArg;
        switch (i) {
            case 0:
                return StringHelper.compute(i1, (String) phantom, (StringHelper) object);
            default:
                // Only the CharSequenceHelper constructor sets kind to 1, so these casts match it;
                // note that the int moves to the last argument here.
                return CharSequenceHelper.compute((CharSequenceHelper) phantom, (CharSequence) object, i1);
        }
    }

    public DelegatingTask(final CharSequenceHelper cs, final CharSequence text, final int i) {
        kind = 1;
        firstArg = cs;
        secondArg = text;
        intargument = i;
    }
}
