/*
 * Sentinel head of a circular list: forEach visits the nodes after it until it wraps back, and
 * removing the head always throws.
 */
package unnamed;

public class ListHead extends ListNode {
   public final Void removeHead() {
      throw new IllegalStateException("head cannot be removed");
   }

   public final void forEach(CloseHandler action) {
      // Stops on reaching this head again, so with no other nodes the action never runs.
      for(ListNode node = (ListNode) this.getNext(); !(EqualityUtils.areEqual(node, this)); node = node.getNextNode()) {
         action.invoke(node);
      }

   }

   @Override
   public boolean remove() {
      // Never returns, because removeHead throws before the cast.
      return (Boolean) (Object) this.removeHead();
   }

   @Override
   public boolean isRemoved() {
      return false;
   }
}
