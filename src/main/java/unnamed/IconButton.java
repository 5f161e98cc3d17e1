/*
 * A focusable label that works as a push button, driven by a mode that is 2 when unfocused, 0 when
 * focused and 1 while pressed. A fire-key press or pointer press sets the pressed mode. Release
 * returns it to focused mode and fires the action, either through the attached MenuCommand or with
 * the button itself as source. The mode chooses both the icon that resolveIcon returns and whether
 * getStyle hands out the press skin, which is created on first use from the "press" variant of the
 * style name.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class IconButton extends Label
{
    private ListenerList listeners;
    private int mode;
    private Bitmap defaultIcon;
    private Bitmap activeIcon;
    /**
     * When set, fired actions carry this command as event source and fall back to the container's
     * onAction if no listener consumes them.
     */
    private MenuCommand action;
    private CellStyle pressSkin;
    
    public IconButton() {
        this("");
    }
    
    public IconButton(final String text) {
        this(text, null);
    }
    
    public IconButton(final MenuCommand menuCommand) {
        this(menuCommand.getLabel(), menuCommand.getIcon());
        this.action = menuCommand;
    }
    
    /**
     * Both the default and the active icon start as the given icon, so resolveIcon returns the
     * same image in every mode until setActiveIcon is called.
     */
    public IconButton(final String text, final Bitmap icon) {
        super(text);
        this.listeners = new ListenerList();
        this.mode = 2;
        this.setStyleName("Button");
        this.setFocusable(true);
        this.setIcon(icon);
        this.defaultIcon = icon;
        this.activeIcon = this.defaultIcon;
    }
    
    final void onFocusGained() {
        super.onFocusGained();
        this.mode = 0;
    }
    
    final void onFocusLost() {
        super.onFocusLost();
        this.mode = 2;
    }
    
    public final Bitmap getDefaultIcon() {
        return this.defaultIcon;
    }
    
    public final Bitmap getActiveIcon() {
        return this.activeIcon;
    }
    
    public final void setActiveIcon(final Bitmap activeIcon) {
        this.activeIcon = activeIcon;
        this.setDirty(true);
        this.onIconChanged();
        this.repaint();
    }
    
    /**
     * Animated icons need periodic repaints, so the button registers itself with its container's
     * ticker; without a container nothing is registered.
     */
    final void onIconChanged() {
        super.onIconChanged();
        if ((this.defaultIcon != null && this.defaultIcon.isAnimated()) || (this.activeIcon != null && this.activeIcon.isAnimated())) {
            final Container container;
            if ((container = this.getContainer()) != null) {
                container.registerTicker(this);
            }
        }
    }
    
    public final void addListener(final ActionHandler actionHandler) {
        this.listeners.addListener(actionHandler);
    }
    
    /**
     * In pressed mode the default icon wins over the active one, and each case falls back to the
     * label's current icon when its choice is null.
     */
    public final Bitmap resolveIcon() {
        Bitmap icon = null;
        switch (this.mode) {
            case 2: {
                icon = this.getIcon();
                break;
            }
            case 0: {
                if ((icon = this.activeIcon) == null) {
                    icon = this.getIcon();
                    break;
                }
                break;
            }
            case 1: {
                if ((icon = this.defaultIcon) == null) {
                    icon = this.getIcon();
                    break;
                }
                break;
            }
        }
        return icon;
    }
    
    /**
     * The command path and the plain path are exclusive; on the plain path the container is not
     * told.
     */
    final void fireAction() {
        super.fireAction();
        if (this.action != null) {
            final ActionEvent actionEvent;
            this.listeners.fireAction(actionEvent = new ActionEvent(this.action));
            if (!actionEvent.isConsumed()) {
                final Container container;
                if ((container = this.getContainer()) != null) {
                    container.onAction(this.action);
                }
            }
        }
        else {
            this.listeners.fireAction(new ActionEvent(this));
        }
    }
    
    /**
     * activate and deactivate act only while the button has focus, so a press on an unfocused
     * button neither redraws nor fires.
     */
    final void activate() {
        if (this.hasFocus()) {
            this.mode = 1;
            this.repaint();
        }
    }
    
    void deactivate() {
        if (this.hasFocus()) {
            this.mode = 0;
            this.repaint();
            this.fireAction();
        }
    }
    
    public final void keyPressed(final int keyCode) {
        // Fire activates on press and fires on release.
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE) {
            this.activate();
        }
    }
    
    public final void keyReleased(final int keyCode) {
        if (EventDispatcher.getInstance().getKeyAction(keyCode) == Canvas.FIRE) {
            this.deactivate();
        }
    }
    
    /**
     * Holding the fire key does not repeat the action.
     */
    public final void keyRepeated(final int keyCode) {
    }
    
    /**
     * A click runs press and release back to back, firing once if the button has focus.
     */
    protected final void onPointerClick() {
        this.activate();
        this.deactivate();
    }
    
    protected final boolean supportsTouch() {
        return true;
    }
    
    /**
     * The array forms only take focus; the single-point forms do the press and release.
     */
    public final void pointerPressed(final int[] x, final int[] y) {
        this.requestFocus();
    }
    
    public final void pointerReleased(final int[] x, final int[] y) {
        this.requestFocus();
    }
    
    public final void pointerPressed(final int x, final int y) {
        this.clearHoldState();
        this.setHighlighted(false);
        this.activate();
    }
    
    public final void pointerReleased(final int x, final int y) {
        this.deactivate();
    }
    
    public void paint(final Graphics graphics) {
        StyleRegistry.getInstance().getRenderer().paintBox(graphics, this);
    }
    
    protected Dimension calcPreferredSize() {
        return StyleRegistry.getInstance().getRenderer().computeBoxSize(this);
    }
    
    protected final Border getBorder() {
        return this.getStyle().getBorder();
    }
    
    /**
     * Moves this button's listener from the old skin to the new one, and gives a skin without a
     * background painter a TileRenderer for this button.
     */
    public final void setPressSkin(final CellStyle pressSkin) {
        if (this.pressSkin != null) {
            this.pressSkin.removeListener(this);
        }
        this.pressSkin = pressSkin;
        this.pressSkin.addListener(this);
        if (this.pressSkin.getBgPainter() == null) {
            this.pressSkin.setBgPainter(new TileRenderer(this));
        }
        this.setDirty(true);
        this.onIconChanged();
    }
    
    /**
     * Any other mode uses the normal style, so the press skin only shows between activate and
     * deactivate.
     */
    public final CellStyle getStyle() {
        if (this.mode == 1) {
            if (this.pressSkin == null) {
                this.pressSkin = StyleRegistry.getInstance().getCellStyle(this.getStyleName(), "press");
                this.pressSkin.addListener(this);
                if (this.pressSkin.getBgPainter() == null) {
                    this.pressSkin.setBgPainter(new TileRenderer(this));
                }
            }
            return this.pressSkin;
        }
        return super.getStyle();
    }
    
    public final MenuCommand getAction() {
        return this.action;
    }
    
    public boolean isLocked() {
        throw new RuntimeException();
    }
}
