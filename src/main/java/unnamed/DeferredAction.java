/*
 * Holds a target object, a long id and a kind byte, and when run does one of two things: kind 0
 * deletes a matching entry from a JsonListPanel's JSON list, then saves and refreshes the panel;
 * any other kind stores the id into a FolderItem's value.
 */
package unnamed;

public final class DeferredAction implements Runnable {

   public final byte kind;
   public final long id;
   public final Object target;

   public DeferredAction(Object target, long id, byte kind) {
      this.kind = kind;
      this.target = target;
      this.id = id;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      long id = this.id;
      Object target = this.target;
      switch(kind) {
      case 0:
         JsonListPanel panel = (JsonListPanel)target;

         // Only the first entry whose "id" equals this id is removed; if none matches, the panel
         // is still saved and refreshed.
         for(int index = 0; index < panel.items.length(); ++index) {
            if(panel.items.optJSONObject(index).optLong("id") == id) {
               panel.items.remove(index);
               break;
            }
         }

         panel.save();
         panel.refresh();
         break;
      default:
         ((FolderItem)target).value = id;
      }

   }
}
