package com.jalvibex.library.task;

/** A background task's outcome: a result, or the error that stopped it. */
public class AsyncTaskResult<T> {
    private final T result;
    private final Throwable error;

    /**
     * A null result still counts as success; hasError looks only at error.
     */
    public AsyncTaskResult(T result) {
        this.result = result;
        this.error = null;
    }

    /**
     * A null error here yields a result that reports no error.
     */
    public AsyncTaskResult(Throwable error) {
        this.result = null;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public boolean hasError() {
        return error != null;
    }

    public Throwable getError() {
        return error;
    }
}
