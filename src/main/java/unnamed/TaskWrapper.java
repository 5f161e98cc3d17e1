package unnamed;

import java.util.Vector;

/**
 * Runs one kind of work per instance. A non-null request shows a displayable; otherwise mode picks
 * the behaviour, using the values 0 to 4.
 */
final class TaskWrapper implements Runnable
{

    /**
     * Field synchronous
     */
    private boolean synchronous;

    /**
     * Field listener
     */
    private ResultCallback listener;

    /**
     * Field request
     */
    private Container request;

    /**
     * Field mode
     */
    private int mode;

    /**
     * Field done
     */
    private boolean done = false;

    /**
     * Field task
     */
    private Runnable task;

    /**
     * Field failure
     */
    private RuntimeException failure;

    /**
     * Field queueLock
     */
    private static final Object queueLock = new Object();

    /**
     * Field pendingTasks
     */
    private static Vector pendingTasks = new Vector();

    /**
     * Field idleWorkers
     */
    private static int idleWorkers = 0;

    /**
     * Field workerCount
     */
    private static int workerCount = 0;

    /**
     * Field maxWorkers
     */
    private static int maxWorkers = 3;

    /**
     * Constructor TaskWrapper creates TaskWrapper
     *
     *
     * @param request
     * @param listener
     * @param synchronous2
     *
     */
    public TaskWrapper(Container request, ResultCallback listener,
                       boolean synchronous2)
    {
        this.request = request;
        this.listener = listener;
        this.synchronous = synchronous2;
    }

    /**
     * Constructor TaskWrapper creates TaskWrapper
     *
     *
     * @param task
     * @param type
     *
     */
    public TaskWrapper(Runnable task, int type)
    {
        this.task = task;
        this.mode = type;
    }

    /**
     * Method getFailure
     *
     *
     * @return
     *
     */
    public final RuntimeException getFailure()
    {
        return this.failure;
    }

    /**
     * Method isDone
     *
     *
     * @return
     *
     */
    public final boolean isDone()
    {
        return this.done;
    }

    /**
     * Method run
     *
     */
    public final void run()
    {
        if (this.request != null)
        {
            if (this.listener == null)
            {
                EventDispatcher.getInstance()
                               .setCurrentDisplayable(this.request,
                                   this.synchronous);
            }
            else
            {
                // When a listener is given, the request must be a Dialog2. The callback is
                // attached only after the dialog reports complete.
                Dialog2 dialog = (Dialog2) this.request;

                // Polls in 40 ms steps. The lock is held only during wait so that other threads
                // can notify, and interrupts are ignored.
                while (!dialog.isPassive())
                {
                    try
                    {
                        synchronized (EventDispatcher.lock)
                        {
                            EventDispatcher.lock.wait(40L);
                        }
                    }
                    catch (InterruptedException e)
                    {
                        ;
                    }
                }

                this.request.getStyle()
                            .setHandler(this.listener);
            }
        }
        else
        {
            switch (this.mode)
            {

                case 2 :
                    while (!done)
                    {
                        synchronized (EventDispatcher.lock)
                        {
                            try
                            {
                                EventDispatcher.lock.wait(10L);
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    break;

                // A RuntimeException from the task skips both setting done and the notify.
                case 0 :
                    task.run();
                    done = true;

                    synchronized (EventDispatcher.lock)
                    {
                        EventDispatcher.lock.notify();
                    }

                    break;

                // The worker loop never returns normally. Tasks are taken in first-in, first-out
                // order and run outside queueLock, so submitters are not blocked while a task
                // runs.
                case 4 :
                    while (true)
                    {
                        Runnable task2 = null;

                        synchronized (queueLock)
                        {

                            // take the next queued task or wait for one
                            if (pendingTasks.size() > 0)
                            {
                                task2 = (Runnable) pendingTasks.elementAt(0);
                                pendingTasks.removeElementAt(0);
                            }
                            else
                            {
                                try
                                {
                                    // The worker is counted as idle while it waits, under the
                                    // lock.
                                    idleWorkers++;
                                    queueLock.wait();
                                }
                                catch (InterruptedException e)
                                {
                                    e.printStackTrace();
                                }
                                idleWorkers--;
                            }
                        }

                        if (task2 != null)
                        {
                            task2.run();
                        }
                    }

                // A RuntimeException is kept for getFailure instead of propagating, and done is
                // still set.
                case 1 :
                    try
                    {
                        task.run();
                    }
                    catch (RuntimeException e)
                    {
                        failure = e;
                    }

                    break;

                // done is set only after the event loop returns.
                case 3 :
                    EventDispatcher.getInstance()
                                   .runEventLoop();
                    break;
            }
        }

        this.done = true;

    }

    /**
     * Method submitToWorker
     *
     *
     * @param task
     *
     */
    static void submitToWorker(Runnable task)
    {
        // A new worker starts only when none is idle and fewer than maxWorkers (3) exist. The
        // names run "invokeAndBlock1", "invokeAndBlock2" and so on. The task is always queued, and
        // notify wakes a single waiting worker.
        if ((idleWorkers == 0) && (workerCount < maxWorkers))
        {
            workerCount++;

            Thread t = new Thread(new TaskWrapper(null, 4),
                                  "invokeAndBlock" + workerCount);

            t.start();
        }

        synchronized (queueLock)
        {
            pendingTasks.addElement(task);
            queueLock.notify();
        }
    }
}
