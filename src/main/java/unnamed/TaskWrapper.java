/*
 * Runs a single kind of work, fixed by the constructor. The screen constructor either makes the
 * screen current through EventDispatcher, or waits until a ModalDialog is disposed and then sets
 * its background painter. The task constructor picks its behaviour by mode. Mode 0 runs the task
 * and notifies EventDispatcher.lock, and mode 2 polls its own done flag on that lock. Mode 1 runs
 * the task and keeps any RuntimeException, mode 3 runs the event loop, and mode 4 is a worker loop
 * that drains a static queue. submitToWorker starts up to maxWorkers worker threads and feeds that
 * queue under queueLock.
 */
package unnamed;

import java.util.Vector;

/**
 * Runs one kind of work per instance. A non-null screen is shown; otherwise mode picks
 * the behaviour, using the values 0 to 4.
 */
final class TaskWrapper implements Runnable
{

    /**
     * Field forward
     */
    private boolean forward;

    /**
     * Field painter
     */
    private BackgroundPainter painter;

    /**
     * Field screen
     */
    private Container screen;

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
     * @param screen
     * @param painter
     * @param forward
     *
     */
    public TaskWrapper(Container screen, BackgroundPainter painter,
                       boolean forward)
    {
        // task stays null and mode stays 0, but run tests screen first, so mode is never read for
        // this form.
        this.screen = screen;
        this.painter = painter;
        this.forward = forward;
    }

    /**
     * Constructor TaskWrapper creates TaskWrapper
     *
     *
     * @param task
     * @param mode
     *
     */
    public TaskWrapper(Runnable task, int mode)
    {
        // screen stays null, so run dispatches on mode. submitToWorker builds workers with a null
        // task and mode 4.
        this.task = task;
        this.mode = mode;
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
        // This is set only in mode 1, when the task throws a RuntimeException; otherwise it is
        // null.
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
        if (this.screen != null)
        {
            if (this.painter == null)
            {
                EventDispatcher.getInstance()
                               .setCurrentDisplayable(this.screen,
                                   this.forward);
            }
            else
            {
                // When a painter is given, the screen must be a ModalDialog. The painter is
                // attached only after the dialog reports complete.
                ModalDialog dialog = (ModalDialog) this.screen;

                // The wait on EventDispatcher.lock is at most 40 ms, so disposal is noticed within
                // one step even without a notify. An interrupt is ignored and the loop checks
                // again.
                while (!dialog.isDisposed())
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

                this.screen.getStyle()
                            .setBgPainter(this.painter);
            }
        }
        else
        {
            switch (this.mode)
            {

                case 2 :
                    // The 10 ms timed wait makes the loop re-check done even if no notify ever
                    // reaches this thread.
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

                case 0 :
                    task.run();
                    // done is set before the notify. If the task throws, neither happens and the
                    // exception leaves run.
                    done = true;

                    synchronized (EventDispatcher.lock)
                    {
                        EventDispatcher.lock.notify();
                    }

                    break;

                case 4 :
                    // This loop never exits normally. Each pass takes at most one task, always
                    // from the head of the queue, so tasks start in the order they were submitted.
                    while (true)
                    {
                        Runnable next = null;

                        synchronized (queueLock)
                        {

                            // take the next queued task or wait for one
                            if (pendingTasks.size() > 0)
                            {
                                // Reading and removing happen together under queueLock, so each
                                // task is taken by exactly one worker.
                                next = (Runnable) pendingTasks.elementAt(0);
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
                                // No task is taken on this pass. The loop returns to the queue
                                // check, which covers wakeups that find the queue already emptied
                                // by another worker.
                                idleWorkers--;
                            }
                        }

                        if (next != null)
                        {
                            // The task runs outside queueLock, so others can submit and take tasks
                            // meanwhile. A RuntimeException from it ends this worker's thread.
                            next.run();
                        }
                    }

                case 1 :
                    try
                    {
                        // A RuntimeException is stored for getFailure instead of escaping, and the
                        // method still falls through to set done.
                        task.run();
                    }
                    catch (RuntimeException e)
                    {
                        failure = e;
                    }

                    break;

                case 3 :
                    // The event loop runs on this thread; done is set only after runEventLoop
                    // returns.
                    EventDispatcher.getInstance()
                                   .runEventLoop();
                    break;
            }
        }

        // Every branch reaches this line except mode 4 and a task that throws in mode 0.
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
        // A thread is started only when no worker is idle and fewer than 3 exist. For example,
        // with 3 busy workers the task is just queued until one frees up. These counters are read
        // here without queueLock.
        if ((idleWorkers == 0) && (workerCount < maxWorkers))
        {
            workerCount++;

            // The thread names run invokeAndBlock1, invokeAndBlock2 and invokeAndBlock3.
            Thread t = new Thread(new TaskWrapper(null, 4),
                                  "invokeAndBlock" + workerCount);

            t.start();
        }

        synchronized (queueLock)
        {
            // The task is queued before the notify, so the woken idle worker, or a newly started
            // one, finds it on its next queue check.
            pendingTasks.addElement(task);
            queueLock.notify();
        }
    }
}
