/*
 * Joins the cy and ur2 contracts into one type. It adds getChannel to reach an underlying ur2 and
 * redeclares the send, close and select members.
 */
package unnamed;

public interface ChannelEndpoint extends cy, ur2 {
   @Override
   nx getCoroutineContext();

   ur2 getChannel();

   @Override
   Object trySend_JP2dKIU(Object element);

   @Override
   Object send(Object element, qw continuation);

   @Override
   boolean close(Throwable cause);

   @Override
   void invokeOnClose(CloseHandler handler);

   @Override
   boolean isClosedForSend();

   @Override
   boolean offer(Object element);

   @Override
   SendSelectClause getOnSend();
}
