/*
 * Declares a message that writes itself to streams, bytes or a byte string, reports its size and
 * initialization state, and creates builders and parsers for its type.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface ProtoLiteMessage extends MessageLiteOrBuilder {

    void writeTo(CodedOutputStream output) throws IOException;

    int getSerializedSize();

    Parser getParserForType();

    byte[] toByteArray();

    void writeTo(OutputStream output) throws IOException;

    void writeDelimitedTo(OutputStream output) throws IOException;

    ProtoLiteMessage getDefaultInstanceForType();

    boolean isInitialized();

    ByteString toByteString();

    MessageLiteBuilder newBuilderForType();

    MessageLiteBuilder toBuilder();

}
