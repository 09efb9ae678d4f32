/*
 * Deferred result delivery for ResultHost that is dropped if a newer request has started. The task
 * compares the request id it captured against host.requestCounter, and on a match clears pending
 * and calls deliverResult with the stored key, value and feedback effect. Kind 0 passes
 * host.lastResult as the result code, and any other kind passes -1.
 */
package unnamed;

public final class DelayedCallbackTask implements Runnable {
    public final String key;
    public final FeedbackEffect callback;
    public final byte kind;
    public final ResultHost owner;
    public final int requestId;
    public final String value;

    public DelayedCallbackTask(ResultHost host, int requestId, String key, String value, FeedbackEffect feedbackEffect, byte kind) {
        this.kind = kind;
        this.owner = host;
        this.requestId = requestId;
        this.key = key;
        this.value = value;
        this.callback = feedbackEffect;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        FeedbackEffect feedbackEffect = this.callback;
        String value = this.value;
        String key = this.key;
        int id = this.requestId;
        ResultHost host = this.owner;
        switch (kind) {
            case 0:
                // only the latest request may deliver its result
                if (id == host.requestCounter) {
                    host.pending = false;
                    host.deliverResult(host.lastResult, key, value, feedbackEffect);
                    break;
                }
                break;
            default:
                if (id == host.requestCounter) {
                    host.pending = false;
                    host.deliverResult(-1, key, value, feedbackEffect);
                    break;
                }
                break;
        }
    }
}
