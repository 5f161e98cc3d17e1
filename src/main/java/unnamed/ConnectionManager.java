/*
 * Runs RequestTask objects on background threads through one shared instance. enqueue creates the
 * worker threads on first use (workerCount of them, at least one) and appends each task, wrapped
 * in a QueuedRequest, to taskQueue, which also serves as the lock and wake-up monitor. shutdown
 * stops the workers, cancels and finishes every queued task and clears the worker array, so the
 * next enqueue starts fresh threads. executeNow bypasses the queue and runs a single task on its
 * own thread. The static helpers give package code access to the queue and to finishing and
 * releasing tasks.
 */
package unnamed;

import java.util.Vector;

public final class ConnectionManager {


    private static HttpConnectionWrapper connectionFactory;
    /**
     * Number of threads enqueue starts; a value of zero or less still yields one.
     */
    private static int workerCount = 1;
    private static ConnectionManager instance;
    private Vector taskQueue = new Vector();
    private RequestWorker[] workers;

    public static HttpConnectionWrapper getConnectionFactory() {
        return connectionFactory;
    }

    public static void setConnectionFactory(HttpConnectionWrapper value) {
        connectionFactory = value;
    }

    private ConnectionManager() {
    }

    /**
     * A finished task is told of the error and then given a null result. Exceptions from either
     * callback are swallowed, and the finally block always closes the connection.
     */
    private void finishTask(QueuedRequest pending, Throwable error) {
        RequestTask task = pending.getTask();
        try {
            task.onError(error);
            task.onResult(null, null);
        }
        catch (Exception e) {
        }
        finally {
            ConnectionManager.releaseTaskFrom(this, pending);
        }
    }

    public final void shutdown() {
        // The worker check, the draining and the reset all happen under the queue lock, so no
        // enqueue can interleave and add a task midway.
        synchronized (taskQueue) {

            if (workers == null)
                return;

            for (int i = 0; i < workers.length; i++) {
                workers[i].stop();
            }

            // Each remaining task is cancelled and finished, so its callbacks still run once with
            // a null result.
            while (taskQueue.size() != 0) {
                QueuedRequest pending = (QueuedRequest) taskQueue.firstElement();
                pending.cancel();
                taskQueue.removeElementAt(0);
                finishTaskFrom(this, pending, null);
            }

            workers = null;
            // Wakes any thread waiting on the queue so it can see the stop.
            taskQueue.notifyAll();
        }
    }


    /**
     * Closes the holder's connection, ignoring failures, then clears it.
     */
    private void releaseTask(QueuedRequest item) {
        if (item != null) {
            HttpConnectionWrapper connection = item.getConnection();
            if (connection != null) {
                try {
                    connection.close();
                }
                catch (Exception exc) {
                }
            }
            item.setConnection(null);
        }
    }

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    public final void enqueue(RequestTask req) {

        synchronized (taskQueue) {
            // Workers are created lazily, and again after shutdown has set the array to null.
            if (workers == null) {
                int size = workerCount > 0 ? workerCount : 1;

                workers = new RequestWorker[size];
                for (int i = 0; i < size; i++) {
                    RequestWorker next = new RequestWorker(this);
                    workers[i] = next;
                    new Thread(next).start();
                }
            }

            QueuedRequest pending = new QueuedRequest(req, null, null);
            taskQueue.addElement(pending);
            taskQueue.notifyAll();
        }
    }

    /**
     * The task is preset on a new worker, so it starts at once without waiting in the queue or
     * behind queued tasks.
     */
    public final void executeNow(RequestTask req) {
        QueuedRequest pending = new QueuedRequest(req, null, null);
        RequestWorker worker = new RequestWorker(this);
        worker.pendingRequest = pending;
        new Thread(worker).start();
    }

    // the error argument is not passed on; tasks are always finished without one
    static void finishTaskFrom(ConnectionManager manager, QueuedRequest holder, Throwable error) {
        manager.finishTask(holder, null);
    }

    static void releaseTaskFrom(ConnectionManager manager, QueuedRequest holder) {
        manager.releaseTask(holder);
    }

    static Vector getTaskQueue(ConnectionManager manager) {
        return manager.taskQueue;
    }
}
