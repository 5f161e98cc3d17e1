package unnamed;

/**
 * Runs on its own thread, taking holders from the shared task vector one at a time and processing
 * each, until stop() is called or a preset pendingRequest has been handled.
 */
final class RequestWorker implements Runnable {
    QueuedRequest pendingRequest;
    private final ConnectionManager queue;
    private RequestTask task;
    private volatile boolean stopped;

    RequestWorker(ConnectionManager queue) {
        this.queue = queue;
        pendingRequest = null;
        task = null;
    }

    /**
     * The flag is set before onFinish so the loop exits once the current request returns. onFinish
     * goes to the task of the most recent holder, if any.
     */
    public final void stop() {
        stopped = true;

        if(task != null) {
            task.onFinish();
        }
    }

    private void processRequest(QueuedRequest holder) {
        String url;
        HttpConnectionWrapper connection;
        Object lock = holder.getLock();
        task = holder.getTask();

        if((url = task.getLabel()) == null) {
            AppUtils.logDebug("Null URL, cancelling");
            ConnectionManager.finishTaskFrom(queue, holder, null);
            return;
        }

        if((connection = holder.getConnection()) == null) {
            connection = ConnectionManager.getConnectionFactory().createNew();
        }

        // A result of -1 means the connection could not be opened. The task is told with (null,
        // null), the whole queue is shut down, and the holder is neither released nor finished.
        if(connection.open(url) == -1) {
            if(task != null) {
                try {
                    task.onResult(null, null);
                }
                catch (Exception e) {
                    // Intentionally empty
                }
            }

            queue.shutdown();
            return;
        }

        try {
            task.execute(connection);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The request could not be sent: the task hears of it as of a missing connection,
            // and the connection is closed.
            holder.setConnection(connection);
            ConnectionManager.finishTaskFrom(queue, holder, e);
            return;
        }

        connection.setPostMethod("GET");
        holder.setConnection(connection);
        connection.getResponseCode();

        try {
            if(!stopped) {
                // Codes of 500 or above skip onResult and onStart; the task is finished below as
                // one without a connection.
                if(connection.getResponseCode() >= 500) {
                    throw new Exception();
                }

                try {
                    task.onResult(connection, lock);
                }
                catch (Throwable cbe) {
                    AppUtils.logDebug("Problem In Call BAck" + cbe.getMessage());
                }
            }

            task.onStart(connection);
            ConnectionManager.releaseTaskFrom(queue, holder);
        }
        catch (Exception ioe) {
            AppUtils.logDebug("Exception processResponse " + ioe.toString());
            ConnectionManager.finishTaskFrom(queue, holder, ioe);
        }

        AppUtils.logDebug("STARTING PROCESS");
    }

    public final void run() {
        while (true) {
            QueuedRequest holder = null;

                // All reads and removals of the task vector happen under its own lock. An
                // interrupt during wait only leads back to the loop test.
                synchronized (ConnectionManager.getTaskQueue(queue)) {
                    while (!stopped && pendingRequest == null) {
                        if(ConnectionManager.getTaskQueue(queue).size() == 0) {
                            try {
                                ConnectionManager.getTaskQueue(queue).wait();
                            }
                            catch (InterruptedException e) {
                                // Interrupted; check the queue again.
                            }
                        }
                        else {
                            holder = (QueuedRequest) ConnectionManager.getTaskQueue(queue).firstElement();
                            // The head is removed under the same lock it was read under, so two
                            // workers never take the same holder.
                            ConnectionManager.getTaskQueue(queue).removeElementAt(0);
                            break;
                        }
                    }
                }

            // A preset pendingRequest is processed once, and then the thread ends instead of
            // looping.
            if(this.pendingRequest != null) {
                processRequest(this.pendingRequest);
                return;
            }

            if(holder != null) {
                // A holder taken just as stop() ran is finished with null instead of being
                // processed.
                if(stopped) {
                    AppUtils.logDebug("-------------------------------------");
                    ConnectionManager.finishTaskFrom(queue, holder, null);
                }
                else{
                    processRequest(holder);
                }
            }

            if(stopped) {
                break;
            }
        }
    }
}
