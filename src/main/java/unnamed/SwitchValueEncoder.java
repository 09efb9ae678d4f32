/*
 * A single Firebase ValueEncoder type that serves two value types, chosen by kind, and passes each
 * value and its encoder context on to a JsonDataEncoderBuilder static helper.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class SwitchValueEncoder implements ValueEncoder {
    // 0 encodes strings, any other value encodes booleans
    public final int kind;

    public SwitchValueEncoder(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(final Object input1, final Object input2) throws IOException {
        switch (this.kind) {
            case 0: {
                // The casts are checked only at run time, so a value of the wrong type throws
                // ClassCastException.
                JsonDataEncoderBuilder.c((String) input1, (ValueEncoderContext) input2);
                return;
            }
            // Any non-zero kind, negative values included, treats input1 as a Boolean.
            default: {
                JsonDataEncoderBuilder.a((Boolean) input1, (ValueEncoderContext) input2);
                return;
            }
        }
    }
}
