/*
 * Describes a message type: its default instance, syntax and message-set wire-format flag.
 */
package unnamed;

public interface MessageTypeInfo {
    ProtoLiteMessage getDefaultInstance();

    MessageSyntax getSyntax();

    boolean isMessageSetWireFormat();
}
