/*
 * Hands a successful task's result to a success listener by posting the call onto an executor;
 * failed or canceled tasks post nothing. cancel nulls the listener under the lock the posted
 * runnable also takes, so cancelling before the runnable runs suppresses the call.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import tasks.BleActionReporter;
import tasks.BleCommand;
import tasks.BleDeviceUtils;

/**
 * Forwards the result of a successful, not canceled task to a success listener on the given executor.
 */
public final class SuccessDispatcher<TResult> implements BleCommand<TResult> {

    private final Object lock = new Object();

    private Executor executor;
    private BleDeviceUtils<TResult> successListener;

    SuccessDispatcher(Executor executor, BleDeviceUtils<TResult> successListener) {
        this.successListener = successListener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            successListener = null;
        }
    }

    @Override
    public final void onComplete(final BleActionReporter<TResult> task) {
        // For PendingTask the isCanceled check repeats part of isSuccessful, which already
        // excludes canceled tasks.
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (successListener != null) {
                            // getResult throws only when an exception is stored, which
                            // isSuccessful has ruled out.
                            successListener.onSuccess(task.getResult());
                        }
                    }
                }
            });
        }
    }

}
