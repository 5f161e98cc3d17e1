package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

/**
 * A whole screen: a title on top, the content pane in the middle and the soft buttons at the
 * bottom. Components, layout and scrolling given to the screen go to its content pane. The screen
 * keeps the focus, sends the keys to the focused component, moves the focus with the direction
 * keys and runs its commands from the soft keys.
 */
public class Container extends Panel {
    static int leftSoftKey = -6;
    static int rightSoftKey = -7;
    /**
     * Equal to rightSoftKey unless reassigned; both codes are checked wherever the right soft key
     * is.
     */
    static int rightSoftKeyAlt = -7;
    static int backKeyCode = -11;
    static int clearKeyCode = -8;
    static int selectKeyCode = -5;

    private Label title;
    private Panel content;
    private IconButton[] softButtons;
    private MenuCommand[] softCommands = new MenuCommand[2];
    private Vector commands = new Vector();
    /**
     * Never held in commands. It shows on the right soft key when there are more than two
     * commands, and onAction recognises it by identity.
     */
    private MenuCommand menuCommand = new MenuCommand("Menu");
    private MenuCommand backCommand;
    private MenuCommand defaultCommand;
    private Vector listeners = new Vector();
    private Vector animated = new Vector();
    private Transition enterTransition;
    private Transition exitTransition;
    private Component focused;
    private Component pressed;
    private Panel scrollTarget;
    private boolean initialized;
    Container previous;
    boolean layoutPending;

    public Container() {
        this("");
    }

