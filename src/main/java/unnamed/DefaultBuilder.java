/*
 * MessageBuilder subclass adding nothing; it only forwards the message to super.
 */
package unnamed;

public final class DefaultBuilder extends MessageBuilder {
    public DefaultBuilder(GeneratedMessageBase message) {
        super(message);
    }
}
