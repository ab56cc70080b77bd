package com.galvovo.future;

import com.galvovo.core.net.http.Failure;
import com.galvovo.core.net.http.Request;
import com.galvovo.core.net.http.Response;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One-shot result holder that blocking callers wait on. set, setFailure and cancel wake every
 * waiter through this object's monitor.
 */
public class SettableFuture<T> implements Response.Cancelable, Response.Settable<T>, Future<T> {
    private T value;
    private Failure failure;
    private boolean done = false;
    private Request<?> task;

    /**
     * Instances come only from create().
     */
    private SettableFuture() { }

    public static <E> SettableFuture<E> create() {
        return new SettableFuture<>();
    }

    public void setTask(Request<?> request) {
        this.task = request;
    }

    @Override
    synchronized public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling goes through the request. It reports false when no task was attached, or once
        // a value, a failure or a cancel is already in.
        if (this.task != null && !isDone()) {
            this.task.cancel();
            // Wakes callers waiting in get, which then throw CancellationException.
            notifyAll();
            return true;
        }
        return false;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            // A null timeout waits until a value, a failure or a cancel is in, so no timeout is
            // expected here. If one does occur, it surfaces as an AssertionError.
            return awaitResult(null);
        } catch (TimeoutException te) {
            throw new AssertionError(te);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds. For example, get(2, SECONDS) waits up to 2000
        // ms; a value that converts to 0 or less does not wait at all.
        return awaitResult(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    // Waits for a result or failure; a null timeout waits without limit.
    synchronized private T awaitResult(Long millis) throws InterruptedException, ExecutionException, TimeoutException {
        // A recorded failure takes priority over any value.
        if (failure != null) {
            throw new ExecutionException(failure);
        }

        if (done) return value;

        if (millis == null) {
            // Waits again after a wakeup that brought no result.
            while (!isDone()) {
                wait(0);
            }
        } else if (millis > 0) {
            wait(millis);
        }

        if (failure != null) {
            throw new ExecutionException(failure);
        } else if (done) {
            return value;
        } else if (isCancelled()) {
            throw new CancellationException();
        } else {
            throw new TimeoutException();
        }
    }

    @Override
    public boolean isCancelled() {
        // Cancellation state lives on the request; with no task this is always false.
        return this.task != null ? this.task.isCanceled() : false;
    }

    @Override
    synchronized public boolean isDone() {
        return done || failure != null || isCancelled();
    }

    @Override
    synchronized public void set(T value) {
        this.done = true;
        this.value = value;
        notifyAll();
    }

    @Override
    synchronized public void setFailure(Failure failure) {
        this.failure = failure;
        notifyAll();
    }
}
