/*
 * Passes a failed task's exception to a failure listener by posting the call onto an executor;
 * successful and canceled tasks post nothing. cancel nulls the listener under the lock the
 * runnable also takes, so a post still queued when cancel runs becomes a no-op.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import tasks.BleActionReporter;
import tasks.BleCommand;
import tasks.HeartRateApi;

/**
 * Forwards the exception of a failed, not canceled task to a failure listener on the given executor.
 */
public final class FailureDispatcher<TResult> implements BleCommand<TResult> {

    private final Object lock = new Object();

    private Executor executor;
    private HeartRateApi failureListener;

    FailureDispatcher(Executor executor, HeartRateApi failureListener) {
        this.failureListener = failureListener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            failureListener = null;
        }
    }

    @Override
    public final void onComplete(final BleActionReporter<TResult> task) {
        // Only a task that neither succeeded nor was canceled passes; with PendingTask that means
        // setException completed it.
        if (!(task.isSuccessful() || task.isCanceled())) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    synchronized (lock) {
                        if (failureListener != null) {
                            failureListener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }

}
