/*
 * Queues one deferred call on the measurement service held by a TaskExecutor, tagged with a kind
 * byte that execute switches on. The typed constructors fix the kind: 0 for a Bundle, 1 for a
 * Boolean, 3 for an Exception. The generic constructor takes any kind and payload, so the payload
 * must match that kind, because execute casts it without checking. Only the Exception constructor
 * passes false to the superclass; the others pass true.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredEventTask extends QueuedTask {
    public final TaskExecutor owner;
    public final byte kind;
    public final Object payload;

    public DeferredEventTask(TaskExecutor taskExecutor, Object obj, byte b) {
        super(taskExecutor, true);
        this.kind = b;
        this.payload = obj;
        this.owner = taskExecutor;
    }

    public DeferredEventTask(TaskExecutor taskExecutor, Boolean enabled) {
        super(taskExecutor, true);
        this.kind = (byte) 1;
        this.payload = enabled;
        this.owner = taskExecutor;
    }

    public DeferredEventTask(TaskExecutor taskExecutor, Exception exception) {
        super(taskExecutor, false);
        this.kind = (byte) 3;
        this.payload = exception;
        this.owner = taskExecutor;
    }

    public DeferredEventTask(TaskExecutor taskExecutor, Bundle bundle) {
        super(taskExecutor, true);
        this.kind = (byte) 0;
        this.payload = bundle;
        this.owner = taskExecutor;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                // Each branch reads owner.service when the task runs, not when it was built, and
                // checks it is non-null before use.
                MeasurementService service = this.owner.service;
                ViewPreconditions.checkNotNull(service);
                // The task's creationTime is passed along with the payload.
                service.setConditionalUserProperty((Bundle) this.payload, this.creationTime);
                return;
            }
            case 1: {
                MeasurementService service = this.owner.service;
                ViewPreconditions.checkNotNull(service);
                service.setMeasurementEnabled((Boolean) this.payload, this.creationTime);
                return;
            }
            case 2: {
                MeasurementService service = this.owner.service;
                ViewPreconditions.checkNotNull(service);
                BatchUploadRequest request = (BatchUploadRequest) this.payload;
                // The kind 2 payload is a BatchUploadRequest; the callback keeps both this task
                // and the request.
                service.retrieveAndUploadBatches(new DynamiteUploadBatchesCallback(this, request));
                return;
            }
            case 3: {
                MeasurementService service = this.owner.service;
                ViewPreconditions.checkNotNull(service);
                Exception exception = (Exception) this.payload;
                // Kind 3 logs the exception with a fixed message, wrapping it and two nulls in
                // ObjectWrapperUtil.
                service.logHealthData(5, "Error with data collection. Data lost.", new ObjectWrapperUtil(exception), new ObjectWrapperUtil(null), new ObjectWrapperUtil(null));
                return;
            }
            // Any kind other than 0 to 3 treats the payload as a MeasurementEventListener and
            // registers it.
            default: {
                MeasurementService service = this.owner.service;
                ViewPreconditions.checkNotNull(service);
                service.registerOnMeasurementEventListener((MeasurementEventListener) this.payload);
                return;
            }
        }
    }
}
