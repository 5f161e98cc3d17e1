package unnamed;

/**
 * Modal dialog: a screen drawn over the one it was opened from. Showing it blocks the caller,
 * while the display keeps running, until the dialog is dismissed; the command that closed it is
 * returned.
 */
public class ModalDialog extends Container {
    private boolean disposed;
    /**
     * By default any command closes the dialog.
     */
    private boolean autoDispose = true;
    private boolean placed;
    private MenuCommand lastCommand;
    private int gameKey;
    private ActionHandler gameKeyListener;
    boolean menu;

    public ModalDialog() {
        super("");
        setStyleName("Dialog");
        getTitleArea().setStyleName("DialogTitle");
        getContent().setStyleName("DialogBody");
    }

    /**
     * Shows a message with an OK and, when cancelText is given, a cancel command. True when OK
     * closed it.
     */
    public static boolean show(String title, String text, String okText, String cancelText) {
        ModalDialog d = new ModalDialog();
        d.setTitle(title);
        d.setLayout(new BorderLayout());
        d.add("Center", new TextArea(text));
        MenuCommand ok = new MenuCommand(okText);
        if (cancelText != null) {
            // Cancel is added before OK. Only the OK instance itself yields true.
            d.addCommand(new MenuCommand(cancelText));
        }
        d.addCommand(ok);
        return d.showModal() == ok;
    }

    /**
     * Shows the dialog with the given distances from the screen edges and returns the command
     * that closed it.
     */
    public MenuCommand showAt(int top, int bottom, int left, int right, boolean includeTitle) {
        // setPadding takes top, bottom, left, right. getPadding indexes are 0 top, 1 left, 2
        // bottom, 3 right.
        getStyle().setPadding(top, bottom, left, right);
        getTitleArea().setShown(includeTitle);
        // Stops relayout from replacing this padding with centering.
        placed = true;
        return showModal();
    }

    /**
     * Shows the dialog in the middle of the screen, at its preferred size.
     */
    public void show() {
        // The closing command is discarded.
        placed = false;
        showModal();
    }

    private MenuCommand showModal() {
        // Reset so a dialog shown again does not return the command that closed it before.
        disposed = false;
        lastCommand = null;
        super.show();
        EventDispatcher.getInstance().invokeSafely(new Runnable() {
            public void run() {
                synchronized (EventDispatcher.lock) {
                    while (!disposed) {
                        try {
                            // The 50 ms timeout rechecks disposed even if a notify is missed.
                            // Interrupts are ignored, and the loop goes on waiting.
                            EventDispatcher.lock.wait(50);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        });
        return lastCommand;
    }

    /**
     * Closes the dialog and shows the screen under it again.
     */
    public void dismiss() {
        // Set before the notify, so the waiting loop sees it when it wakes.
        disposed = true;
        if (previous != null) {
            previous.showBack();
        }
        // notifyAll must be called while holding the lock's monitor.
        synchronized (EventDispatcher.lock) {
            EventDispatcher.lock.notifyAll();
        }
    }

    /**
     * With false, a command leaves the dialog open; its listener dismisses it.
     */
    public void setDismissable(boolean dismissable) {
        this.autoDispose = dismissable;
    }

    /**
     * The listener hears the given game key (8 is fire) when it is released.
     */
    public void setListener(int gameKey, ActionHandler listener) {
        this.gameKey = gameKey;
        this.gameKeyListener = listener;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * True for the menu of a screen's commands.
     */
    public boolean isMenu() {
        return menu;
    }

    public final CellStyle getFrameStyle() {
        return getStyle();
    }

    /**
     * A command closes the dialog, unless it was made not dismissable; a menu only records the
     * choice, which showAt returns.
     */
    public void onAction(MenuCommand cmd) {
        lastCommand = cmd;
        // A menu closes at once and does not pass the command to the superclass.
        if (menu) {
            dismiss();
            return;
        }
        super.onAction(cmd);
        // The superclass's handling may already have dismissed it. This check keeps it from
        // closing twice.
        if (autoDispose && !disposed) {
            dismiss();
        }
    }

    public void keyReleased(int keyCode) {
        if (gameKeyListener != null && EventDispatcher.getInstance().getKeyAction(keyCode) == gameKey) {
            gameKeyListener.actionPerformed(new ActionEvent(this));
        }
        // The superclass still gets every release, the listened key included.
        super.keyReleased(keyCode);
    }

    /**
     * Without a place given through showAt, the dialog takes its preferred size in the middle of
     * the screen.
     */
    public void relayout() {
        // A width of 0 means the dialog has not been sized yet.
        if (!placed && getWidth() > 0) {
            CellStyle s = getStyle();
            // Padding is cleared and the size marked dirty so the preferred size is measured
            // without the old centering.
            s.setPadding(0, 0, 0, 0);
            setDirty(true);
            int w = getWidth();
            int h = getHeight();
            // At least four fifths of the screen wide, never wider than the screen. Example: w
            // 240, preferred 150 gives 192, so left is 24. h 320, preferred 200 gives top 60 and
            // bottom 60.
            int pw = Math.min(w, Math.max(getPreferredWidth(), w * 4 / 5));
            int ph = Math.min(h, getPreferredHeight());
            int left = (w - pw) / 2;
            int top = (h - ph) / 2;
            s.setPadding(top, h - ph - top, left, w - pw - left);
        }
        super.relayout();
    }

    /**
     * The screen under the dialog shows around it; inside its padding the dialog is opaque.
     */
    public void paintBackground(Graphics g) {
        // The screen underneath is painted first so it shows around the dialog.
        if (previous != null) {
            previous.paintBackground(g);
            previous.paint(g);
        }
        CellStyle s = getStyle();
        g.setColor(s.getBgColor());
        // Only the area inside the padding is filled.
        g.fillRect(getX() + s.getPadding(1), getY() + s.getPadding(0),
                getWidth() - s.getPadding(1) - s.getPadding(3), getHeight() - s.getPadding(0) - s.getPadding(2));
    }
}