    public Container(String title) {
        super(new BorderLayout());
        setStyleName("Form");
        this.title = new Label(title);
        this.title.setStyleName("Title");
        this.title.setAlignment(4);
        content = new Panel(new FlowLayout());
        content.setStyleName("ContentPane");
        content.setScrollable(true);
        Panel softBar = new Panel(new BorderLayout());
        softBar.setStyleName("SoftButton");
        softButtons = new IconButton[2];
        for (int i = 0; i < 2; i++) {
            softButtons[i] = new IconButton();
            softButtons[i].setStyleName("SoftButton");
            softButtons[i].setFocusable(false);
        }
        softButtons[1].setAlignment(3);
        softBar.add("West", softButtons[0]);
        softBar.add("East", softButtons[1]);
        // super.add is needed because this class's add puts components into the content pane.
        super.add("North", this.title);
        super.add("Center", content);
        super.add("South", softBar);
        // A screen is visible only while it is the one shown.
        setVisible(false);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public final Label getTitleArea() {
        return title;
    }

    /**
     * The pane that holds the screen's components.
     */
    public final Panel getContent() {
        return content;
    }

    public void add(Component cmp) {
        content.add(cmp);
    }

    public void add(String constraint, Component cmp) {
        content.add(constraint, cmp);
    }

    public void setLayout(LayoutManagerBase layout) {
        content.setLayout(layout);
    }

    public void removeAll() {
        // The focus and the scroll target are dropped, since they may refer to removed components.
        content.removeAll();
        focused = null;
        scrollTarget = null;
    }

    public void setScrollable(boolean scrollable) {
        content.setScrollable(scrollable);
    }

    /**
     * Makes the given panel scroll its own children; the up and down keys scroll it while no
     * component takes the focus.
     */
    public void setScrollTarget(Panel panel) {
        // Forced scrollable so that scrollToVisible stops at this panel.
        panel.setScrollable(true);
        scrollTarget = panel;
    }

    public void show() {
        EventDispatcher.getInstance().setCurrentDisplayable(this, true);
    }

    /**
     * Shows this screen again on the way back from a screen opened from it.
     */
    public void showBack() {
        EventDispatcher.getInstance().setCurrentDisplayable(this, false);
    }

    public final Container getPreviousScreen() {
        return previous;
    }

    /**
     * The component that has the focus, or null.
     */
    public final Component getFocused() {
        return focused;
    }

    final boolean isActive() {
        return initialized;
    }

    /**
     * Called as the screen is shown: the components are told, and the first focusable one takes
     * the focus.
     */
    final void activate() {
        initialized = true;
        // With no size yet the layout waits; sizeChanged lays the screen out once the size is
        // known.
        if (getWidth() > 0) {
            relayout();
        }
        // onShown runs before the first focus is chosen, so components it adds can take the focus.
        // Focus is given only when none is held, so a screen shown again keeps its focus.
        onShown();
        if (focused == null) {
            Vector v = new Vector();
            content.collectFocusable(v);
            if (v.size() > 0) {
                setFocused((Component) v.elementAt(0));
            }
        }
    }

    final void deactivate() {
        initialized = false;
    }

    /**
     * Called when a transition to or from this screen has ended.
     */
    final void onTransitionEnd() {
    }

    public final Transition getEnterTransition() {
        return enterTransition;
    }

    public final void setEnterTransition(Transition t) {
        enterTransition = t;
    }

    public final Transition getExitTransition() {
        return exitTransition;
    }

    public final void setExitTransition(Transition t) {
        exitTransition = t;
    }

    /**
     * Smooth scrolling of the content; the content here always scrolls at once, so it is not kept.
     */
    public final void setSmoothScrolling(boolean interactive) {
    }

    /**
     * True when the soft buttons are swapped.
     */
    public boolean isReverseSoftButtons() {
        return false;
    }

    /**
     * True when only one component at a time takes the keys.
     */
    public boolean isSingleFocusMode() {
        return false;
    }

    // ---- commands

    /**
     * The newest command comes first: it goes on the left soft key.
     */
    public void addCommand(MenuCommand cmd) {
        // A command already present is neither added again nor moved to the front.
        if (!commands.contains(cmd)) {
            commands.insertElementAt(cmd, 0);
            updateSoftButtons();
        }
    }

    public void removeCommand(MenuCommand cmd) {
        commands.removeElement(cmd);
        updateSoftButtons();
    }

    /**
     * Removes every command.
     */
    public void removeAllCommands() {
        commands.removeAllElements();
        updateSoftButtons();
    }

    /**
     * The command that the back key runs.
     */
    public void setBackCommand(MenuCommand cmd) {
        backCommand = cmd;
    }

    /**
     * The command that the select key runs when no component has the focus.
     */
    public void setDefaultCommand(MenuCommand cmd) {
        defaultCommand = cmd;
        // Also added as a command, so it becomes the newest and takes the left soft key, unless it
        // was already present.
        addCommand(cmd);
    }

    /**
     * Adds a command listener: every listener added hears each command, in
     * the order they were added, so a screen that listens to its own commands does not take them
     * from the screen that opened it.
     */
    public void addCommandListener(ActionHandler listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    /**
     * One command: left soft key. Two: left and right. More: the first on the left and a menu of
     * the others on the right.
     */
    private void updateSoftButtons() {
        int n = commands.size();
        // Example: commands added as A, B, then C are held as C, B, A. C goes left, and the right
        // key shows "Menu" listing B and A.
        softCommands[0] = n > 0 ? (MenuCommand) commands.elementAt(0) : null;
        softCommands[1] = null;
        if (n == 2) {
            softCommands[1] = (MenuCommand) commands.elementAt(1);
        } else if (n > 2) {
            softCommands[1] = menuCommand;
        }
        for (int i = 0; i < 2; i++) {
            softButtons[i].setText(softCommands[i] != null ? softCommands[i].getLabel() : "");
            softButtons[i].repaint();
        }
    }

    public final int getSoftButtonCount() {
        // Two soft buttons are used for two or more commands.
        return commands.size() > 1 ? 2 : commands.size();
    }

    public final IconButton getSoftButton(int index) {
        return softButtons[index];
    }

    /**
     * Runs a command: first the command itself, then, unless it consumed the event, the command
     * listeners.
     */
    public void onAction(MenuCommand cmd) {
        // Null when the soft key has no command.
        if (cmd == null) {
            return;
        }
        if (cmd == menuCommand) {
            openMenu();
            return;
        }
        ActionEvent evt = new ActionEvent(cmd);
        cmd.actionPerformed(evt);
        if (!evt.isConsumed()) {
            // Listeners are copied first, so one that adds or removes a listener while handling
            // the event does not upset this loop.
            ActionHandler[] copy = new ActionHandler[listeners.size()];
            listeners.copyInto(copy);
            for (int i = 0; i < copy.length; i++) {
                copy[i].actionPerformed(evt);
            }
        }
    }

    /**
     * Lists the commands that have no soft key in a menu dialog and runs the chosen one.
     */
    private void openMenu() {
        ModalDialog menu = new ModalDialog();
        menu.menu = true;
        menu.setLayout(new BoxLayout(BoxLayout.Y_AXIS));
        // Starts at 1 because the first command is already on the left soft key.
        for (int i = 1; i < commands.size(); i++) {
            menu.add(new IconButton((MenuCommand) commands.elementAt(i)));
        }
        menu.addCommand(new MenuCommand("Cancel"));
        MenuCommand cmd = showMenu(menu);
        // Cancel is not in commands, so choosing it, or a command removed while the menu was open,
        // runs nothing.
        if (cmd != null && commands.contains(cmd)) {
            onAction(cmd);
        }
    }

    /**
     * Shows the command menu and returns the chosen command.
     */
    protected MenuCommand showMenu(ModalDialog menu) {
        return menu.showAt(getHeight() / 3, 0, getWidth() / 4, 0, true);
    }

    // ---- animation

    /**
     * Registers a component or a transition to be stepped and painted every frame.
     */
    public void registerTicker(Animation b) {
        if (!animated.contains(b)) {
            animated.addElement(b);
        }
    }

    /**
     * One animation step: whatever changed is painted again; finished transitions are dropped.
     */
    final void animate() {
        for (int i = 0; i < animated.size(); i++) {
            Animation b = (Animation) animated.elementAt(i);
            if (b.tick()) {
                if (b instanceof Component) {
                    ((Component) b).repaint();
                } else if (visible) {
                    // A transition that changed is queued for painting only while this screen is
                    // visible.
                    EventDispatcher.getInstance().enqueue(b);
                }
            } else if (b instanceof Transition) {
                // Removing while walking the vector: i steps back so the element that moved into
                // slot i is not skipped. Only transitions are dropped; a component whose tick
                // returns false stays registered.
                animated.removeElementAt(i);
                i--;
                Component second = ((Transition) b).getSecond();
                ((Transition) b).clear();
                if (second != null) {
                    second.repaint();
                }
            }
        }
    }

    final boolean isAnimating() {
        return animated.size() > 0;
    }

    // ---- layout

    public void relayout() {
        // Cleared before laying out, so a change that asks for layout during relayout sets it
        // again and is handled at the next paint.
        layoutPending = false;
        super.relayout();
        if (focused != null) {
            // Positions may have moved, so the focused component is brought back into view.
            scrollToVisible(focused);
        }
    }

    /**
     * Lays the screen out first when components came or went since the last layout.
     */
    public void paint(Graphics g) {
        if (layoutPending) {
            relayout();
        }
        super.paint(g);
    }

    /**
     * The screen took a new size: it is laid out again and told through onSizeChanged.
     */
    final void sizeChanged(int w, int h) {
        // The new size is stored before the layout. onSizeChanged runs after it, so it sees the
        // new positions.
        setWidth(w);
        setHeight(h);
        setDirty(true);
        relayout();
        onSizeChanged(w, h);
        repaint();
    }

    protected void onSizeChanged(int w, int h) {
    }

    // ---- focus

    final void setFocused(Component cmp) {
        // Setting the same component again does nothing, so it is not unfocused and refocused.
        if (focused == cmp) {
            return;
        }
        Component old = focused;
        focused = cmp;
        // The old component loses the focus before the new one gains it.
        if (old != null) {
            old.setFocus(false);
        }
        if (cmp != null) {
            cmp.setFocus(true);
            scrollToVisible(cmp);
        }
    }

    /**
     * Scrolls the nearest scrollable panel around the component so that it shows.
     */
    private void scrollToVisible(Component cmp) {
        // A list scrolls itself to its selected item instead of moving the panel around it.
        if (cmp instanceof ItemList) {
            ((ItemList) cmp).showSelected();
            return;
        }
        scrollToVisible(cmp, 0, cmp.getHeight());
    }

    /**
     * Scrolls so that the part of the component from dy down, h pixels high, shows.
     */
    void scrollToVisible(Component cmp, int dy, int h) {
        int y = cmp.getY() + dy;
        Panel p = cmp.getParent();
        // y gathers the offsets of non-scrollable parents up to the nearest scrollable one, so it
        // is measured inside that panel. A component at 30 in a panel at 100 gives 130.
        while (p != null && !p.isScrollable()) {
            y += p.getY();
            p = p.getParent();
        }
        // Not laid out yet: the layout scrolls to the focus again.
        if (p == null || p.getHeight() <= 0) {
            return;
        }
        int top = p.getOffsetY();
        int view = p.getHeight();
        if (y < top) {
            p.scrollBy(y - top);
        } else if (y + h > top + view) {
            // Scrolls just enough to show the bottom edge, but never past the component's top.
            // With top 0 and view 200: y 180, h 50 scrolls by 30; y 250, h 300 scrolls by 250, so
            // an over-tall component shows from its top.
            p.scrollBy(Math.min(y + h - top - view, y - top));
        }
    }

    /**
     * The focusable component next to the focused one in the direction of the game action: below
     * or above the nearest row first and then the nearest column; left or right only on the same
     * row.
     */
    private Component findNext(int game) {
        Vector v = new Vector();
        content.collectFocusable(v);
        if (v.size() == 0) {
            return null;
        }
        // With no focus, or a focus no longer on the screen, the first focusable component is
        // taken whatever the direction.
        if (focused == null || !v.contains(focused)) {
            return (Component) v.elementAt(0);
        }
        // Only up has an explicit override; the other directions are always found by position.
        if (game == Canvas.UP && focused.getNextFocusUp() != null) {
            return focused.getNextFocusUp();
        }
        int fx = focused.getAbsoluteX();
        int fy = focused.getAbsoluteY();
        int fh = focused.getHeight();
        Component best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int i = 0; i < v.size(); i++) {
            Component c = (Component) v.elementAt(i);
            if (c == focused) {
                continue;
            }
            int cx = c.getAbsoluteX();
            int cy = c.getAbsoluteY();
            int score = -1;
            if (game == Canvas.DOWN && cy > fy) {
                // Vertical distance is weighted by 4096, so any nearer row beats any sideways
                // offset under 4096 pixels. 20 down and 30 across scores 20 * 4096 + 30 = 81950,
                // which beats 21 down and 0 across at 86016.
                score = (cy - fy) * 4096 + Math.abs(cx - fx);
            } else if (game == Canvas.UP && cy < fy) {
                score = (fy - cy) * 4096 + Math.abs(cx - fx);
            } else if (cy < fy + fh && cy + c.getHeight() > fy) {
                if (game == Canvas.RIGHT && cx > fx) {
                    score = cx - fx;
                } else if (game == Canvas.LEFT && cx < fx) {
                    score = fx - cx;
                }
            }
            // A score of -1 means the component lies outside that direction. Only a strictly lower
            // score wins, so on a tie the earlier one in focus order stays.
            if (score >= 0 && score < bestScore) {
                bestScore = score;
                best = c;
            }
        }
        return best;
    }

    /**
     * Moves the focus with a direction key. When the next component is off the screen the
     * content scrolls a step towards it first; with none, the content just scrolls.
     */
    private void updateFocus(int game) {
        if (game != Canvas.UP && game != Canvas.LEFT && game != Canvas.RIGHT && game != Canvas.DOWN) {
            return;
        }
        Component next = findNext(game);
        // Example: content 320 pixels high steps 80; anything under 40 pixels high steps the
        // minimum of 10.
        int step = Math.max(10, content.getHeight() / 4);
        if (next == null) {
            // With nothing to focus, up and down scroll the scroll target, or the content when
            // none is set. Left and right do nothing.
            Panel target = scrollTarget != null ? scrollTarget : content;
            if (game == Canvas.DOWN) {
                target.scrollBy(step);
            } else if (game == Canvas.UP) {
                target.scrollBy(-step);
            }
            return;
        }
        if ((game == Canvas.UP || game == Canvas.DOWN) && content.isScrollable()) {
            int top = content.getAbsoluteY() + content.getStyle().getPaddingOriented(false, 0);
            int bottom = content.getAbsoluteY() + content.getHeight();
            int y = next.getAbsoluteY();
            // A next component more than one step past the visible edge is not focused yet. The
            // content scrolls one step and the focus stays, so repeated presses walk towards it.
            if (game == Canvas.DOWN && y > bottom + step) {
                content.scrollBy(step);
                return;
            }
            if (game == Canvas.UP && y + next.getHeight() < top - step) {
                content.scrollBy(-step);
                return;
            }
        }
        setFocused(next);
    }

    // ---- input

    private boolean isSoftKey(int keyCode) {
        return keyCode == leftSoftKey || keyCode == rightSoftKey || keyCode == rightSoftKeyAlt
                || (keyCode == backKeyCode && backCommand != null);
    }

    public void keyPressed(int keyCode) {
        // Soft keys act on release, in keyReleased. The back key counts as one only while a back
        // command is set.
        if (isSoftKey(keyCode)) {
            return;
        }
        if (focused != null && focused.getContainer() != this) {
            // The focused component was taken off the screen.
            focused = null;
        }
        int game = EventDispatcher.getInstance().getKeyAction(keyCode);
        if (focused != null) {
            if (focused.enabled) {
                focused.keyPressed(keyCode);
            }
            // The key handler may have cleared the focus. A component that handles input keeps the
            // key, so the focus does not move.
            if (focused == null || focused.handlesInput()) {
                return;
            }
        }
        updateFocus(game);
    }

    public void keyReleased(int keyCode) {
        if (keyCode == leftSoftKey) {
            onAction(softCommands[0]);
            return;
        }
        if (keyCode == rightSoftKey || keyCode == rightSoftKeyAlt) {
            onAction(softCommands[1]);
            return;
        }
        if (keyCode == backKeyCode && backCommand != null) {
            onAction(backCommand);
            return;
        }
        // While a component has the focus, released keys go only to it, and the select key never
        // runs the default command.
        if (focused != null) {
            if (focused.enabled) {
                focused.keyReleased(keyCode);
            }
            return;
        }
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE && defaultCommand != null) {
            onAction(defaultCommand);
        }
    }

