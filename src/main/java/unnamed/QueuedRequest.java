package unnamed;

/**
 * Queue entry: one task with the connection it runs on and the lock passed to its result.
 */
final class QueuedRequest {
    private final RequestTask task;
    private HttpConnectionWrapper connection;
    private final Object lock;
    /**
     * Set by cancel; nothing in this class reads it.
     */
    private boolean cancelled;

    QueuedRequest(RequestTask task, HttpConnectionWrapper connection, Object lock) {
        this.task = task;
        this.connection = connection;
        this.lock = lock;
    }

    RequestTask getTask() {
        return task;
    }

    HttpConnectionWrapper getConnection() {
        return connection;
    }

    /**
     * Only the connection can change after queuing; the task and lock stay fixed.
     */
    void setConnection(HttpConnectionWrapper connection) {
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
