/*
 * Carries an instant as epoch seconds plus nanoseconds through Java serialization, writing a long
 * then an int. On deserialization it replaces itself with the KotlinInstant built from those two
 * values.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class SerializedInstant
    implements Externalizable
{

    public SerializedInstant(long epochSeconds, int nanosecondsOfSecond)
    {
        this.epochSeconds = epochSeconds;
        this.nanosecondsOfSecond = nanosecondsOfSecond;
    }

    /**
     * Java serialization calls this after readExternal fills the fields, so readers get a
     * KotlinInstant rather than this holder.
     */
    private final Object readResolve() {
        return KotlinInstant.Companion.fromEpochSeconds(epochSeconds, nanosecondsOfSecond);
    }

    public final long getEpochSeconds()
    {
        return epochSeconds;
    }

    public final int getNanosecondsOfSecond()
    {
        return nanosecondsOfSecond;
    }

    public void readExternal(ObjectInput input)
        throws IOException
    {
        // Dereferences the stream so a null input fails with NullPointerException before anything
        // is read; the reads must stay in the same order as writeExternal.
        input.getClass();
            epochSeconds = input.readLong();
            nanosecondsOfSecond = input.readInt();
    }

    public final void setEpochSeconds(long epochSeconds)
    {
        this.epochSeconds = epochSeconds;
    }

    public final void setNanosecondsOfSecond(int nanosecondsOfSecond)
    {
        this.nanosecondsOfSecond = nanosecondsOfSecond;
    }

    public void writeExternal(ObjectOutput output)
        throws IOException
    {
        output.getClass();
            output.writeLong(epochSeconds);
            output.writeInt(nanosecondsOfSecond);
    }

    /**
     * Externalizable needs a public no-argument constructor: deserialization creates the object
     * through it, then calls readExternal.
     */
    public SerializedInstant()
    {
        this(0L, 0);
    }

    public static final Companion Companion = new Companion(null);
    private static final long serialVersionUID = 0L;
    private long epochSeconds;
    private int nanosecondsOfSecond;

    public static final class Companion
    {

        public Companion(q30 marker)
        {
            this();
        }

        private Companion()
        {
        }
    }
}
