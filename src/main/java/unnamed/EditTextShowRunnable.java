/*
 * Holds an EditText weakly so a pending callback does not keep it alive; onReady posts this
 * runnable to the view's Handler, and run later passes the EditText and 1 to
 * EditTextProcessor.process.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextShowRunnable extends ReadyCallback implements Runnable {
    public final WeakReference editTextRef;

    public EditTextShowRunnable(EditText editText) {
        this.editTextRef = new WeakReference(editText);
    }

    @Override
    public final void onReady() {
        EditText editTextHandler = (EditText) this.editTextRef.get();
        if (editTextHandler != null) {
            // getHandler is null while the view is detached, so nothing is posted then.
            Handler handler = editTextHandler.getHandler();
            if (handler != null) {
                handler.post(this);
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        EditTextProcessor.process((EditText) this.editTextRef.get(), 1);
    }
}