    /**
     * A held direction key keeps moving the focus.
     */
    public void keyRepeated(int keyCode) {
        int game = EventDispatcher.getInstance().getKeyAction(keyCode);
        if (game == Canvas.UP || game == Canvas.LEFT || game == Canvas.RIGHT || game == Canvas.DOWN) {
            // A repeat is sent as a press and a release; repeats of other keys are ignored.
            keyPressed(keyCode);
            keyReleased(keyCode);
        }
    }

    public void pointerPressed(int x, int y) {
        // Remembered so that drag and release go to the pressed component even when the pointer
        // leaves it.
        pressed = getComponentAt(x, y);
        if (pressed == null) {
            return;
        }
        if (pressed.isFocusable() && pressed != softButtons[0] && pressed != softButtons[1]) {
            setFocused(pressed);
        }
        pressed.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        Component cmp = pressed;
        pressed = null;
        // A soft button runs its command on release, wherever the pointer is released, if it was
        // the one pressed.
        if (cmp == softButtons[0]) {
            onAction(softCommands[0]);
        } else if (cmp == softButtons[1]) {
            onAction(softCommands[1]);
        } else if (cmp != null) {
            cmp.pointerReleased(x, y);
        }
    }

    public void pointerDragged(int x, int y) {
        if (pressed != null) {
            pressed.pointerDragged(x, y);
        }
    }

    /**
     * The pointer moves without pressing; nothing follows it.
     */
    public void pointerMoved(int[] x, int[] y) {
    }

    public void pointerGesture(int[] x, int[] y) {
    }

    public void longPressed(int x, int y) {
    }
}
