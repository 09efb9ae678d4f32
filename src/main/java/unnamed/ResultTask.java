package unnamed;

import org.json.JSONObject;

/** Hands a result to its callback on the main thread. Kind 11: a JSON answer (one-element array) and its status. */
public final class ResultTask implements Runnable {
    public final Object callback;
    public final Object result;
    public final int status;
    public final byte kind;

    public ResultTask(Object callback, Object result, int status, byte kind) {
        this.callback = callback;
        this.result = result;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 11) {
            ((JsonCallback) callback).onResult(((JSONObject[]) result)[0], status);
        }
    }
}
