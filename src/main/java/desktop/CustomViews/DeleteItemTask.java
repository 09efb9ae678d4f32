/*
 * Deletes the database row for the item at the merge's first index; FolderItemDeleteTask runs it
 * inside a transaction after that slot has been emptied on screen.
 */
package desktop.CustomViews;

import unnamed.ViewItemDAO;

public class DeleteItemTask implements Runnable{
                final FolderItemDeleteTask outer;
                public DeleteItemTask(FolderItemDeleteTask outer){
                    this.outer = outer;
                }
                @Override
                public void run() {

                    ViewItemDAO dao = outer.outer.outer.outer.db.viewItemDao();
                    dao.deleteItem(outer.outer.outer.outer.outer.desktopView.mViews.get(outer.outer.outer.outer.outer.firstIndex));
                }

            }
