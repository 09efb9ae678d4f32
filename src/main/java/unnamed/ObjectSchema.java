/*
 * Declares the operations a message schema supplies: create an instance, compare and hash
 * messages, check initialization, make one immutable, merge one message into another, parse from a
 * SchemaInput with extensions, and report size and write.
 */
package unnamed;

import java.io.IOException;

public interface ObjectSchema
{
    SchemaMessage newMessage();
    
    boolean equalsOf(final SchemaMessage first, final SchemaMessage second);
    
    int computeHash(final SchemaMessage message);
    
    boolean isInitialized(final Object message);
    
    void makeImmutable(final Object message);
    
    void mergeInto(final Object target, final Object source);
    
    void readFrom(final Object message, final SchemaInput input, final ExtensionSource extensions) throws IOException;
    
    int getSerializedSize(final SchemaMessage message);
    
    void writeTo(final Object message, final UninstallRunnable writer) throws IOException;
}
