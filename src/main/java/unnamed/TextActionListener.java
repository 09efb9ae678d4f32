/*
 * A menu-item click handler with two actions. Code 0 passes the menu action's id to the toolbar's
 * handler, and any other code launches a text classification's intent through a PendingIntent.
 * Both report the click as consumed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class TextActionListener implements MenuItem.OnMenuItemClickListener {
  public final byte action;
  public final Object first;
  public final Object second;

  public TextActionListener(Object view, Object compoundText, byte r) {
    this.action = r;
    this.first = view;
    this.second = compoundText;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    byte b = this.action;
    Object second = this.second;
    Object first = this.first;
    switch (b) {
      case 0:
        TextToolbar toolbar = (TextToolbar) first;
        MenuAction menuAction = (MenuAction) second;
        toolbar.handler.handle(menuAction.id);
        return true;
      default:
        Context context = (Context) first;
        TextClassification textClassification = (TextClassification) second;
        // The request code is the hash of the classified text, or 0 when there is no text. This
        // keeps PendingIntents for different texts apart unless their hashes collide.
        PendingIntent activity = PendingIntent.getActivity(context, textClassification.getText() != null ? textClassification.getText().hashCode() : 0, textClassification.getIntent(), 201326592);
        try {
            // From API level 34 the intent is sent through PendingIntentHelper, and on earlier
            // levels send() is called directly.
            if (Build.VERSION.SDK_INT >= 34) {
                PendingIntentHelper.send(activity);
                return true;
            }
            activity.send();
        } catch (Exception e) {
            // Any exception, including the checked one from send(), is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(e);
        }
        return true;
    }
  }

  // Rethrows checked exceptions unchanged without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
