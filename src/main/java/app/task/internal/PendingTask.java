/*
 * Implements a one-shot task: the first setResult or setException call completes it, stores the
 * outcome and notifies every registered listener, and later completion calls are ignored.
 * Listeners are wrapped in dispatchers that post to an executor, with
 * RouteRequest.defaultExecutor() used when none is given. One lock guards all state; the listener
 * list is dropped after notification, and a listener added after completion is called at once
 * instead of being queued.
 */
package app.task.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.BleActionReporter;
import tasks.BleCommand;
import tasks.BleControllerCallback;
import tasks.BleDeviceUtils;
import tasks.HeartRateApi;
import tasks.RouteRequest;

/**
 * Task completed once with either a result or an exception; registered listeners are notified on completion.
 */
public final class PendingTask<TResult> extends BleActionReporter<TResult> {

    private final Object lock = new Object();
    /**
     * Set to null after notifyListeners runs; addListener only adds while the task is incomplete,
     * so the null list is never touched.
     */
    private List<BleCommand<TResult>> listeners;
    private boolean completed;
    /**
     * Read outside the lock by isCanceled; volatile makes a write from another thread visible
     * there.
     */
    private volatile boolean canceled;
    private TResult result;
    private Exception exception;

    public PendingTask() {
        this.listeners = new ArrayList();
    }

    private BleActionReporter<TResult> addListener(BleCommand<TResult> listener) {
        boolean isComplete;
        synchronized (this.lock) {
            // isComplete takes the same lock again, which Java monitors allow for the thread that
            // already holds it.
            isComplete = isComplete();
            if (!isComplete) {
                this.listeners.add(listener);
            }
        }
        // Already completed: notify right away
        if (isComplete) {
            // Called outside the lock; the dispatcher hands the real callback to its executor.
            listener.onComplete(this);
        }
        return this;
    }

    private void notifyListeners() {
        synchronized (this.lock) {
            for (BleCommand<TResult> listener : this.listeners) {
                try {
                    // Runs with the lock held; each dispatcher only hands the call to its
                    // executor.
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    // A throwing listener ends the loop, and the exception leaves setResult or
                    // setException with the task already marked complete.
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            this.listeners = null;
        }
    }

    @Override
    public final BleActionReporter<TResult> addOnCompleteListener(BleControllerCallback<TResult> listener) {
        return addOnCompleteListener(RouteRequest.defaultExecutor(), listener);
    }

    @Override
    public final BleActionReporter<TResult> addOnFailureListener(HeartRateApi failureListener) {
        return addOnFailureListener(RouteRequest.defaultExecutor(), failureListener);
    }

    @Override
    public final BleActionReporter<TResult> addOnSuccessListener(BleDeviceUtils<TResult> deviceUtils) {
        return addOnSuccessListener(RouteRequest.defaultExecutor(), deviceUtils);
    }

    @Override
    public final Exception getException() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.exception;
        }
        return exc;
    }

    @Override
    public final TResult getResult() {
        TResult tResult;
        synchronized (this.lock) {
            // A failed task throws here, wrapping the stored exception; before completion this
            // returns null.
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            tResult = this.result;
        }
        return tResult;
    }

    @Override
    public final boolean isCanceled() {
        return this.canceled;
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.completed;
        }
        return z;
    }

    @Override
    public final boolean isSuccessful() {
        boolean z;
        synchronized (this.lock) {
            // Success needs completion, no cancel flag and no stored exception, so a null result
            // still counts as success.
            z = this.completed && !isCanceled() && this.exception == null;
        }
        return z;
    }

    public final void setException(Exception erroException) {
        synchronized (this.lock) {
            // First completion wins: a task already completed keeps its outcome and this call has
            // no effect.
            if (this.completed) {
            } else {
                this.completed = true;
                this.exception = erroException;
                // Wakes any thread in lock.wait(), then notifies listeners while still holding the
                // lock.
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final void setResult(TResult res) {
        synchronized (this.lock) {
            if (this.completed) {
            } else {
                this.completed = true;
                this.result = res;
                this.lock.notifyAll();
                notifyListeners();
            }
        }
    }

    public final BleActionReporter<TResult> addOnCompleteListener(Executor executor, BleControllerCallback<TResult> callback) {
        return addListener(new ExecutorCompleteForwarder(executor, callback));
    }

    public final BleActionReporter<TResult> addOnFailureListener(Executor executor, HeartRateApi failureListener) {
        return addListener(new FailureDispatcher(executor, failureListener));
    }

    public final BleActionReporter<TResult> addOnSuccessListener(Executor executor, BleDeviceUtils<TResult> successListener) {
        return addListener(new SuccessDispatcher(executor, successListener));
    }
}
