package unnamed;

/**
 * Queue entry: one task with the connection it runs on and the lock passed to its result.
 */
final class ListenerHolder {
    private final RequestTask2 worker;
    private Context callback;
    private final Object lock;
    private boolean cancelled;

    ListenerHolder(RequestTask2 worker, Context callback, Object lock) {
        this.worker = worker;
        this.callback = callback;
        this.lock = lock;
    }

    RequestTask2 getWorker() {
        return worker;
    }

    Context getCallback() {
        return callback;
    }

    void setCallback(Context callback) {
        this.callback = callback;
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
