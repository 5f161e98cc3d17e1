package unnamed;

import java.util.Vector;

/**
 * Platform back-end behind EventDispatcher: screen, keys, fonts, native editing and the repaint
 * queue the event thread paints each frame.
 */
public abstract class Engine {
    /**
     * Static and shared by all engines. setLock must run before enqueue or updateFrame, since both
     * synchronize on it.
     */
    private static Object displayLock;
    private Container current;
    private Vector paintQueue = new Vector();
    private Vector paintQueueTemp = new Vector();
    private Graphics graphics;

    /**
     * The monitor shared with EventDispatcher; the canvas waits on it while native editing runs.
     */
    static void setLock(Object lock) {
        displayLock = lock;
    }

    static Object getDisplayLock() {
        return displayLock;
    }

    /**
     * Whether the platform fonts can draw the character.
     */
    static boolean isCharSupported(char c) {
        return true;
    }

    /**
     * Binds the back-end to the application (the MIDlet).
     */
    abstract void init(Object midlet);

    /**
     * Called once before the event thread starts.
     */
    void prepare() {
    }

    /**
     * Key codes of soft key idx (0 left, 1 right); the right one may report two.
     */
    abstract int[] getSoftKeyCodes(int idx);

    abstract int getBackKeyCode();

    abstract int getClearKeyCode();

    abstract int getSelectKeyCode();

    abstract int getScreenWidth();

    abstract int getScreenHeight();

    /**
     * The number of colours the display shows.
     */
    abstract int getColorCount();

    /**
     * The game action of a key code, 0 for none.
     */
    abstract int getKeyAction(int keyCode);

    /**
     * The kind of keyboard; 0 when unknown.
     */
    int getKeyboardType() {
        return 0;
    }

    /**
     * Vibrates for the given milliseconds.
     */
    abstract void vibrate(int duration);

    /**
     * Plays the platform's notification sound.
     */
    abstract void playNotificationSound(int type);

    /**
     * The platform graphics of the screen.
     */
    abstract Object getGraphics();

    abstract void flushGraphics();

    /**
     * Puts the canvas back on the display when something else is showing.
     */
    abstract void refreshDisplay();

    /**
     * Edits text in the platform's own editor; returns once editing ends.
     */
    abstract void editText(Component cmp, int maxSize, int constraint, String text);

    abstract Object createFontHandle(int face, int style, int size);

    abstract int measureChars(Object font, char[] chars, int offset, int length);

    abstract int measureText(Object font, String text);

    abstract int measureChar(Object font, char c);

    abstract int getHeight(Object font);

    abstract int getAscent(Object font);

    abstract int getDescent(Object font);

    abstract int getLeading(Object font);

    final void setGraphics(Graphics g) {
        this.graphics = g;
    }

    final Container getCurrent() {
        return current;
    }

    final void setCurrent(Container screen) {
        this.current = screen;
    }

    /**
     * Queues an item for painting in the next frame; an item already queued is not added again.
     */
    final void enqueue(Animation item) {
        // Notifying under the lock wakes a thread waiting on displayLock for work, even when the
        // item was already queued.
        synchronized (displayLock) {
            if (!paintQueue.contains(item)) {
                paintQueue.addElement(item);
            }
            displayLock.notify();
        }
    }

    final boolean hasPendingWork() {
        return paintQueue.size() > 0;
    }

    /**
     * Paints every queued item: components with their background, other items by themselves. The
     * translation and clip are reset before each one, and the screen is flushed at the end.
     */
    final void updateFrame() {
        Vector items;
        // Swapping the queues under the lock lets enqueue keep filling a fresh vector while this
        // frame paints outside the lock. The drained vector becomes the spare.
        synchronized (displayLock) {
            items = paintQueue;
            paintQueue = paintQueueTemp;
            paintQueueTemp = items;
        }
        int size = items.size();
        // An empty queue returns before flushGraphics, so nothing is flushed.
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            Animation item = (Animation) items.elementAt(i);
            // Translating by the negated current offset returns the origin to 0,0, whatever the
            // previous item left behind.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, getScreenWidth(), getScreenHeight());
            if (item instanceof Component) {
                ((Component) item).paint(graphics, true);
            } else {
                item.render(graphics);
            }
        }
        // Emptied here so that the next swap hands an empty vector to enqueue.
        items.removeAllElements();
        flushGraphics();
    }

    /**
     * Pointer speed in pixels per millisecond over the last count samples of the ring buffer that
     * ends before index; later moves weigh more, samples older than 200 ms count not.
     */
    float computeAverage(float[] samples, long[] times, int index, int count) {
        int capacity = samples.length;
        long now = System.currentTimeMillis();
        // Walks back from index and wraps. For example, capacity 10, index 2 and count 4 start at
        // 8 and read 8, 9, 0, 1.
        int pos = index - count;
        if (pos < 0) {
            pos += capacity;
        }
        float speed = 0;
        float weights = 0;
        int previous = -1;
        for (int i = 0; i < count; i++) {
            // Samples older than 200 ms are skipped and never become the previous sample.
            if (now - times[pos] <= 200) {
                // Pairs with equal or decreasing times are skipped, which keeps the division below
                // from dividing by zero.
                if (previous >= 0 && times[pos] > times[previous]) {
                    // Later pairs weigh more. Speeds 1.0 at weight 2 and 3.0 at weight 3 give (2 +
                    // 9) / 5 = 2.2.
                    float weight = i + 1;
                    speed += weight * (samples[pos] - samples[previous]) / (times[pos] - times[previous]);
                    weights += weight;
                }
                previous = pos;
            }
            pos++;
            if (pos >= capacity) {
                pos = 0;
            }
        }
        // With fewer than two usable samples no pair counts, and the result is 0.
        if (weights == 0) {
            return 0;
        }
        return speed / weights;
    }
}
