/*
 * Singleton that owns the event thread and funnels platform input, posted tasks and screen changes
 * through one monitor, lock. Platform callbacks pack input as int arrays into inputEvents.
 * runEventLoop sleeps on lock while canSleep holds and otherwise calls pumpOnce. pumpOnce either
 * steps the head of transitionQueue or dispatches queued input to the target screen, animates it,
 * fires key repeat and long press, then runs posted runnables. setCurrentDisplayable posts itself
 * when called off the event thread; on it, it queues exit and enter transitions or switches at
 * once. initialize must run before any setCurrentDisplayable call.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class EventDispatcher {
    /**
     * Wraps the engine's graphics; pumpOnce points it at the engine's current graphics every
     * frame.
     */
    private Graphics graphics;
    /**
     * Target frame length in ms. pumpOnce waits max(30, frameDelay - lastFrameDuration), so with
     * 20 the wait is never below 30 ms: 20 - 5 = 15 still gives 30.
     */
    private int frameDelay = 20;
    private static final EventDispatcher instance;
    /**
     * Extra wait in ms after each transition frame; only values above 0 wait, so the initial -1
     * means no wait.
     */
    private static int stepDelay;
    private Engine engine;
    /**
     * runEventLoop's main loop keeps going while this is true; initialize sets it.
     */
    private boolean running = false;
    /**
     * Tasks from postRunnable, run in posting order by runPendingRunnables.
     */
    private Vector pendingRunnables;
    private Thread eventThread;
    /**
     * Created on first need in setCurrentDisplayable; its head is the animation being stepped, and
     * later entries wait their turn.
     */
    private Vector transitionQueue;
    /**
     * Read and written only through isFlagSet and setFlag.
     */
    private boolean paused;
    /**
     * True only for the span of the engine.editText call in editString.
     */
    private boolean editing;
    /**
     * Single monitor for every queue in this class; producers notify it and the event thread waits
     * on it, so all wakeups go through this one object. Threads blocked on a modal dialog or a
     * posted task wait on it too, so input and posted tasks wake every waiter.
     */
    static final Object lock;
    /**
     * Each entry is an int array with a type code at index 0; enqueueEvent appends under lock and
     * pumpOnce removes from the front.
     */
    private Vector inputEvents = new Vector();
    /**
     * Set by pressEvent; cleared by drag, release, hideNotify, or when the long press fires.
     */
    private boolean pointerHeld;
    /**
     * First pointer's press position, handed to longPressed.
     */
    private int pressX;
    private int pressY;
    /**
     * True after a press whose code is non-negative or maps to a key action; while set, pumpOnce
     * sends keyRepeated.
     */
    private boolean keyHeld;
    /**
     * Cleared by pumpOnce once longPressDelay has passed since the press; isIdle treats a held key
     * as busy only while this and keyHeld are both set.
     */
    private boolean keyRepeatPending;
    /**
     * Time of the last key press or pointer press; long press and repeat-pending timing are
     * measured from it.
     */
    private long lastInputTime;
    private int longPressDelay = 800;
    /**
     * Earliest time for the next keyRepeated: press time plus repeatStartDelay, then last repeat
     * plus repeatInterval.
     */
    private long nextRepeatTime;
    private int heldKey;
    private int repeatStartDelay = 800;
    private int repeatInterval = 10;
    /**
     * Until one release gets through, releases for a key other than lastPressedKey are dropped;
     * after that every release passes until editString or hideNotify clears this.
     */
    private boolean releaseUnlocked;
    /**
     * Size of the pointer-sample ring buffer; initialize sets it to 10 and allocates the three
     * arrays below.
     */
    private int sampleCapacity;
    private float[] samplesX;
    private float[] samplesY;
    private long[] sampleTimes;
    private int sampleIndex = 0;
    private int sampleCount = 0;
    /**
     * Milliseconds pumpOnce spent after its wait, used to shorten the next wait.
     */
    private long lastFrameDuration;
    /**
     * Reset to 0 by switchTo, editString and hideNotify, so a release arriving after them no
     * longer matches.
     */
    private int lastPressedKey;

    public static void initialize(Object context) {
        // Runs only while no engine is set, so later calls do nothing until runEventLoop clears
        // the engine on exit.
        if (instance.engine == null) {
            instance.running = true;
            instance.engine = new CanvasHost();
            // The engine gets the same monitor, so its waits and notifies share lock with this
            // class.
            Engine.setLock(lock);
            instance.engine.init(context);
            instance.graphics = new Graphics(instance.engine.getGraphics());
            instance.engine.setGraphics(instance.graphics);
            // Only the first code for each soft key is kept, plus a second right soft key code
            // when the engine reports one.
            Container.leftSoftKey = instance.engine.getSoftKeyCodes(0)[0];
            Container.rightSoftKey = instance.engine.getSoftKeyCodes(1)[0];
            if (instance.engine.getSoftKeyCodes(1).length > 1) {
                Container.rightSoftKeyAlt = instance.engine.getSoftKeyCodes(1)[1];
            }
            Container.backKeyCode = instance.engine.getBackKeyCode();
            Container.clearKeyCode = instance.engine.getClearKeyCode();
            Container.selectKeyCode = instance.engine.getSelectKeyCode();
            instance.engine.getScreenWidth();
            instance.engine.getScreenHeight();
            int memorySize = instance.engine.getColorCount();
            instance.sampleCapacity = 10;
            instance.samplesX = new float[instance.sampleCapacity];
            instance.samplesY = new float[instance.sampleCapacity];
            instance.sampleTimes = new long[instance.sampleCapacity];
            if (memorySize > 65536) {
                Runtime.getRuntime().totalMemory();
            }
            // The event thread is created only once; priority 6 is one above Thread.NORM_PRIORITY.
            if (instance.eventThread == null) {
                instance.engine.prepare();
                instance.eventThread = new Thread(new TaskWrapper(null, 3),
                        "EDT");
                instance.eventThread.setPriority(6);
                instance.eventThread.start();
            }
        }
    }

    public static EventDispatcher getInstance() {
        return instance;
    }

    static {
        // A negative value disables the per-frame transition wait.
        stepDelay = -1;
        lock = new Object();
        instance = new EventDispatcher();
    }

    private EventDispatcher() {
        this.pendingRunnables = new Vector();
        this.paused = false;
    }

    final Engine getEngine() {
        return this.engine;
    }

    public final void vibrate(int value) {
        this.engine.vibrate(value);
    }

    public final boolean isEventThread() {
        if (this.eventThread == Thread.currentThread()) {
            return true;
        }
        return false;
    }

    final void playSound(int code) {
        this.engine.playNotificationSound(code);
    }

    public final void postRunnable(Runnable runnable) {
        synchronized (lock) {
            this.pendingRunnables.addElement(runnable);
            lock.notifyAll();
        }
    }

    public final void callAndWait(Runnable runnable) {
        // Polls in 50 ms waits instead of one wait, so completion is still noticed if the notify
        // that follows the task wakes a different waiter.
        TaskWrapper task = new TaskWrapper(runnable, 0);
        this.postRunnable(task);
        synchronized (lock) {
            while (!task.isDone()) {
                try {
                    lock.wait(50);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    final void drainEvents() {
        // Only the event thread may pump. It pumps until input, tasks and pending repeat are gone,
        // then until every queued transition has finished.
        if (!this.isEventThread()) {
            return;
        }
        while (!this.isIdle()) {
            this.pumpOnce();
        }
        while (this.transitionQueue != null && this.transitionQueue.size() > 0) {
            this.pumpOnce();
        }
    }

    private static void endTransition(Container screen) {
        if (screen != null) {
            screen.onTransitionEnd();
        }
    }

    /**
     * The head of transitionQueue stays there while it reports bound. Once unbound it is removed;
     * a finished transition closes its from screen and starts the next transition, or, if it was
     * the last one, switches to its target screen.
     */
    private void stepTransition() {
        Animation current = (Animation) this.transitionQueue.elementAt(0);
        // When the head animation finishes it is removed. A finished animation that is not a
        // Transition falls through and is rendered one last time below.
        if (!current.tick()) {
            this.transitionQueue.removeElementAt(0);
            if (current instanceof Transition) {
                Container from = (Container) ((Transition) current).getFirst();
                EventDispatcher.endTransition(from);
                if (this.transitionQueue.size() > 0) {
                    Animation next = (Animation) this.transitionQueue.elementAt(0);
                    if (next instanceof Transition) {
                        ((Transition) next).onAttach();
                        return;
                    }
                } else {
                    Container to = (Container) ((Transition) current).getSecond();
                    EventDispatcher.endTransition(to);
                    // The switch is made only if the from screen is still current or underlying,
                    // so a screen set while the transition ran is not replaced.
                    if (from == null || from == this.engine.getCurrent() || from == this.getUnderlyingScreen()) {
                        this.switchTo(to);
                    }
                    ((Transition) current).clear();
                }
                return;
            }
        }
        // Reached while the head still runs: draw its frame and push it to the display.
        current.render(this.graphics);
        this.engine.flushGraphics();
        if (stepDelay > 0) {
            try {
                synchronized (lock) {
                    lock.wait(stepDelay);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final void runEventLoop() {
        try {
            synchronized (lock) {
                // Until a screen is current, transitions and posted tasks are served here under
                // lock. A throwable ends this phase, is shown in an error dialog, and the main
                // loop starts.
                while (this.engine.getCurrent() == null) {
                    if (this.canSleep()) {
                        lock.wait();
                    }
                    if (this.transitionQueue != null && this.transitionQueue.size() > 0) {
                        this.stepTransition();
                        continue;
                    }
                    this.runPendingRunnables();
                }
            }
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
            ModalDialog.show("Error", "An internal application error occurred: " + throwable.toString(), "OK", null);
        }
        // Main loop: sleeps only when canSleep says nothing is due, and a throwable from one frame
        // is shown in a dialog without ending the loop.
        while (this.running) {
            try {
                synchronized (lock) {
                    if (this.canSleep()) {
                        lock.wait();
                    }
                }
                this.pumpOnce();
            }
            catch (Throwable throwable) {
                throwable.printStackTrace();
                ModalDialog.show("Error", "An internal application error occurred: " + throwable.toString(), "OK", null);
            }
        }
        // Clearing these lets initialize start a fresh engine and thread.
        instance.engine = null;
        instance.graphics = null;
        instance.eventThread = null;
    }

    private void pumpOnce() {
        try {
            // While a transition is queued, each call only steps it; input, animation and posted
            // tasks wait until the queue is empty.
            if (this.transitionQueue != null && this.transitionQueue.size() != 0) {
                this.stepTransition();
                return;
            }
            synchronized (lock) {
                lock.wait(Math.max(30L, this.frameDelay - this.lastFrameDuration));
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        long frameStart = System.currentTimeMillis();
        // All queued input is dispatched in this frame. The target is chosen per event, so it
        // follows a transition that a previous event started.
        while (this.inputEvents.size() > 0) {
            int[] event = (int[]) this.inputEvents.elementAt(0);
            this.inputEvents.removeElementAt(0);
            Container target = this.getActiveOrTop(true);
            switch (event[0]) {
                case 1: {
                    target.pointerPressed(EventDispatcher.extractChannel(1, event), EventDispatcher.extractChannel(2, event));
                    break;
                }
                case 2: {
                    // Release passes only the first pointer's coordinates.
                    target.pointerReleased(EventDispatcher.extractChannel(1, event)[0], EventDispatcher.extractChannel(2, event)[0]);
                    break;
                }
                case 3: {
                    // Drags and moves also store the first pointer in the sample buffer that
                    // computeAverage reads.
                    this.recordSample(event);
                    target.pointerDragged(EventDispatcher.extractChannel(1, event), EventDispatcher.extractChannel(2, event));
                    break;
                }
                case 4: {
                    target.keyPressed(event[1]);
                    break;
                }
                case 5: {
                    target.keyReleased(event[1]);
                    break;
                }
                case 7: {
                    target.sizeChanged(event[1], event[2]);
                    break;
                }
                case 8: {
                    this.recordSample(event);
                    target.pointerMoved(EventDispatcher.extractChannel(1, event), EventDispatcher.extractChannel(2, event));
                    break;
                }
                case 11: {
                    target.pointerGesture(EventDispatcher.extractChannel(1, event), EventDispatcher.extractChannel(2, event));
                    break;
                }
                // Types 9 and 10 from hideNotify and showNotify end up here and do nothing.
                default:
                    break;
            }
        }
        this.graphics.setTarget(this.engine.getGraphics());
        this.engine.updateFrame();
        Container current = this.engine.getCurrent();
        current.animate();
        long now = System.currentTimeMillis();
        // repeat the held key at a fixed interval
        if (this.keyHeld && this.nextRepeatTime <= now) {
            current.keyRepeated(this.heldKey);
            // With repeatStartDelay 800 and repeatInterval 10, a key pressed at t=1000 first
            // repeats on the first frame at or after 1800. After that it repeats every frame,
            // because frames are at least 30 ms apart.
            this.nextRepeatTime = now + this.repeatInterval;
        }
        if (this.keyRepeatPending && this.longPressDelay <= now - this.lastInputTime) {
            this.keyRepeatPending = false;
        }
        // pointer held long enough counts as a long press
        if (this.pointerHeld && this.longPressDelay <= now - this.lastInputTime) {
            this.pointerHeld = false;
            // Fires once per press because pointerHeld is cleared first. A drag or release within
            // 800 ms clears it, so no long press follows.
            current.longPressed(this.pressX, this.pressY);
        }
        this.runPendingRunnables();
        this.lastFrameDuration = System.currentTimeMillis() - frameStart;
    }

    private boolean isQueueEmpty() {
        if (this.pendingRunnables.size() == 0) {
            return true;
        }
        return false;
    }

    public static void onEditingComplete(Component component, String text) {
        component.setText(text);
        component.repaint();
    }

    private void runPendingRunnables() {
        // Posting only appends, so the first count entries read here without the lock are the ones
        // removed below; tasks posted meanwhile stay for the next call.
        int count = this.pendingRunnables.size();
        if (count > 0) {
            Runnable[] runnables = new Runnable[count];
            for (int i = 0; i < count; i++) {
                runnables[i] = (Runnable) this.pendingRunnables.elementAt(i);
            }
            synchronized (lock) {
                if (count == this.pendingRunnables.size()) {
                    this.pendingRunnables.removeAllElements();
                } else {
                    for (int i = 0; i < count; i++) {
                        this.pendingRunnables.removeElementAt(0);
                    }
                }
            }
            // Tasks run outside the lock, so they may post more tasks or wait on lock themselves.
            for (int i = 0; i < count; i++) {
                runnables[i].run();
            }
            synchronized (lock) {
                // notify wakes a single waiter, such as a callAndWait caller polling for its task.
                lock.notify();
            }
            return;
        }
    }

    static void wakeEventThread() {
        synchronized (lock) {
            // notify wakes a single thread waiting on lock.
            lock.notify();
        }
    }

    public final void invokeSafely(Runnable runnable) {
        // On the event thread the work goes to a worker while this thread keeps pumping frames, so
        // the screen keeps updating; a failure recorded by the task is rethrown here. Off the
        // event thread, the runnable runs directly.
        if (this.isEventThread()) {
            TaskWrapper task = new TaskWrapper(runnable, 1);
            TaskWrapper.submitToWorker(task);
            while (!task.isDone()) {
                try {
                    this.pumpOnce();
                    synchronized (lock) {
                        lock.wait(this.frameDelay);
                    }
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (task.getFailure() != null) {
                throw task.getFailure();
            }
            return;
        }
        runnable.run();
    }

    final void setCurrentDisplayable(Container screen, boolean forward) {
        if (this.eventThread == null) {
            // Without an event thread nothing would ever run the posted change.
            throw new IllegalStateException("Initialize must be invoked before setCurrent!");
        }
        if (!this.isEventThread()) {
            // Returns at once; the change happens later on the event thread.
            this.postRunnable(new TaskWrapper(screen, null, forward));
            return;
        }
        // A dialog returns to the screen it is shown over now, not the one on top when its show
        // was posted.
        if (forward && screen instanceof ModalDialog) {
            screen.previous = this.getTopDisplayable();
        }
        Container previous = this.engine.getCurrent();
        if (previous != null && previous.isActive()) {
            previous.deactivate();
        }
        if (!screen.isActive()) {
            screen.activate();
        }
        // Lay out again when the screen's size differs from the display's.
        if (screen.getWidth() != this.engine.getScreenWidth() || screen.getHeight() != this.engine.getScreenHeight()) {
            screen.setDirty(true);
            screen.relayout();
        }
        synchronized (lock) {
            int started = 0;
            Object last;
            // If a transition is still queued, its target is treated as the screen being left, so
            // this change chains after the pending ones.
            if (this.transitionQueue != null && this.transitionQueue.size() > 0 && ((last = this.transitionQueue.lastElement()) instanceof Transition)) {
                previous = (Container) ((Transition) last).getSecond();
                this.engine.setCurrent(previous);
            }
            if (previous != null) {
                // a dialog being dismissed hands over to the screen beneath it
                if (previous instanceof ModalDialog && ((ModalDialog) previous).isMenu()) {
                    Transition exitTransition = previous.getExitTransition();
                    if (exitTransition != null && ((ModalDialog) previous).getPreviousScreen() != null) {
                        this.startTransition(exitTransition.copy(false), previous, ((ModalDialog) previous).getPreviousScreen());
                    }
                    previous = ((ModalDialog) previous).getPreviousScreen();
                    this.engine.setCurrent(previous);
                }
                // Transitions are used only when moving to a different screen and either the old
                // screen has an exit transition or the new one has an enter transition.
                if (screen != previous && (previous != null && previous.getExitTransition() != null || screen.getEnterTransition() != null)) {
                    if (this.transitionQueue == null) {
                        this.transitionQueue = new Vector();
                    }
                    // Showing a dialog skips the old screen's exit transition, and leaving a
                    // dialog skips the new screen's enter transition.
                    if (previous != null && !(screen instanceof ModalDialog)) {
                        Transition exitTransition = previous.getExitTransition();
                        if (previous != null && exitTransition != null) {
                            this.startTransition(exitTransition.copy(forward), previous, screen);
                            started = 1;
                        }
                    }
                    Transition enterTransition;
                    if (previous != null && !(previous instanceof ModalDialog) && (enterTransition = screen.getEnterTransition()) != null) {
                        this.startTransition(enterTransition.copy(forward), previous, screen);
                        started = 1;
                    }
                }
            }
            lock.notify();
            // With no transition started, a no-op transition is queued when others are pending, so
            // this switch keeps its order. Otherwise the switch happens at once.
            if (started == 0) {
                if (this.transitionQueue != null && this.transitionQueue.size() != 0) {
                    this.startTransition(TransitionStyle.createNoop(), previous, screen);
                } else {
                    this.switchTo(screen);
                }
            }
        }
    }

    /**
     * Only the first queued transition is started here; later ones are started by stepTransition
     * when the one before them finishes.
     */
    private void startTransition(Transition transition, Container from, Container to) {
        // The target is made visible before the first frame of its transition.
        to.setVisible(true);
        transition.setPair(from, to);
        this.transitionQueue.addElement(transition);
        if (this.transitionQueue.size() == 1) {
            transition.onAttach();
        }
    }

    private void switchTo(Container screen) {
        Container previous = this.engine.getCurrent();
        if (previous != null) {
            previous.setVisible(false);
        }
        Container next = screen;
        this.engine.setCurrent(next);
        next.setVisible(true);
        this.engine.refreshDisplay();
        int width = next.getWidth();
        int height = next.getHeight();
        // Only the event thread resizes and lays out the new screen to the display size.
        if (this.isEventThread() && (width != this.engine.getScreenWidth() || height != this.engine.getScreenHeight())) {
            next.setDimension(new Dimension(this.engine.getScreenWidth(), this.engine.getScreenHeight()));
            next.setDirty(true);
            next.relayout();
        }
        // Clearing this makes a release of a key pressed on the old screen fail the match in
        // keyReleased until a release has passed.
        this.lastPressedKey = 0;
        this.enqueue(next);
    }

    public static void setDelay(int delay) {
        // Values of 0 or below turn the wait off.
        stepDelay = delay;
    }

    public final void editString(Component component, int maxSize, int constraint, String text) {
        this.editing = true;
        // Clears repeat and release state so keys used during editing are neither repeated nor
        // released into the screen afterwards.
        this.keyHeld = false;
        this.keyRepeatPending = false;
        this.releaseUnlocked = false;
        this.lastPressedKey = 0;
        this.engine.editText(component, maxSize, constraint, text);
        this.editing = false;
    }

    private void enqueueEvent(int[] event) {
        synchronized (lock) {
            this.inputEvents.addElement(event);
            // notifyAll also wakes threads other than the event thread waiting on lock.
            lock.notifyAll();
        }
    }

    // layout: type, then x and y of each pointer interleaved
    private static int[] packEvent(int[] xs, int[] ys, int type) {
        if (xs.length == 1) {
            return new int[]{type, xs[0], ys[0]};
        }
        // Two pointers (10,20) and (30,40) with type 1 give {1,10,20,30,40}; the single-pointer
        // branch produces the same layout, {type,x,y}.
        int[] packed = new int[1 + (xs.length << 1)];
        packed[0] = type;
        int pos = 1;
        for (int i = 0; i < xs.length; i++) {
            packed[pos] = xs[i];
            pos++;
            packed[pos] = ys[i];
            pos++;
        }
        return packed;
    }

    private static int[] makeKeyEvent(int key, boolean pressed) {
        if (pressed) {
            // Codes 4 and 5 match the key press and key release cases in pumpOnce.
            return new int[]{4, key};
        }
        return new int[]{5, key};
    }

    public final void keyPressed(int key) {
        // Input before any screen is current is dropped.
        if (this.engine.getCurrent() == null) {
            return;
        }
        this.enqueueEvent(EventDispatcher.makeKeyEvent(key, true));
        // Negative codes repeat only when the engine maps them to a key action above 0; repeats
        // start repeatStartDelay after the press.
        this.keyHeld = key >= 0 || this.getKeyAction(key) > 0;
        this.keyRepeatPending = this.keyHeld;
        this.lastInputTime = System.currentTimeMillis();
        this.heldKey = key;
        this.nextRepeatTime = System.currentTimeMillis() + this.repeatStartDelay;
        this.lastPressedKey = key;
    }

    public final void keyReleased(int key) {
        // Repeat stops even when no screen is current.
        this.keyHeld = false;
        this.keyRepeatPending = false;
        if (this.engine.getCurrent() == null) {
            return;
        }
        // Until a release has got through, only the release of the key last pressed is forwarded.
        if (!this.releaseUnlocked && key != this.lastPressedKey) {
            return;
        }
        this.releaseUnlocked = true;
        this.enqueueEvent(EventDispatcher.makeKeyEvent(key, false));
    }

    public final void dragEvent(int[] xs, int[] ys) {
        if (this.engine.getCurrent() == null) {
            return;
        }
        // Dragging cancels any pending long press.
        this.pointerHeld = false;
        this.enqueueEvent(EventDispatcher.packEvent(xs, ys, 3));
    }

    public final void pressEvent(int[] xs, int[] ys) {
        if (this.engine.getCurrent() == null) {
            return;
        }
        this.pointerHeld = true;
        this.lastInputTime = System.currentTimeMillis();
        // Only the first pointer's position is kept for the long press.
        this.pressX = xs[0];
        this.pressY = ys[0];
        this.enqueueEvent(EventDispatcher.packEvent(xs, ys, 1));
    }

    public final void releaseEvent(int[] xs, int[] ys) {
        this.pointerHeld = false;
        if (this.engine.getCurrent() == null) {
            return;
        }
        this.enqueueEvent(EventDispatcher.packEvent(xs, ys, 2));
    }

    public final void sizeChanged(int width, int height) {
        Container current;
        if ((current = this.engine.getCurrent()) == null) {
            return;
        }
        // A size equal to the current screen's is not queued.
        if (width == current.getWidth() && height == current.getHeight()) {
            return;
        }
        this.enqueueEvent(new int[]{7, width, height});
    }

    /**
     * Resets all held-key and held-pointer state so nothing repeats or long-presses after the
     * display returns.
     */
    public final void hideNotify() {
        this.keyHeld = false;
        this.keyRepeatPending = false;
        this.pointerHeld = false;
        this.releaseUnlocked = false;
        this.lastPressedKey = 0;
        this.enqueueEvent(new int[]{9});
    }

    public final void showNotify() {
        this.enqueueEvent(new int[]{10});
    }

    private boolean isIdle() {
        boolean idle;
        synchronized (lock) {
            // A held key keeps drainEvents busy only until keyRepeatPending clears, 800 ms after
            // the press.
            idle = this.inputEvents.size() == 0 && this.isQueueEmpty() && (!this.keyHeld || !this.keyRepeatPending);
        }
        return idle;
    }

    // ring buffer of recent pointer positions and times
    private void recordSample(int[] event) {
        // Stores the first pointer. sampleIndex is the next slot and sampleCount stops at
        // capacity: after 12 samples, index is 2, count is 10, and slots 0 and 1 hold the newest.
        this.samplesX[this.sampleIndex] = EventDispatcher.extractChannel(1, event)[0];
        this.samplesY[this.sampleIndex] = EventDispatcher.extractChannel(2, event)[0];
        this.sampleTimes[this.sampleIndex] = System.currentTimeMillis();
        if (this.sampleCount < this.sampleCapacity) {
            ++this.sampleCount;
        }
        ++this.sampleIndex;
        if (this.sampleIndex >= this.sampleCapacity) {
            this.sampleIndex = 0;
        }
    }

    private static int[] extractChannel(int offset, int[] event) {
        // Offset 1 gives the x values and offset 2 the y values. For {1,10,20,30,40}, offset 1
        // reads positions 1 and 3, giving {10,30}, and offset 2 gives {20,40}.
        int[] values = new int[event.length / 2];
        int n = 0;
        for (int i = offset; i < event.length; i += 2) {
            values[n] = event[i];
            n++;
        }
        return values;
    }

    private boolean canSleep() {
        Container current;
        // Sleep only if the next frame has nothing to do. A held pointer keeps frames running so
        // the long press can be detected.
        if ((current = this.engine.getCurrent()) != null && current.isAnimating() || this.transitionQueue != null && this.transitionQueue.size() != 0 || this.inputEvents.size() != 0 || this.engine.hasPendingWork() || !this.isQueueEmpty() || this.keyHeld || this.pointerHeld) {
            return false;
        }
        return true;
    }

    final Container getTopDisplayable() {
        return this.getActiveOrTop(false);
    }

    private Container getActiveOrTop(boolean forInput) {
        // The last Transition's target in the queue wins, because it is where the screen ends up.
        Container target = null;
        if (this.transitionQueue != null) {
            int size = this.transitionQueue.size();
            for (int i = 0; i < size; i++) {
                Object element = this.transitionQueue.elementAt(i);
                if (element instanceof Transition) {
                    target = (Container) ((Transition) element).getSecond();
                }
            }
        }
        if (target == null) {
            if (forInput) {
                Container current;
                // Input aimed at a disposed dialog goes to the screen beneath it.
                if ((current = this.engine.getCurrent()) instanceof ModalDialog && ((ModalDialog) current).isDisposed()) {
                    return this.getUnderlyingScreen();
                }
                return current;
            }
            return this.getUnderlyingScreen();
        }
        return target;
    }

    public final Container getUnderlyingScreen() {
        Container current = this.engine.getCurrent();
        // For a menu or disposed dialog, returns its previous screen or else the first queued
        // transition's target. In every other case it returns the current screen, which may be
        // null.
        if (current != null && current instanceof ModalDialog && (((ModalDialog) current).isMenu() || ((ModalDialog) current).isDisposed())) {
            Container previous;
            if ((previous = current.getPreviousScreen()) != null) {
                return previous;
            }
            int size = this.transitionQueue == null ? 0 : this.transitionQueue.size();
            for (int i = 0; i < size; i++) {
                Object element = this.transitionQueue.elementAt(i);
                if (element instanceof Transition) {
                    return (Container) ((Transition) element).getSecond();
                }
            }
        }
        return current;
    }

    public final int getColorCount() {
        return this.engine.getColorCount();
    }

    public final int getWidth() {
        return this.engine.getScreenWidth();
    }

    public final int getHeight() {
        return this.engine.getScreenHeight();
    }

    final void enqueue(Animation item) {
        this.engine.enqueue(item);
    }

    public final int getKeyAction(int key) {
        return this.engine.getKeyAction(key);
    }

    public final boolean isFlagSet() {
        return this.paused;
    }

    public final void setFlag(boolean enabled) {
        this.paused = enabled;
    }

    public final boolean isSupported() {
        return false;
    }

    public final int getKeyboardType() {
        return this.engine.getKeyboardType();
    }

    final float computeAverage(boolean vertical) {
        float result;
        if (vertical) {
            result = this.engine.computeAverage(this.samplesY, this.sampleTimes, this.sampleIndex, this.sampleCount);
        } else {
            result = this.engine.computeAverage(this.samplesX, this.sampleTimes, this.sampleIndex, this.sampleCount);
        }
        // Only the count is reset, so the next gesture's average ignores old samples while the
        // write position carries on.
        this.sampleCount = 0;
        return result;
    }

    public final boolean supportsTouch() {
        return false;
    }

    public final String localize(String text) {
        return text;
    }

    public final int getIntProperty(String key, int defaultValue) {
        return defaultValue;
    }

    public final boolean isCharSupported(char c) {
        return Engine.isCharSupported(c);
    }

    public final InputStream openResource(Class owner, String name) {
        // Class.getResourceAsStream resolves a relative name against the owner class's package.
        return owner.getResourceAsStream(name);
    }

    /**
     * No virtual keyboard covers the screen on this platform.
     */
    public final boolean isIndicatorDisabled() {
        return false;
    }

    /**
     * Text is laid out left to right only; no bidirectional reordering is done.
     */
    public final boolean isBidi() {
        return false;
    }

    /**
     * The visual position of the character at index; the same index without reordering.
     */
    public final int visualIndex(String text, int index) {
        return index;
    }

    public final String toVisualOrder(String text) {
        return text;
    }

    public final boolean isRtl(char c) {
        return false;
    }
}
