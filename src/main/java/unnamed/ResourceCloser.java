/*
 * Closes every queued Closeable one at a time, removing each from the front of the deque. The
 * first throwable, or a cause set beforehand, becomes the primary; later failures are added to it
 * as suppressed exceptions. When the queue is empty, a primary caught during this call is
 * rethrown, while a preset cause is left for its owner to throw.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.logging.Level;

/**
 * Deferred cleanup of resources with suppression of secondary exceptions
 * thrown while closing them.
 */
public final class ResourceCloser implements Closeable {

   /**
    * Entries are taken with removeFirst, so items added with push close last-in first-out and
    * items added with addLast close first-in first-out.
    */
   public final ArrayDeque pendingCloseables = new ArrayDeque(4);
   public Throwable cause;

   @Override
   public final void close() {
      // A cause set before close() starts as the primary, so failures while closing are attached
      // to it rather than replacing it.
      Throwable thrown = this.cause;

      while(true) {
         Closeable closeable;
         while(true) {
            if(this.pendingCloseables.isEmpty()) {
               // Rethrows only when the primary came from a closeable; if cause was preset,
               // close() returns normally.
               if(thrown != null && this.cause == null) {
                  Object marker = ErrorPropagation.marker;
                  // RuntimeException and Error are thrown as they are; any other checked type
                  // except IOException is handed to AppLog.report and not rethrown.
                  if(!(thrown instanceof IOException)) {
                     if(thrown instanceof RuntimeException) {
                        throw (RuntimeException)thrown;
                     } else if(thrown instanceof Error) {
                        throw (Error)thrown;
                     }

                     AppLog.report(thrown);
                     return;
                  }

                  // close() declares no checked exceptions, so the IOException is rethrown unchecked
                  throw ResourceCloser.<RuntimeException>sneakyThrow(thrown);
               }

               return;
            }

            closeable = (Closeable)this.pendingCloseables.removeFirst();

            try {
               closeable.close();
            } catch (Throwable closeError) {
               // The first failure becomes the primary; the loop carries on, so every remaining
               // closeable is still closed.
               if(thrown == null) {
                  thrown = closeError;
                  continue;
               }

               // A throwable cannot suppress itself (addSuppressed rejects that), so the same
               // instance thrown twice is skipped.
               if(thrown == closeError) {
                  continue;
               }

               // If attaching the suppressed exception fails, it is logged as a warning instead of
               // being lost.
               try {
                  thrown.addSuppressed(closeError);
               } catch (Throwable suppressError) {
                  CloserLog.LOGGER.logp(Level.WARNING, "com.google.common.io.Closer", "<init>", "Suppressing exception thrown when closing " + closeable, closeError);
               }
            }
         }
      }
   }

   /**
    * The cast to T is erased at runtime, so any Throwable is thrown without a checked-exception
    * declaration; the RuntimeException return type lets callers write "throw".
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
