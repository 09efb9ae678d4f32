/*
 * Wraps a ProtoMessageBase by passing it unchanged to ProtoWrapper's constructor.
 */
package unnamed;

public final class RequestWrapper2 extends ProtoWrapper {
   public RequestWrapper2(ProtoMessageBase message) {
      super(message);
   }
}
