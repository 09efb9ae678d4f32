/*
 * Mapper used as a continuation step: when an earlier future completes, it sets the ls flag in the
 * request's extras and issues a follow-up call to a RemoteService obtained from the held input.
 * Kind 0 treats the input as PlaylistDialogState and calls requestFirst. Any other kind treats the
 * input as ChooseActionViews, expects the completed value to be a Throwable and calls
 * requestSecond. The returned future is chained through a ContinuationStep on the input's
 * executor, with step code 1 or 2 matching the branch.
 */
package unnamed;

import android.os.BaseBundle;

public final class TaskContinuation implements Mapper {
    public final byte kind;
    public final Object input;
    public final Parser2 request;
    public final int index;

    public TaskContinuation(Object t, Parser2 parser2, int i, byte b) {
        this.kind = b;
        this.input = t;
        this.request = parser2;
        this.index = i;
    }

    @Override
    public final FutureWrapper apply(Object result) {
        byte orgKey = this.kind;
        int page = this.index;
        Parser2 orgCollection = this.request;
        Object requestProxy = this.input;
        switch (orgKey) {
            case 0: {
                ReadResult r = (ReadResult) result;
                // Kind 0 accepts a null request and only skips the flag; the other branch reads
                // request.extras directly, so it needs a non-null request.
                if (orgCollection != null) {
                    BaseBundle b = orgCollection.extras;
                    if (b != null)
                        b.putBoolean("ls", true);
                }
                RemoteService service = (RemoteService) ((InstanceProvider) ((PlaylistDialogState) requestProxy).serviceProvider).get();
                FutureWrapper future = service.requestFirst(orgCollection, page);
                // The follow-up future is transformed by ContinuationStep code 1 and run on the
                // PlaylistDialogState's executor; the other branch uses code 2 and the
                // ChooseActionViews executor.
                return MapUtil.transform(future, new ContinuationStep(orgCollection, (byte) 1), (ContinuationExecutor) ((PlaylistDialogState) requestProxy).executor);
            }
            default: {
                Throwable th = (Throwable) result;
                BaseBundle b = orgCollection.extras;
                if (b != null)
                    b.putBoolean("ls", true);
                RemoteService secondService = (RemoteService) ((InstanceProvider) ((ChooseActionViews) requestProxy).serviceProvider).get();
                FutureWrapper secondFuture = secondService.requestSecond(orgCollection, page);
                return MapUtil.transform(secondFuture, new ContinuationStep(orgCollection, (byte) 2), (ContinuationExecutor) ((ChooseActionViews) requestProxy).executor);
            }
        }
    }
}
