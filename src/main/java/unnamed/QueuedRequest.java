package unnamed;

/**
 * Queue entry: one task with the connection it runs on and the lock passed to its result.
 */
final class QueuedRequest {
    private final RequestTask task;
    private HttpConnectionWrapper connection;
    private final Object lock;
    private boolean cancelled;

    QueuedRequest(RequestTask task, HttpConnectionWrapper connection, Object lock) {
        this.task = task;
        this.connection = connection;
        this.lock = lock;
    }

    RequestTask getWorker() {
        return task;
    }

    HttpConnectionWrapper getCallback() {
        return connection;
    }

    void setCallback(HttpConnectionWrapper connection) {
        this.connection = connection;
    }

    Object getLock() {
        return lock;
    }

    /**
     * Marks the entry as dropped from the queue on shutdown.
     */
    void cancel() {
        cancelled = true;
    }
}
