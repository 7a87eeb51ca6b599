/*
 * Relays a task's completion to a callback by posting the call onto an executor, whether the task
 * succeeded, failed or was canceled. cancel nulls the callback under the same lock the posted
 * runnable takes, so a runnable running after cancel finds nothing to call.
 */
package app.task.internal;

import java.util.concurrent.Executor;

import tasks.BleActionReporter;
import tasks.BleCommand;
import tasks.BleControllerCallback;

/**
 * Forwards task completion to a completion listener on the given executor.
 */
public final class ExecutorCompleteForwarder<TResult> implements BleCommand<TResult> {

    private final Object lock = new Object();

    Executor executor;
    private BleControllerCallback<TResult> listener;

    ExecutorCompleteForwarder(Executor executor, BleControllerCallback<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final BleActionReporter<TResult> task) {
        // The post happens even after cancel; the null check inside the runnable decides whether
        // anything is called.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }

}
